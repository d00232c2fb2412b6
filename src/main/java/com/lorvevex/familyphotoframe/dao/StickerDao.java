/*
 * Declares a Room data-access interface for stickers that has no query methods.
 */
package com.lorvevex.familyphotoframe.dao;

import androidx.room.Dao;

@Dao
public interface StickerDao  {
}
