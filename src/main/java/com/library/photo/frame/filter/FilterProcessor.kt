package com.library.photo.frame.filter

import android.content.Context
import android.graphics.Bitmap
import jp.co.cyberagent.android.gpuimage.GPUImage
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter

/**
 * Renders one bitmap through a GPUImage filter (on the GPU, with OpenGL ES 2). A null filter
 * renders through GPUImage's plain pass-through filter.
 */
class FilterProcessor(context: Context) {
    private val gpuImage = GPUImage(context)

    /**
     * Drops any image left from an earlier render.
     */
    fun prepare() {
        gpuImage.deleteImage()
    }

    fun setFilter(filter: GPUImageFilter?) {
        gpuImage.setFilter(filter ?: GPUImageFilter())
    }

    /**
     * Returns a new bitmap; the given one is left as it is.
     */
    fun process(bitmap: Bitmap): Bitmap {
        return gpuImage.getBitmapWithFilterApplied(bitmap)
    }
}
