/*
 * Implements CategoryDao on a RoomDatabase. The constructor prepares an INSERT OR IGNORE adapter
 * and a reusable DELETE statement. Each DAO method wraps its SQL in a Callable and hands it to
 * CoroutinesRoom.execute, which suspends the caller, runs the block on a Room dispatcher and
 * resumes the Continuation with the result or the exception. Both write methods run inside an
 * explicit transaction that commits only once setTransactionSuccessful is reached. The read method
 * binds its argument first, then builds CategoryLocalSticker objects row by row from a cursor, and
 * closes or releases everything in finally.
 */
package com.lorvevex.familyphotoframe.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lorvevex.familyphotoframe.data.model.CategoryLocalSticker;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class CategoryDao_Impl implements CategoryDao {
    private final RoomDatabase database;
    /**
     * Compiled once and shared by every deleteAll call; each call must acquire it before use and
     * release it afterwards so the same statement can be reused.
     */
    private final SharedSQLiteStatement deleteAllStatement;
    /**
     * Binds the three columns in the order of the INSERT OR IGNORE text; a row that breaks a table
     * constraint is skipped rather than replacing the existing row or throwing.
     */
    private final EntityInsertionAdapter<CategoryLocalSticker> insertionAdapter;

    public CategoryDao_Impl( RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<CategoryLocalSticker>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR IGNORE INTO `category` (`categoryId`,`categoryName`,`typeSticker`) VALUES (?,?,?)";
            }

            @Override
            public void bind( SupportSQLiteStatement statement,  CategoryLocalSticker entity) {
                // Indexes are 1-based and match the ? placeholders in order; a null getter is
                // bound as SQL NULL, so all three are set before the insert runs.
                if (entity.getCategoryId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getCategoryId());
                }
                if (entity.getCategoryName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getCategoryName());
                }
                if (entity.getTypeSticker() == null) {
                    statement.bindNull(3);
                } else {
                    // The boxed Integer is unboxed and bound as a long, e.g. 3 binds as 3L.
                    statement.bindLong(3, entity.getTypeSticker().intValue());
                }
            }
        };
        new EntityInsertionAdapter<CategoryLocalSticker>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `category` (`categoryId`,`categoryName`,`typeSticker`) VALUES (?,?,?)";
            }

            @Override
            public void bind( SupportSQLiteStatement statement,  CategoryLocalSticker entity) {
                if (entity.getCategoryId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getCategoryId());
                }
                if (entity.getCategoryName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getCategoryName());
                }
                if (entity.getTypeSticker() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, entity.getTypeSticker().intValue());
                }
            }
        };
        new EntityDeletionOrUpdateAdapter<CategoryLocalSticker>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `category` WHERE `categoryId` = ?";
            }

            @Override
            public void bind( SupportSQLiteStatement statement,  CategoryLocalSticker entity) {
                if (entity.getCategoryId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getCategoryId());
                }
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM category";
            }
        };
    }

    @Override
    public Object insert( final CategoryLocalSticker categoryEntity,  Continuation<? super Unit> continuation) {
        // true runs the block as a write inside a transaction; the Continuation resumes with Unit
        // when the insert finishes, or with whatever exception it threw.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The commit happens only if setTransactionSuccessful runs; an exception from
                // insert skips that call, so endTransaction in finally rolls back.
                CategoryDao_Impl.this.database.beginTransaction();
                try {
                    CategoryDao_Impl.this.insertionAdapter.insert(categoryEntity);
                    CategoryDao_Impl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    CategoryDao_Impl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteAll( Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Acquired before the transaction starts and released in finally after it ends, so
                // the shared statement is returned even when the delete throws.
                SupportSQLiteStatement _stmt = CategoryDao_Impl.this.deleteAllStatement.acquire();
                CategoryDao_Impl.this.database.beginTransaction();
                try {
                    // Deletes every row and discards the affected count, so on an empty table it
                    // succeeds the same way.
                    _stmt.executeUpdateDelete();
                    CategoryDao_Impl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    CategoryDao_Impl.this.database.endTransaction();
                    CategoryDao_Impl.this.deleteAllStatement.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object getCategoriesByType(final int categoryType,  Continuation<? super List<CategoryLocalSticker>> continuation) {
        // Taken from Room's statement pool with room for one argument, and bound here on the
        // calling thread before the Callable runs.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM category WHERE category.typeSticker = ?", 1);
        // Example: categoryType 2 matches rows whose typeSticker is 2; a row with a NULL
        // typeSticker never matches, because NULL = 2 is not true in SQL.
        _statement.bindLong(1, categoryType);
        // false makes this a plain read with no transaction around the single SELECT.
        return CoroutinesRoom.execute(this.database, false, new Callable<List<CategoryLocalSticker>>() {
            @Override
            public List<CategoryLocalSticker> call() throws Exception {
                Cursor _cursor = DBUtil.query(CategoryDao_Impl.this.database, _statement, false, null);
                try {
                    // Each column is looked up by name once, before the loop; a missing column
                    // throws instead of reading the wrong field.
                    int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
                    int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
                    int _cursorIndexOfTypeSticker = CursorUtil.getColumnIndexOrThrow(_cursor, "typeSticker");
                    // Sized to the row count; with no matching rows the loop never runs and an
                    // empty list, not null, is returned.
                    List<CategoryLocalSticker> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        String _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
                        String _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
                        // isNull is checked first because getInt would give 0 for NULL, which
                        // could not be told apart from a stored 0.
                        Integer _tmpTypeSticker = _cursor.isNull(_cursorIndexOfTypeSticker) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfTypeSticker));
                        _result.add(new CategoryLocalSticker(_tmpCategoryId, _tmpCategoryName, _tmpTypeSticker));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // This returns the statement to the pool, so every call acquires and binds a
                    // fresh one, and it must not be touched after this line.
                    _statement.release();
                }
            }
        }, continuation);
    }
}
