package com.lj.common.okhttp.callback;

/**
 * A ResponseCallback whose payload arrives in handleResult.
 */
public abstract class ResultCallback<T> extends ResponseCallback<T> {

    public abstract void handleResult(T result);

    @Override
    public void onResponse(T response) {
        handleResult(response);
    }
}
