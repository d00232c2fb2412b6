/*
 * An AppCompatImageView whose drawing cannot crash the app: onDraw wraps the normal draw in a
 * catch-all, while setting a bitmap is passed straight to the parent.
 */
package com.lorvevex.familyphotoframe.ui.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;

public class IgnoreRecycleImageView extends androidx.appcompat.widget.AppCompatImageView {
    public IgnoreRecycleImageView(Context context) {
        super(context);
    }

    public IgnoreRecycleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IgnoreRecycleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // Any failure while drawing (e.g. a recycled bitmap) is swallowed
    @Override
    protected void onDraw(Canvas canvas) {
        // Catching Throwable rather than Exception drops Errors as well, and the view stays
        // attached and is drawn again on the next pass.
        try {
            super.onDraw(canvas);
        } catch (Throwable e) {

        }

    }


    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
    }
}
