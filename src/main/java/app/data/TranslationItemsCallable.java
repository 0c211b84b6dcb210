/*
 * Runs a prepared Room query and turns every row of the TranslationItem table into a
 * TranslationItem object. getFavorites uses it as the compute step of a LiveData built by the
 * invalidation tracker, so it runs again when the table is invalidated while that LiveData is
 * observed. Column indexes are looked up by name once per call and then read row by row. The
 * cursor is closed on return and on any error.
 */
package app.data;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class TranslationItemsCallable implements Callable<List<TranslationItem>> {

    /**
     * The DAO's database field supplies the database to query; query is the acquired statement,
     * and finalize releases it.
     */
    public final TranslationDaoImpl database;
    public final RoomSQLiteQuery query;


    public TranslationItemsCallable(TranslationDaoImpl dao, RoomSQLiteQuery query) {
        database = dao;
        this.query = query;
    }

    @Override
    public List<TranslationItem> call() {
        // false means the cursor is not copied into memory, and null means no cancellation signal.
        Cursor cursor = DBUtil.query(database.database, query, false, null);
        try {
            // getColumnIndexOrThrow throws when a named column is absent, so the query must select
            // all fifteen columns named here.
            int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int fromLang = CursorUtil.getColumnIndexOrThrow(cursor, "from_lang_name");
            int langCode = CursorUtil.getColumnIndexOrThrow(cursor, "lang_code");
            int toLang = CursorUtil.getColumnIndexOrThrow(cursor, "to_lang_name");
            int toLangCode = CursorUtil.getColumnIndexOrThrow(cursor, "to_lang_code");
            int fromNative = CursorUtil.getColumnIndexOrThrow(cursor, "from_lang_native_name");
            int toNative = CursorUtil.getColumnIndexOrThrow(cursor, "to_lang_native_name");
            int sttCode = CursorUtil.getColumnIndexOrThrow(cursor, "stt_code");
            int tttCode = CursorUtil.getColumnIndexOrThrow(cursor, "ttt_code");
            int ttsCodeNative = CursorUtil.getColumnIndexOrThrow(cursor, "tts_code_native");
            int ttsCodeTrans = CursorUtil.getColumnIndexOrThrow(cursor, "tts_code_translate");
            int nativeText = CursorUtil.getColumnIndexOrThrow(cursor, "native_text");
            int trans = CursorUtil.getColumnIndexOrThrow(cursor, "translated_text");
            int history = CursorUtil.getColumnIndexOrThrow(cursor, "exist_at_history");
            int fav = CursorUtil.getColumnIndexOrThrow(cursor, "is_favorite");
            // The list is sized to the row count; an empty result gives an empty list, never null.
            List<TranslationItem> arrayList = new ArrayList<TranslationItem>(cursor.getCount());
            while (cursor.moveToNext()) {
                String fromLangId =cursor.getString(fromLang);
                String langId = cursor.getString(langCode);
                String toLangName =cursor.getString(toLang);
                String toLangCodeId = cursor.getString(toLangCode);
                String dataNative =cursor.getString(fromNative);
                String toNativeData =cursor.getString(toNative);
                String sttCodeId =cursor.getString(sttCode);
                String tttCodeId =cursor.getString(tttCode);
                String ttsNativeId =cursor.getString(ttsCodeNative);
                String ttsCodeTransId =cursor.getString(ttsCodeTrans);
                String nativeTextId =cursor.getString(nativeText);
                String translatedTextId = cursor.getString(trans);
                boolean historyData;
                // SQLite has no boolean type, so any nonzero integer, such as 1 or 2, reads as
                // true.
                if (cursor.getInt(history) != 0) {
                    historyData = true;
                } else {
                    historyData = false;
                }
                boolean favData;
                if (cursor.getInt(fav) != 0) {
                    favData = true;
                } else {
                    favData = false;
                }
                // The arguments follow the column order above; since twelve of the fourteen are
                // Strings, a wrong order would swap fields silently instead of failing to compile.
                TranslationItem item = new TranslationItem(
                    fromLangId,
                    langId,
                    toLangName,
                    toLangCodeId,
                    dataNative,
                    toNativeData,
                    sttCodeId,
                    tttCodeId,
                    ttsNativeId,
                    ttsCodeTransId,
                    nativeTextId,
                    translatedTextId,
                    historyData,
                    favData
                );
                // id is not a constructor argument, so it is set after construction from the id
                // column.
                item.id    = cursor.getLong(idColumn);
                arrayList.add(item);
            }
            return arrayList;
        } finally {
            // The finally block closes the cursor even when a column lookup or a read throws.
            cursor.close();
        }
    }

    @Override
    public void finalize() {
        // Returns the statement to Room's shared pool when this object is garbage-collected.
        query.release();
    }

}
