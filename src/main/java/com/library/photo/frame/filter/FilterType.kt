package com.library.photo.frame.filter

/**
 * The kind of a BlendItem: a blend, a light effect or a border overlay.
 */
enum class FilterType {
    BLEND,
    LIGHTFX,
    BORDER
}
