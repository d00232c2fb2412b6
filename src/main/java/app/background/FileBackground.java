/*
 * Extends Background so that a CACHE source decodes a filesystem file whose path is held in
 * assetPath; every other source goes to Background's resource and asset loading.
 */
package app.background;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileBackground extends Background {

    @Override
    public Bitmap loadBitmap() {
        if (source == Source.CACHE) {

            return decodeFile(context, getAssetPath(), 1);
        }

        return super.loadBitmap();
    }

    /**
     * Returns null when the file cannot be opened or read, or when BitmapFactory cannot decode it;
     * the stream is closed in finally even if decoding throws. A sampleSize of 2 would halve each
     * dimension, while 1 keeps the full size.
     */
    public static Bitmap decodeFile(Context context, String path, int sampleSize) {
        try {
            InputStream inputStream = new FileInputStream(path);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sampleSize;
            options.inPurgeable = true;
            options.inInputShareable = true;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;


            Bitmap bitmap;
            try {
                bitmap = BitmapFactory.decodeStream(inputStream, null, options);
            } finally {
                inputStream.close();
            }
            return bitmap;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

    }
}
