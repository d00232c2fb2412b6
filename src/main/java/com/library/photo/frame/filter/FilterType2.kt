package com.library.photo.frame.filter

/**
 * The kind of a FilterItem: FilterFactory.createFilter builds one GPUImage filter per kind.
 */
enum class FilterType2 {
    NORMAL,
    LOOKUP_TABLE,
    CONTRAST,
    GAMMA,
    HUE,
    LUMINANCE,
    SEPIA
}
