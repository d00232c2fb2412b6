package com.lorvevex.familyphotoframe.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding type of the text editor (fragment_add_text). Holds no view of its own: the screen finds its views by id.
 */
public abstract class TextEditorBinding extends ViewDataBinding {

    protected TextEditorBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
