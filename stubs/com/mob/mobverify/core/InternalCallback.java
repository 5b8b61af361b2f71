/*
 * Stand-in for the Mob one-key (carrier) login SDK (com.mob; not served, and carrier sign-in can't run here):
 * the callback between MobVerify's internal steps. Only the members the app calls.
 */
package com.mob.mobverify.core;

import com.mob.mobverify.exception.VerifyException;

public interface InternalCallback<T> {

    void onSuccess(T result);

    void onFailure(VerifyException e);
}
