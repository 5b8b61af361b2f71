/*
 * Stand-in for the Mob one-key (carrier) login SDK (com.mob; not served, and carrier sign-in can't run here):
 * China Unicom's pre-login token: the access code, its lifetime in seconds as the carrier reports
 * it, and the masked phone number. Only the members the app calls.
 */
package com.mob.secverify.carrier;

import android.text.TextUtils;

public class CuccToken extends OperatorToken {

    private final String accessCode;
    private final long expireTime;
    private final String securityPhone;

    public CuccToken(String accessCode, long expiresSeconds, String securityPhone) {
        this.accessCode = accessCode;
        this.expireTime = System.currentTimeMillis() + expiresSeconds * 1000L;
        this.securityPhone = securityPhone;
    }

    public String getAccessCode() {
        return accessCode;
    }

    public String getSecurityPhone() {
        return securityPhone;
    }

    @Override
    public long getExpireTime() {
        return expireTime;
    }

    @Override
    public boolean isValid() {
        return !TextUtils.isEmpty(accessCode) && expireTime > System.currentTimeMillis();
    }
}
