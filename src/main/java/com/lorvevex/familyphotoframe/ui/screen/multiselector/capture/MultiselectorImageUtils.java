package com.lorvevex.familyphotoframe.ui.screen.multiselector.capture;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

/**
 * Where a camera capture goes: a new JPEG row in MediaStore, pending on Q and later until the
 * captured image is processed.
 */
public final class MultiselectorImageUtils {

    private MultiselectorImageUtils() {
    }

    public interface ProcessCallback {
        /**
         * Receives the captured image's file path (null when the row has none) and its Uri.
         */
        void onProcessed(String path, Uri uri);
    }

    /**
     * Inserts the row the camera writes its photo into and returns its Uri.
     */
    public static Uri createCaptureUri(Context context) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
            values.put(MediaStore.Images.Media.IS_PENDING, 1);
        }
        return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /**
     * Publishes the captured image (its pending flag is cleared on Q and later), then hands its
     * path and Uri to the callback.
     */
    public static void processCapturedImage(Context context, ProcessCallback callback, Uri uri) {
        ContentResolver resolver = context.getContentResolver();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.IS_PENDING, 0);
            resolver.update(uri, values, null, null);
        }
        String path = null;
        try (Cursor cursor = resolver.query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
        }
        callback.onProcessed(path, uri);
    }
}
