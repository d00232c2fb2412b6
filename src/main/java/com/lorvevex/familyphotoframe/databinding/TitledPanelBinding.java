/*
 * Abstract data-binding holder for a panel with two guidelines, two image views, a title and a
 * subtitle, plus an included SeekBarPanelBinding. The constructor stores each view as given.
 */
package com.lorvevex.familyphotoframe.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class TitledPanelBinding extends ViewDataBinding {
    @NonNull public final Guideline guidelineStart;
    @NonNull public final Guideline guidelineEnd;
    @NonNull public final ImageView ivStart;
    @NonNull public final ImageView ivEnd;
    @NonNull public final TextView titleView;
    @NonNull public final TextView subtitleView;
    @NonNull public final SeekBarPanelBinding includedPanel;

    protected TitledPanelBinding(Object _bindingComponent, View root, int localFieldCount, Guideline guidelineStart, Guideline guidelineEnd, ImageView ivStart, ImageView ivEnd, TextView titleView, TextView subtitleView, SeekBarPanelBinding includedPanel) {
        super(_bindingComponent, root, localFieldCount);
        this.guidelineStart = guidelineStart;
        this.guidelineEnd = guidelineEnd;
        this.ivStart = ivStart;
        this.ivEnd = ivEnd;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.includedPanel = includedPanel;
        // Registering the included binding as contained makes this binding its parent, so the
        // child's rebind requests are routed through this binding.
        setContainedBinding(this.includedPanel);
    }

}
