/*
 * A View that paints a held bitmap stretched into a rectangle set by the public width and height
 * fields, and can release that bitmap. releaseBitmap recycles the bitmap and clears the held
 * FrameResource, after which onDraw paints nothing.
 */
package com.lorvevex.familyphotoframe.ui.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class FramesViewProcess extends View {
    public int width;
    public int height;
    private Bitmap bitmap = null;
    private FrameResource currentRes;
    Paint paint = new Paint();

    public FramesViewProcess(Context context) {
        super(context);
        new Matrix();
    }

    public FramesViewProcess(Context context, AttributeSet attrs) {
        super(context, attrs);
        new Matrix();
    }

    public void releaseBitmap() {
        // The recycled check makes repeated calls harmless; both fields are nulled either way, so
        // getBitmap and getCurrentRes return null afterwards.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        bitmap = null;
        currentRes = null;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public FrameResource getCurrentRes() {
        return currentRes;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawing is skipped when no bitmap is held or it was recycled, because drawing a recycled
        // bitmap throws.
        if (null != bitmap && !bitmap.isRecycled()) {
            // A zero height falls back to the width, giving a square: width 300 with height 0
            // draws into 300 by 300. The field itself is written, so height stays 300 afterwards.
            if (height == 0) {
                height = width;
            }
            // A null source rect takes the whole bitmap and scales it to fill the target, whatever
            // its aspect ratio.
            canvas.drawBitmap(bitmap, null, new Rect(0, 0, width, height), paint);
        }
    }
}
