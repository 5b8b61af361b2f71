/*
 * Keeps the two-factor contact details and server config entries in the "trade.2fa" preferences
 * file and reads them back for the verification page. saveContacts writes the phone and the email,
 * blanking a missing one, plus a JSON array of those present; getPhone and getEmail return them,
 * or null when blank. saveConfigList keeps the parsed list in memory and its raw JSON in
 * preferences, and getConfig reloads that JSON when the memory list is empty, then finds an entry
 * by orgCode.
 */
package com.telrerel.yxg.view.trade.fa2;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.telrerel.yxg.config.HostUrls;
import com.telrerel.yxg.utils.market.JsonUtil;
import com.telrerel.yxg.utils.market.PreferencesUtils;
import com.telrerel.yxg.utils.market.Tools;
import com.telrerel.yxg.view.trade.util.TradeAccountCache;
import com.telrerel.yxg.view.trade.fa2.model.AccountStatus;
import com.telrerel.yxg.view.trade.fa2.model.DeviceKeyInfo;

import java.util.List;

import org.json.JSONArray;

/**
 * 二次验证模块的配置与联系方式缓存。
 */

public final class VerificationConfig {

    static public boolean enabled = false;

    /**
     * In-memory copy of the config entries; it is null until saved or reloaded from preferences.
     */
    private static List<DeviceKeyInfo> configList;

    public static void saveContacts(AccountStatus accountStatus) {
        // A null status writes nothing.
        if (accountStatus != null) {
            JSONArray contactArray = new JSONArray();
            if (!TextUtils.isEmpty(accountStatus.mobile)) {
                contactArray.put(accountStatus.mobile);
                PreferencesUtils.putString(Tools.get().getAppContext(), "trade.2fa", "key_phone", accountStatus.mobile);
            } else PreferencesUtils.putString(Tools.get().getAppContext(), "trade.2fa", "key_phone", "");
            if(!TextUtils.isEmpty(accountStatus.email)) {
                contactArray.put(accountStatus.email);
                PreferencesUtils.putString(Tools.get().getAppContext(), "trade.2fa", "key_email", accountStatus.email);
            } else PreferencesUtils.putString(Tools.get().getAppContext(), "trade.2fa", "key_email", "");
            // When both contacts are empty the combined array is not written, so any earlier value
            // under key_phone_and_email is kept.
            if(contactArray.length() != 0)
            PreferencesUtils.putString(Tools.get().getAppContext(), "trade.2fa", "key_phone_and_email", contactArray.toString());
        }
    }

    static String getPhone() {
        return getContact(true);
    }

    static String getEmail() {
        return getContact(false);
    }

    /**
     * An empty stored value gives null, so callers must handle null rather than an empty string.
     */
    private static String getContact(boolean isPhone) {
        String mobile = PreferencesUtils.getString(Tools.get().getAppContext(), "trade.2fa", "key_phone", "");
        String email = PreferencesUtils.getString(Tools.get().getAppContext(), "trade.2fa", "key_email", "");
        if (isPhone) {
            if (!TextUtils.isEmpty(mobile))
                return mobile;
        } else {
            if (!TextUtils.isEmpty(email))
                return email;
        }
        return null;
    }

    /**
     * The string should be the JSON of the same list, because getConfig parses it back when the
     * memory copy is empty.
     */
    public static void saveConfigList(List<DeviceKeyInfo> list, String string) {
        configList = list;
        PreferencesUtils.putString(Tools.get().getAppContext(), "trade.2fa", "key_config_info", string);
    }

    @SuppressWarnings("unchecked")
    private static DeviceKeyInfo getConfig(String configType) {
        // An empty type returns null; otherwise the first entry whose orgCode equals the type is
        // returned.
        if (!TextUtils.isEmpty(configType)) {
            if (configList == null || configList.size() == 0) {
                String configInfo = PreferencesUtils.getString(Tools.get().getAppContext(), "trade.2fa", "key_config_info", "");
                if (!TextUtils.isEmpty(configInfo)) {
                    configList = JsonUtil.jsonToBeanList(configInfo, new TypeToken<List<DeviceKeyInfo>>() {
                    }.getType());
                }
            }
            if (configList != null && configList.size() > 0) {
                for (DeviceKeyInfo deviceKeyInfo : configList) {
                    if (configType.equals(deviceKeyInfo.orgCode)) {
                        return deviceKeyInfo;
                    }
                }
            }
        }
        return null;
    }

    public static DeviceKeyInfo getAuthCodeExpiryConfig() {
        return getConfig("AUTH_CODE_EXPIRY_TIME");
    }

    public static DeviceKeyInfo getServiceTelConfig() {
        return getConfig("SERVICE_TEL");
    }

    public static DeviceKeyInfo getUnbindDetailConfig() {
        return getConfig("UNBIND_DETAIL");
    }

    public static String getTradeAccount() {
        return TradeAccountCache.getAccountName();
    }

    public static String getTwoFaUrl() {
        // The two-factor endpoints sit under "/2fa" on the default API host.
        return HostUrls.getDefaultApiUrl() + "/2fa";
    }

    public static String getBizCode() {
        // Fixed value sent as orgCode in the send, bind and unbind requests.
        return "0002";
    }

    public static String getLanguage() {
        return "zhcn";
    }
}
