package com.lorvevex.familyphotoframe.utils;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

/**
 * The entry point Glide's annotation processor generates for MainGlideModule: requests made here
 * are GlideRequestBuilders.
 */
public final class GlideApp {
    private GlideApp() {
    }

    @NonNull
    public static GlideRequestManager with(@NonNull Context context) {
        return (GlideRequestManager) Glide.with(context);
    }
}
