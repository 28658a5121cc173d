package com.lj.common.okhttp.response;

/**
 * The same callback as com.lj.common.okhttp.callback.ResponseCallback, under this package.
 */
public abstract class ResponseCallback<T> extends com.lj.common.okhttp.callback.ResponseCallback<T> {
}
