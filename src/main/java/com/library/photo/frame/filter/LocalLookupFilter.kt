package com.library.photo.frame.filter

import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter

/**
 * Colour lookup-table filter whose table is one of the app's own drawables (FilterFactory.thumbResIds).
 */
class LocalLookupFilter : GPUImageLookupFilter()
