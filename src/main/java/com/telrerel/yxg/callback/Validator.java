/*
 * Answers, as a boolean, whether the implementing object is currently valid.
 */
package com.telrerel.yxg.callback;

public interface Validator {

    boolean isValid();
}
