/*
 * Room DAO for the category table: insert one CategoryLocalSticker, delete every row, or fetch the
 * rows with a given typeSticker. Each method is a Kotlin suspend function seen from Java, so it
 * takes a Continuation and returns Object.
 */
package com.lorvevex.familyphotoframe.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.lorvevex.familyphotoframe.data.model.CategoryLocalSticker;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@Dao
public interface CategoryDao {
    @Insert(onConflict = 5)
     Object insert( CategoryLocalSticker categoryLocalEntity,  Continuation<? super Unit> continuation);

    @Query("DELETE FROM category")
     Object deleteAll( Continuation<? super Unit> continuation);

    @Query("SELECT * FROM category WHERE category.typeSticker = :categoryType")
     Object getCategoriesByType(int categoryType,  Continuation<? super List<CategoryLocalSticker>> continuation);
}
