package image.compress;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;

/**
 * Holds the settings for a compression run. The defaults are 720x960 bounds, JPEG at quality 80,
 * ARGB_8888, and output under the cache directory in "CompressHelper".
 */
public class CompressHelper {
    public Context context;
    public String destDir;
    public String fileName;
    public float maxHeight;
    public float maxWidth;
    public String prefix;
    public Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
    public Bitmap.Config config = Bitmap.Config.ARGB_8888;
    public int quality = 80;

    /**
     * Only quality can be changed through the builder; build() returns the same instance it has
     * been changing.
     */
    public static class Builder {
        public CompressHelper helper;

        public Builder(Context context) {
            this.helper = new CompressHelper(context);
        }

        public Builder setQuality(int quality) {
            CompressHelper.setQuality(this.helper, quality);
            return this;
        }

        public CompressHelper build() {
            return this.helper;
        }
    }

    public CompressHelper(Context context) {
        this.maxWidth = 720.0f;
        this.maxHeight = 960.0f;
        this.context = context;
        this.destDir = context.getCacheDir().getPath() + File.separator + "CompressHelper";
    }

    public File compress(File file) {
        return BitmapCompressor.compressToFile(this.context, Uri.fromFile(file), this.maxWidth, this.maxHeight, this.format, this.config, this.quality, this.destDir, this.prefix, this.fileName);
    }

    /**
     * Returns the value it stored, so callers can chain on it.
     */
    public static int setQuality(CompressHelper compressHelper, int quality) {
        compressHelper.quality = quality;
        return quality;
    }
}
