/*
 * Reports moving on to the next step, with an int step and a message.
 */
package com.telrerel.yxg.callback;

public interface IntStepCallback {

    void nextStep(int step, String message);
}
