/*
 * LinearLayout that turns its children into exclusive tabs. onViewAdded gives each child a click
 * listener that calls setSelectedTab with that child's current index. setSelectedTab stores the
 * index, marks only the matching child selected, then notifies the OnSelectListener first and the
 * SegmentedViewListener second. Either listener may be null.
 */
package com.lorvevex.familyphotoframe.ui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A row of tabs, one per child view. Tapping a child, or setting selectedTab, marks that child
 * selected and tells both listeners the tab's index.
 */
public class SegmentedView extends LinearLayout {

    public interface OnSelectListener {
        void onSelected(int index);
    }

    public interface SegmentedViewListener {
        void onMenuTabSelected(int menuIndex);
    }

    /**
     * Starts at 0, but no child is marked selected until setSelectedTab runs.
     */
    private int selectTab = 0;
    private OnSelectListener segmentedViewOnSelect;
    private SegmentedViewListener menuListener;

    public SegmentedView(Context context) {
        this(context, null);
    }

    public SegmentedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // The index is looked up at click time, so after children are removed or reordered the
        // click still reports the child's current position.
        child.setOnClickListener(v -> setSelectedTab(indexOfChild(v)));
    }

    public int getSelectTab() {
        return selectTab;
    }

    public int getSelectedTab() {
        return selectTab;
    }

    public void setSelectedTab(int index) {
        // No range check: an index such as -1 deselects every child yet still reaches both
        // listeners.
        selectTab = index;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == index);
        }
        if (segmentedViewOnSelect != null) {
            segmentedViewOnSelect.onSelected(index);
        }
        if (menuListener != null) {
            menuListener.onMenuTabSelected(index);
        }
    }

    public OnSelectListener getSegmentedViewOnSelect() {
        return segmentedViewOnSelect;
    }

    public void setSegmentedViewOnSelect(OnSelectListener listener) {
        segmentedViewOnSelect = listener;
    }

    /**
     * This overload sets the second listener, not the first; a bare null argument is ambiguous in
     * Java without a cast.
     */
    public void setSegmentedViewOnSelect(SegmentedViewListener listener) {
        menuListener = listener;
    }
}
