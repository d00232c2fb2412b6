package app.toast;

import android.content.Context;
import android.widget.Toast;

/**
 * The app's short notices. Each call returns the toast unshown, so the caller ends with show().
 */
public final class CustomToast {
    private CustomToast() {
    }

    public static Toast makeText(Context context, CharSequence message, int duration) {
        return Toast.makeText(context, message, duration);
    }

    public static Toast info(Context context, CharSequence message, int duration) {
        return makeText(context, message, duration);
    }
}
