/*
 * Stand-in for the Mob one-key (carrier) login SDK (com.mob; not served, and carrier sign-in can't run here):
 * China Unicom's authorization page. It can't open here, so openAuthPage answers through the
 * callback's failure path, on the main thread.
 */
package com.mob.secverify.login.impl.cucc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mob.secverify.common.callback.InternalCallback;
import com.mob.secverify.common.exception.VerifyException;
import com.mob.secverify.datatype.VerifyResult;
import com.mob.secverify.exception.VerifyErr;

import java.util.HashMap;

public class CuccOAuthManager {

    private static final CuccOAuthManager INSTANCE = new CuccOAuthManager();

    private CuccOAuthManager() {
    }

    public static CuccOAuthManager getInstance() {
        return INSTANCE;
    }

    public void prepare() {
    }

    public void release() {
    }

    public void openAuthPage(Context context, int operatorType, HashMap<String, Object> options,
                             HashMap<String, Object> extras, InternalCallback<VerifyResult> callback) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onFailure(
                    new VerifyException(VerifyErr.C_VERIFY_UNAVAILABLE), "openAuthPage"));
        }
    }
}
