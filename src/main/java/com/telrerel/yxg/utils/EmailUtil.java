/*
 * Builds a mail address from the current user's id, encoded with StringCodecUtil and joined to a
 * fixed domain; returns an empty string when there is no user or no id.
 */
package com.telrerel.yxg.utils;

import com.telrerel.lib_common.util.check.EmptyCheckUtil;
import com.telrerel.lib_common.util.codec.StringCodecUtil;
import com.telrerel.yxg.account.UserManager;

public class EmailUtil {
    /**
     * 拼接邮箱后缀
     */
    public static String getPelvadorEmail() {
        if (EmptyCheckUtil.isEmpty(UserManager.getInstance().getUserInfo())
                || EmptyCheckUtil.isEmpty(UserManager.getInstance().getUserInfo().getUserId()))
            return "";
        String emailName = StringCodecUtil.encode(UserManager.getInstance().getUserInfo().getUserId() + "");
        return emailName + "@mail.example";
    }
}
