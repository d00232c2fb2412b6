/*
 * Holds the photo mix panel's views for direct use by callers; the constructor stores each view a
 * subclass passes in, and the header arrives as a full binding rather than a view.
 */
package com.lorvevex.familyphotoframe.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorvevex.familyphotoframe.ui.widgets.pensdk.views.HorizontalListView;

/**
 * Photo mix panel (layout_custom_photomix): gallery button, blend list and the included seek bar header.
 */
public abstract class StylishMirrorBaseBinding extends AdjustPanelBinding {

    @NonNull
    public final ConstraintLayout clContent;

    @NonNull
    public final AppCompatImageView ivGallery;

    @NonNull
    public final HorizontalListView lvAdjust;

    /**
     * A binding of the included seek bar layout, not a view; its views are reached through it.
     */
    @NonNull
    public final SeekBarPanelBinding stylishHeader;

    @NonNull
    public final AppCompatTextView tvGallery;

    protected StylishMirrorBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ConstraintLayout clContent
            , AppCompatImageView ivGallery
            , HorizontalListView lvAdjust
            , SeekBarPanelBinding stylishHeader
            , AppCompatTextView tvGallery
    ) {
        // Only the three base arguments go up; the views are kept by this class.
        super(_bindingComponent, _root, _localFieldCount);
        this.clContent = clContent;
        this.ivGallery = ivGallery;
        this.lvAdjust = lvAdjust;
        // Must precede the next call, which reads this field.
        this.stylishHeader = stylishHeader;
        // Registers the included binding as a child of this one.
        setContainedBinding(this.stylishHeader);
        this.tvGallery = tvGallery;
    }
}
