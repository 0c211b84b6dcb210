package app.data;

import android.database.Cursor;

import h.t.m_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Turns each row of the query into a TranslationItem in cursor order, so the SQL's ORDER BY id
 * DESC is kept.
 */
public class TranslationItemsCallable implements Callable<List<TranslationItem>> {

    public final TranslationDaoImpl database;
    public final m_2 query;


    public TranslationItemsCallable(TranslationDaoImpl dao, m_2 query) {
        database = dao;
        this.query = query;
    }

    @Override
    public List<TranslationItem> call() {
        // The cursor is closed in finally, even when a column lookup or a row read throws.
        Cursor cursor = h.t.t.b_2.b(database.database, query, false, null);
        try {
            // These indexes are fetched once, before the row loop, and reused for every row.
            int idColumn = g.a.b.b.a.w(cursor, "id");
            int fromLang = g.a.b.b.a.w(cursor, "from_lang_name");
            int langCode = g.a.b.b.a.w(cursor, "lang_code");
            int toLang = g.a.b.b.a.w(cursor, "to_lang_name");
            int toLangCode = g.a.b.b.a.w(cursor, "to_lang_code");
            int fromNative = g.a.b.b.a.w(cursor, "from_lang_native_name");
            int toNative = g.a.b.b.a.w(cursor, "to_lang_native_name");
            int sttCode = g.a.b.b.a.w(cursor, "stt_code");
            int tttCode = g.a.b.b.a.w(cursor, "ttt_code");
            int ttsCodeNative = g.a.b.b.a.w(cursor, "tts_code_native");
            int ttsCodeTrans = g.a.b.b.a.w(cursor, "tts_code_translate");
            int nativeText = g.a.b.b.a.w(cursor, "native_text");
            int trans = g.a.b.b.a.w(cursor, "translated_text");
            int history = g.a.b.b.a.w(cursor, "exist_at_history");
            int fav = g.a.b.b.a.w(cursor, "is_favorite");
            // The list is sized to the row count, so it never grows while filling. An empty result
            // gives an empty list, never null.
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
                // Any nonzero value counts as true, so a stored 2 reads as true just like 1.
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
                // id is not a constructor argument, so it is set after construction and before the
                // item is added.
                item.id    = cursor.getLong(idColumn);
                arrayList.add(item);
            }
            return arrayList;
        } finally {
            cursor.close();
        }
    }

    /**
     * Runs only when the garbage collector reclaims this object, not when call returns, and Java
     * gives no guarantee when that happens.
     */
    @Override
    public void finalize() {
        query.w();
    }

}
