/*
 * Holds typed references to the views of an album screen layout as public final fields, set once
 * by the protected constructor that a concrete binding calls after mapping its layout. The
 * included horizontal-line layout is kept as a nested SimpleBinding and registered with
 * setContainedBinding, so the parent data binding tracks it alongside its own views. Subclasses
 * supply the view instances, and every field is marked @NonNull, so each must be a real view found
 * in the layout.
 */
package com.lorvevex.familyphotoframe.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvevex.familyphotoframe.ui.customview.TextViewCustom;

public abstract class AlbumBaseBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout adViewContainer;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final FrameLayout flBackMain;
    @NonNull
    public final Guideline guideline;
    @NonNull
    public final Guideline guideline1;
    @NonNull
    public final SimpleBinding horizontalLine;
    @NonNull
    public final RelativeLayout rlBottomBarAlbum;
    @NonNull
    public final RelativeLayout rlMaxText;
    @NonNull
    public final RelativeLayout rlTopAlbum;
    @NonNull
    public final RecyclerView rvAlbum;
    @NonNull
    public final RecyclerView rvAlbumDetail;
    @NonNull
    public final RecyclerView rvImages;
    @NonNull
    public final TextViewCustom title;
    @NonNull
    public final TextViewCustom tvAlbumName;
    @NonNull
    public final TextViewCustom tvStart;
    @NonNull
    public final TextViewCustom txtCount;

    /**
     * _localFieldCount is forwarded unchanged to ViewDataBinding and sizes the observable-field
     * slots the subclass listens to. AlbumSelectorBinding passes 1, matching the one included line
     * binding it observes at local field 0.
     */
    protected AlbumBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , FrameLayout adViewContainer
            , FrameLayout container
            , FrameLayout flBackMain
            , Guideline guideline
            , Guideline guideline1
            , SimpleBinding horizontalLine
            , RelativeLayout rlBottomBarAlbum
            , RelativeLayout rlMaxText
            , RelativeLayout rlTopAlbum
            , RecyclerView rvAlbum
            , RecyclerView rvAlbumDetail
            , RecyclerView rvImages
            , TextViewCustom title
            , TextViewCustom tvAlbumName
            , TextViewCustom tvStart
            , TextViewCustom txtCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adViewContainer = adViewContainer;
        this.container = container;
        this.flBackMain = flBackMain;
        this.guideline = guideline;
        this.guideline1 = guideline1;
        this.horizontalLine = horizontalLine;
        // The included binding is registered right after it is assigned so the parent's rebind
        // machinery can reach it. AlbumSelectorBinding relies on this when it forwards
        // invalidation and execution to horizontalLine.
        setContainedBinding(this.horizontalLine);
        this.rlBottomBarAlbum = rlBottomBarAlbum;
        this.rlMaxText = rlMaxText;
        this.rlTopAlbum = rlTopAlbum;
        this.rvAlbum = rvAlbum;
        this.rvAlbumDetail = rvAlbumDetail;
        this.rvImages = rvImages;
        this.title = title;
        this.tvAlbumName = tvAlbumName;
        this.tvStart = tvStart;
        this.txtCount = txtCount;
    }
}
