package com.lorvevex.familyphotoframe.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lorvevex.familyphotoframe.data.remote.response.MoreFrame;
import com.lorvevex.familyphotoframe.ui.customview.TextViewCustom;

public abstract class AbstractMoreFrameBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageThumb;
    @NonNull
    public final ImageView imageDownload;
    @NonNull
    public final TextViewCustom textName;
    /**
     * May be null, because setMoreFrame accepts null. Code reading it must allow for that.
     */
    @Bindable
    protected MoreFrame moreFrame;

    protected AbstractMoreFrameBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageThumb,
            ImageView imageDownload, TextViewCustom textName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageThumb = imageThumb;
        this.imageDownload = imageDownload;
        this.textName = textName;
    }

    /**
     * Subclasses decide how the position is used. This base class does not store it.
     */
    public abstract void setCurrentPosition(int currentPosition);

    public abstract void setMoreFrame(@Nullable MoreFrame moreFrame);
}
