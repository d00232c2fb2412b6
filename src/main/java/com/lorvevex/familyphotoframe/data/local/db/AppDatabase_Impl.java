/*
 * Gives Room the open helper, the invalidation tracker and the DAOs of AppDatabase. Room calls
 * createOpenHelper with its configuration. On a first open the delegate creates the three tables,
 * and on every open it records the database and starts the tracker over the same three tables that
 * clearAllTables empties. Each DAO getter builds its implementation on first use and returns that
 * one instance afterwards.
 */
package com.lorvevex.familyphotoframe.data.local.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.lorvevex.familyphotoframe.dao.CategoryDao;
import com.lorvevex.familyphotoframe.dao.CategoryDao_Impl;
import com.lorvevex.familyphotoframe.dao.FrameDao;
import com.lorvevex.familyphotoframe.dao.FrameDaoImpl;
import com.lorvevex.familyphotoframe.dao.StickerDao;
import com.lorvevex.familyphotoframe.dao.StickerDaoImpl;

/**
 * What Room's annotation processor writes for AppDatabase (this build runs none): the schema of the
 * frame, category and sticker entities, version 1, and the DAO implementations beside the DAOs.
 * Room.databaseBuilder finds this class by its name.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /** Kept in room_master_table; Room refuses to open a file written with another schema. */
    private static final String IDENTITY_HASH = "frame-category-sticker-1";

    /**
     * Volatile, so a DAO that one thread publishes inside the lock is seen whole by threads that
     * read it without locking.
     */
    private volatile FrameDao frameDao;
    private volatile CategoryDao categoryDao;
    private volatile StickerDao stickerDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // 1 is the schema version that RoomOpenHelper stores in the database file and checks
        // against it.
        RoomOpenHelper.Delegate delegate = new RoomOpenHelper.Delegate(1) {
            @Override
            protected void createAllTables(SupportSQLiteDatabase db) {
                // url_thumb is the key, so a second frame with the same thumbnail URL conflicts
                // and FrameDao.insert skips it. The name and identify columns, which FrameDao
                // queries by, are not unique.
                db.execSQL("CREATE TABLE IF NOT EXISTS `frame` (`name` TEXT, `url_thumb` TEXT NOT NULL, `data_coordinate` TEXT, `url_download` TEXT, `number_frame` INTEGER, `identify` TEXT, PRIMARY KEY(`url_thumb`))");
                // Categories are keyed by categoryId and stickers by imgUrl. Both keys are NOT
                // NULL, so a row lacking one fails to insert.
                db.execSQL("CREATE TABLE IF NOT EXISTS `category` (`categoryId` TEXT NOT NULL, `categoryName` TEXT, `typeSticker` INTEGER, PRIMARY KEY(`categoryId`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `sticker` (`name` TEXT, `imgUrl` TEXT NOT NULL, `imgUrlThumbnail` TEXT, `categoryName` TEXT, `typeSticker` INTEGER, PRIMARY KEY(`imgUrl`))");
            }

            @Override
            protected void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `frame`");
                db.execSQL("DROP TABLE IF EXISTS `category`");
                db.execSQL("DROP TABLE IF EXISTS `sticker`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            protected void onOpen(SupportSQLiteDatabase db) {
                // The base class keeps this handle, and the tracker is set up on it so that
                // observers of the three tables hear of later writes.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }
        };
        return configuration.sqliteOpenHelperFactory.create(
                SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                        .name(configuration.name)
                        .callback(new RoomOpenHelper(configuration, delegate, IDENTITY_HASH))
                        .build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, "frame", "category", "sticker");
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread unless the builder allowed main-thread queries, since the
        // deletes below run synchronously.
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        // The three deletes commit together: if one throws, endTransaction runs without
        // setTransactionSuccessful and rolls all of them back.
        try {
            beginTransaction();
            db.execSQL("DELETE FROM `frame`");
            db.execSQL("DELETE FROM `category`");
            db.execSQL("DELETE FROM `sticker`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    @Override
    public FrameDao frameDao() {
        // Double-checked locking: the unlocked test keeps later calls cheap, and the locked test
        // stops two threads from each building a FrameDaoImpl.
        if (frameDao == null) {
            synchronized (this) {
                if (frameDao == null) {
                    frameDao = new FrameDaoImpl(this);
                }
            }
        }
        return frameDao;
    }

    @Override
    public CategoryDao categoryDao() {
        if (categoryDao == null) {
            synchronized (this) {
                if (categoryDao == null) {
                    categoryDao = new CategoryDao_Impl(this);
                }
            }
        }
        return categoryDao;
    }

    @Override
    public StickerDao stickerDao() {
        if (stickerDao == null) {
            synchronized (this) {
                if (stickerDao == null) {
                    stickerDao = new StickerDaoImpl(this);
                }
            }
        }
        return stickerDao;
    }
}
