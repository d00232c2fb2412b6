package app.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * Bitmap decoding and sizing for the editors. The loaders decode on the calling thread and report
 * to the callback before they return.
 */
public final class BitmapUtils {
    /**
     * The longest side of a bitmap handed from one editor to the next.
     */
    private static final int MAX_SIZE = 1080;

    private BitmapUtils() {
    }

    public interface BitmapCallback {
        void onLoaded(Bitmap bitmap);

        void onFailed();
    }

    public interface DecodeCallback extends BitmapLoader.LoadCallback {
    }

    public static Bitmap decodeResource(Resources resources, int resId) {
        return BitmapFactory.decodeResource(resources, resId);
    }

    /**
     * Null when the asset can't be read.
     */
    public static Bitmap decodeAsset(Resources resources, String path) {
        try (InputStream inputStream = resources.getAssets().open(path)) {
            return BitmapFactory.decodeStream(inputStream);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Decodes the drawable so that its longer side is at most size.
     */
    public static void loadBitmap(Context context, int resId, int size, BitmapCallback callback) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(context.getResources(), resId, options);
        options.inSampleSize = sampleSize(options, size);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId, options);
        if (bitmap == null) {
            callback.onFailed();
        } else {
            callback.onLoaded(fit(bitmap, size));
        }
    }

    /**
     * Decodes the file so that its longer side is at most size.
     */
    public static void loadBitmap(Context context, String path, int size, DecodeCallback callback) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = sampleSize(options, size);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            callback.onLoadFailed();
        } else {
            callback.onBitmapLoaded(fit(bitmap, size));
        }
    }

    /**
     * Shrinks the bitmap by the factor: 2 gives half the width and height.
     */
    public static Bitmap scale(Bitmap bitmap, int factor) {
        if (factor <= 1) return bitmap;
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() / factor), Math.max(1, bitmap.getHeight() / factor), true);
    }

    /**
     * Brings a captured bitmap to the size the editors hand on: longer side at most 1080.
     */
    public static Bitmap normBitmap(Bitmap bitmap) {
        return fit(bitmap, MAX_SIZE);
    }

    private static int sampleSize(BitmapFactory.Options options, int size) {
        int sample = 1;
        int longer = Math.max(options.outWidth, options.outHeight);
        while (size > 0 && longer / (sample * 2) >= size) {
            sample *= 2;
        }
        return sample;
    }

    private static Bitmap fit(Bitmap bitmap, int size) {
        int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (size <= 0 || longer <= size) return bitmap;
        float ratio = (float) size / longer;
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * ratio)), Math.max(1, Math.round(bitmap.getHeight() * ratio)), true);
    }

    /**
     * Sizes for photos laid out in a grid, and the finishing steps of a rendered bitmap.
     */
    public static final class ImageMath {
        private ImageMath() {
        }

        /**
         * The side of one cell when count photos share a square grid of the given side: 1080 for
         * 1 photo, 540 for 2 to 4, 360 for 5 to 9.
         */
        public static int sizePerSlot(int size, int count) {
            if (count <= 1) return size;
            return size / (int) Math.ceil(Math.sqrt(count));
        }

        public static int calculateItemSize(int size, int count) {
            return sizePerSlot(size, count);
        }

        public static int alignSize(int size, int count) {
            return sizePerSlot(size, count);
        }

        public static int computeTargetSize(int size, int count) {
            return sizePerSlot(size, count);
        }

        public static Bitmap prepare(Bitmap bitmap, int factor) {
            return scale(bitmap, factor);
        }

        public static Bitmap process(Bitmap bitmap) {
            return normBitmap(bitmap);
        }

        /**
         * Crops a masked bitmap to the bounds of its visible pixels; null when nothing is left.
         */
        public static Bitmap applyMask(Bitmap bitmap) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            int left = width, top = height, right = -1, bottom = -1;
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if ((pixels[y * width + x] >>> 24) != 0) {
                        if (x < left) left = x;
                        if (x > right) right = x;
                        if (y < top) top = y;
                        if (y > bottom) bottom = y;
                    }
                }
            }
            if (right < 0) return null;
            return Bitmap.createBitmap(bitmap, left, top, right - left + 1, bottom - top + 1);
        }
    }
}
