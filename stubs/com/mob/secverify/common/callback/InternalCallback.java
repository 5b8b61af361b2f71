/*
 * Stand-in for the Mob one-key (carrier) login SDK (com.mob; not served, and carrier sign-in can't run here):
 * the callback between the SDK's operator-login classes. Only the members the app calls.
 */
package com.mob.secverify.common.callback;

import com.mob.secverify.common.exception.VerifyException;

public interface InternalCallback<T> {

    void onSuccess(T result);

    void onFailure(VerifyException e, String step);
}
