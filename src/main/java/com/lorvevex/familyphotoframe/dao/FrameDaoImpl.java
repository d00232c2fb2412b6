/*
 * Stores and reads Frame rows in the SQLite table frame through a Room database. Each public
 * method is a suspend function: it wraps its work in a Callable and passes it to
 * CoroutinesRoom.execute, with the flag true for writes and false for reads. The insert uses the
 * INSERT OR IGNORE adapter inside an explicit transaction, and deleteAll uses the shared DELETE
 * statement. Reads acquire a pooled RoomSQLiteQuery and bind any argument before execution. Inside
 * the Callable they look up column indices by name, map cursor rows to Frame objects, and in a
 * finally block close the cursor and release the query.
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

import com.lorvevex.familyphotoframe.data.model.Frame;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Implements FrameDao against one RoomDatabase. The final fields below are built once in the
 * constructor and reused by every call on this instance.
 */
public final class FrameDaoImpl implements FrameDao {
  /**
   * Database that every statement, query and transaction in this class runs on.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT OR IGNORE statement and the bind logic that insert relies on.
   */
  private final EntityInsertionAdapter<Frame> __insertionAdapterOfFrame;

  /**
   * Statement that clears the table. deleteAll acquires it and releases it after each use so that
   * later calls can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public FrameDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFrame = new EntityInsertionAdapter<Frame>(__db) {
      @Override
      public String createQuery() {
        // With OR IGNORE, a row that breaks a constraint on the table is skipped without an error,
        // and the row already stored keeps its values.
        return "INSERT OR IGNORE INTO `frame` (`name`,`url_thumb`,`data_coordinate`,`url_download`,`number_frame`,`identify`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Frame value) {
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
        if (value.getUrlThumb() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUrlThumb());
        }
        if (value.getDataCoordinate() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDataCoordinate());
        }
        if (value.getUrlDownload() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUrlDownload());
        }
        if (value.getNumberFrame() == null) {
          stmt.bindNull(5);
        } else {
          // numberFrame is a boxed Integer here; it is unboxed and widened to long for bindLong.
          stmt.bindLong(5, value.getNumberFrame());
        }
        if (value.getIdentify() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getIdentify());
        }
      }
    };
    // The replace and delete adapters are created but never kept.
    new EntityInsertionAdapter<Frame>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a conflicting row is deleted and the new row is inserted in its place.
        return "INSERT OR REPLACE INTO `frame` (`name`,`url_thumb`,`data_coordinate`,`url_download`,`number_frame`,`identify`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Frame value) {
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
        if (value.getUrlThumb() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUrlThumb());
        }
        if (value.getDataCoordinate() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDataCoordinate());
        }
        if (value.getUrlDownload() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUrlDownload());
        }
        if (value.getNumberFrame() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getNumberFrame());
        }
        if (value.getIdentify() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getIdentify());
        }
      }
    };
    new EntityDeletionOrUpdateAdapter<Frame>(__db) {
      @Override
      public String createQuery() {
        // Matches rows by url_thumb only. If getUrlThumb is null, the bound NULL makes the test `=
        // NULL`, which is never true in SQL, so no row is deleted.
        return "DELETE FROM `frame` WHERE `url_thumb` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Frame value) {
        if (value.getUrlThumb() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUrlThumb());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row in frame is removed.
        final String _query = "DELETE FROM frame";
        return _query;
      }
    };
  }

  /**
   * As a suspend function seen from Java, this returns either Unit or the coroutine-suspended
   * marker, and the real result is delivered through $completion.
   */
  @Override
  public Object insert(final Frame frame, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The transaction makes the insert commit atomically. If insert throws,
        // setTransactionSuccessful is skipped and endTransaction rolls the work back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfFrame.insert(frame);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAll(Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired before the transaction begins. The finally block releases it
        // even when the delete fails, so it is never left held.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          // The count of deleted rows returned here is discarded; an empty table simply deletes
          // zero rows.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getAllFrames(Continuation<? super List<Frame>> $completion) {
    final String _sql = "SELECT * FROM frame";
    // The query is acquired with zero bind arguments, and the finally block inside the Callable
    // releases it after the cursor is read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The flag false runs this read without wrapping it in a transaction.
    return CoroutinesRoom.execute(__db, false, new Callable<List<Frame>>() {
      @Override
      public List<Frame> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indices are resolved by name once, before the loop. A missing column throws
          // instead of reading the wrong field.
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfUrlThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "url_thumb");
          final int _cursorIndexOfDataCoordinate = CursorUtil.getColumnIndexOrThrow(_cursor, "data_coordinate");
          final int _cursorIndexOfUrlDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "url_download");
          final int _cursorIndexOfNumberFrame = CursorUtil.getColumnIndexOrThrow(_cursor, "number_frame");
          final int _cursorIndexOfIdentify = CursorUtil.getColumnIndexOrThrow(_cursor, "identify");
          // The list is presized to the row count. An empty table yields an empty list, never
          // null.
          final List<Frame> _result = new ArrayList<Frame>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Frame _item;
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpUrlThumb;
            _tmpUrlThumb = _cursor.getString(_cursorIndexOfUrlThumb);
            final String _tmpDataCoordinate;
            _tmpDataCoordinate = _cursor.getString(_cursorIndexOfDataCoordinate);
            final String _tmpUrlDownload;
            _tmpUrlDownload = _cursor.getString(_cursorIndexOfUrlDownload);
            final Integer _tmpNumberFrame;
            // isNull is checked first because getInt would return 0 for NULL, and that would make
            // a missing number indistinguishable from the value 0.
            if (_cursor.isNull(_cursorIndexOfNumberFrame)) {
              _tmpNumberFrame = null;
            } else {
              _tmpNumberFrame = _cursor.getInt(_cursorIndexOfNumberFrame);
            }
            final String _tmpIdentify;
            _tmpIdentify = _cursor.getString(_cursorIndexOfIdentify);
            // Constructor arguments follow the order name, urlThumb, dataCoordinate, urlDownload,
            // numberFrame, identify; swapping any two String fields would not fail to compile.
            _item = new Frame(_tmpName,_tmpUrlThumb,_tmpDataCoordinate,_tmpUrlDownload,_tmpNumberFrame,_tmpIdentify);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * The argument is bound before execute. A null identify binds NULL, which matches no row under
   * `=`, so the result is then null.
   */
  @Override
  public Object getFrameByIdentify(final String identify, Continuation<? super Frame> $completion) {
    final String _sql = "SELECT * FROM frame WHERE frame.identify = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (identify == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, identify);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<Frame>() {
      @Override
      public Frame call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfUrlThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "url_thumb");
          final int _cursorIndexOfDataCoordinate = CursorUtil.getColumnIndexOrThrow(_cursor, "data_coordinate");
          final int _cursorIndexOfUrlDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "url_download");
          final int _cursorIndexOfNumberFrame = CursorUtil.getColumnIndexOrThrow(_cursor, "number_frame");
          final int _cursorIndexOfIdentify = CursorUtil.getColumnIndexOrThrow(_cursor, "identify");
          final Frame _result;
          // Only the first row is read. When no row matches, the result is null; when several
          // match, which one comes first is up to SQLite, since the query has no ORDER BY.
          if(_cursor.moveToFirst()) {
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpUrlThumb;
            _tmpUrlThumb = _cursor.getString(_cursorIndexOfUrlThumb);
            final String _tmpDataCoordinate;
            _tmpDataCoordinate = _cursor.getString(_cursorIndexOfDataCoordinate);
            final String _tmpUrlDownload;
            _tmpUrlDownload = _cursor.getString(_cursorIndexOfUrlDownload);
            final Integer _tmpNumberFrame;
            if (_cursor.isNull(_cursorIndexOfNumberFrame)) {
              _tmpNumberFrame = null;
            } else {
              _tmpNumberFrame = _cursor.getInt(_cursorIndexOfNumberFrame);
            }
            final String _tmpIdentify;
            _tmpIdentify = _cursor.getString(_cursorIndexOfIdentify);
            _result = new Frame(_tmpName,_tmpUrlThumb,_tmpDataCoordinate,_tmpUrlDownload,_tmpNumberFrame,_tmpIdentify);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * This works like getFrameByIdentify but filters on name. A null name therefore also yields
   * null.
   */
  @Override
  public Object getFrameByName(final String name, Continuation<? super Frame> $completion) {
    final String _sql = "SELECT * FROM frame WHERE frame.name = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<Frame>() {
      @Override
      public Frame call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfUrlThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "url_thumb");
          final int _cursorIndexOfDataCoordinate = CursorUtil.getColumnIndexOrThrow(_cursor, "data_coordinate");
          final int _cursorIndexOfUrlDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "url_download");
          final int _cursorIndexOfNumberFrame = CursorUtil.getColumnIndexOrThrow(_cursor, "number_frame");
          final int _cursorIndexOfIdentify = CursorUtil.getColumnIndexOrThrow(_cursor, "identify");
          final Frame _result;
          // The same single-row rule applies here: no match gives null, and among several matching
          // rows the first one returned wins.
          if(_cursor.moveToFirst()) {
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpUrlThumb;
            _tmpUrlThumb = _cursor.getString(_cursorIndexOfUrlThumb);
            final String _tmpDataCoordinate;
            _tmpDataCoordinate = _cursor.getString(_cursorIndexOfDataCoordinate);
            final String _tmpUrlDownload;
            _tmpUrlDownload = _cursor.getString(_cursorIndexOfUrlDownload);
            final Integer _tmpNumberFrame;
            if (_cursor.isNull(_cursorIndexOfNumberFrame)) {
              _tmpNumberFrame = null;
            } else {
              _tmpNumberFrame = _cursor.getInt(_cursorIndexOfNumberFrame);
            }
            final String _tmpIdentify;
            _tmpIdentify = _cursor.getString(_cursorIndexOfIdentify);
            _result = new Frame(_tmpName,_tmpUrlThumb,_tmpDataCoordinate,_tmpUrlDownload,_tmpNumberFrame,_tmpIdentify);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }
}
