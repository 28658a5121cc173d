/*
 * Factory for the GET and POST builders. Every request they build runs on one shared client, with
 * a 15 s connect timeout and 30 s read and write timeouts.
 */
package com.lj.common.okhttp;

import com.lj.common.okhttp.builder.GetBuilder;
import com.lj.common.okhttp.builder.PostBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Starts every HTTP request of the app; all of them share one client.
 */
public class OkHttpManager {

    /**
     * Because this single client is shared, all requests use its connection pool and threads.
     * OkHttpRequestCall.timeout derives a separate client from it instead of changing this one.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build();

    public static OkHttpClient getClient() {
        return CLIENT;
    }

    public static PostBuilder post() {
        return new PostBuilder();
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }
}
