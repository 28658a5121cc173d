package com.lj.common.okhttp.callback;

import okhttp3.Call;

/**
 * Gets the whole response body as text, with no envelope read. A subclass overrides
 * onResponse(String), or onResponse(Object), which hands on to it.
 */
public abstract class StringCallback implements com.lj.common.okhttp.listener.ResponseCallback {

    public void onResponse(String response) {
    }

    public void onResponse(Object response) {
        onResponse((String) response);
    }

    public abstract void onError(Call call, Exception e);

    @Override
    public void onRawResponse(Call call, String body) {
        onResponse((Object) body);
    }

    @Override
    public void onFailure(Call call, Exception e) {
        onError(call, e);
    }

    @Override
    public void inProgress(float progress) {
    }
}
