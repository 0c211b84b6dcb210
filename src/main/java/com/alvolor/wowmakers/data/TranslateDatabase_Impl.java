/*
 * Builds the SQLite open helper for the app's Room database and hands out its single
 * TranslationDao. createOpenHelper wraps a RoomOpenHelper delegate that creates or drops the
 * TranslationItem table and, on open, records the database and starts the invalidation tracker.
 * The tracker, built over that same table, lets LiveData queries such as the history list refresh
 * after writes.
 */
package com.alvolor.wowmakers.data;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.data.TranslationDao;
import app.data.TranslationDaoImpl;

import java.util.HashMap;

/**
 * The Room implementation of TranslateDatabase, in the form room-compiler generates: schema
 * version 1 with the one table TranslationItem, holding the columns TranslationDaoImpl writes.
 */
public final class TranslateDatabase_Impl extends TranslateDatabase {
    /**
     * RoomOpenHelper compares this hash with the one stored in the database file to tell whether
     * the file's schema matches this code; the same value is passed as both current and legacy
     * hash.
     */
    private static final String IDENTITY_HASH = "6f5d8a1b2c3e4f5061728394a5b6c7d8";

    private volatile TranslationDao translationDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 1 is the schema version RoomOpenHelper checks an existing file against.
        RoomOpenHelper.Delegate delegate = new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // exist_at_history and is_favorite hold booleans as 0 or 1, as AppTest.storedRows
                // reads them; AUTOINCREMENT keeps the ids of deleted rows from being reused.
                db.execSQL("CREATE TABLE IF NOT EXISTS `TranslationItem` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
                        + "`from_lang_name` TEXT, `lang_code` TEXT, `to_lang_name` TEXT, `to_lang_code` TEXT, "
                        + "`from_lang_native_name` TEXT, `to_lang_native_name` TEXT, `stt_code` TEXT, `ttt_code` TEXT, "
                        + "`tts_code_native` TEXT, `tts_code_translate` TEXT, `native_text` TEXT, `translated_text` TEXT, "
                        + "`exist_at_history` INTEGER NOT NULL, `is_favorite` INTEGER NOT NULL)");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `TranslationItem`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Keeping the open database and starting the tracker here is what lets Room notify
                // observers of writes.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }
        };
        SupportSQLiteOpenHelper.Configuration helperConfiguration = SupportSQLiteOpenHelper.Configuration
                .builder(configuration.context)
                .name(configuration.name)
                .callback(new RoomOpenHelper(configuration, delegate, IDENTITY_HASH, IDENTITY_HASH))
                .build();
        return configuration.sqliteOpenHelperFactory.create(helperConfiguration);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "TranslationItem");
    }

    @Override
    public void clearAllTables() {
        // Every row is deleted but the table stays, and the AUTOINCREMENT sequence is not reset,
        // so new ids continue after the highest one used.
        getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `TranslationItem`");
    }

    @Override
    public TranslationDao getTranslationDao() {
        // Double-checked locking on the volatile field: the usual path reads without a lock, and
        // the second check stops two threads from creating two DAOs.
        if (translationDao == null) {
            synchronized (this) {
                if (translationDao == null) {
                    translationDao = new TranslationDaoImpl(this);
                }
            }
        }
        return translationDao;
    }
}
