package com.lorvevex.familyphotoframe.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding type of the image preview screen (activity_image_preview). Holds no view of its own: the screen finds its views by id.
 */
public abstract class ActivityImagePreviewBinding extends ViewDataBinding {

    protected ActivityImagePreviewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
