package image.compress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Compresses one image into a file: decode, scale down, fix orientation, then encode to a path
 * built from the inputs.
 */
public class BitmapCompressor {

    public static File compressToFile(Context context, Uri uri, float maxWidth, float maxHeight, Bitmap.CompressFormat compressFormat, Bitmap.Config config, int quality, String destDir, String prefix, String fileName) {
        FileOutputStream fileOutputStream = null;
        // The extension comes from the format name, so JPEG gives ".jpeg" whatever the source file
        // was called.
        String bufferOutputPath = buildOutputPath(context, destDir, uri, compressFormat.name().toLowerCase(), prefix, fileName);
        try {
            fileOutputStream = new FileOutputStream(bufferOutputPath);
            Bitmap bitmap = decodeSampledBitmap(context, uri, maxWidth, maxHeight, config);
            if (bitmap != null) {
                bitmap.compress(compressFormat, quality, fileOutputStream);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
        // The File is built from the path alone, so it comes back even when no bytes were written;
        // check exists() before use.
        return new File(bufferOutputPath);
    }

    /**
     * Creates destDir if needed. The prefix applies only to the generated name; an explicit
     * fileName is used as given. Example: prefix "s_", source "IMG_1.jpg", extension "jpeg" gives
     * "<dir>/s_IMG_1.jpeg".
     */
    public static String buildOutputPath(Context context, String destDir, Uri uri, String extension, String prefix, String fileName) {
        String name;
        File file = new File(destDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        if (TextUtils.isEmpty(prefix)) {
            prefix = "";
        }
        if (TextUtils.isEmpty(fileName)) {
            name = prefix + UriFileUtils.splitFileName(UriFileUtils.getFileName(context, uri))[0];
        } else {
            name = fileName;
        }
        return file.getAbsolutePath() + File.separator + name + "." + extension;
    }

    /**
     * Returns a bitmap of at most maxWidth x maxHeight in the given config, rotated by its EXIF
     * orientation, or null when the size cannot be read.
     */
    public static Bitmap decodeSampledBitmap(Context context, Uri uri, float maxWidth, float maxHeight, Bitmap.Config config) {
        Bitmap sourceBitmap;
        Bitmap bitmap = null;
        String realPath = UriFileUtils.getRealPath(context, uri);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        Bitmap boundsBitmap = BitmapFactory.decodeFile(realPath, options);
        if (boundsBitmap == null) {
            try {
                FileInputStream inputStream = new FileInputStream(realPath);
                BitmapFactory.decodeStream(inputStream, null, options);
                inputStream.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        int height = options.outHeight;
        int width = options.outWidth;
        // outWidth and outHeight stay -1 when the bounds decode fails, so the EXIF size tags are
        // tried next.
        if (height == -1 || width == -1) {
            try {
                ExifInterface exifInterface = new ExifInterface(realPath);
                height = exifInterface.getAttributeInt(ExifInterface.TAG_IMAGE_LENGTH, 1);
                width = exifInterface.getAttributeInt(ExifInterface.TAG_IMAGE_WIDTH, 1);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // As a last resort the whole image is decoded just to measure it.
        if (width <= 0 || height <= 0) {
            Bitmap fullBitmap = BitmapFactory.decodeFile(realPath);
            if (fullBitmap == null) {
                return null;
            }
            width = fullBitmap.getWidth();
            height = fullBitmap.getHeight();
        }
        float actualWidth = width;
        float actualHeight = height;
        float imageRatio = actualWidth / actualHeight;
        float maxRatio = maxWidth / maxHeight;
        // Fit the image into the maximum bounds while keeping its aspect ratio
        if (actualHeight > maxHeight || actualWidth > maxWidth) {
            if (imageRatio < maxRatio) {
                width = (int) (maxHeight / actualHeight * actualWidth);
                height = (int) maxHeight;
            } else {
                if (imageRatio > maxRatio) {
                    height = (int) (maxWidth / actualWidth * actualHeight);
                } else {
                    height = (int) maxHeight;
                }
                width = (int) maxWidth;
            }
        }
        options.inSampleSize = calculateInSampleSize(options, width, height);
        options.inJustDecodeBounds = false;
        options.inPurgeable = true;
        options.inInputShareable = true;
        // 16 KB scratch buffer for the decoder.
        options.inTempStorage = new byte[16384];
        try {
            sourceBitmap = BitmapFactory.decodeFile(realPath, options);
            if (sourceBitmap == null) {
                try {
                    FileInputStream inputStream = new FileInputStream(realPath);
                    sourceBitmap = BitmapFactory.decodeStream(inputStream, null, options);
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            sourceBitmap = null;
        }
        if (height > 0 && width > 0) {
            try {
                bitmap = Bitmap.createBitmap(width, height, config);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                bitmap = null;
            }
            // After the real decode, outWidth and outHeight hold the sampled size, so this scales
            // the sampled bitmap to the target. Example: 4000 sampled by 6 gives 666, and 720 /
            // 666 is about 1.08.
            float scaleX = (float) width / options.outWidth;
            float scaleY = (float) height / options.outHeight;
            Matrix matrix = new Matrix();
            matrix.setScale(scaleX, scaleY, 0.0f, 0.0f);
            Canvas canvas = new Canvas(bitmap);
            canvas.setMatrix(matrix);
            // FILTER_BITMAP_FLAG smooths the scaled pixels.
            canvas.drawBitmap(sourceBitmap, 0.0f, 0.0f, new Paint(Paint.FILTER_BITMAP_FLAG));
            try {
                int orientation = new ExifInterface(realPath).getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
                Matrix rotateMatrix = new Matrix();
                // EXIF orientation 6, 3 and 8 map to 90, 180 and 270 degrees; any other value
                // leaves the image as drawn.
                if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                    rotateMatrix.postRotate(90.0f);
                } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                    rotateMatrix.postRotate(180.0f);
                } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                    rotateMatrix.postRotate(270.0f);
                }
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), rotateMatrix, true);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    /**
     * Picks the sample factor from the smaller of the rounded height and width ratios, then raises
     * it until the decoded pixels fit. Example: 4000x3000 to 720x540 gives ratios 6 and 6;
     * 12,000,000 / 36 is 333,333, within 777,600, so 6.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize;
        if (height <= reqHeight && width <= reqWidth) {
            inSampleSize = 1;
        } else {
            inSampleSize = Math.round((float) height / reqHeight);
            int widthRatio = Math.round((float) width / reqWidth);
            if (inSampleSize >= widthRatio) {
                inSampleSize = widthRatio;
            }
        }
        float totalPixels = width * height;
        // Keep the decoded pixel count within twice the requested area
        float maxPixels = reqWidth * reqHeight * 2;
        while (totalPixels / (inSampleSize * inSampleSize) > maxPixels) {
            inSampleSize++;
        }
        return inSampleSize;
    }
}
