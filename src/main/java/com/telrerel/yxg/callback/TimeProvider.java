/*
 * Supplies a time value as a String whenever it is asked.
 */
package com.telrerel.yxg.callback;

public interface TimeProvider {

    String getTime();
}
