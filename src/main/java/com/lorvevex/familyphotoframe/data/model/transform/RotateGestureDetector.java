/*
 * Measures two-finger rotation and reports it to a listener, holding off the start while either
 * finger is within the screen's edge slop. A pointer going down or up restarts tracking from that
 * event, and moves refresh the focus. The angle between the reference and current positions is
 * read in degrees.
 */
package com.lorvevex.familyphotoframe.data.model.transform;

import android.content.Context;
import android.view.MotionEvent;

public class RotateGestureDetector extends TwoPointerGestureDetector {
    private final OnRotateGestureListener listener;
    /**
     * True while waiting for the fingers to leave the edge band; no start or end is reported in
     * that time.
     */
    private boolean edgeBlocked;

    public RotateGestureDetector(Context context, OnRotateGestureListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onPointerAction(int action, MotionEvent event) {
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                updateFocus(event);
                // The reference moves only when the pressure ratio tops 0.67 and onRotateBegin
                // returns true, so each angle is relative to the last accepted event.
                if ((currentPressure / previousPressure) > 0.67f) {
                    boolean flag = listener.onRotateBegin(this);
                    if (flag) {
                        this.previousEvent.recycle();
                        this.previousEvent = MotionEvent.obtain(event);
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // An end is reported only for a gesture that was not edge-blocked; reset then
                // clears the flag.
                if (!this.edgeBlocked) {
                    this.listener.onRotateEnd(this);
                }

                reset();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                updateFocus(event);

                if (!this.edgeBlocked) {
                    this.listener.onRotateEnd(this);
                }
                reset();
                break;
        }
    }

    @Override
    protected void onPointerUpdate(int action, MotionEvent event) {
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                // While blocked, each move rechecks the edges; once they are clear, onRotateStart
                // decides whether the gesture is in progress.
                if (this.edgeBlocked) {
                    this.edgeBlocked = isNearEdge(event);
                    if (!this.edgeBlocked) {
                        this.gestureInProgress = this.listener.onRotateStart(this);
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                reset();
                this.previousEvent = MotionEvent.obtain(event);

                updateFocus(event);

                this.edgeBlocked = isNearEdge(event);
                if (!this.edgeBlocked)
                    this.gestureInProgress = this.listener.onRotateStart(this);
                break;
        }
    }

    @Override
    protected void reset() {
        super.reset();
        this.edgeBlocked = false;
    }

    public float getRotationAngle() {
        // Difference of the two atan2 angles in degrees, e.g. current (0,1) against previous (1,0)
        // gives 90; it is not wrapped, so it can pass 180 in magnitude.
        return (float) (180.0D * (Math.atan2(this.currentY, this.currentX) - Math.atan2(this.previousY, this.previousX)) / Math.PI);
    }

    public interface OnRotateGestureListener {
        public boolean onRotateBegin(RotateGestureDetector detector);

        public void onRotateEnd(RotateGestureDetector detector);

        public boolean onRotateStart(RotateGestureDetector detector);
    }

    public static class SimpleOnRotateGestureListener implements OnRotateGestureListener {
        @Override
        public boolean onRotateBegin(RotateGestureDetector detector) {
            return false;
        }

        @Override
        public void onRotateEnd(RotateGestureDetector detector) {
        }

        @Override
        public boolean onRotateStart(RotateGestureDetector detector) {
            return true;
        }
    }
}
