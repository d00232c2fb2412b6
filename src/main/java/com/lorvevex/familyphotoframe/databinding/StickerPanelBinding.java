package com.lorvevex.familyphotoframe.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding type of the saved frames panel (layout_panel_tool_favorite_frame). Holds no view of its own: the screen finds its views by id.
 */
public abstract class StickerPanelBinding extends ViewDataBinding {

    protected StickerPanelBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
