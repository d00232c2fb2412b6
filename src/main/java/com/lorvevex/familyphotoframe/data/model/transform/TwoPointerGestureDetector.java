/*
 * Base for detectors that need two pointers in screen coordinates and a test for fingers resting
 * on the screen edge. The edge band is the system's scaled edge slop.
 */
package com.lorvevex.familyphotoframe.data.model.transform;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public abstract class TwoPointerGestureDetector extends BaseGestureDetector {
    private final float edgeSlop;
    private float maxY;
    private float maxX;
    protected float currentX;
    protected float currentY;
    protected float previousX;
    protected float previousY;

    public TwoPointerGestureDetector(Context context) {
        super(context);
        edgeSlop = ViewConfiguration.get(context).getScaledEdgeSlop();
    }

    /**
     * Shifts pointer i by the first pointer's raw-minus-local offset; a view at screen x 100 with
     * pointer 1 at local 300 gives 400. A missing pointer gives 0.
     */
    protected static float getAdjustedX(MotionEvent me, int i) {
        float delta = me.getRawX() - me.getX();
        if (i < me.getPointerCount())
            return me.getX(i) + delta;
        else
            return 0;
    }

    protected static float getAdjustedY(MotionEvent me, int i) {
        float delta = me.getRawY() - me.getY();
        if (i < me.getPointerCount())
            return me.getY(i) + delta;
        else
            return 0;
    }

    @Override
    protected void updateFocus(MotionEvent event) {
        super.updateFocus(event);
    }

    // True when either of the first two pointers lies within the edge slop of the screen.
    protected boolean isNearEdge(MotionEvent event) {
        Resources res = this.context.getResources();
        DisplayMetrics metrics = res.getDisplayMetrics();

        boolean result = true;
        // The far limits are recomputed on each call from the current display metrics.
        maxX = metrics.widthPixels - this.edgeSlop;
        maxY = metrics.heightPixels - this.edgeSlop;
        float x1 = event.getRawX();
        float y1 = event.getRawY();
        float x2 = getAdjustedX(event, 1);
        float y2 = getAdjustedY(event, 1);

        boolean f1 = ((x1 < this.edgeSlop) || (y1 < this.edgeSlop) || (x1 > this.maxX) || (y1 > this.maxY));
        boolean f2 = ((x2 < this.edgeSlop) || (y2 < this.edgeSlop) || (x2 > this.maxX) || (y2 > this.maxY));
        // This reduces to f1 || f2. A missing second pointer reads as 0, which lies inside any
        // positive slop and so counts as near the edge.
        if ((f1 && !f2) || (!f1 && f2) || f1 || f2)
            result = true;
        else
            result = false;
        return result;
    }
}
