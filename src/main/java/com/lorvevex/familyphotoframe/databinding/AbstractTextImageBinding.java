/*
 * Base binding that exposes an icon ImageView and a TextView as final public fields. A subclass
 * finds both views and passes them in, and the constructor forwards the remaining arguments to
 * ViewDataBinding unchanged.
 */
package com.lorvevex.familyphotoframe.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractTextImageBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageIcon;
    @NonNull
    public final TextView textType;

    protected AbstractTextImageBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageIcon,
            TextView textType) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageIcon = imageIcon;
        this.textType = textType;
    }
}
