/*
 * Declares the three views of item_album: the cover image, the album name and the view for the
 * checked state. AlbumItemBindingImpl supplies them from its mapped views.
 */
package com.lorvevex.familyphotoframe.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of item_album that the code reaches through this binding.
 */
public abstract class AlbumItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivAlbum;

    @NonNull
    public final TextView tvAlbumName;

    /**
     * Typed as a plain View, so any kind of view with this id in the layout fits the cast in the
     * implementation.
     */
    @NonNull
    public final View imageSelectedview;

    protected AlbumItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView ivAlbum
            , TextView tvAlbumName
            , View imageSelectedview
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAlbum = ivAlbum;
        this.tvAlbumName = tvAlbumName;
        this.imageSelectedview = imageSelectedview;
    }
}
