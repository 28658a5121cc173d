package com.lj.common.okhttp.callback;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lj.common.util.Logger;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;

/**
 * The API's answer is one JSON object, the envelope:
 * <pre>
 * {"success": true, "errorCode": "200300", "errorMessage": "...", "returnObject": ...}
 * </pre>
 * success is the business result (isSuccess), errorCode and errorMessage are strings, and
 * returnObject is the payload: any JSON value, absent or null when there is none. onResponse gets
 * returnObject read by Gson as the type argument T; for a String T, or no type argument, it gets
 * getReturnObject(), which is a JSON string's text and any other value's JSON. onResponse is
 * called for every envelope, so it checks isSuccess() itself. A failed request or a body that is
 * no envelope goes to onError, with the failure's text as the error message.
 */
public abstract class ResponseCallback<T> implements com.lj.common.okhttp.listener.ResponseCallback {

    private static final Gson GSON = new Gson();

    private boolean success;
    private String errorCode;
    private String errorMessage;
    private String returnObject;

    public abstract void onResponse(T response);

    public abstract void onError(Call call, Exception e);

    @Override
    public void inProgress(float progress) {
    }

    @Override
    public void onRawResponse(Call call, String body) {
        T data;
        try {
            JsonObject envelope = new JsonParser().parse(body).getAsJsonObject();
            success = envelope.has("success") && envelope.get("success").getAsBoolean();
            errorCode = text(envelope.get("errorCode"));
            errorMessage = text(envelope.get("errorMessage"));
            JsonElement payload = envelope.get("returnObject");
            returnObject = text(payload);
            Type type = getDataType();
            data = (T) (type == null || type == String.class ? returnObject : GSON.fromJson(payload, type));
        } catch (Exception e) {
            onFailure(call, e);
            return;
        }
        onResponse(data);
    }

    /**
     * The type argument given by the subclass, or null when it gives none.
     */
    private Type getDataType() {
        for (Class<?> c = getClass(); c != ResponseCallback.class; c = c.getSuperclass()) {
            Type superType = c.getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                Type type = ((ParameterizedType) superType).getActualTypeArguments()[0];
                return type instanceof Class || type instanceof ParameterizedType ? type : null;
            }
        }
        return null;
    }

    private static String text(JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return null;
        }
        return element.isJsonPrimitive() ? element.getAsString() : element.toString();
    }

    @Override
    public void onFailure(Call call, Exception e) {
        Logger.error("ResponseCallback", e);
        success = false;
        errorMessage = e.getMessage();
        onError(call, e);
    }

    public boolean isSuccess() {
        return success;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getMessage() {
        return errorMessage;
    }

    public String getReturnObject() {
        return returnObject;
    }
}
