package image.compress;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import java.io.File;

public class UriFileUtils {

    /**
     * For content URIs the display name column is used. Any other scheme, or a failed lookup,
     * falls back to the last segment of the URI path.
     */
    public static String getFileName(Context context, Uri uri) {
        String fileName = null;
        if (uri.getScheme().equals("content")) {
            Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        fileName = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
        }
        if (fileName == null) {
            fileName = uri.getPath();
            int lastIndexOf = fileName.lastIndexOf(File.separator);
            if (lastIndexOf != -1) {
                fileName = fileName.substring(lastIndexOf + 1);
            }
        }
        return fileName;
    }

    /**
     * Reads the "_data" column of the first row. With no cursor, the URI's own path is used, which
     * suits file URIs.
     */
    public static String getRealPath(Context context, Uri uri) {
        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
        if (cursor == null) {
            return uri.getPath();
        }
        try {
            cursor.moveToFirst();
            return cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA));
        } finally {
            cursor.close();
        }
    }

    /**
     * Splits at the last dot and keeps the dot with the extension: "a.b.jpg" gives ["a.b",
     * ".jpg"], and "a" gives ["a", ""].
     */
    public static String[] splitFileName(String fileName) {
        String extension;
        int lastIndexOf = fileName.lastIndexOf(".");
        if (lastIndexOf != -1) {
            String name = fileName.substring(0, lastIndexOf);
            extension = fileName.substring(lastIndexOf);
            fileName = name;
        } else {
            extension = "";
        }
        return new String[]{fileName, extension};
    }
}
