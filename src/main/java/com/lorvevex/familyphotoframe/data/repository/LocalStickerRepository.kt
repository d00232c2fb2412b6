/*
 * Suspend operations to save stored local sticker categories, list them by type, and clear them.
 */
package com.lorvevex.familyphotoframe.data.repository

import com.lorvevex.familyphotoframe.data.model.CategoryLocalSticker

interface LocalStickerRepository {
    suspend fun saveLocalSticker(data: CategoryLocalSticker)

    suspend fun getLocalStickers(type: Int): List<CategoryLocalSticker>

    suspend fun clearLocalStickers()
}
