/*
 * Runs a prepared Room query and turns each cursor row into a TranslationItem, returned as a list
 * in cursor order. Column positions are looked up by name once, before the loop, and reused for
 * every row. The cursor is closed whether the method returns or throws. The query object is
 * released only when this call object is finalized, not at the end of call().
 */
package app.data;

import static androidx.room.util.CursorUtil.getColumnIndexOrThrow;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class QueryAllItemsCall implements Callable<List<TranslationItem>> {
  public final TranslationDaoImpl dao;

  public final RoomSQLiteQuery query;

  public QueryAllItemsCall(TranslationDaoImpl dao, RoomSQLiteQuery query) {
    this.dao = dao;
    this.query = query;
  }

  @Override
  public List<TranslationItem> call() {
    // The null argument passes no cancellation signal, and false asks Room not to copy the cursor
    // into memory.
    final Cursor _cursor = DBUtil.query(dao.database, query, false, null);
    try {
      // Each lookup throws at once if the result lacks that column. For example, a query selecting
      // only id and native_text fails at from_lang_name before any row is read.
      final int _cursorIndexOfId = getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFromLangName = getColumnIndexOrThrow(_cursor, "from_lang_name");
      final int _cursorIndexOfLangCode = getColumnIndexOrThrow(_cursor, "lang_code");
      final int _cursorIndexOfToLangName = getColumnIndexOrThrow(_cursor, "to_lang_name");
      final int _cursorIndexOfToLangCode = getColumnIndexOrThrow(_cursor, "to_lang_code");
      final int _cursorIndexOfFromLangNativeName = getColumnIndexOrThrow(_cursor, "from_lang_native_name");
      final int _cursorIndexOfToLangNativeName = getColumnIndexOrThrow(_cursor, "to_lang_native_name");
      final int _cursorIndexOfSttCode = getColumnIndexOrThrow(_cursor, "stt_code");
      final int _cursorIndexOfTttCode = getColumnIndexOrThrow(_cursor, "ttt_code");
      final int _cursorIndexOfTtsCodeNative = getColumnIndexOrThrow(_cursor, "tts_code_native");
      final int _cursorIndexOfTtsCodeTranslate = getColumnIndexOrThrow(_cursor, "tts_code_translate");
      final int _cursorIndexOfNativeText = getColumnIndexOrThrow(_cursor, "native_text");
      final int _cursorIndexOfTranslatedText = getColumnIndexOrThrow(_cursor, "translated_text");
      final int _cursorIndexOfExistAtHistory = getColumnIndexOrThrow(_cursor, "exist_at_history");
      final int _cursorIndexOfIsFavorite = getColumnIndexOrThrow(_cursor, "is_favorite");
      // The list is presized to the row count; an empty result gives an empty list, never null.
      final List<TranslationItem> _result = new ArrayList<TranslationItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _tmpFromLangName;
        _tmpFromLangName = _cursor.getString(_cursorIndexOfFromLangName);
        final String _tmpLangCode;
        _tmpLangCode = _cursor.getString(_cursorIndexOfLangCode);
        final String _tmpToLangName;
        _tmpToLangName = _cursor.getString(_cursorIndexOfToLangName);
        final String _tmpToLangCode;
        _tmpToLangCode = _cursor.getString(_cursorIndexOfToLangCode);
        final String _tmpFromLangNativeName;
        _tmpFromLangNativeName = _cursor.getString(_cursorIndexOfFromLangNativeName);
        final String _tmpToLangNativeName;
        _tmpToLangNativeName = _cursor.getString(_cursorIndexOfToLangNativeName);
        final String _tmpSttCode;
        _tmpSttCode = _cursor.getString(_cursorIndexOfSttCode);
        final String _tmpTttCode;
        _tmpTttCode = _cursor.getString(_cursorIndexOfTttCode);
        final String _tmpTtsCodeNative;
        _tmpTtsCodeNative = _cursor.getString(_cursorIndexOfTtsCodeNative);
        final String _tmpTtsCodeTranslate;
        _tmpTtsCodeTranslate = _cursor.getString(_cursorIndexOfTtsCodeTranslate);
        final String _tmpNativeText;
        _tmpNativeText = _cursor.getString(_cursorIndexOfNativeText);
        final String _tmpTranslatedText;
        _tmpTranslatedText = _cursor.getString(_cursorIndexOfTranslatedText);
        final boolean _tmpExistAtHistory;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfExistAtHistory);
        // Booleans are stored as integers: 0 reads as false, and any other value, such as 1 or 2,
        // reads as true.
        _tmpExistAtHistory = _tmp == 0 ? false : true;
        final boolean _tmpIsFavorite;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavorite);
        _tmpIsFavorite = _tmp_1 == 0 ? false : true;
        // Arguments are passed by position in the constructor's order, which follows the table's
        // columns after id.
        final TranslationItem _item = new TranslationItem(_tmpFromLangName,_tmpLangCode,_tmpToLangName,_tmpToLangCode,_tmpFromLangNativeName,_tmpToLangNativeName,_tmpSttCode,_tmpTttCode,_tmpTtsCodeNative,_tmpTtsCodeTranslate,_tmpNativeText,_tmpTranslatedText,_tmpExistAtHistory,_tmpIsFavorite);
        final long _tmpId;
        // The constructor takes no id, so the id is read and assigned to the new item afterwards.
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.id = _tmpId;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public void finalize() {
    // Returns the query object to Room's shared pool. This runs at garbage collection, so call()
    // may run more than once on one instance before that.
    query.release();
  }
}
