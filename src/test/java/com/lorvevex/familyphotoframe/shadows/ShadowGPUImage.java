// Robolectric stand-in for GPUImage's rendering step (jp.co.cyberagent.android.gpuimage 2.1.0),
// which needs OpenGL ES 2: the device counts as GLES-2 capable, and rendering hands back a copy
// of the bitmap unfiltered. The filter that would have been drawn is kept in lastFilter.
package com.lorvevex.familyphotoframe.shadows;

import android.content.Context;
import android.graphics.Bitmap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Resetter;
import org.robolectric.util.ReflectionHelpers;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

@Implements(GPUImage.class)
public class ShadowGPUImage {
    public static GPUImageFilter lastFilter;

    @RealObject
    private GPUImage realGpuImage;

    @Implementation
    protected boolean supportsOpenGLES2(Context context) {
        return true;
    }

    @Implementation
    protected Bitmap getBitmapWithFilterApplied(Bitmap bitmap, boolean recycle) {
        lastFilter = ReflectionHelpers.getField(realGpuImage, "filter");
        Bitmap result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        if (recycle) {
            bitmap.recycle();
        }
        return result;
    }

    @Resetter
    public static void reset() {
        lastFilter = null;
    }
}
