/*
 * Stand-in for China Unicom's one-key login SDK (com.unicom.xiaowo.account.shield; not served, and
 * carrier sign-in can't run here): receives the JSON result of a login.
 */
package com.unicom.xiaowo.account.shield;

public interface ResultListener {

    void onResult(String result);
}
