/*
 * Declares the core photo operations that PhotoRenderer extends and that its alias defaults
 * forward to: clearing, counting, picking, removing, rendering, and storing a CacheImageModel with
 * a BlendFilterMode.
 */
package com.lorvevex.familyphotoframe.ui.customview.template.render;

import android.graphics.Bitmap;

import com.lorvevex.familyphotoframe.data.model.LayoutModel.BlendFilterMode;
import com.lorvevex.familyphotoframe.data.model.object.model.CacheImageModel;

public interface RenderControl {
    void clear();

    int getSelectedCount();

    CacheImageModel pickPhoto(boolean flag, int index);

    void removeAt(int index);

    Bitmap renderPhoto(CacheImageModel cacheImageModel, Bitmap bitmap);

    void setPhoto(CacheImageModel cacheImageModel, BlendFilterMode blendFilterMode, boolean flag, int index);
}
