/*
 * Stand-in for the Mob one-key (carrier) login SDK (com.mob; not served, and carrier sign-in can't run here):
 * the base of one carrier's login: init remembers the app id and the context from MobSDK.
 * Only the members the app calls.
 */
package com.mob.secverify.login;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.mob.MobSDK;
import com.mob.secverify.carrier.OperatorToken;
import com.mob.secverify.common.callback.InternalCallback;
import com.mob.secverify.datatype.VerifyResult;

import java.util.HashMap;

public abstract class OperatorLogin {

    protected Context context;
    protected TelephonyManager telephonyManager;
    protected String appId;
    protected String appSecret;
    /** The options and extras of the authorization page. */
    protected HashMap<String, Object> pageOptions = new HashMap<>();
    protected HashMap<String, Object> pageExtras = new HashMap<>();

    protected void init(String appId) {
        this.context = MobSDK.getContext();
        if (context != null) {
            this.telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        }
    }

    public abstract void preVerify(InternalCallback<OperatorToken> callback);

    public abstract void getAccessToken(InternalCallback<VerifyResult> callback);

    public abstract void prepare();

    public abstract void release();

    public abstract void setLogEnabled(boolean enable);
}
