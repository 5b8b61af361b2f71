/*
 * Static Android helpers with no state of their own: opening the browser or dialer, clipboard
 * copy, the soft keyboard, screen and status-bar sizes, ending refresh animations, connectivity,
 * device identifiers, notifications and the system bars. Each call reads only the Context or
 * Activity it is given, the app-wide context, or Build. The identifier helpers feed getStation,
 * which joins whatever can be read into one encoded "op_station" value; both trade-page parameter
 * methods return it behind "?op_station=". Most helpers ignore a null context, view or activity,
 * or return an empty or false result instead of throwing.
 */
package com.telrerel.yxg.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telrerel.lib_common.app.AppContext;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

/**
 * Device, keyboard, clipboard, screen and browser helpers shared by the screens.
 */
public class Tool {

    /**
     * Every member is static, and the private constructor keeps the class from being instantiated.
     */
    private Tool() {
    }

    /**
     * Opens the url in the system browser. Empty urls and urls no app can open are ignored.
     */
    public static void openWeb(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is not
        // an Activity, such as the application context. An Activity context starts it in its
        // current task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Puts the text on the clipboard.
     */
    public static void copyToClipboard(Context context, String text) {
        if (context == null || text == null) {
            return;
        }
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // getSystemService can return null, and the copy is then skipped silently.
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }

    /**
     * Puts the text on the clipboard and tells the user it was copied.
     */
    public static void copyToClipboards(Context context, String text) {
        if (context == null || text == null) {
            return;
        }
        copyToClipboard(context, text);
        // The toast follows the copy attempt and uses fixed text for the short duration.
        Toast.makeText(context, "复制成功", Toast.LENGTH_SHORT).show();
    }

    /**
     * Focus is requested first because the input method shows the keyboard for the focused view.
     * SHOW_IMPLICIT marks the request as not made explicitly by the user.
     */
    public static void showKeyboard(View view) {
        if (view == null) {
            return;
        }
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Shows the keyboard for the activity's focused view.
     */
    public static void showKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view != null) {
            showKeyboard(view);
        } else {
            // With no focused view there is nothing to show the keyboard for yet, so the window is
            // asked to show it once it gains input focus.
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
    }

    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        // hideSoftInputFromWindow needs a window token. When no view has focus, the decor view
        // supplies the token of the activity's window.
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Looks up the framework's "status_bar_height" dimension by name. getIdentifier returns 0 when
     * the resource is missing, and the result is then 0 pixels.
     */
    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * Width in pixels from the resources' display metrics. The context must not be null.
     */
    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    /**
     * Ends the refresh animation when refreshing, else the load-more animation.
     */
    public static void finishRefreshOrLoadMore(SmartRefreshLayout refreshLayout, boolean refresh) {
        if (refreshLayout == null) {
            return;
        }
        if (refresh) {
            refreshLayout.finishRefresh();
        } else {
            // finishLoadmore (lowercase m) is the SmartRefreshLayout call for the load-more case,
            // used when refresh is false.
            refreshLayout.finishLoadmore();
        }
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in, and the user still places the
     * call. The new-task flag and the caught ActivityNotFoundException work as in openWeb.
     */
    public static void callPhone(Context context, String phone) {
        if (context == null || TextUtils.isEmpty(phone)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the deprecated NetworkInfo API. Returns true only when an active network exists and
     * reports it is connected; a null context or missing ConnectivityManager gives false.
     */
    @SuppressWarnings("deprecation")
    public static boolean IsHaveInternet(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Compares Build.MANUFACTURER with the fixed string, ignoring case.
     */
    public static boolean isXiMi() {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getPhoneMode() {
        return Build.MODEL;
    }

    /**
     * The IMEI, or "" when it can't be read (no permission, or API 29 and above).
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    @SuppressWarnings("deprecation")
    public static String getIMEI(Context context) {
        // The try turns any exception into "", including a SecurityException from getDeviceId and
        // a failure caused by a null context.
        try {
            if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.READ_PHONE_STATE)
                    != PackageManager.PERMISSION_GRANTED) {
                return "";
            }
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // A missing TelephonyManager or a null id also gives "", so callers only need to test
            // for empty.
            String id = tm == null ? null : tm.getDeviceId();
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The IMSI, or "" when it can't be read (no permission, or API 29 and above).
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMSI(Context context) {
        // Same pattern as getIMEI, but calls getSubscriberId; every failure path returns "".
        try {
            if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.READ_PHONE_STATE)
                    != PackageManager.PERMISSION_GRANTED) {
                return "";
            }
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String id = tm == null ? null : tm.getSubscriberId();
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The wlan0 hardware address as "AA:BB:...", or "" when there is none.
     */
    public static String getMacAddress() {
        try {
            // Any failure while listing the interfaces is printed and ends in "".
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                // Only the interface named wlan0 (in any case) is read. The first match decides,
                // and a null hardware address returns "" at once.
                if (!"wlan0".equalsIgnoreCase(nif.getName())) {
                    continue;
                }
                byte[] bytes = nif.getHardwareAddress();
                if (bytes == null) {
                    return "";
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : bytes) {
                    // A colon goes before every byte except the first.
                    if (sb.length() > 0) {
                        sb.append(':');
                    }
                    // %02X prints each byte as two uppercase hex digits, including negative bytes
                    // as their unsigned value: bytes 0x02 and 0xA1 give "02:A1".
                    sb.append(String.format("%02X", b));
                }
                return sb.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * The terminal description ("op_station") the xsd trade pages take: the first query
     * parameter of the url, so it starts with '?'.
     */
    public static String getXSDParameters(Context context) {
        // Gives the same string as getDYCYParameters. The value is already encoded, so it is
        // appended as is.
        return "?op_station=" + getStation(context);
    }

    /**
     * The terminal description ("op_station") the dycy trade pages take: the first query
     * parameter of the url, so it starts with '?'.
     */
    public static String getDYCYParameters(Context context) {
        return "?op_station=" + getStation(context);
    }

    /**
     * Builds "key:value" entries joined by ';'. MA:Android always comes first, then IMEI, OSV,
     * IMSI and MAC in that order, each only when it is not empty. On API 30 with release "11" and
     * no readable MAC, the result is "MA:Android;OSV:android11".
     */
    private static String getStation(Context context) {
        StringBuilder sb = new StringBuilder("MA:Android");
        // IMEI and IMSI are only tried below API 29 and only with a context.
        if (Build.VERSION.SDK_INT < 29 && context != null) {
            String imei = getIMEI(context);
            if (!TextUtils.isEmpty(imei)) {
                sb.append(";IMEI:").append(imei);
            }
        }
        if (!TextUtils.isEmpty(getSystemVersion())) {
            sb.append(";OSV:android").append(getSystemVersion());
        }
        if (Build.VERSION.SDK_INT < 29 && context != null) {
            String imsi = getIMSI(context);
            if (!TextUtils.isEmpty(imsi)) {
                sb.append(";IMSI:").append(imsi);
            }
        }
        String mac = getMacAddress();
        if (!TextUtils.isEmpty(mac)) {
            sb.append(";MAC:").append(mac);
        }
        // Uri.encode percent-encodes everything except letters, digits, a few marks and the
        // allowed ':' and ';'. The separators survive, and a space becomes %20.
        return Uri.encode(sb.toString(), ":;");
    }

    /**
     * Removes every notification the app has posted.
     */
    public static void clearNotification() {
        // Takes the app-wide context from AppContext, so callers pass none. Nothing happens if it
        // is not set.
        Context context = AppContext.getContext();
        if (context == null) {
            return;
        }
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) {
            nm.cancelAll();
        }
    }

    @SuppressWarnings("deprecation")
    public static void hideNavigationBar(Activity activity) {
        if (activity == null) {
            return;
        }
        View decorView = activity.getWindow().getDecorView();
        // Hides both the navigation bar and the status bar. IMMERSIVE_STICKY lets a swipe show
        // them briefly, after which they hide again without the app doing anything.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    @SuppressWarnings("deprecation")
    public static void showNavigationBar(Activity activity) {
        if (activity == null) {
            return;
        }
        View decorView = activity.getWindow().getDecorView();
        // SYSTEM_UI_FLAG_VISIBLE is 0, so it clears all three flags set by hideNavigationBar and
        // brings both bars back.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }
}
