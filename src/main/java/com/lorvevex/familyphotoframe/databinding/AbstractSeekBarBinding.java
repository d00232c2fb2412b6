/*
 * Base binding that exposes a ConstraintLayout, two images, a HorizontalListView and a SeekBar as
 * final public fields. A concrete subclass locates these views and passes them to the constructor.
 */
package com.lorvevex.familyphotoframe.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lorvevex.familyphotoframe.ui.widgets.pensdk.views.HorizontalListView;

public abstract class AbstractSeekBarBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ImageView imageFirst;
    @NonNull
    public final ImageView imageSecond;
    @NonNull
    public final HorizontalListView listView;
    @NonNull
    public final SeekBar seekBar;

    /**
     * Forwards the first three arguments to ViewDataBinding and stores the five views in the
     * fields with matching names. Because those fields are final, they stay fixed for the
     * binding's lifetime.
     */
    protected AbstractSeekBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout contentLayout, ImageView imageFirst, ImageView imageSecond, HorizontalListView listView,
            SeekBar seekBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.listView = listView;
        this.seekBar = seekBar;
    }
}
