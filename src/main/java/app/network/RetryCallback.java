package app.network;

import m.c0;
import m.d_2;
import m.f;

public abstract class RetryCallback<T> implements f<T> {

    public final d_2<T> call;
    public int retryCount;
    public int maxRetries;

    public RetryCallback(d_2<T> call, int maxRetries) {
        this.maxRetries = 3;
        this.call = call;
        this.maxRetries = maxRetries;
    }

    @Override
    public void a(d_2<T> call, c0<T> response) {
        int code = response.a.h;
        // Codes 200 to 399 count as success; 404, for example, leads to a retry.
        boolean isSuccessful = 200 <= code && code < 400;
        // The counter is shared by responses and errors. With maxRetries 3, three retries are
        // sent, then the fourth result is passed on.
        if (isSuccessful || !(this.retryCount++ < this.maxRetries)) {
            handleResponse(call, response);
        } else {
            this.call.m_4().M(this);
        }
    }

    @Override
    public void b(d_2<T> call, Throwable t) {
        if (this.retryCount++ < this.maxRetries) {
            this.call.m_4().M(this);
        } else {
            handleError(call, t);
        }
    }

    public abstract void handleError(d_2<T> call, Throwable t);

    public abstract void handleResponse(d_2<T> call, c0<T> response);

}
