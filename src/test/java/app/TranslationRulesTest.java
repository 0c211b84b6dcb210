/*
 * Checks three rules MainActivity relies on, without any screen. The first is how
 * TranslationRepository sorts response bodies into text or error callbacks; the second is how
 * DelegatingCallback retries a call before passing the last outcome on; the third is how
 * SafeClickListener drops clicks that come too close together. Each repository callback is
 * recorded as one string in heard, in call order.
 */
package app;

import static org.junit.Assert.assertEquals;


import app.data.TranslateResponseCallback;
import app.data.TranslationRepository;
import app.network.DelegatingCallback;
import app.network.TranslateApi;
import app.network.listener.TranslationListener;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.robolectric.shadows.ShadowSystemClock;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class TranslationRulesTest extends AppTest {
    private final List<String> heard = new ArrayList<>();
    /**
     * The DAO is null because only parseResponse and the listener are used here; nothing touches
     * storage.
     */
    private final TranslationRepository repository = new TranslationRepository(null);

    {
        // Set in an instance initializer, so each test's new instance records into its own heard
        // list.
        repository.listener = new TranslationListener() {
            @Override
            public void onError(String message, String reason) {
                heard.add("error " + message + " / " + reason);
            }

            @Override
            public void onTranslated(String type, String text) {
                heard.add(type + " " + text);
            }
        };
    }

    @Test
    public void responsesReachTheListenerByTheirShape() {
        // A body with data.translations reaches onTranslated with type text and the first
        // translation. One with error.errors reaches onError with that entry's message and reason.
        // An unknown object, a JSON array and a body cut off mid-object end only in the two fixed
        // network errors.
        TranslationRepository.parseResponse(repository, "{\"data\":{\"translations\":[{\"translatedText\":\"I\"}]}}");
        TranslationRepository.parseResponse(repository, "{\"error\":{\"errors\":[{\"message\":\"Bad key\",\"reason\":\"forbidden\"}]}}");
        TranslationRepository.parseResponse(repository, "{\"other\":1}");
        TranslationRepository.parseResponse(repository, "[1]");
        new TranslateResponseCallback(repository).onResponse(null,
                Response.success(ResponseBody.create(MediaType.parse("application/json"), "{\"data\":")));
        assertEquals(List.of("text I", "error Bad key / forbidden", "error Response is null / network",
                "error Failed to get response / network"), heard);
    }

    @Test
    public void retriesThreeTimesThenPassesTheLastResultOn() {
        AtomicInteger requests = new AtomicInteger();
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    requests.incrementAndGet();
                    return chain.proceed(chain.request());
                })
                .build();
        TranslateApi api = new Retrofit.Builder().baseUrl(server.baseUrl()).client(client).build().create(TranslateApi.class);
        List<Object> results = new ArrayList<>();
        Callback<ResponseBody> last = new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                results.add(response.code());
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                results.add(t);
            }
        };
        // The empty key makes the server answer 400. The call is sent once and retried three
        // times, four requests in all, and only the last 400 reaches the final callback.
        Call<ResponseBody> call = api.translate("", "আমি", "en", "bn");
        call.enqueue(new DelegatingCallback(last, call, 3, call, 3));
        waitFor(() -> !results.isEmpty());
        assertEquals(List.of(400), results);
        assertEquals(4, requests.get());

        // With the server stopped, every attempt fails to connect; there are still four attempts,
        // and the final callback is reached exactly once.
        server.stop();
        results.clear();
        requests.set(0);
        Call<ResponseBody> failing = api.translate("key", "আমি", "en", "bn");
        failing.enqueue(new DelegatingCallback(last, failing, 3, failing, 3));
        waitFor(() -> !results.isEmpty());
        assertEquals(4, requests.get());
        assertEquals(1, results.size());
    }

    @Test
    public void quickClicksAreDropped() {
        AtomicInteger clicks = new AtomicInteger();
        SafeClickListener listener = new SafeClickListener(0, view -> {
            clicks.incrementAndGet();
            return Unit.INSTANCE;
        }, 1);
        // The clock moves 1500 ms first so the first click counts. A click 400 ms later is
        // dropped, and one 1400 ms after the first accepted click goes through.
        ShadowSystemClock.advanceBy(Duration.ofMillis(1500));
        listener.onClick(null);
        ShadowSystemClock.advanceBy(Duration.ofMillis(400));
        listener.onClick(null);
        assertEquals(1, clicks.get());
        ShadowSystemClock.advanceBy(Duration.ofMillis(1000));
        listener.onClick(null);
        assertEquals(2, clicks.get());
    }
}
