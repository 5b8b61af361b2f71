/*
 * Reads details of the SIM card that carries mobile data. getImsi and getIccId walk the active
 * subscriptions and pick the first one whose MCC+MNC matches OperatorProvider's SIM operator. For
 * that card they read the IMSI through a reflective subId lookup, or take the ICCID directly. Both
 * need API 22 or higher, mobile data switched on (checked by reflection) and READ_PHONE_STATE, or
 * they return an empty string; getImsi alone falls back to DeviceHelper's IMSI on older API levels
 * or on an exception. Failures inside the try blocks are logged through VerifyLog and leave a
 * default result.
 */
package com.mob.mobverify.sim;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Build;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import com.mob.MobSDK;
import com.mob.mobverify.log.VerifyLog;
import com.mob.tools.utils.DeviceHelper;
import com.mob.tools.utils.ReflectHelper;

import java.util.List;

public class SimUtils {
    private static Context context = MobSDK.getContext();
    private static DeviceHelper deviceHelper = DeviceHelper.getInstance(context);

    /**
     * 检测当前app是否被授权了权限
     *
     * @param permission 所需检测的权限名
     * @return 如果当前app已经授权了该权限，则返回true，反之为false
     */
    public static boolean hasPermission(String permission) {
        // Any exception from the permission check counts as not granted.
        try {
            return deviceHelper.checkPermission(permission);
        } catch (Throwable t) {
            VerifyLog.getInstance().d(t);
        }
        return false;
    }

    /**
     * 获取IMSI
     *
     * @return IMSI
     */
    public static String getImsi() {
        String imsi = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            try {
                ConnectivityManager connectivityManager = (ConnectivityManager) deviceHelper.getSystemServiceSafe(Context.CONNECTIVITY_SERVICE);
                // With mobile data off, or with its state unreadable, no subscription is checked
                // and the result stays empty with no fallback.
                if (isMobileDataEnabled(connectivityManager)) {
                    List<SubscriptionInfo> lis = getActiveSubscriptions();
                    if (lis != null && !lis.isEmpty()) {
                        for (SubscriptionInfo si : lis) {
                            int subId = getSubId(si);
                            boolean isDataSim = isDataSim(si);
                            // Only the first subscription that matches the data operator is used.
                            // If reading that card's IMSI fails, the loop still ends, with an
                            // empty result.
                            if (isDataSim) {
                                imsi = getImsiBySubId(subId);
                                break;
                            }
                        }
                    }
                } else {
                    VerifyLog.getInstance().d("[MobVerify] ==>%s", "Data network OFF");
                }
            } catch (Throwable t) {
                VerifyLog.getInstance().d(t, "[MobVerify] ==>%s", t.getMessage());
                // Only an exception in this block falls back to DeviceHelper's IMSI; a missing
                // permission or no match returns the empty string.
                imsi = deviceHelper.getIMSI();
            }
        } else {
            VerifyLog.getInstance().d("[MobVerify] ==>%s", "API level < 22");
            imsi = deviceHelper.getIMSI();
        }
        return imsi;
    }

    /**
     * 获取ICCID
     *
     * @return ICCID
     */
    public static String getIccId() {
        // Unlike getImsi, every failure path here, including exceptions and API levels below 22,
        // returns the empty string.
        String iccId = "";
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                ConnectivityManager connectivityManager = (ConnectivityManager) deviceHelper.getSystemServiceSafe(Context.CONNECTIVITY_SERVICE);
                if (isMobileDataEnabled(connectivityManager)) {
                    List<SubscriptionInfo> lis = getActiveSubscriptions();
                    if (lis != null && !lis.isEmpty()) {
                        for (SubscriptionInfo si : lis) {
                            int subId = getSubId(si);
                            boolean isDataSim = isDataSim(si);
                            if (isDataSim) {
                                iccId = si.getIccId();
                                break;
                            }
                        }
                    }
                } else {
                    VerifyLog.getInstance().d("[MobVerify] ==>%s", "Data network OFF");
                }
            } else {
                VerifyLog.getInstance().d("[MobVerify] ==>%s", "API level < 22");
            }
        } catch (Throwable t) {
            VerifyLog.getInstance().d(t);
        }
        VerifyLog.getInstance().d("[MobVerify] ==>%s", "iccid: " + iccId);
        return iccId;
    }

    /**
     * 获取手机卡的SubscriptionInfo集合
     *
     * @return 手机卡的SubscriptionInfo集合
     */
    public static List<SubscriptionInfo> getActiveSubscriptions() {
        List<SubscriptionInfo> mSubInfoList = null;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                SubscriptionManager subManager = (SubscriptionManager) deviceHelper.getSystemServiceSafe(
                        Context.TELEPHONY_SUBSCRIPTION_SERVICE);
                // Without READ_PHONE_STATE the list is never queried and null is returned, as it
                // is below API 22 or on error; callers treat null and empty alike.
                if (SimUtils.hasPermission( android.Manifest.permission.READ_PHONE_STATE)) {
                    mSubInfoList = subManager.getActiveSubscriptionInfoList();
                }
            }
        } catch (Throwable t) {
            VerifyLog.getInstance().d(t);
        }
        return mSubInfoList;
    }

    /**
     * 获取手机卡的Subid
     *
     * @param si 需要获取Subid的SubscriptionInfo
     * @return Subid
     */
    public static int getSubId(SubscriptionInfo si) {
        int subId = 0;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1 && si != null) {
                int slotId = si.getSimSlotIndex();
                SubscriptionManager subscriptionManager = (SubscriptionManager) deviceHelper.getSystemServiceSafe(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
                // Calls SubscriptionManager's static getSubId(int) by reflection with the slot
                // index; it answers with an array of ids, and only the first is kept.
                int[] ids = (int[]) ReflectHelper.invokeStaticMethod(ReflectHelper.importClass("android.telephony.SubscriptionManager"),
                        "getSubId", new Object[]{slotId}, new Class[]{int.class});
                // A null or empty array throws here and is caught, leaving subId at 0, the same
                // value returned for a null si or an API level below 22.
                subId = ids[0];
            }
        } catch (Throwable t) {
            VerifyLog.getInstance().d(t);
        }
        VerifyLog.getInstance().d("[MobVerify] ==>%s", "subId: " + subId + " >>> " + si);
        return subId;
    }

    /**
     * 判断当前获取手机卡信息是否为数据卡信息
     *
     * @param si 需要判断的SubscriptionInfo
     * @return 如果是数据卡返回true，反之为false
     */
    public static boolean isDataSim(SubscriptionInfo si) {
        boolean isDataSim = false;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1 && si != null) {
                int mcc = si.getMcc();
                int mnc = si.getMnc();
                String mccMnc;
                // Pads a one-digit MNC with a zero so the string lines up with the operator
                // string, e.g. MCC 310 with MNC 5 gives "31005", while MNC 26 gives "31026".
                if (mnc < 10) {
                    mccMnc = String.valueOf(mcc) + 0 + String.valueOf(mnc);
                } else {
                    mccMnc = String.valueOf(mcc) + String.valueOf(mnc);
                }
                // A null operator string throws here and is caught, so the SIM is then not treated
                // as the data SIM.
                isDataSim = OperatorProvider.getSimOperator().equals(mccMnc);
            }
        } catch (Throwable t) {
            VerifyLog.getInstance().d(t);
        }
        VerifyLog.getInstance().d("[MobVerify] ==>%s", "isDataSim: " + isDataSim);
        return isDataSim;
    }

    /**
     * 获取subid所对应的IMSI
     *
     * @param subId subId
     * @return IMSI
     */
    private static String getImsiBySubId(int subId) {
        String imsi = "";
        try {
            // Returns the empty string when READ_PHONE_STATE is not granted.
            if (deviceHelper.checkPermission( android.Manifest.permission.READ_PHONE_STATE)) {
                TelephonyManager mTelephonyManager = (TelephonyManager) deviceHelper.getSystemServiceSafe(Context.TELEPHONY_SERVICE);
                // getSubscriberId is called by reflection with an int subId above API 21, and with
                // the subId widened to long on API 21. Below that, DeviceHelper's IMSI is used.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                    imsi = (String) ReflectHelper.invokeInstanceMethod(mTelephonyManager, "getSubscriberId", new Object[]{subId}, new Class[]{int.class});
                } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
                    imsi = (String) ReflectHelper.invokeInstanceMethod(mTelephonyManager, "getSubscriberId", new Object[]{(long) subId}, new Class[]{long.class});
                } else {
                    imsi = deviceHelper.getIMSI();
                }
            }
        } catch (Throwable t) {
            VerifyLog.getInstance().d(t, "[MobVerify] ==>%s", t.getMessage());
        }
        return imsi;
    }

    /**
     * 检测移动数据是否开启
     *
     * @param connectivityManager ConnectivityManager实例
     * @return 如果移动数据开启则为true，反之为false
     */
    private static boolean isMobileDataEnabled(ConnectivityManager connectivityManager) {
        boolean isMobileDataEnabled = false;
        try {
            // getMobileDataEnabled is invoked by reflection; a null manager or a failed call
            // leaves the result false.
            isMobileDataEnabled = (Boolean) ReflectHelper.invokeInstanceMethod(connectivityManager, "getMobileDataEnabled");
            VerifyLog.getInstance().d("[MobVerify] ==>%s", "data is on ---------" + isMobileDataEnabled);
        } catch (Throwable t) {
            VerifyLog.getInstance().d(t, "[MobVerify] ==>%s", "data is on ----reflect error-----");
        }
        return isMobileDataEnabled;
    }
}
