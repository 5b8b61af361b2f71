/*
 * Stand-in for the Mob one-key (carrier) login SDK (com.mob; not served, and carrier sign-in can't run here):
 * the SDK's progress dialog, shown while the authorization page works. That page never opens
 * here, so there is never a dialog to dismiss.
 */
package com.mob.secverify.ui.component;

public class CommonProgressDialog {

    private CommonProgressDialog() {
    }

    public static void dismissProgressDialog() {
    }
}
