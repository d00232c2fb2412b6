/*
 * Room access to the frame table: saving, listing, looking up by name or by the identify column,
 * and clearing all rows; every call suspends.
 */
package com.lorvevex.familyphotoframe.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

import com.lorvevex.familyphotoframe.data.model.Frame

@Dao
interface FrameDao {
    /**
     * 5 is Room's IGNORE strategy, so a frame whose key already exists is kept and the new one is
     * skipped.
     */
    @Insert(onConflict = 5)
     suspend fun insert( frameEntity: Frame)

    @Query("DELETE FROM frame")
     suspend fun deleteAll()

    @Query("SELECT * FROM frame")
     suspend fun getAllFrames(): List<Frame>

    @Query("SELECT * FROM frame WHERE frame.name = :name")
     suspend fun getFrameByName(name: String): Frame

    @Query("SELECT * FROM frame WHERE frame.identify = :urlImage")
     suspend fun getFrameByIdentify(urlImage: String): Frame?
}
