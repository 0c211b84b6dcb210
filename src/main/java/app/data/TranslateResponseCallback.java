/*
 * Receives the result of a translate HTTP call and routes it into TranslationRepository. A
 * successful body, or the error body of an unsuccessful status, goes through parseResponse.
 * Failures to read or reach the server go to reportError, and both paths notify the repository's
 * listener.
 */
package app.data;

import android.util.Log;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class TranslateResponseCallback implements Callback<ResponseBody> {

    public final TranslationRepository repository;

    public TranslateResponseCallback(TranslationRepository translationRepository) {
        this.repository = translationRepository;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            ResponseBody response_body = response.body();
            // A successful response with no body returns silently, so no listener callback fires
            // for it.
            if (response_body != null) {
                try {
                    TranslationRepository.parseResponse(this.repository, response_body.string());
                    return;
                } catch (Exception e) {
                    TranslationRepository.reportError(this.repository, "Failed to get response", "network");
                    return;
                }
            } else {
                return;
            }
        }
        // The error body is parsed as well, so an error object in the reply still reaches the
        // listener through onError.
        ResponseBody response_body2 = response.errorBody();
        // The error body can only be read once, so its text is kept for the log below
        String errorText = null;
        if (response_body2 != null) {
            TranslationRepository translationRepository = this.repository;
            try {
                errorText = response_body2.string();
                TranslationRepository.parseResponse(translationRepository, errorText);
            } catch (Exception e) {
                TranslationRepository.reportError(translationRepository, "Exception arise on reading data from response", "execption");
            }
        }
        // The text is appended with no separator; errorText prints as null when there was no error
        // body or when reading it threw.
        String TAG = TranslationRepository.TAG;
        StringBuilder builder = new StringBuilder("Response is not successfull");
        builder.append(errorText);
        Log.d(TAG, builder.toString());
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // Reached when no HTTP response arrived at all; the cause is logged and reported with
        // reason "network".
        Log.d(TranslationRepository.TAG, "onFailure: " + t);
        TranslationRepository.reportError(this.repository, "Failed to get response", "network");
    }
}
