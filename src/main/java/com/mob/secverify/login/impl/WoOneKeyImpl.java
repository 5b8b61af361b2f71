/*
 * Connects the verification flow to UniAccountHelper through one lazily created shared instance.
 * preVerify asks the SDK for an access code, parses the JSON reply into a CuccToken, stores it in
 * SessionManager and reports through the callback. getAccessToken drops the cached token when the
 * SIM serial changes, reuses a token that is still valid, and otherwise runs preVerify first.
 * Either way it ends in openAuthPage, which cancels the session timer and hands the page to
 * CuccOAuthManager. init2 sets up the SDK with the context that later login calls depend on.
 */
package com.mob.secverify.login.impl;

import android.text.TextUtils;

import com.mob.secverify.carrier.CuccToken;
import com.mob.secverify.carrier.OperatorToken;
import com.mob.secverify.common.callback.InternalCallback;
import com.mob.secverify.common.exception.VerifyException;
import com.mob.secverify.config.ServerConfig;
import com.mob.secverify.core.SessionManager;
import com.mob.secverify.core.VerifyManager;
import com.mob.secverify.datatype.VerifyResult;
import com.mob.secverify.exception.VerifyErr;
import com.mob.secverify.log.VerifyLog;
import com.mob.secverify.login.OperatorLogin;
import com.mob.secverify.login.impl.cucc.CuccOAuthManager;
import com.mob.secverify.util.PrivacyState;
import com.mob.secverify.util.SimCache;
import com.mob.secverify.util.VerifyTimer;
import com.unicom.xiaowo.account.shield.ResultListener;
import com.unicom.xiaowo.account.shield.UniAccountHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Wo one key login and pre login operation class
 */
public class WoOneKeyImpl extends OperatorLogin {

    private static WoOneKeyImpl instance;
    /**
     * Default login timeout passed to UniAccountHelper.login; preVerify replaces it only with a
     * positive session or server value, so a replaced value carries over to later calls.
     */
    public int timeout = 10000;

    private WoOneKeyImpl() {
        VerifyLog.debug("Initialize WoOneKeyImpl.");
    }

    /**
     * Double-checked creation: the lock is taken only while no instance exists yet.
     */
    public static WoOneKeyImpl getInstance() {
        if (instance == null) {
            synchronized (WoOneKeyImpl.class) {
                if (instance == null) {
                    instance = new WoOneKeyImpl();
                }
            }
        }
        return instance;
    }

    boolean loginRunning = false;

    /**
     * Wo SDK init method
     */
    public WoOneKeyImpl init2(String appId, String appSecret) {
        // Only the first call with a non-empty appId initializes the SDK; later calls ignore their
        // arguments and return the existing instance.
        if (TextUtils.isEmpty(this.appId)) {
            super.init(appId);
            this.appId = appId;
            this.appSecret = appSecret;
            VerifyLog.debug("Init wo SDK appid: " + appId);
            UniAccountHelper.getInstance().init(context, appId, appSecret);
        }
        return instance;
    }

    /**
     * Pre login
     */
    @Override
    public void preVerify(final InternalCallback<OperatorToken> callback) {
        VerifyTimer timer = VerifyManager.getInstance().getTimer();
        // The SDK login is skipped entirely once the session timer has timed out.
        if (timer == null || !timer.isTimeout()) {
            int sdkTimeout = SessionManager.getInstance().getTimeout();
            int apiTimeout = ServerConfig.getTimeout();
            // The session timeout takes precedence, e.g. session 0 and server 5000 gives 5000; if
            // both are 0 the previous value, initially 10000, is kept.
            if (sdkTimeout > 0) {
                timeout = sdkTimeout;
            } else if (apiTimeout > 0) {
                timeout = apiTimeout;
            }
            UniAccountHelper.getInstance().login(timeout, new ResultListener() {
                @Override
                public void onResult(String response) {
                    VerifyLog.debug("Wo login response" + response);
                    try {
                        JSONObject data = new JSONObject(response);
                        String resultCode = data.optString("resultCode");
                        String msg = data.optString("resultMsg");
                        String resultData = data.optString("resultData");
                        // A resultCode of "0" marks success, and resultData is itself a JSON
                        // string that must be parsed a second time.
                        if ("0".equals(resultCode)) {
                            data = new JSONObject(resultData);
                            String accessCode = data.optString("accessCode");
                            long expires = data.optLong("expires");
                            String securityPhone = data.optString("mobile");
                            CuccToken token = new CuccToken(accessCode, expires, securityPhone);
                            SessionManager.getInstance().setToken(token);
                            callback.onSuccess(token);
                        } else {
                            // Clearing the token makes the next getAccessToken run preVerify again
                            // instead of reusing a stale token.
                            SessionManager.getInstance().setToken((OperatorToken) null);
                            data = new JSONObject();
                            // The SDK code and message are packed as a JSON string into the
                            // cause's message for the caller to read.
                            data.put("status", Integer.valueOf(resultCode));
                            data.put("message", msg);
                            VerifyException throwable = new VerifyException(VerifyErr.C_ONE_KEY_OBTAIN_CU_OPERATOR_ACCESS_CODE_ERR, new Throwable(data.toString()));
                            callback.onFailure(throwable, "preVerify");
                        }
                    } catch (JSONException throwable) {
                        // A reply that cannot be parsed also clears the token and is reported
                        // under the same "preVerify" tag.
                        SessionManager.getInstance().setToken((OperatorToken) null);
                        VerifyException e = new VerifyException(throwable);
                        callback.onFailure(e, "preVerify");
                    }
                }
            });
        }
    }


    /**
     * Get access token
     */
    @Override
    public void getAccessToken(final InternalCallback<VerifyResult> callback) {
        VerifyLog.debug("getAccessToken Start getting operator token from wo");
        // The SIM check runs only when PrivacyState is at most 0 and "simserial" is not among the
        // server's forbidden items.
        if (PrivacyState.get() <= 0 && !ServerConfig.getForbiddenItems().contains("simserial")) {
            // The first call just records the serial; later calls compare against it, so a swapped
            // SIM clears the token and stores the new serial.
            if (TextUtils.isEmpty(SimCache.getSimSerial())) {
                SimCache.saveSimSerial(telephonyManager.getSimSerialNumber());
            } else {
                if (!TextUtils.isEmpty(SimCache.getSimSerial()) && !SimCache.getSimSerial().equals(telephonyManager.getSimSerialNumber())) {
                    SessionManager.getInstance().setToken((OperatorToken) null);
                    SimCache.saveSimSerial(telephonyManager.getSimSerialNumber());
                }
            }
        }
        OperatorToken token = SessionManager.getInstance().getToken();
        // Expiry is compared with currentTimeMillis, so a token within 30000 ms of expiring counts
        // as expired, e.g. one expiring 20 seconds from now triggers preVerify.
        if (token == null || !token.isValid() || token.getExpireTime() - 30000L <= System.currentTimeMillis()) {
            preVerify(new InternalCallback<OperatorToken>() {
                @Override
                public void onSuccess(OperatorToken token) {
                    // The new token is already stored in SessionManager by preVerify, so the
                    // argument is not needed here.
                    openAuthPage(callback);
                }

                @Override
                public void onFailure(VerifyException e, String phone) {
                    callback.onFailure(e, "preVerify");
                }
            });
        } else {
            openAuthPage(callback);
        }
    }

    private void openAuthPage(final InternalCallback<VerifyResult> callback) {
        VerifyTimer timer = VerifyManager.getInstance().getTimer();
        // Once timed out, the page is not opened and the callback is not called; otherwise the
        // timer is cancelled before the page opens.
        if (timer != null) {
            if (timer.isTimeout()) {
                return;
            } else {
                timer.cancel();
            }
        }
        CuccOAuthManager.getInstance().openAuthPage(context, 2, pageOptions,
                pageExtras, new InternalCallback<VerifyResult>() {
                    @Override
                    public void onSuccess(VerifyResult ret) {
                        callback.onSuccess(ret);
                    }

                    @Override
                    public void onFailure(VerifyException t, String code) {
                        // Page failures are passed on under the "authPageOpend" tag, keeping them
                        // apart from "preVerify" failures.
                        callback.onFailure(t, "authPageOpend");
                    }
                });
    }

    /**
     * Operator SDK init
     */
    @Override
    public void prepare() {
        CuccOAuthManager.getInstance().prepare();
    }

    @Override
    public void release() {
        CuccOAuthManager.getInstance().release();
    }

    @Override
    public void setLogEnabled(boolean enable) {
        // Any Throwable from the SDK is swallowed, so toggling logging never raises an error to
        // the caller.
        try {
            UniAccountHelper.getInstance().setLogEnable(enable);
        } catch (Throwable throwable) {
            //ignore
        }
    }
}
