package com.lorvevex.familyphotoframe.ui.customview.template.render;

import com.lorvevex.familyphotoframe.data.model.object.model.CacheImageModel;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;

/**
 * Creates the GPUImageFilterGroup for one cached image model.
 */
public interface FilterProvider {
    GPUImageFilterGroup createFilter(CacheImageModel cacheImageModel);
}
