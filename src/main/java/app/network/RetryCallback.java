/*
 * Retries a Retrofit call by enqueuing a fresh clone with this same callback until a status below
 * 400 arrives or maxRetries extra attempts are used. It then hands the last outcome to
 * handleResponse or handleError. retryCount persists across attempts, so one instance serves one
 * logical request.
 */
package app.network;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class RetryCallback<T> implements Callback<T> {

    public final Call<T> call;
    public int retryCount;
    public int maxRetries;

    public RetryCallback(Call<T> call, int maxRetries) {
        this.maxRetries = 3;
        this.call = call;
        this.maxRetries = maxRetries;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        int code = response.raw().code();
        boolean isSuccessful = 200 <= code && code < 400;
        // Example with maxRetries 3 and four 500 replies: the first three retry (retryCount 0, 1,
        // 2 < 3), and the fourth is delivered with retryCount left at 4. Statuses 300–399 count as
        // success here, and 4xx statuses are retried.
        if (isSuccessful || !(this.retryCount++ < this.maxRetries)) {
            handleResponse(call, response);
        } else {
            // A clone is needed because a Retrofit Call can be executed only once.
            this.call.clone().enqueue(this);
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // Failures and error statuses share the same counter.
        if (this.retryCount++ < this.maxRetries) {
            this.call.clone().enqueue(this);
        } else {
            handleError(call, t);
        }
    }

    public abstract void handleError(Call<T> call, Throwable t);

    public abstract void handleResponse(Call<T> call, Response<T> response);

}
