/*
 * Reports filter picks, apply and cancel steps, a rendered bitmap paired with its filter item, and
 * an integer progress value.
 */
package com.lorvevex.familyphotoframe.ui.screen.frame.callback;

import android.graphics.Bitmap;

import com.library.photo.frame.filter.FilterItem;

public interface FilterEditListener {
    void selectFilter(FilterItem filterType);
    void onApply();
    void onCancel();
    void onFilterRendered(FilterItem filterType, Bitmap bitmap);
    void onProgress(int progress);
}
