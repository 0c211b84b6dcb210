package app.data;

import static g.a.b.b.a.w;

import android.database.Cursor;

import h.t.m_2;
import h.t.t.b_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads every row returned by query into TranslationItem objects. The caller supplies query, so it
 * decides which rows come back and in what order.
 */
public class QueryAllItemsCall implements Callable<List<TranslationItem>> {
  public final TranslationDaoImpl dao;

  public final m_2 query;

  public QueryAllItemsCall(TranslationDaoImpl dao, m_2 query) {
    this.dao = dao;
    this.query = query;
  }

  @Override
  public List<TranslationItem> call() {
    // The cursor is closed in the finally below, on a normal return and on an exception.
    final Cursor _cursor = b_2.b(dao.database, query, false, null);
    try {
      // Column positions are resolved once, by name, before the loop. The SELECT may list columns
      // in any order, but all fifteen names have to be present.
      final int _cursorIndexOfId = w(_cursor, "id");
      final int _cursorIndexOfFromLangName = w(_cursor, "from_lang_name");
      final int _cursorIndexOfLangCode = w(_cursor, "lang_code");
      final int _cursorIndexOfToLangName = w(_cursor, "to_lang_name");
      final int _cursorIndexOfToLangCode = w(_cursor, "to_lang_code");
      final int _cursorIndexOfFromLangNativeName = w(_cursor, "from_lang_native_name");
      final int _cursorIndexOfToLangNativeName = w(_cursor, "to_lang_native_name");
      final int _cursorIndexOfSttCode = w(_cursor, "stt_code");
      final int _cursorIndexOfTttCode = w(_cursor, "ttt_code");
      final int _cursorIndexOfTtsCodeNative = w(_cursor, "tts_code_native");
      final int _cursorIndexOfTtsCodeTranslate = w(_cursor, "tts_code_translate");
      final int _cursorIndexOfNativeText = w(_cursor, "native_text");
      final int _cursorIndexOfTranslatedText = w(_cursor, "translated_text");
      final int _cursorIndexOfExistAtHistory = w(_cursor, "exist_at_history");
      final int _cursorIndexOfIsFavorite = w(_cursor, "is_favorite");
      // The list is sized from the row count up front. With no rows the loop never runs, and an
      // empty list is returned, never null.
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
        // Any nonzero value reads as true, matching the 1 or 0 written on insert.
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfExistAtHistory);
        _tmpExistAtHistory = _tmp == 0 ? false : true;
        final boolean _tmpIsFavorite;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavorite);
        _tmpIsFavorite = _tmp_1 == 0 ? false : true;
        final TranslationItem _item = new TranslationItem(_tmpFromLangName,_tmpLangCode,_tmpToLangName,_tmpToLangCode,_tmpFromLangNativeName,_tmpToLangNativeName,_tmpSttCode,_tmpTttCode,_tmpTtsCodeNative,_tmpTtsCodeTranslate,_tmpNativeText,_tmpTranslatedText,_tmpExistAtHistory,_tmpIsFavorite);
        // id is not a constructor parameter, so it is assigned after construction.
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.id = _tmpId;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * Runs only when this object is collected, not when call() returns. Until then, call() can run
   * more than once on the same query.
   */
  @Override
  public void finalize() {
    query.w();
  }
}
