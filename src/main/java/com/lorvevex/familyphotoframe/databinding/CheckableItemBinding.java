/*
 * Abstract data-binding holder for a layout with a checkbox and a custom text view, exposed as
 * final public fields that a concrete subclass fills through the protected constructor.
 */
package com.lorvevex.familyphotoframe.databinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lorvevex.familyphotoframe.ui.customview.TextViewCustom;

public abstract class CheckableItemBinding extends ViewDataBinding {
    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final TextViewCustom tvDatePhoto;

    /**
     * The text view arrives as label but is stored in tvDatePhoto.
     */
    protected CheckableItemBinding(Object _bindingComponent, View root, int localFieldCount, CheckBox checkBox, TextViewCustom label) {
        super(_bindingComponent, root, localFieldCount);
        this.checkBox = checkBox;
        this.tvDatePhoto = label;
    }

}
