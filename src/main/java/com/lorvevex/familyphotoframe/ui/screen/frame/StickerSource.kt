package com.lorvevex.familyphotoframe.ui.screen.frame

/**
 * Where a sticker added to the frame comes from: LIBRARY is the sticker panel's own list.
 */
enum class StickerSource {
    LIBRARY
}
