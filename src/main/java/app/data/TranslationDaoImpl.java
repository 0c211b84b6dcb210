package app.data;

import h.t.d_2;
import h.t.e_2;
import h.t.k_2;
import h.t.p;
import h.v.a.f.f;

/**
 * Holds one SQL form for each write on TranslationItem. The Call classes in this package run these
 * against database.
 */
public final class TranslationDaoImpl implements TranslationDao {
  public final k_2 database;

  public final e_2<TranslationItem> insertionAdapter;

  public final d_2<TranslationItem> deletionAdapter;

  public final p setFavoriteStatement;

  public final p clearHistoryStatement;

  public TranslationDaoImpl(k_2 database) {
    this.database = database;
    this.insertionAdapter = new e_2<TranslationItem>(database) {
      @Override
      public String b() {
        // nullif(?, 0) turns an id of 0 into NULL, so an item whose id is still 0 is written
        // without an explicit id. OR IGNORE skips a row that breaks a constraint instead of
        // raising an error.
        return "INSERT OR IGNORE INTO `TranslationItem` (`id`,`from_lang_name`,`lang_code`,`to_lang_name`,`to_lang_code`,`from_lang_native_name`,`to_lang_native_name`,`stt_code`,`ttt_code`,`tts_code_native`,`tts_code_translate`,`native_text`,`translated_text`,`exist_at_history`,`is_favorite`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void d(f statement, TranslationItem item) {
        // Indexes start at 1 and must follow the column order of the INSERT text above. A new
        // column has to be added to both, in the same position.
        statement.f.bindLong(1, item.id);
        // A null string is bound as SQL NULL explicitly rather than passed to bindString.
        if (item.fromLangName == null) {
          statement.f.bindNull(2);
        } else {
          statement.f.bindString(2, item.fromLangName);
        }
        if (item.langCode == null) {
          statement.f.bindNull(3);
        } else {
          statement.f.bindString(3, item.langCode);
        }
        if (item.toLangName == null) {
          statement.f.bindNull(4);
        } else {
          statement.f.bindString(4, item.toLangName);
        }
        if (item.toLangCode == null) {
          statement.f.bindNull(5);
        } else {
          statement.f.bindString(5, item.toLangCode);
        }
        if (item.fromLangNativeName == null) {
          statement.f.bindNull(6);
        } else {
          statement.f.bindString(6, item.fromLangNativeName);
        }
        if (item.toLangNativeName == null) {
          statement.f.bindNull(7);
        } else {
          statement.f.bindString(7, item.toLangNativeName);
        }
        if (item.sttCode == null) {
          statement.f.bindNull(8);
        } else {
          statement.f.bindString(8, item.sttCode);
        }
        if (item.tttCode == null) {
          statement.f.bindNull(9);
        } else {
          statement.f.bindString(9, item.tttCode);
        }
        if (item.ttsCodeNative == null) {
          statement.f.bindNull(10);
        } else {
          statement.f.bindString(10, item.ttsCodeNative);
        }
        if (item.ttsCodeTranslate == null) {
          statement.f.bindNull(11);
        } else {
          statement.f.bindString(11, item.ttsCodeTranslate);
        }
        if (item.nativeText == null) {
          statement.f.bindNull(12);
        } else {
          statement.f.bindString(12, item.nativeText);
        }
        if (item.translatedText == null) {
          statement.f.bindNull(13);
        } else {
          statement.f.bindString(13, item.translatedText);
        }
        // Booleans are stored as 1 or 0. The reader treats any nonzero value as true.
        statement.f.bindLong(14, item.existAtHistory ? 1 : 0);
        statement.f.bindLong(15, item.isFavorite ? 1 : 0);
      }
    };
    this.deletionAdapter = new d_2<TranslationItem>(database) {
      @Override
      public String b() {
        // Matches on id alone, so the other fields of the item passed in are not consulted.
        return "DELETE FROM `TranslationItem` WHERE `id` = ?";
      }
    };
    this.setFavoriteStatement = new p(database) {
      @Override
      public String b() {
        // Parameter 1 is the flag and parameter 2 is the id. SetFavoriteCall binds them in that
        // order.
        return "UPDATE TranslationItem SET is_favorite = ? WHERE id = ?";
      }
    };
    this.clearHistoryStatement = new p(database) {
      @Override
      public String b() {
        // Only clears the flag and leaves the row in place, unlike the delete above.
        return "UPDATE TranslationItem SET exist_at_history = 0 WHERE id = ?";
      }
    };
  }
}
