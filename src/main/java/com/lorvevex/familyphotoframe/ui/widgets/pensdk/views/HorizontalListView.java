/*
 * Sets up a horizontal RecyclerView with an empty placeholder adapter, item prefetch, no item
 * animator and a layout manager that uses short, fixed smooth-scroll timings. Horizontal fling
 * velocity is halved before the normal fling logic runs. Touch events go to normal handling only
 * when they carry a single pointer and their event time differs from the static lastEventTime
 * shared by all instances.
 */
package com.lorvevex.familyphotoframe.ui.widgets.pensdk.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvevex.familyphotoframe.ui.widgets.pensdk.adapters.empty.EmptyAdapter;

public class HorizontalListView extends RecyclerView {

    /**
     * Static, so one value applies to every instance, and the -1 start value matches no event
     * time. An event whose time equals this value is rejected by onTouchEvent.
     */
    public static long lastEventTime = -1;

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The placeholder adapter is set before the layout manager, so the list has an adapter
        // from construction on.
        setAdapter(new EmptyAdapter());

        SmoothLinearLayoutManager layoutManager = new SmoothLinearLayoutManager(getContext());
        //设置列表排列方式
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        //设置item预加载的个数
        layoutManager.setItemPrefetchEnabled(true);
        // When this list is nested inside another RecyclerView, up to six items are prefetched
        // ahead of time.
        layoutManager.setInitialPrefetchItemCount(6);
        setLayoutManager(layoutManager);


        //移除默认的Animator
        setItemAnimator(null);
    }



    @Override
    public boolean fling(int velocityX, int velocityY) {
        // Only the horizontal component is scaled, and the int cast truncates, so a velocityX of
        // 3001 becomes 1500.
        return super.fling((int) (velocityX * 0.5), velocityY);
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        super.setAdapter(adapter);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The checks short-circuit, so super only sees an event that has a new time and one
        // pointer, and a rejected event returns false as not handled.
        return lastEventTime != ev.getEventTime() && ev.getPointerCount() == 1 && super.onTouchEvent(ev);
    }


    /**
     * Replaces the default distance-based smooth-scroll duration with fixed short timings.
     */
    private static final class SmoothLinearLayoutManager extends LinearLayoutManager {
        public SmoothLinearLayoutManager(Context context) {
            super(context);
        }

        @Override
        public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
            SmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
                @Override
                protected int calculateTimeForScrolling(int dx) {
                    // The duration does not grow with distance: a dx below 1 takes 5 ms and any
                    // other dx takes 60 ms.
                    if (dx < 1) {
                        return 5;
                    }
                    return 60;
                }
            };
            // The scroller is started through this layout manager, so the position is used as
            // given.
            scroller.setTargetPosition(position);
            startSmoothScroll(scroller);
        }
    }
}
