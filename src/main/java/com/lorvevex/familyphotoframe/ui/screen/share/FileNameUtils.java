/*
 * Builds a PNG file name from the current local time.
 */
package com.lorvevex.familyphotoframe.ui.screen.share;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class FileNameUtils {

    @SuppressLint("SimpleDateFormat")
    public static final String generateFileName() {
        // The result is fourteen digits, from the four-digit year down to seconds, followed by
        // .png. It uses the default time zone, so two calls within the same second return the same
        // name.
        return (new SimpleDateFormat("yyyyMMddHHmmss")).format(new Date()) + ".png";
    }

}
