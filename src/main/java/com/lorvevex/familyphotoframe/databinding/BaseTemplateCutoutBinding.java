/*
 * Gives direct access to the views of a cutout template layout: six FrameLayouts (top, bottom,
 * left, right, center, overlay), three guidelines, a root RelativeLayout, a toolbar and the
 * TVCutout view. The constructor stores each one in a public final field after ViewDataBinding is
 * set up, so this set of views stays fixed for the binding's lifetime.
 */
package com.lorvevex.familyphotoframe.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.lorvevex.familyphotoframe.ui.customview.template.TVCutout;

public abstract class BaseTemplateCutoutBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout frameTop;
    @NonNull
    public final FrameLayout frameBottom;
    @NonNull
    public final FrameLayout frameLeft;
    @NonNull
    public final FrameLayout frameRight;
    @NonNull
    public final FrameLayout frameCenter;
    @NonNull
    public final FrameLayout frameOverlay;
    @NonNull
    public final Guideline guidelineStart;
    @NonNull
    public final Guideline guidelineEnd;
    @NonNull
    public final Guideline guidelineCenter;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TVCutout cutoutView;

    /**
     * Parameters must arrive in exactly this order. All six FrameLayouts share one type, so a
     * subclass that swaps two of them still compiles, yet frameTop and frameBottom, for example,
     * would then point at each other's views.
     */
    protected BaseTemplateCutoutBinding(Object _bindingComponent, View _root, int _localFieldCount
            , FrameLayout frameTop
            , FrameLayout frameBottom
            , FrameLayout frameLeft
            , FrameLayout frameRight
            , FrameLayout frameCenter
            , FrameLayout frameOverlay
            , Guideline guidelineStart
            , Guideline guidelineEnd
            , Guideline guidelineCenter
            , RelativeLayout rootLayout
            , Toolbar toolbar
            , TVCutout cutoutView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameTop = frameTop;
        this.frameBottom = frameBottom;
        this.frameLeft = frameLeft;
        this.frameRight = frameRight;
        this.frameCenter = frameCenter;
        this.frameOverlay = frameOverlay;
        this.guidelineStart = guidelineStart;
        this.guidelineEnd = guidelineEnd;
        this.guidelineCenter = guidelineCenter;
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
        this.cutoutView = cutoutView;
    }

}
