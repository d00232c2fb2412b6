/*
 * Tracks the centroid of all touching pointers and reports how far it moved between a stored
 * reference event and each new event. Downs and moves ask the listener's onMoveStart whether a
 * gesture is in progress. Moves update the delta, and up or cancel call onMoveBegin and then
 * reset. On each move the listener decides whether the reference event advances to the current
 * one.
 */
package com.lorvevex.familyphotoframe.data.model.transform;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;

public class MoveGestureDetector extends BaseGestureDetector {

    private static final PointF ZERO = new PointF();
    private final OnMoveGestureListener listener;
    private PointF currentFocus;
    private PointF previousFocus;
    private PointF translation = new PointF();
    private PointF moveDelta = new PointF();
    public MoveGestureDetector(Context context, OnMoveGestureListener listener) {
        super(context);
        this.listener = listener;
    }

    /**
     * Averages all pointer positions, e.g. (0,0) and (100,50) give (50,25); a null event counts as
     * the origin.
     */
    private PointF centroid(MotionEvent event) {
        if (event == null)
            return new PointF(0.0f, 0.0f);
        float x = 0.0f;
        float y = 0.0f;
        int count = event.getPointerCount();
        for (int i = 0; i < count; i++) {
            x += event.getX(i);
            y += event.getY(i);
        }
        return new PointF(x / count, y / count);
    }

    @Override
    protected void onPointerAction(int action, MotionEvent event) {
        switch (action) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                listener.onMoveBegin(this);
                reset();
                return;
            case MotionEvent.ACTION_MOVE:
                break;
            default:
                return;
        }

        updateFocus(event);
        // The reference advances only when the pressure ratio tops 0.67 and the listener agrees;
        // otherwise the next delta is still measured from the older event. A copy is stored
        // because the passed event is not kept, and the copy it replaces is recycled.
        if (currentPressure / previousPressure > 0.67f &&
                this.listener.shouldRestartMove(this)) {
            MotionEvent oldEvent = this.previousEvent;
            if (oldEvent != null)
                oldEvent.recycle();
            this.previousEvent = MotionEvent.obtain(event);
        }
    }

    @Override
    protected void onPointerUpdate(int action, MotionEvent event) {
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                reset();
                this.previousEvent = MotionEvent.obtain(event);
                updateFocus(event);
            // DOWN falls through to MOVE, so onMoveStart also decides whether the fresh gesture
            // counts as in progress.
            case MotionEvent.ACTION_MOVE:
                this.gestureInProgress = this.listener.onMoveStart(this);
                break;
        }
    }

    @Override
    protected void updateFocus(MotionEvent event) {
        if (event == null || this.previousEvent == null)
            return;
        super.updateFocus(event);
        MotionEvent prev = this.previousEvent;
        currentFocus = centroid(event);
        previousFocus = centroid(prev);
        // When a finger is added or lifted, the two centroids average different pointer sets, so
        // the delta is forced to zero to avoid a jump.
        if (prev.getPointerCount() != event.getPointerCount()) {
            moveDelta = ZERO;
        } else {
            moveDelta = new PointF(currentFocus.x - previousFocus.x, currentFocus.y - previousFocus.y);
        }
        translation.x += moveDelta.x;
        translation.y += moveDelta.y;
    }

    public PointF getMoveDelta() {
        return this.moveDelta;
    }

    public interface OnMoveGestureListener {
        void onMoveBegin(MoveGestureDetector moveGestureDetector);

        boolean shouldRestartMove(MoveGestureDetector moveGestureDetector);

        boolean onMoveStart(MoveGestureDetector moveGestureDetector);
    }
    public static class SimpleOnMoveGestureListener implements OnMoveGestureListener {
        @Override
        public boolean onMoveStart(MoveGestureDetector detector) { return true; }

        @Override
        public boolean shouldRestartMove(MoveGestureDetector detector) { return false; }

        @Override
        public void onMoveBegin(MoveGestureDetector detector) {}
    }
}
