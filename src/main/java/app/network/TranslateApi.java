/*
 * Retrofit definition of one POST translate endpoint: all four values go in the URL query string
 * rather than the body, and the raw ResponseBody is returned for manual JSON parsing.
 */
package app.network;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface TranslateApi {

    @POST("language/translate/v2")
    Call<ResponseBody> translate(
        @Query("key") String apiKey,
        @Query("q") String text,
        @Query("target") String targetLanguage,
        @Query("source") String sourceLanguage
    );

}
