/*
 * Single callback that delivers a piece of text as a String value.
 */
package com.telrerel.yxg.callback;

public interface StringCallback {

    void onText(String text);

}
