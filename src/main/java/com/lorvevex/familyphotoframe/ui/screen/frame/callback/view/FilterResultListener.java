/*
 * Reports a chosen FilterType and the bitmap it rendered.
 */
package com.lorvevex.familyphotoframe.ui.screen.frame.callback.view;

import android.graphics.Bitmap;

import com.library.photo.frame.filter.FilterType;

public interface FilterResultListener {
    void onFilterSelected(FilterType filterType);

    void onFilterRendered(Bitmap bitmap);
}
