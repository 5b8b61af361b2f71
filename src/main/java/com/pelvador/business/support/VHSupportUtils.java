package com.pelvador.business.support;

import android.text.TextUtils;

import com.pelvador.vhss.data.WebinarInfoData;

/**
 * 业务辅助方法
 */
public final class VHSupportUtils {

    private VHSupportUtils() {
    }

    /**
     * The joining user's avatar, or the webinar owner's when the user has none; "" when neither
     * is set.
     */
    public static String getHeaderIcon(WebinarInfoData data) {
        if (data == null) {
            return "";
        }
        if (data.join_info != null && !TextUtils.isEmpty(data.join_info.avatar)) {
            return data.join_info.avatar;
        }
        if (data.webinar != null && data.webinar.userinfo != null && !TextUtils.isEmpty(data.webinar.userinfo.avatar)) {
            return data.webinar.userinfo.avatar;
        }
        return "";
    }
}
