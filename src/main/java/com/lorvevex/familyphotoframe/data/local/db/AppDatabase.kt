/*
 * Room database over the frame, category and sticker tables, with one DAO per table. The schema is
 * at version 1 with export off. Room checks the schema when it opens, so changing any entity also
 * needs a version bump and a migration.
 */
package com.lorvevex.familyphotoframe.data.local.db

import androidx.room.Database
import androidx.room.RoomDatabase
import com.lorvevex.familyphotoframe.dao.CategoryDao
import com.lorvevex.familyphotoframe.dao.FrameDao
import com.lorvevex.familyphotoframe.dao.StickerDao
import com.lorvevex.familyphotoframe.data.model.CategoryLocalSticker
import com.lorvevex.familyphotoframe.data.model.Frame
import com.lorvevex.familyphotoframe.data.model.Sticker

@Database(
    entities = [Frame::class, CategoryLocalSticker::class, Sticker::class],
    version = 1,
    exportSchema = false,
)
abstract class AppDatabase : RoomDatabase() {
    abstract fun frameDao(): FrameDao
    abstract fun categoryDao(): CategoryDao
    abstract fun stickerDao(): StickerDao
}
