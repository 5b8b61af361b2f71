/*
 * Names for the RequestCode values used as action keys; each constant is the same object as its
 * RequestCode, so either one may be used.
 */
package com.telrerel.lib_common.util.action;

import com.telrerel.lib_common.util.result.RequestCode;

// 描述：动作类型，即 ResultCallbackManager 的登记键。

public final class ActionType {

    public static final RequestCode PICK_PHOTO = RequestCode.PICK_PHOTO;
    public static final RequestCode TAKE_PHOTO = RequestCode.TAKE_PHOTO;
    public static final RequestCode MATISSE_MEDIA = RequestCode.MATISSE_MEDIA;
    public static final RequestCode REQ_TAKE_VIDEO = RequestCode.REQ_TAKE_VIDEO;

    private ActionType() {
    }
}
