package com.lorvevex.familyphotoframe.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.lorvevex.familyphotoframe.data.model.Frame;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@Dao
public interface FrameDao {
    /**
     * onConflict 5 is Room's IGNORE strategy: a conflicting frame is skipped, not replaced.
     */
    @Insert(onConflict = 5)
     Object insert( Frame frameEntity,  Continuation<? super Unit> continuation);

    @Query("DELETE FROM frame")
     Object deleteAll( Continuation<? super Unit> continuation);

    @Query("SELECT * FROM frame")
     Object getAllFrames( Continuation<? super List<Frame>> continuation);

    /**
     * Single-row result: Room gives null when no frame has this name, and the first row when
     * several do.
     */
    @Query("SELECT * FROM frame WHERE frame.name = :name")
     Object getFrameByName(String name,  Continuation<? super Frame> continuation);

    /**
     * The urlImage argument is matched against the identify column.
     */
    @Query("SELECT * FROM frame WHERE frame.identify = :urlImage")
     Object getFrameByIdentify(String urlImage,  Continuation<? super Frame> continuation);
}
