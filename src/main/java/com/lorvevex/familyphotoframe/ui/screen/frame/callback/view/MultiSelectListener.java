/*
 * Panel callbacks shared by several editor listeners: an enable switch for the panel, plus filter,
 * blend, extra-mode and zoom changes; the filter, blend and extra-mode changes each come with an
 * enabled flag.
 */
package com.lorvevex.familyphotoframe.ui.screen.frame.callback.view;

import com.lorvevex.familyphotoframe.data.model.LayoutModel.BlendFilterMode;
import com.library.photo.frame.filter.BlendItem;
import com.library.photo.frame.filter.FilterItem;
import com.library.photo.frame.customview.imagezoom.ImageTransformType;

public interface MultiSelectListener {
    void setPanelEnabled(boolean enabled);

    void onFilterChanged(boolean enabled, FilterItem filter);

    void onBlendChanged(boolean enabled, BlendItem blend);

    void onExtraChanged(boolean enabled, BlendFilterMode item);

    void onZoomChanged(float scale, ImageTransformType type);
}
