/*
 * Hands out three bundled typefaces (regular, bold, italic). Each is loaded from the app's assets
 * on first request and then cached in a static field. The class also has small helpers for
 * null-tolerant string comparison and for the navigation-bar height. The typeface getters read
 * assets through MainApplication.getInstance(), so they can only be called once that application
 * instance exists.
 */
package com.lorvevex.familyphotoframe.utils;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.lorvevex.familyphotoframe.MainApplication;

public final class FontUtils {

    private static final String REGULAR_FONT_PATH = "fonts/roboto.ttf";
    private static final String BOLD_FONT_PATH = "fonts/robotobold.ttf";
    private static final String ITALIC_FONT_PATH = "fonts/robotoitalic.ttf";
    private static Typeface regularTypeface;
    private static Typeface boldTypeface;
    private static Typeface italicTypeface;
    public static final FontUtils INSTANCE = new FontUtils();

    private FontUtils() {
        super();
    }

    public static boolean textEquals(String s1, String s2) {
        // TextUtils.equals treats two nulls as equal and a null compared with any string as
        // unequal, so callers need no null checks.
        return TextUtils.equals((CharSequence)s1, (CharSequence)s2);
    }

    public static boolean isSameText(String s1, String s2) {
        return textEquals(s1, s2);
    }

    public static Typeface getRegularTypeface() {
        if (regularTypeface == null) {
            // The typeface is created once and kept for the life of the process; later calls
            // return the same Typeface object.
            regularTypeface = Typeface.createFromAsset(MainApplication.getInstance().getAssets(), REGULAR_FONT_PATH);
        }

        return regularTypeface;
    }

    public static Typeface getBoldTypeface() {
        if (boldTypeface == null) {
            boldTypeface = Typeface.createFromAsset(MainApplication.getInstance().getAssets(), BOLD_FONT_PATH);
        }

        return boldTypeface;
    }

    public static Typeface getItalicTypeface() {
        if (italicTypeface == null) {
            italicTypeface = Typeface.createFromAsset(MainApplication.getInstance().getAssets(), ITALIC_FONT_PATH);
        }

        return italicTypeface;
    }

    @SuppressLint({"NewApi"})
    public static int getNavigationBarHeight(final WindowManager windowManager) {

        int result = 0;
        // getRealMetrics is not available below API 17, so the method reports 0 there.
        if (Build.VERSION.SDK_INT >= 17) {
            DisplayMetrics usableHeightMetrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(usableHeightMetrics);
            int usableHeight = usableHeightMetrics.heightPixels;
            windowManager.getDefaultDisplay().getRealMetrics(usableHeightMetrics);
            int realHeight = usableHeightMetrics.heightPixels;
            // getMetrics leaves out system decorations while getRealMetrics covers the whole
            // display; for example, 1920 real minus 1794 usable gives 126 pixels. Only heights are
            // compared, so a bar placed at the side yields 0.
            if (realHeight > usableHeight) {
                result = realHeight - usableHeight;
            } else {
                result = 0;
            }
        }

        return result;
    }


}
