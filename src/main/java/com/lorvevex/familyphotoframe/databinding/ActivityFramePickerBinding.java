package com.lorvevex.familyphotoframe.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding type of the frame picker screen (activity_frame_picker). Holds no view of its own: the screen finds its views by id.
 */
public abstract class ActivityFramePickerBinding extends ViewDataBinding {

    protected ActivityFramePickerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
