package com.lorvevex.familyphotoframe.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding type of the photo editor screens (activity_freestyle, activity_photo_editor, _mirror, _photomix). Holds no view of its own: the screen finds its views by id.
 */
public abstract class PhotoEditorBaseBinding extends ViewDataBinding {

    protected PhotoEditorBaseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
