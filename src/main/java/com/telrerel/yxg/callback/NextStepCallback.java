/*
 * Generic next-step callback that carries a T value, an int code and a message.
 */
package com.telrerel.yxg.callback;

public interface NextStepCallback<T> {

    void nextStep(T t, int code, String message);
}
