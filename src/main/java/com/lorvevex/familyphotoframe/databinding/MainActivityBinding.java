/*
 * Holds ten views of the image preview screen as final fields: an ad container FrameLayout, the
 * ConstraintLayout clButtonShare, three AppCompatImageView icons, three TextViewCustom labels, a
 * Toolbar and a ViewPager. A subclass supplies them all once through the protected constructor.
 */
package com.lorvevex.familyphotoframe.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.lorvevex.familyphotoframe.ui.customview.TextViewCustom;

/**
 * Views of the image preview screen (activity_image_preview).
 */
public abstract class MainActivityBinding extends ActivityImagePreviewBinding {

    @NonNull
    public final FrameLayout adViewContainer;

    @NonNull
    public final ConstraintLayout clButtonShare;

    @NonNull
    public final AppCompatImageView icDelete;

    @NonNull
    public final AppCompatImageView icShare;

    @NonNull
    public final AppCompatImageView ivWallpaper;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextViewCustom txtDelete;

    @NonNull
    public final TextViewCustom txtShare;

    @NonNull
    public final TextViewCustom txtWallpaper;

    @NonNull
    public final ViewPager viewpager;

    /**
     * Parameter order must match the fields: the three icons share one type and the three labels
     * another, so swapping two of them still compiles but binds the wrong view.
     */
    protected MainActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
            , FrameLayout adViewContainer
            , ConstraintLayout clButtonShare
            , AppCompatImageView icDelete
            , AppCompatImageView icShare
            , AppCompatImageView ivWallpaper
            , Toolbar toolbar
            , TextViewCustom txtDelete
            , TextViewCustom txtShare
            , TextViewCustom txtWallpaper
            , ViewPager viewpager
    ) {
        // The base constructor runs first with the component, root and local field count; the
        // views are then stored unchanged.
        super(_bindingComponent, _root, _localFieldCount);
        this.adViewContainer = adViewContainer;
        this.clButtonShare = clButtonShare;
        this.icDelete = icDelete;
        this.icShare = icShare;
        this.ivWallpaper = ivWallpaper;
        this.toolbar = toolbar;
        this.txtDelete = txtDelete;
        this.txtShare = txtShare;
        this.txtWallpaper = txtWallpaper;
        this.viewpager = viewpager;
    }
}
