/*
 * Implements the empty StickerDao interface for the table sticker. Its constructor defines an
 * insert-or-ignore and an insert-or-replace statement, each binding five Sticker fields, a delete
 * keyed on imgUrl, and a delete of every row. The class keeps no fields.
 */
package com.lorvevex.familyphotoframe.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lorvevex.familyphotoframe.data.model.Sticker;

public final class StickerDaoImpl implements StickerDao {

  public StickerDaoImpl(RoomDatabase __db) {
    // The adapters are created but never kept; this DAO declares no queries.
    new EntityInsertionAdapter<Sticker>(__db) {
      @Override
      public String createQuery() {
        // With OR IGNORE, a row that breaks a constraint on sticker is skipped silently, and the
        // stored row is left unchanged.
        return "INSERT OR IGNORE INTO `sticker` (`name`,`imgUrl`,`imgUrlThumbnail`,`categoryName`,`typeSticker`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Sticker value) {
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
        if (value.getImgUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getImgUrl());
        }
        if (value.getImgUrlThumbnail() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getImgUrlThumbnail());
        }
        if (value.getCategoryName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCategoryName());
        }
        if (value.getTypeSticker() == null) {
          stmt.bindNull(5);
        } else {
          // typeSticker is boxed here; it is unboxed and widened to long for bindLong.
          stmt.bindLong(5, value.getTypeSticker());
        }
      }
    };
    new EntityInsertionAdapter<Sticker>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a conflicting row is deleted before the new one is inserted.
        return "INSERT OR REPLACE INTO `sticker` (`name`,`imgUrl`,`imgUrlThumbnail`,`categoryName`,`typeSticker`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Sticker value) {
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
        if (value.getImgUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getImgUrl());
        }
        if (value.getImgUrlThumbnail() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getImgUrlThumbnail());
        }
        if (value.getCategoryName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCategoryName());
        }
        if (value.getTypeSticker() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getTypeSticker());
        }
      }
    };
    new EntityDeletionOrUpdateAdapter<Sticker>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched on imgUrl alone. A null imgUrl binds NULL, and `= NULL` matches no row.
        return "DELETE FROM `sticker` WHERE `imgUrl` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Sticker value) {
        if (value.getImgUrl() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getImgUrl());
        }
      }
    };
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every sticker row would be removed.
        final String _query = "DELETE FROM sticker";
        return _query;
      }
    };
  }
}
