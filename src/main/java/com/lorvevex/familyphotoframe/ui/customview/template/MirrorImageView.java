/*
 * Image view that pans along one axis, chosen by its display type, and passes each pan to a
 * partner view through MirrorCallback. scrollImage limits the distance against the view's edges,
 * moves this image and forwards the amount it actually moved. The partner receives that amount in
 * onTranslate and moves the opposite way. applyMirrorTranslate shifts a supplied matrix by half
 * the difference between bitmap size and view size.
 */
package com.lorvevex.familyphotoframe.ui.customview.template;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;

import com.library.photo.frame.customview.imagezoom.ImageViewBase.DisplayType;
import com.library.photo.frame.customview.imagezoom.ImageViewTouch;
import com.library.photo.frame.customview.imagezoom.MirrorCallback;

public final class MirrorImageView extends ImageViewTouch implements MirrorCallback {

    private MirrorCallback mirrorCallback;

    /**
     * Returns the distance actually applied after limiting. Example: with bitmap left -30, view
     * left 0 and distanceX -50, -30 + 50 = 20 > 0, so distanceX becomes -30 and translate gets
     * +30. With bitmap right 130, view right 100 and distanceX 50, 80 < 100, so distanceX becomes
     * 30.
     */
    private final float translateHorizontal(float distanceX) {
        RectF bitmapRect = this.getBitmapRect();
        if (bitmapRect.left - distanceX > viewRect.left && bitmapRect.left < 0) {
            distanceX = bitmapRect.left - viewRect.left;
        } else if (bitmapRect.right - distanceX < viewRect.right) {
            distanceX = bitmapRect.right - viewRect.right;
        }

        this.translate(-distanceX, 0.0F);
        return distanceX;
    }

    private final float translateVertical(float distanceY) {
        float dy;
        RectF bitmapRect = this.getBitmapRect();
        // When bottomClipped is set, distanceY passes through unchanged. Otherwise the top and
        // bottom are limited the same way translateHorizontal limits the left and right.
        if (!this.bottomClipped) {
            if (bitmapRect.top - distanceY > viewRect.top && bitmapRect.top < 0) {
                distanceY = bitmapRect.top - viewRect.top;
            } else if (bitmapRect.bottom - distanceY < viewRect.bottom) {
                distanceY = bitmapRect.bottom - viewRect.bottom;
            }
            dy = distanceY;
        } else {
            dy = distanceY;
        }

        this.translate(0.0F, -dy);
        return dy;
    }


    /**
     * Never notifies mirrorCallback, so a move received through onTranslate is not sent back out.
     * disY is the vertical distance.
     */
    private final boolean translateByDisplayType(float disX, float disY) {
        if (this.getDisplayType() == DisplayType.HORIZONTAL) {
            this.translateHorizontal(disX);
        } else if (this.getDisplayType() == DisplayType.VERTICAL) {
            this.translateVertical(disY);
        }
        this.invalidate();
        return true;
    }

    public final MirrorCallback getMirrorCallback() {
        return this.mirrorCallback;
    }

    public final void setCallbackMirror(MirrorCallback callback) {
        this.mirrorCallback = callback;
    }

    public final void setMirrorCallback(MirrorCallback callback) {
        this.mirrorCallback = callback;
    }


    @Override
    public void onTranslate(float byX, float byY) {
        // Both arguments are negated here and negated again in the helpers, so this view is
        // translated by +byX or +byY. That is the opposite of the sender's -byX or -byY, still
        // limited by this view's own edges.
        this.translateByDisplayType(-byX, -byY);
    }


    @Override
    public boolean scrollImage(float distanceX, float distanceY) {
        // Only the display axis moves and is forwarded, and the other distance is dropped. With
        // any other display type, both distances apply unlimited and nothing is forwarded.
        if (this.getDisplayType() == DisplayType.HORIZONTAL) {
            distanceX = this.translateHorizontal(distanceX);
            if (this.mirrorCallback != null) {
                this.mirrorCallback.onTranslate(distanceX, 0.0F);
            }
        } else if (this.getDisplayType() == DisplayType.VERTICAL) {
            distanceY = this.translateVertical(distanceY);
            if (this.mirrorCallback != null) {
                this.mirrorCallback.onTranslate(0.0F, distanceY);
            }
        } else {
            this.translate(-distanceX, -distanceY);
        }
        this.invalidate();
        return true;
    }


    public MirrorImageView(Context ctx) {
        super(ctx);
        this.fitOnLayout = true;
    }

    public MirrorImageView(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
        this.fitOnLayout = true;
    }

    @Override
    public void applyMirrorTranslate(DisplayType type, Matrix matrix, float translationX, float translationY) {
        // A null type, or a type other than HORIZONTAL or VERTICAL, leaves the matrix as it is.
        if (type != null)
            switch (type) {
                case HORIZONTAL:
                    // Half the bitmap width minus half the view width. A 400-wide bitmap in a
                    // 200-wide view gives 200 - 100 = 100, so x shifts by -100 and y by
                    // translationY. The view width is halved as an int, so a width of 201 gives
                    // 100.
                    float bound = (getBitmapRect().right - getBitmapRect().left) / 2 - (this.getRight() - this.getLeft()) / 2;
                    if (matrix != null) {
                        matrix.postTranslate(-bound, translationY);
                    }
                    break;
                case VERTICAL:
                    float bound2 = (getBitmapRect().bottom - getBitmapRect().top) / 2 - (this.getBottom() - this.getTop()) / 2;
                    if (matrix != null) {
                        matrix.postTranslate(translationX, -bound2);
                    }
                    Log.d("DEV", "onMirrorFirstTranslate: bound" + bound2);
                    break;
            }
    }
}
