/*
 * Registers a camera-capture launcher whose result is a Uri. When it is launched without a Uri,
 * the contract creates its own target through MultiselectorImageUtils.createCaptureUri. It
 * remembers that Uri, and because the camera reports success only through the result code, it
 * hands back the remembered Uri on RESULT_OK. A non-null Uri is passed through
 * MultiselectorImageUtils.processCapturedImage before the caller's callback runs, while a null
 * result from a cancel or a failure goes straight to the callback.
 */
package com.lorvevex.familyphotoframe.ui.screen.multiselector.capture;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultCaller;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CaptureLauncher {
    /**
     * As with any registerForActivityResult call, this must run before the caller reaches the
     * STARTED state.
     */
    public static ActivityResultLauncher<Uri> registerLauncher(Context context, ActivityResultCaller registry, ActivityResultCallback<Uri> activityResultCallback) {
        return registry.registerForActivityResult(new ActivityResultContract<Uri, Uri>() {
            // The contract instance is shared by every launch of this launcher, so each
            // createIntent overwrites the Uri that parseResult later returns.
            private Uri captureUri;

            @NonNull
            @Override
            public Intent createIntent(@NonNull Context context, Uri input) {
                if (input == null) {
                    input = MultiselectorImageUtils.createCaptureUri(context);
                }
                captureUri = input;
                final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The read and write grants let the camera app write the captured image into the
                // content Uri given as EXTRA_OUTPUT.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, input);
                return intent;
            }

            @Override
            public Uri parseResult(int resultCode, @Nullable Intent intent) {
                // The returned intent is ignored, because the image is already at captureUri and
                // the result code alone tells whether the capture succeeded.
                if (resultCode == Activity.RESULT_OK) {
                    return captureUri;
                }
                return null;
            }
        }, uri -> {
            if (uri != null) {
                // The path argument of the processing callback is dropped, and only its result is
                // forwarded.
                MultiselectorImageUtils.processCapturedImage(context, (path, result) -> activityResultCallback.onActivityResult(result), uri);
            } else {
                activityResultCallback.onActivityResult(uri);
            }
        });
    }

}
