/*
 * Provides a single lazily built Room database for the process and hands out its translation DAO.
 * The first caller builds it under a lock, and later callers reuse the stored volatile instance
 * without locking.
 */
package com.alvolor.wowmakers.data

import android.content.Context

import app.data.TranslationDao

import androidx.room.Room
import androidx.room.RoomDatabase

abstract class TranslateDatabase : RoomDatabase() {

    abstract fun getTranslationDao(): TranslationDao

    companion object {
        @JvmField
        @Volatile
        var instance: TranslateDatabase? = null

        /**
         * Checks the instance without locking first, so once the database exists no caller pays
         * for synchronization.
         */
        fun getInstance(context: Context): TranslateDatabase {
            val current = instance
            if (current != null) {
                return current
            }
            synchronized(this) {
                // Checks again under the lock because another thread may have built the database
                // while this one waited.
                instance?.let { return it }
                val database = Room.databaseBuilder(
                        context.applicationContext,
                        TranslateDatabase::class.java,
                        "com.wowmaker.translator.bn_en.database").build()
                instance = database
                return database
            }
        }
    }
}
