/*
 * Base binding for a frame item that exposes two images and a text view. It also carries two
 * @Bindable values, a MoreFrame and an int position, whose setters a subclass implements while the
 * getters here read the stored fields.
 */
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
    public final ImageView ivDoneFrame;
    @NonNull
    public final ImageView ivFrame;
    @NonNull
    public final TextViewCustom txtDownloaded;
    @Bindable
    protected MoreFrame mMoreFrame;
    @Bindable
    protected int mCurrentPosition;

    /**
     * Parameter names differ from the fields: imageThumb goes to ivDoneFrame, imageDownload goes
     * to ivFrame and textName goes to txtDownloaded.
     */
    protected AbstractMoreFrameBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageThumb,
            ImageView imageDownload, TextViewCustom textName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivDoneFrame = imageThumb;
        this.ivFrame = imageDownload;
        this.txtDownloaded = textName;
    }

    /**
     * The subclass stores the position in mCurrentPosition.
     */
    public abstract void setCurrentPosition(int currentPosition);

    /**
     * Returns 0 until a subclass setter stores a position.
     */
    public int getCurrentPosition() {
        return mCurrentPosition;
    }

    public abstract void setMoreFrame(@Nullable MoreFrame moreFrame);

    /**
     * Returns null until setMoreFrame stores a value, and can stay null because the setter accepts
     * null.
     */
    @Nullable
    public MoreFrame getMoreFrame() {
        return mMoreFrame;
    }
}
