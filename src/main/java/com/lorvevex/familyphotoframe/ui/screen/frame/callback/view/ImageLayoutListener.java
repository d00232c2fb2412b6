/*
 * Receives a bitmap with its LayoutType when a layout is applied, and an EditItem paired with its
 * PhotoRenderer when a slot changes.
 */
package com.lorvevex.familyphotoframe.ui.screen.frame.callback.view;

import android.graphics.Bitmap;

import com.lorvevex.familyphotoframe.data.model.object.model.EditItem;
import com.lorvevex.familyphotoframe.data.model.object.model.LayoutType;
import com.lorvevex.familyphotoframe.ui.customview.template.render.PhotoRenderer;

public interface ImageLayoutListener {
    void onLayoutApplied(Bitmap bitmap, LayoutType type);

    void onSlotChanged(EditItem item, PhotoRenderer renderer);
}
