/*
 * Pairs a public Dialog with a public long time.
 */
package com.telrerel.yxg.module.bean;

import android.app.Dialog;

import java.io.Serializable;

public class MessageTipsBean implements Serializable {

    /**
     * transient keeps the Dialog, which is not Serializable, out of Java serialization, so after
     * deserializing it is null and only time survives.
     */
    public transient Dialog messageDialog;
    public long time;
}
