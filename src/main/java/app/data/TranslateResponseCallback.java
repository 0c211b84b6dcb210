package app.data;

import android.util.Log;

import j.l0;

import m.c0;
import m.d_2;
import m.f;

public final class TranslateResponseCallback implements f<l0> {

    public final TranslationRepository repository;

    public TranslateResponseCallback(TranslationRepository translationRepository) {
        this.repository = translationRepository;
    }

    @Override
    public void a(d_2<l0> call, c0<l0> response) {
        // A successful response with a null body is dropped without telling the listener.
        if (response.a()) {
            l0 response_body = response.b;
            if (response_body != null) {
                try {
                    // Any exception while reading or parsing, including a null body text, is
                    // reported as "Failed to get response" with reason "network".
                    TranslationRepository.parseResponse(this.repository, response_body.m());
                    return;
                } catch (Exception e) {
                    TranslationRepository.reportError(this.repository, "Failed to get response", "network");
                    return;
                }
            } else {
                return;
            }
        }
        // The error body is still parsed, so an "error" object in it reaches the listener with its
        // own message and reason.
        l0 response_body2 = response.c;
        // The error body can only be read once, so its text is kept for the log below
        String errorText = null;
        if (response_body2 != null) {
            TranslationRepository translationRepository = this.repository;
            try {
                errorText = response_body2.m();
                TranslationRepository.parseResponse(translationRepository, errorText);
            } catch (Exception e) {
                TranslationRepository.reportError(translationRepository, "Exception arise on reading data from response", "execption");
            }
        }
        String TAG = TranslationRepository.TAG;
        StringBuilder builder = b.b.a.a.a.o("Response is not successfull");
        builder.append(errorText);
        Log.d(TAG, builder.toString());
    }

    @Override
    public void b(d_2<l0> call, Throwable t) {
        // A transport failure is reported the same way as a parse failure on a successful
        // response.
        Log.d(TranslationRepository.TAG, "onFailure: " + t);
        TranslationRepository.reportError(this.repository, "Failed to get response", "network");
    }
}
