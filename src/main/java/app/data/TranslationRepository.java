/*
 * Joins translation network replies and the local TranslationItem table for the UI. parseResponse
 * reads a translate reply and calls the current listener's onTranslated or onError, and
 * reportError does the same for failures that produced no parsable JSON. The LiveData getters and
 * the continuation-taking writes each cast dao to TranslationDaoImpl and use its database, so a
 * dao of any other type fails with ClassCastException. listener is mutable and may be null, in
 * which case results are only logged.
 */
package app.data;

import android.util.Log;

import androidx.lifecycle.LiveData;

import app.network.listener.TranslationListener;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;

import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.internal.Streams;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.MalformedJsonException;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.internal.Reflection;

import java.io.IOException;
import java.io.StringReader;
import java.util.List;

public final class TranslationRepository {

    /**
     * Kotlin reflection yields the simple class name, "TranslationRepository".
     */
    public static final String TAG = Reflection.getOrCreateKotlinClass(TranslationRepository.class).getSimpleName();
    public final TranslationDao dao;
    /**
     * Callers set this to receive results; every callback path null-checks it, so leaving it unset
     * drops results apart from log lines.
     */
    public TranslationListener listener;

    public TranslationRepository(TranslationDao dao) {
        this.dao = dao;
    }

    /**
     * This method is static and takes the repository as a parameter, so callbacks that hold only a
     * repository reference can report errors; the log line is written whether or not a listener is
     * set.
     */
    public static final void reportError(TranslationRepository translationRepository, String message, String reason) {
        TranslationListener translationListener = translationRepository.listener;
        if (translationListener != null) {
            translationListener.onError(message, reason);
        }
        Log.d(TAG, "TTTGoogle>> ()>>onError()");
    }

    public static final void parseResponse(TranslationRepository translationRepository, String str) {
        Log.d(TAG, "onResponse: " + str);
        JsonElement jsonObject;
        // The whole string is parsed as one JSON value, and any exception thrown here propagates
        // to the caller; TranslateResponseCallback catches these and reports them.
        StringReader reader = new StringReader(str);
        try {
                JsonReader jsonReader = new JsonReader(reader);
                boolean wasLenient = jsonReader.isLenient();
                // Lenient mode accepts relaxed syntax such as unquoted names; the finally block
                // restores the earlier setting.
                jsonReader.setLenient(true);
                try {
                    // Stack or memory exhaustion on deeply nested or very large input is rethrown
                    // as JsonParseException, so callers deal with one exception family.
                    jsonObject = Streams.parse(jsonReader);
                } catch (StackOverflowError e) {
                    throw new JsonParseException("Failed parsing JSON source: " + jsonReader + " to Json", e);
                } catch (OutOfMemoryError e) {
                    throw new JsonParseException("Failed parsing JSON source: " + jsonReader + " to Json", e);
                } finally {
                    jsonReader.setLenient(wasLenient);
                }
                if (jsonObject != null) {
                    // Unless the root is a JsonNull, any text after the first JSON value throws JsonSyntaxException.
                    if (!(jsonObject instanceof JsonNull)) {
                        if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                            throw new JsonSyntaxException("Did not consume the entire document.");
                        }
                    }
                } else {
                    throw new NullPointerException();
                }
        } catch (MalformedJsonException e) {
            throw new JsonSyntaxException(e);
        } catch (IOException e) {
            throw new JsonIOException(e);
        } catch (NumberFormatException e) {
            throw new JsonSyntaxException(e);
        }
        // Only a JsonObject root is examined; any other root is reported as "Response is null" with reason
        // "network".
        if (jsonObject instanceof JsonObject) {
            JsonObject jsonObject2    = jsonObject.getAsJsonObject();
            if (jsonObject2.get("data") != null) {
                // Expects {"data":{"translations":[{"translatedText":...}]}} and delivers only the
                // first translation; a missing, mistyped or empty nested member throws out of this
                // method.
                String msg = jsonObject2.get("data").getAsJsonObject().get("translations").getAsJsonArray().get(0).getAsJsonObject().get("translatedText").getAsString();
                Log.d(TAG, "TTTGoogle>> doInBackground()>>onTranslation>>translatedText=" + msg);
                TranslationListener listener = translationRepository.listener;
                if (listener != null) {
                    // The type argument is always "text" here.
                    listener.onTranslated("text", msg);
                }
                return;
            } else if (jsonObject2.get("error") != null) {
                // Expects {"error":{"errors":[{"message":...,"reason":...}]}} and forwards only
                // the first entry's message and reason.
                JsonElement error    = jsonObject2.get("error").getAsJsonObject().get("errors").getAsJsonArray().get(0);
                String msg2 = error.getAsJsonObject().get("message").getAsString();
                String reason = error.getAsJsonObject().get("reason").getAsString();
                Log.d(TAG, "TTTGoogle>> message " + msg2 + " reason " + reason);
                TranslationListener listener2 = translationRepository.listener;
                if (listener2 != null) {
                    listener2.onError(msg2, reason);
                }
            } else {
                // An object with neither data nor error ends with no listener call and no log
                // line.
                return;
            }
        } else {
            TranslationListener listener3 = translationRepository.listener;
            if (listener3 != null) {
                listener3.onError("Response is null", "network");
            }
        }
        // Reached only after the "error" branch or a non-JsonObject root.
        Log.d(TAG, "TTTGoogle>> ()>>onError()");
    }

    /**
     * The LiveData runs TranslationItemsCallable again whenever the TranslationItem table is
     * invalidated; false means the query runs outside a transaction. The query has no bind
     * arguments, hence 0, and ordering by id descending lists the newest rows first.
     */
    public final LiveData<List<TranslationItem>> getFavorites() {
        TranslationDaoImpl userDAO    = (TranslationDaoImpl) this.dao;
        RoomSQLiteQuery roomSQLiteQuery    = RoomSQLiteQuery.acquire("SELECT * FROM TranslationItem WHERE is_favorite = 1 ORDER BY id DESC", 0);
        return userDAO.database.getInvalidationTracker().createLiveData(new String[]{"TranslationItem"}, false, new TranslationItemsCallable(userDAO, roomSQLiteQuery));
    }

    /**
     * Same as getFavorites, but it filters on exist_at_history and loads rows with
     * QueryAllItemsCall.
     */
    public final LiveData<List<TranslationItem>> getHistory() {
        TranslationDaoImpl userDAO    = (TranslationDaoImpl) this.dao;
        RoomSQLiteQuery roomSQLiteQuery    = RoomSQLiteQuery.acquire("SELECT * FROM TranslationItem WHERE exist_at_history = 1 ORDER BY id DESC", 0);
        return userDAO.database.getInvalidationTracker().createLiveData(new String[]{"TranslationItem"}, false, new QueryAllItemsCall(userDAO, roomSQLiteQuery));
    }

    /**
     * Like deleteById and setFavorite, this returns COROUTINE_SUSPENDED while the database work is
     * still pending. Otherwise it returns Unit.INSTANCE once the work has completed.
     */
    public final Object removeItem(TranslationItem item, Continuation<? super Unit> continuation) {
        Log.d(TAG, "remove item: " + item.id);
        TranslationDaoImpl userDAO    = (TranslationDaoImpl) this.dao;
        // true runs DeleteItemCall inside a transaction, and the continuation resumes when it
        // completes.
        Object call    = CoroutinesRoom.execute(userDAO.database, true, new DeleteItemCall(userDAO, item), continuation);
        if (call    == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return call;
        }
        return Unit.INSTANCE;
    }

    public final Object deleteById(long id, Continuation<? super Unit> continuation) {
        TranslationDaoImpl userDAO    = (TranslationDaoImpl) this.dao;
        // Runs ClearHistoryFlagCall for this id inside a transaction.
        Object call    = CoroutinesRoom.execute(userDAO.database, true, new ClearHistoryFlagCall(userDAO, id), continuation);
        if (call    == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return call;
        }
        return Unit.INSTANCE;
    }

    public final Object setFavorite(long id, boolean isFavorite, Continuation<? super Unit> continuation) {
        Log.d(TAG, "setAsFavorite item: ");
        TranslationDaoImpl userDAO    = (TranslationDaoImpl) this.dao;
        // SetFavoriteCall takes isFavorite before id, the reverse of this method's parameter
        // order.
        Object call    = CoroutinesRoom.execute(userDAO.database, true, new SetFavoriteCall(userDAO, isFavorite, id), continuation);
        if (call    == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return call;
        }
        return Unit.INSTANCE;
    }

    public final Object insert(TranslationItem item, Continuation<? super Unit> continuation) {
        TranslationDaoImpl userDAO    = (TranslationDaoImpl) this.dao;
        Object call    = CoroutinesRoom.execute(userDAO.database, true, new InsertItemCall(userDAO, item), continuation);
        if (call    == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return call;
        }
        return Unit.INSTANCE;
    }

}
