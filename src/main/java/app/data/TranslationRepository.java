package app.data;

import android.util.Log;

import androidx.lifecycle.LiveData;

import app.network.listener.TranslationListener;

import b.c.e.o;
import b.c.e.p;
import b.c.e.q;
import b.c.e.r;
import b.c.e.s;
import b.c.e.w;

import d.w.c.t;

import h.t.m_2;
import h.x.u;

import java.io.IOException;
import java.io.StringReader;
import java.util.List;

/**
 * Every data method casts dao to TranslationDaoImpl, so any other TranslationDao implementation
 * throws ClassCastException.
 */
public final class TranslationRepository {

    public static final String TAG = t.a(TranslationRepository.class).b();
    public final TranslationDao dao;
    /**
     * May be null; every notification checks it first, so results are then only logged.
     */
    public TranslationListener listener;

    public TranslationRepository(TranslationDao dao) {
        this.dao = dao;
    }

    public static final void reportError(TranslationRepository translationRepository, String message, String reason) {
        TranslationListener translationListener = translationRepository.listener;
        if (translationListener != null) {
            translationListener.onError(message, reason);
        }
        Log.d(TAG, "TTTGoogle>> ()>>onError()");
    }

    /**
     * Reads the first entry under data.translations, or the first under error.errors. Parse
     * failures are thrown to the caller, not reported to the listener.
     */
    public static final void parseResponse(TranslationRepository translationRepository, String str) {
        Log.d(TAG, "onResponse: " + str);
        o jsonObject;
        // A null str throws NullPointerException here, before any listener is called.
        StringReader reader = new StringReader(str);
        try {
                b.c.e.e0.a jsonReader = new b.c.e.e0.a(reader);
                boolean wasLenient = jsonReader.g;
                // The reader is made lenient only for this parse; finally restores the old setting
                // even when parsing throws.
                jsonReader.g = true;
                try {
                    jsonObject = u.m0(jsonReader);
                } catch (StackOverflowError e) {
                    throw new s("Failed parsing JSON source: " + jsonReader + " to Json", e);
                } catch (OutOfMemoryError e) {
                    throw new s("Failed parsing JSON source: " + jsonReader + " to Json", e);
                } finally {
                    jsonReader.g = wasLenient;
                }
                if (jsonObject != null) {
                    // Unless the root is a q, any text after the first JSON value throws w.
                    if (!(jsonObject instanceof q)) {
                        if (jsonReader.a0() != b.c.e.e0.b_2.END_DOCUMENT) {
                            throw new w("Did not consume the entire document.");
                        }
                    }
                } else {
                    // A null parse result throws instead of reaching the checks below.
                    throw new NullPointerException();
                }
        } catch (b.c.e.e0.d_2 e) {
            throw new w(e);
        } catch (IOException e) {
            throw new p(e);
        } catch (NumberFormatException e) {
            throw new w(e);
        }
        // Only an r root is examined; any other root is reported as "Response is null" with reason
        // "network".
        if (jsonObject instanceof r) {
            r jsonObject2    = jsonObject.d();
            if (jsonObject2.h("data") != null) {
                String msg = jsonObject2.h("data").d().h("translations").c().f.get(0).d().h("translatedText").g();
                Log.d(TAG, "TTTGoogle>> doInBackground()>>onTranslation>>translatedText=" + msg);
                TranslationListener listener = translationRepository.listener;
                if (listener != null) {
                    listener.onTranslated("text", msg);
                }
                // Returning here keeps the trailing onError log line to the error paths.
                return;
            } else if (jsonObject2.h("error") != null) {
                o error    = jsonObject2.h("error").d().h("errors").c().f.get(0);
                String msg2 = error.d().h("message").g();
                String reason = error.d().h("reason").g();
                Log.d(TAG, "TTTGoogle>> message " + msg2 + " reason " + reason);
                TranslationListener listener2 = translationRepository.listener;
                if (listener2 != null) {
                    listener2.onError(msg2, reason);
                }
            } else {
                // A root with neither "data" nor "error" returns without notifying the listener or
                // logging.
                return;
            }
        } else {
            TranslationListener listener3 = translationRepository.listener;
            if (listener3 != null) {
                listener3.onError("Response is null", "network");
            }
        }
        // Reached only after the "error" branch or a non-r root.
        Log.d(TAG, "TTTGoogle>> ()>>onError()");
    }

    public final LiveData<List<TranslationItem>> getFavorites() {
        TranslationDaoImpl userDAO    = (TranslationDaoImpl) this.dao;
        m_2 roomSQLiteQuery    = m_2.i("SELECT * FROM TranslationItem WHERE is_favorite = 1 ORDER BY id DESC", 0);
        return userDAO.database.e.b(new String[]{"TranslationItem"}, false, new TranslationItemsCallable(userDAO, roomSQLiteQuery));
    }

    public final LiveData<List<TranslationItem>> getHistory() {
        TranslationDaoImpl userDAO    = (TranslationDaoImpl) this.dao;
        m_2 roomSQLiteQuery    = m_2.i("SELECT * FROM TranslationItem WHERE exist_at_history = 1 ORDER BY id DESC", 0);
        return userDAO.database.e.b(new String[]{"TranslationItem"}, false, new QueryAllItemsCall(userDAO, roomSQLiteQuery));
    }

    /**
     * Like deleteById and setFavorite, this returns COROUTINE_SUSPENDED while the database work is
     * still pending. Otherwise it returns d.q.a once the work has completed.
     */
    public final Object removeItem(TranslationItem item, d.u.d_2<? super d.q> continuation) {
        Log.d(TAG, "remove item: " + item.id);
        TranslationDaoImpl userDAO    = (TranslationDaoImpl) this.dao;
        Object call    = h.t.b_2.a(userDAO.database, true, new DeleteItemCall(userDAO, item), continuation);
        if (call    == d.u.i.a.COROUTINE_SUSPENDED) {
            return call;
        }
        return d.q.a;
    }

    public final Object deleteById(long id, d.u.d_2<? super d.q> continuation) {
        TranslationDaoImpl userDAO    = (TranslationDaoImpl) this.dao;
        Object call    = h.t.b_2.a(userDAO.database, true, new ClearHistoryFlagCall(userDAO, id), continuation);
        if (call    == d.u.i.a.COROUTINE_SUSPENDED) {
            return call;
        }
        return d.q.a;
    }

    public final Object setFavorite(long id, boolean isFavorite, d.u.d_2<? super d.q> continuation) {
        Log.d(TAG, "setAsFavorite item: ");
        TranslationDaoImpl userDAO    = (TranslationDaoImpl) this.dao;
        Object call    = h.t.b_2.a(userDAO.database, true, new SetFavoriteCall(userDAO, isFavorite, id), continuation);
        if (call    == d.u.i.a.COROUTINE_SUSPENDED) {
            return call;
        }
        return d.q.a;
    }

}
