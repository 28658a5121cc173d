/*
 * One-method callback that returns an int result, such as a count, to its caller.
 */
package com.lj.im.caller;

/**
 * 查询结果(数量)回调
 */
public interface EmptyResultCallback {

    void onResult(int result);
}
