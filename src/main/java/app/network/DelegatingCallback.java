package app.network;

import m.c0;
import m.d_2;
import m.f;

/**
 * Hands the final outcome to delegate once RetryCallback stops retrying.
 */
public final class DelegatingCallback extends RetryCallback {

    public final f delegate;

    public DelegatingCallback(f delegate, d_2 call, int maxRetries, d_2 retryCall, int retries) {
        super(retryCall, retries);
        this.delegate = delegate;
    }

    @Override
    public void handleError(d_2 call, Throwable t) {
        this.delegate.b(call, t);
    }

    @Override
    public void handleResponse(d_2 call, c0 response) {
        this.delegate.a(call, response);
    }
}
