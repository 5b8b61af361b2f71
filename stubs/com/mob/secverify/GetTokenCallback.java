/*
 * Stand-in for the Mob one-key (carrier) login SDK (com.mob; not served, and carrier sign-in can't run here):
 * the callback that receives the one-key login token from SecVerify.verify. Only the members the
 * app calls.
 */
package com.mob.secverify;

import com.mob.secverify.common.exception.VerifyException;
import com.mob.secverify.datatype.VerifyResult;

public interface GetTokenCallback {

    void onComplete(VerifyResult result);

    void onFailure(VerifyException e);
}
