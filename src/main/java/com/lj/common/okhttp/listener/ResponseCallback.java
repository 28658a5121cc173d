package com.lj.common.okhttp.listener;

import okhttp3.Call;

/**
 * What an OkHttpRequestCall reports to, on the main thread: the body of an answered request, a
 * failure, or the upload progress of a multipart body.
 */
public interface ResponseCallback {

    void onRawResponse(Call call, String body);

    void onFailure(Call call, Exception e);

    void inProgress(float progress);
}
