/*
 * Accumulates params, files, a JSON body, a URL and a tag. build then picks exactly one kind of
 * body: JSON first, multipart when any file was added, otherwise a form. That choice also decides
 * where the params travel, so setting a JSON body moves every param into the query string. The
 * result is wrapped in an OkHttpRequestCall.
 */
package com.lj.common.okhttp.builder;

import com.google.gson.JsonObject;
import com.lj.common.okhttp.request.OkHttpRequestCall;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * A POST request. Params and extra params (token, appKey) travel as form fields; with files they
 * are parts of a multipart body beside the files; with a JSON body they go into the URL's query.
 * A param whose value is null is left out.
 */
public class PostBuilder {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final MediaType STREAM = MediaType.parse("application/octet-stream");

    /**
     * Insertion order is kept, so fields go out in the order they were added. Re-adding a key
     * overwrites its value in place.
     */
    private final Map<String, String> params = new LinkedHashMap<>();
    private final List<FileInput> files = new ArrayList<>();
    /**
     * A non-null json takes priority over files, so files added together with a JSON body are not
     * sent.
     */
    private String json;
    private String url;
    private Object tag;

    public PostBuilder addParam(String key, String value) {
        params.put(key, value);
        return this;
    }

    public PostBuilder addExtraParam(String key, String value) {
        // Extra params share the same map as ordinary params, so an extra param with an existing
        // key replaces that key's earlier value.
        return addParam(key, value);
    }

    public PostBuilder addFile(String key, String filename, File file) {
        files.add(new FileInput(key, filename, file));
        return this;
    }

    public PostBuilder addFiles(List<FileInput> fileInputs) {
        files.addAll(fileInputs);
        return this;
    }

    public PostBuilder json(JsonObject jsonObject) {
        return jsonString(jsonObject.toString());
    }

    public PostBuilder jsonString(String json) {
        this.json = json;
        return this;
    }

    public PostBuilder url(String url) {
        this.url = url;
        return this;
    }

    public PostBuilder tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public OkHttpRequestCall build() {
        // HttpUrl.get throws on a null or malformed url, so url must be set before build.
        HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
        RequestBody body;
        if (json != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                if (param.getValue() != null) {
                    urlBuilder.addQueryParameter(param.getKey(), param.getValue());
                }
            }
            body = RequestBody.create(JSON, json);
        } else if (!files.isEmpty()) {
            // The FORM type produces multipart/form-data. OkHttpRequestCall recognizes this
            // multipart type and adds upload progress reporting.
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> param : params.entrySet()) {
                if (param.getValue() != null) {
                    multipart.addFormDataPart(param.getKey(), param.getValue());
                }
            }
            for (FileInput input : files) {
                // Each file is sent as octet-stream whatever its real kind. The file is read when
                // the body is written during the upload, not here.
                multipart.addFormDataPart(input.key, input.filename, RequestBody.create(STREAM, input.file));
            }
            body = multipart.build();
        } else {
            // With no params this builds an empty form body, and the POST is still sent with it.
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                if (param.getValue() != null) {
                    form.add(param.getKey(), param.getValue());
                }
            }
            body = form.build();
        }
        return new OkHttpRequestCall(new Request.Builder().url(urlBuilder.build()).post(body).tag(tag).build());
    }

    /**
     * One file part: its field name, the file name sent and the file.
     */
    public static class FileInput {
        public String key;
        public String filename;
        public File file;

        public FileInput(String key, String filename, File file) {
            this.key = key;
            this.filename = filename;
            this.file = file;
        }
    }
}
