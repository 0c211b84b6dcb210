/*
 * Connects a plain Retrofit Callback to the retry logic: RetryCallback decides when an attempt
 * succeeds or the retries run out, and this class then passes the final response or failure on to
 * the delegate.
 */
package app.network;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class DelegatingCallback extends RetryCallback {

    public final Callback delegate;

    public DelegatingCallback(Callback delegate, Call call, int maxRetries, Call retryCall, int retries) {
        super(retryCall, retries);
        this.delegate = delegate;
    }

    @Override
    public void handleError(Call call, Throwable t) {
        this.delegate.onFailure(call, t);
    }

    @Override
    public void handleResponse(Call call, Response response) {
        this.delegate.onResponse(call, response);
    }
}
