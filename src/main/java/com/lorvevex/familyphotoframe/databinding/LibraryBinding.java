/*
 * Holds eight views of the album screen as final fields: a root FrameLayout, three ImageViews, the
 * RecyclerView rvLibrary, a RelativeLayout toolbar and two TextViewCustom texts, all handed in
 * once by a subclass.
 */
package com.lorvevex.familyphotoframe.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvevex.familyphotoframe.ui.customview.TextViewCustom;

/**
 * Views of activity_album_default that the code reaches through this binding.
 */
public abstract class LibraryBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout rootFrame;

    @NonNull
    public final ImageView imageBack;

    @NonNull
    public final ImageView imageDelete;

    @NonNull
    public final ImageView imageShare;

    @NonNull
    public final RecyclerView rvLibrary;

    @NonNull
    public final RelativeLayout toolbar;

    @NonNull
    public final TextViewCustom txtEmpty;

    @NonNull
    public final TextViewCustom txtTitle;

    /**
     * Parameters follow field order; the three ImageViews and the two TextViewCustom texts share
     * types, so swapping two of them compiles but binds the wrong view.
     */
    protected LibraryBinding(Object _bindingComponent, View _root, int _localFieldCount
            , FrameLayout rootFrame
            , ImageView imageBack
            , ImageView imageDelete
            , ImageView imageShare
            , RecyclerView rvLibrary
            , RelativeLayout toolbar
            , TextViewCustom txtEmpty
            , TextViewCustom txtTitle
    ) {
        // Base setup runs first; each view is then stored unchanged, with no check of its own.
        super(_bindingComponent, _root, _localFieldCount);
        this.rootFrame = rootFrame;
        this.imageBack = imageBack;
        this.imageDelete = imageDelete;
        this.imageShare = imageShare;
        this.rvLibrary = rvLibrary;
        this.toolbar = toolbar;
        this.txtEmpty = txtEmpty;
        this.txtTitle = txtTitle;
    }
}
