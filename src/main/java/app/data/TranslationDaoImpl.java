/*
 * Holds the Room database and four prepared statements for the TranslationItem table: an insert
 * adapter, a delete adapter and two single-column updates. The Call classes in this package reach
 * these fields directly. Each statement's SQL comes from its createQuery(), and bind() maps item
 * fields to placeholders by position. All fields are final and set in the constructor, so every
 * call on one DAO shares the same statement objects.
 */
package app.data;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class TranslationDaoImpl implements TranslationDao {
  public final RoomDatabase database;

  public final EntityInsertionAdapter<TranslationItem> insertionAdapter;

  public final EntityDeletionOrUpdateAdapter<TranslationItem> deletionAdapter;

  public final SharedSQLiteStatement setFavoriteStatement;

  public final SharedSQLiteStatement clearHistoryStatement;

  public TranslationDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<TranslationItem>(database) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so a new item whose id is still 0 binds NULL
        // rather than 0. OR IGNORE skips a row that breaks a constraint without raising an error,
        // for example when the id already exists.
        return "INSERT OR IGNORE INTO `TranslationItem` (`id`,`from_lang_name`,`lang_code`,`to_lang_name`,`to_lang_code`,`from_lang_native_name`,`to_lang_native_name`,`stt_code`,`ttt_code`,`tts_code_native`,`tts_code_translate`,`native_text`,`translated_text`,`exist_at_history`,`is_favorite`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, TranslationItem item) {
        // Placeholder numbers follow the column list in the SQL: id is 1, the twelve text columns
        // are 2 through 13 in order, and the two flags are 14 and 15. Reordering one side without
        // the other puts values in the wrong columns.
        statement.bindLong(1, item.id);
        // A null field is written as SQL NULL through bindNull. The same check repeats for every
        // text column below.
        if (item.fromLangName == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, item.fromLangName);
        }
        if (item.langCode == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, item.langCode);
        }
        if (item.toLangName == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, item.toLangName);
        }
        if (item.toLangCode == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, item.toLangCode);
        }
        if (item.fromLangNativeName == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, item.fromLangNativeName);
        }
        if (item.toLangNativeName == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, item.toLangNativeName);
        }
        if (item.sttCode == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, item.sttCode);
        }
        if (item.tttCode == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, item.tttCode);
        }
        if (item.ttsCodeNative == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, item.ttsCodeNative);
        }
        if (item.ttsCodeTranslate == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, item.ttsCodeTranslate);
        }
        if (item.nativeText == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, item.nativeText);
        }
        if (item.translatedText == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, item.translatedText);
        }
        // Flags are stored as 1 or 0, the form QueryAllItemsCall reads back with a nonzero test.
        statement.bindLong(14, item.existAtHistory ? 1 : 0);
        statement.bindLong(15, item.isFavorite ? 1 : 0);
      }
    };
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<TranslationItem>(database) {
      @Override
      public String createQuery() {
        // Only the id decides what is deleted; an id matching no row deletes nothing.
        return "DELETE FROM `TranslationItem` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, TranslationItem item) {
        statement.bindLong(1, item.id);
      }
    };
    this.setFavoriteStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Placeholder 1 is the flag and 2 is the id, the order in which SetFavoriteCall binds
        // them.
        return "UPDATE TranslationItem SET is_favorite = ? WHERE id = ?";
      }
    };
    this.clearHistoryStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // The flag is set to the literal 0, so only the id is bound, at position 1. Other columns,
        // is_favorite included, keep their values.
        return "UPDATE TranslationItem SET exist_at_history = 0 WHERE id = ?";
      }
    };
  }
}
