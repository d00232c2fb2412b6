package com.lorvevex.familyphotoframe.ui.customview.template.render;

import com.lorvevex.familyphotoframe.data.model.object.model.CacheImageModel;

import jp.co.cyberagent.android.gpuimage.e.f_2;

/**
 * Creates the f_2 for one cached image model.
 */
public interface FilterProvider {
    f_2 createFilter(CacheImageModel cacheImageModel);
}
