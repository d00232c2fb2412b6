/*
 * Base binding that exposes three views of an album layout as final public fields, so callers
 * reach them without lookups. A concrete subclass finds the views and passes them in.
 */
package com.lorvevex.familyphotoframe.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lorvevex.familyphotoframe.ui.customview.DynamicCustomAlbumView;
import com.lorvevex.familyphotoframe.ui.customview.DynamicHeightFrameView;

public abstract class AbstractAlbumBinding extends ViewDataBinding {
    @NonNull
    public final DynamicCustomAlbumView customAlbum;
    @NonNull
    public final DynamicHeightFrameView heightFrameView;
    @NonNull
    public final ImageView imageView;

    /**
     * Passes the component, root and observed-field count to ViewDataBinding, then stores each
     * view. The albumView parameter goes to customAlbum and imageCover goes to imageView.
     */
    protected AbstractAlbumBinding(Object _bindingComponent, View _root, int _localFieldCount,
            DynamicCustomAlbumView albumView, DynamicHeightFrameView heightFrameView, ImageView imageCover) {
        super(_bindingComponent, _root, _localFieldCount);
        this.customAlbum = albumView;
        this.heightFrameView = heightFrameView;
        this.imageView = imageCover;
    }
}
