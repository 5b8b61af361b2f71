/*
 * Single-method callback that receives a result of type T, so a lambda can implement it.
 */
package com.telrerel.lib_common.util.result;

// 描述：结果回调。

public interface ResultCallback<T> {

    void executeCallback(T result);
}
