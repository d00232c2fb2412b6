/*
 * An app-wide Glide module whose only change is the log level applied while Glide is built.
 */
package com.lorvevex.familyphotoframe.utils

import android.content.Context
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule

@GlideModule
class MainGlideModule : AppGlideModule() {

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        // 6 is the value of android.util.Log.ERROR, so Glide logs only at error level.
        builder.setLogLevel(6)
    }


}
