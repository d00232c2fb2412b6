/*
 * Holds the blur background panel's views that code reaches directly: a gallery image and row, a
 * list, a blur seek bar, a title and the included toolbar binding. The subclass passes them in,
 * and the constructor stores each and registers the toolbar binding as contained.
 */
package com.lorvevex.familyphotoframe.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of fragment_bottom_background_blurimage that the code reaches through this binding.
 */
public abstract class FilterListBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivGallery;

    @NonNull
    public final LinearLayout llGallery;

    @NonNull
    public final RecyclerView rvCommon;

    @NonNull
    public final AppCompatSeekBar seekbarBlur;

    /**
     * Typed as the abstract DoneToggleBinding, so the panel's buttons are toggled through
     * setPrimaryVisible and setSecondaryVisible.
     */
    @NonNull
    public final DoneToggleBinding includedPanel;

    @NonNull
    public final TextView tvTitleBlur;

    protected FilterListBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView ivGallery
            , LinearLayout llGallery
            , RecyclerView rvCommon
            , AppCompatSeekBar seekbarBlur
            , DoneToggleBinding includedPanel
            , TextView tvTitleBlur
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivGallery = ivGallery;
        this.llGallery = llGallery;
        this.rvCommon = rvCommon;
        this.seekbarBlur = seekbarBlur;
        this.includedPanel = includedPanel;
        // Registers the included binding as a child of this one.
        setContainedBinding(this.includedPanel);
        this.tvTitleBlur = tvTitleBlur;
    }
}
