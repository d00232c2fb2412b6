/*
 * Returns Glide's request manager for a context as a GlideRequestManager; the cast throws
 * ClassCastException unless Glide builds that subclass.
 */
package com.lorvevex.familyphotoframe.utils;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

public final class GlideHelper {

    /***
     * 获取到GlideRequestManager用于给GlideRequestBuilder，执行图片加载
     */
    @NonNull
    public static GlideRequestManager getRequestManager(@NonNull Context context){
        return (GlideRequestManager) Glide.with(context);
    }
}
