/*
 * Abstract data-binding holder for a main screen that exposes seven views as final fields: four
 * frame layouts, a relative layout, a custom template view and a toolbar. The protected
 * constructor only stores the views passed to it.
 */
package com.lorvevex.familyphotoframe.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.lorvevex.familyphotoframe.ui.customview.template.TVFrame;

public abstract class MainBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout adViewContainer;
    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final FrameLayout containerBottom;
    @NonNull
    public final FrameLayout containerBottomNavigate;
    @NonNull
    public final RelativeLayout mainLayout;
    @NonNull
    public final TVFrame templateView;
    @NonNull
    public final Toolbar toolbar;

    /**
     * Four arguments share the FrameLayout type, so swapping them still compiles but wires the
     * wrong views; MainBindingImpl passes slots 2, 0, 6 and 5 in that order.
     */
    protected MainBinding(Object _bindingComponent, View root, int localFieldCount, FrameLayout adViewContainer, FrameLayout rootLayout, FrameLayout containerBottom, FrameLayout containerBottomNavigate, RelativeLayout mainLayout, TVFrame templateView, Toolbar toolbar) {
        super(_bindingComponent, root, localFieldCount);
        this.adViewContainer = adViewContainer;
        this.rootLayout = rootLayout;
        this.containerBottom = containerBottom;
        this.containerBottomNavigate = containerBottomNavigate;
        this.mainLayout = mainLayout;
        this.templateView = templateView;
        this.toolbar = toolbar;
    }

}
