/*
 * Checks TranslationRepository against the real Room database. Inserts get ids from 1 upward, the
 * history and favorite lists come back newest first with each filtered by its own flag, and each
 * write touches only its own row. AppTest deletes the database after every test, so ids restart at
 * 1.
 */
package app.data;

import static org.junit.Assert.assertEquals;

import androidx.lifecycle.LiveData;

import app.AppTest;

import com.alvolor.wowmakers.data.TranslateDatabase;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class TranslationDataTest extends AppTest {
    private TranslationRepository repository;

    @Before
    public void openRepository() {
        repository = new TranslationRepository(TranslateDatabase.Companion.getInstance(RuntimeEnvironment.getApplication()).getTranslationDao());
    }

    /**
     * runBlocking drives the repository's suspend call to completion on the test thread before the
     * next step starts.
     */
    private static void run(Function2<CoroutineScope, Continuation<? super Unit>, Object> block) throws InterruptedException {
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, block);
    }

    private static List<String> texts(LiveData<List<TranslationItem>> data) {
        List<List<TranslationItem>> seen = new ArrayList<>();
        // observeForever needs no lifecycle owner; waitFor loops the main looper until Room posts
        // a list, and the last list seen is the one used.
        data.observeForever(seen::add);
        waitFor(() -> !seen.isEmpty());
        List<String> texts = new ArrayList<>();
        for (TranslationItem item : seen.get(seen.size() - 1)) {
            texts.add(item.nativeText + "#" + item.id);
        }
        return texts;
    }

    @Test
    public void insertedItemsGetNewIdsAndListsComeNewestFirst() throws InterruptedException {
        run((scope, c) -> repository.insert(item("a", true, false), c));
        run((scope, c) -> repository.insert(item("b", true, true), c));
        // c is a favorite outside history, so it appears only among favorites, while b is in both
        // lists.
        run((scope, c) -> repository.insert(item("c", false, true), c));
        assertEquals(List.of("b#2", "a#1"), texts(repository.getHistory()));
        assertEquals(List.of("c#3", "b#2"), texts(repository.getFavorites()));
    }

    @Test
    public void writesChangeOnlyTheirRow() throws InterruptedException {
        for (String text : List.of("a", "b", "c")) {
            run((scope, c) -> repository.insert(item(text, true, false), c));
        }
        run((scope, c) -> repository.setFavorite(2, true, c));
        // deleteById on row 1 keeps the row but clears its history flag, giving a,0,0. removeItem
        // deletes row 3 outright; third is given id 3, the id the third insert received.
        run((scope, c) -> repository.deleteById(1, c));
        TranslationItem third = item("c", true, false);
        third.id = 3;
        run((scope, c) -> repository.removeItem(third, c));
        assertEquals(List.of("a,0,0", "b,1,1"), storedRows());
    }
}
