package app.authorization;

import android.content.Context;

/**
 * The authorization check MainApplication runs last in onCreate. The body of the shipped check is
 * not in this tree and this build holds no authorization of any kind, so it finds none and answers
 * false; its caller ignores the answer.
 */
public final class f_2 {
    private f_2() {
    }

    public static boolean a(Context context) {
        return false;
    }
}
