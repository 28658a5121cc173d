/*
 * Collects query params and a URL. build then turns them into a GET request wrapped in an
 * OkHttpRequestCall, which does the sending.
 */
package com.lj.common.okhttp.builder;

import com.lj.common.okhttp.request.OkHttpRequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * A GET request whose params go into the query.
 */
public class GetBuilder {

    /**
     * LinkedHashMap keeps the params in the order they were added. Adding a key again replaces its
     * value but keeps its first position.
     */
    private final Map<String, String> params = new LinkedHashMap<>();
    private String url;

    public GetBuilder addParams(String key, String value) {
        params.put(key, value);
        return this;
    }

    public GetBuilder url(String url) {
        this.url = url;
        return this;
    }

    public OkHttpRequestCall build() {
        // HttpUrl.get throws for a null or malformed URL, so url must be set before build. Query
        // parameters already in the URL are kept, and the new ones are appended after them.
        HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            urlBuilder.addQueryParameter(param.getKey(), param.getValue());
        }
        return new OkHttpRequestCall(new Request.Builder().url(urlBuilder.build()).get().build());
    }
}
