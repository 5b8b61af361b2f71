/*
 * Collects stateless Android helpers for the app's screens and storage. They cover foreground
 * checks, window and view animation, in-process and system broadcasts, a persistent device id,
 * dotted version comparison, dialing, refresh-layout setup, a contact popup, touch interception,
 * app-label lookup and a background index write. Every method works only from its arguments or the
 * shared application context, so call order between helpers does not matter. The one flow with
 * ordering rules is the device id: getUUID checks preferences, then cache and external files, then
 * legacy files, and writes each value it settles on back so the next call stops at the earliest
 * source. compareVersion is built from two calls to the string form of bVerGoUp, which delegates
 * the per-part comparison to the array form.
 */
package com.telrerel.yxg.utils;

import android.Manifest;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telrerel.lib_common.app.AppContext;
import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.yxg.R;
import com.telrerel.yxg.callback.IntStepCallback;
import com.telrerel.yxg.callback.RefreshListener;
import com.telrerel.yxg.module.bean.Group;
import com.telrerel.yxg.utils.market.BUtils;
import com.telrerel.yxg.utils.market.IndexCacheUtils;
import com.telrerel.yxg.utils.market.IndexManager;
import com.telrerel.yxg.utils.market.PermissionHelper;
import com.telrerel.yxg.utils.market.PermissionUtils;
import com.telrerel.yxg.utils.market.PreferencesUtils;
import com.telrerel.yxg.utils.market.UIUtils;
import com.telrerel.yxg.view.widget.market.RefreshAndLoadView;
import com.zscf.api.ndk.NdkHelper;

import java.io.File;
import java.util.List;
import java.util.UUID;

/**
 * Has no fields, so no state carries between calls and every result depends only on the arguments
 * and the system services queried.
 */
public class AppUtil {

    /**
     * 获取context
     *
     * @return 应用上下文
     */
    public static Context getApp() {
        return AppContext.getContext();
    }

    /**
     * 本程序是否在前端显示
     *
     * @param context 上下文
     * @return false 不是
     **/
    public static boolean isAppOnForeground(Context context) {
        // Returns a list of application processes that are running on the
        // device

        try {
            // Scans the running processes and returns true only for a process whose name equals
            // the package name exactly and whose importance is IMPORTANCE_FOREGROUND. Any
            // exception is logged and yields false, including the one thrown when the process list
            // comes back null.
            ActivityManager activityManager = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            String packageName = context.getPackageName();

            if (activityManager != null) {
                for (ActivityManager.RunningAppProcessInfo appProcess : activityManager
                        .getRunningAppProcesses()) {
                    // Exact equality means a secondary process such as "<package>:remote" never
                    // counts as the app being in front.
                    if (packageName.equals(appProcess.processName)
                            && ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND == appProcess.importance) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.e("AppUtil", "判断应用是否在前台运行时异常，原因是：" + e.getMessage());
        }

        return false;
    }

    /**
     * 全屏（隐藏系统状态栏）
     *
     * @param activity 当前的activity窗口
     * @param enable   true表示全屏, false表示非全屏
     */
    public static void fullScreen(Activity activity, boolean enable) {

        if (enable) {
            // Passing the same value as flag and mask changes only the fullscreen bit and leaves
            // the window's other flags as they were.
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * TextView用于渐变式显示或隐藏时候用的方法
     *
     * @param view    你要显示的
     * @param fvalue  开始值
     * @param tvalue  结束值
     * @param time    动画时长
     * @param visible 3个取值：VISIBLE；GONE；INVISIBLE
     */
    public static void startAnimationForView(final View view, float fvalue, float tvalue,
                                             long time, final int visible) {
        // This listener applies the requested visibility only once the animation ends. A fade from
        // 1 to 0 with GONE therefore keeps the view laid out during the fade and removes it
        // afterwards. Because a plain AlphaAnimation without fillAfter drops its effect at the
        // end, this final visibility is what the user sees.
        startAnimationForView(view, fvalue, tvalue, time, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(visible);
                LogUtils.e("AppUtil", "onAnimationEnd");
            }
        });
    }

    public static void startAnimationForView(final View view, float fvalue, float tvalue,
                                             long time, Animation.AnimationListener animationListener) {
        AlphaAnimation animationChange = new AlphaAnimation(fvalue, tvalue);
        animationChange.setDuration(time);
        animationChange.setAnimationListener(animationListener);
        // Cancels any animation already running on the view so that repeated calls restart the
        // fade rather than stacking.
        view.clearAnimation();
        view.startAnimation(animationChange);
    }

    /**
     * 使view框旋转起来
     *
     * @param view       要旋转的目标view
     * @param fromDegree 开始角度数
     * @param toDegree   结束角度数
     * @param duration   持续的时间（毫秒）
     */
    public static void startAnimationByRotating(View view, int fromDegree, int toDegree, long duration) {
        // 旋转。
        ObjectAnimator rotate = ObjectAnimator.ofFloat(view, "rotation", fromDegree, toDegree);
        // The "rotation" property is set on the view each frame, so the view keeps toDegree after
        // the animator ends, unlike a view Animation. The int degrees are widened to float.
        rotate.setDuration(duration);//持续时间
        rotate.start();
    }

    /**
     * 以拉伸或缩短高度的方式进行动画
     *
     * @param fromValue 起始值
     * @param toValue   最终值
     * @param duration  持续时间
     */
    public static void startAnimationByHeight(final View targetView, int fromValue, int toValue, long duration) {
        ValueAnimator animator = ValueAnimator.ofInt(fromValue, toValue);
        animator.setDuration(duration);
        // On each frame the interpolated value is written into the layout params and they are set
        // again to trigger a new layout. For example, 0 to 200 over 300 ms grows the view through
        // the in-between heights. The view must already have layout params, since they are read
        // and changed rather than created.
        animator.addUpdateListener(animation -> {
            int height = (Integer) animation.getAnimatedValue();
            ViewGroup.LayoutParams layoutParams = targetView.getLayoutParams();
            layoutParams.height = height;
            targetView.setLayoutParams(layoutParams);
        });
        animator.start();
    }

    /**
     * 以拉伸或缩短宽度的方式进行动画
     *
     * @param fromValue 起始值
     * @param toValue   最终值
     * @param duration  持续时间
     */
    public static void startAnimationByWidth(final View targetView, int fromValue, int toValue, long duration) {
        // Delegates with a null listener, which the five-argument overload skips.
        startAnimationByWidth(targetView, fromValue, toValue, duration, null);
    }

    /**
     * 以拉伸或缩短宽度的方式进行动画
     *
     * @param animation 增加动画事件
     * @param fromValue 起始值
     * @param toValue   最终值
     * @param duration  持续时间
     */
    public static void startAnimationByWidth(final View targetView, int fromValue, int toValue, long duration, Animator.AnimatorListener animation) {
        ValueAnimator animator = ValueAnimator.ofInt(fromValue, toValue);
        animator.setDuration(duration);
        // Works the same as the height version but writes the width, so the same layout-params
        // precondition applies.
        animator.addUpdateListener(animation1 -> {
            int width = (Integer) animation1.getAnimatedValue();
            ViewGroup.LayoutParams layoutParams = targetView.getLayoutParams();
            layoutParams.width = width;
            targetView.setLayoutParams(layoutParams);
        });
        // The listener is optional and, when given, receives the animator's start, end, cancel and
        // repeat events.
        if (animation != null) {
            animator.addListener(animation);
        }
        animator.start();
    }

    /**
     * 发送本地广播
     *
     * @param context 上下文
     * @param action  广播对应的action
     */
    public static void sendLocalBroadcast(Context context, String action) {
        Intent intent = new Intent(action);
        // LocalBroadcastManager delivers only inside this process, and only to receivers
        // registered through it. The intent carries just the action, with no extras.
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * 发送本地广播
     *
     * @param context 上下文
     * @param intent  广播对应的intent
     */
    public static void sendLocalBroadcast(Context context, Intent intent) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * 注册本地广播
     *
     * @param context   上下文
     * @param receiver  接收者
     * @param filterStr 广播对应的action
     */
    public static void registerLocalBroadcast(Context context, BroadcastReceiver receiver, String... filterStr) {
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(context);
        // Each action string becomes one filter action. With no strings the filter matches
        // nothing, so the receiver is registered but never called.
        IntentFilter intentFilter = new IntentFilter();
        for (String str : filterStr) {
            intentFilter.addAction(str);
        }
        localBroadcastManager.registerReceiver(receiver, intentFilter);
    }

    /**
     * 注销本地广播
     *
     * @param context  上下文
     * @param receiver 注销的广播类
     */
    public static void unregisterLocalBroadcast(Context context, BroadcastReceiver receiver) {
        // Must receive the same receiver instance that was registered. This removes every filter
        // that was registered for it.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
    }

    /**
     * 发送广播
     *
     * @param context 上下文
     * @param action  广播对应的action
     */
    public static void sendBroadcast(Context context, String action) {
        Intent intent = new Intent(action);
        // Unlike sendLocalBroadcast, this goes through the system, so receivers in other apps that
        // match the action can receive it too.
        context.sendBroadcast(intent);
    }

    /**
     * 判断某个Activity界面是否在前台
     *
     * @param context 上下文
     * @param acName  className
     * @return 是否在前台
     */
    public static boolean isForeground(Context context, String acName) {
        // A missing context or empty class name answers false without querying the system.
        if (context == null || TextUtils.isEmpty(acName)) {
            return false;
        }

        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        // Only the top task is requested. Its top activity must match acName as a fully qualified
        // class name, e.g. "pkg.ui.MainActivity", not just "MainActivity".
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
        if (list != null && list.size() > 0) {
            ComponentName cpn = list.get(0).topActivity;

            if (acName.equals(cpn.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取UUid
     *
     * @param ctx 上下文对象
     * @return String uuid值
     */
    public static String getUUID(Context ctx) {
        // Lookup order is preferences, then the cache-dir file, then the external-storage file,
        // then the two legacy files, and only then a new random value. A stored id is accepted
        // only if it contains the package name with dots turned into underscores. For example,
        // "com.telrerel.yxg" gives "com_telrerel_yxg", so an id tagged with any other package name is
        // rejected.
        String dlyUUID = PreferencesUtils.getString(ctx, "sp_data", "device_uuid", "");
        String pn = ctx.getPackageName().replace(".", "_");
        // An empty or untagged preference value is cleared here, so the file-based lookup below
        // runs instead of returning it.
        if (dlyUUID.contains(pn) == false) {
            dlyUUID = "";
        }
        if (TextUtils.isEmpty(dlyUUID) == false) {
            // On a preference hit, the id is also copied to the external file. That copy happens
            // only when ctx is an Activity holding both storage permissions and the file is
            // missing or empty. The cache copy is not refreshed on this path.
            writeUUID2SDCard(ctx, getSDCardPath(ctx) + "_system_imp_data_test0002.sys", dlyUUID);
            return dlyUUID;
        }
        // Starts empty so that the finally block can tell whether any source produced an id.
        String targetUuid = "";
        String sdCardPath = "";
        String cachePath = "";

        try {
            sdCardPath = getSDCardPath(ctx);
            cachePath = ctx.getCacheDir().getPath() + File.separator;

            //先从应用缓存目录中读取uuid。
            targetUuid = readFileContent(cachePath + "_system_imp_data_test0002.sys", "utf-8");
            //如果缓存目录中保存的uuid为空，那么从SDCard中尝试读取uuid。
            if (TextUtils.isEmpty(targetUuid)) {
                // Falls back to the external copy only when the cache copy is missing or empty.
                targetUuid = readFileContent(sdCardPath + "_system_imp_data_test0002.sys", "utf-8");
                //如果SDCard中保存的uuid不为空，那么将读取到的uuid值保存到应用缓存目录中。
                if (TextUtils.isEmpty(targetUuid) == false) {
                    // Copying the external value back into the cache lets the next lookup succeed
                    // at the first file step.
                    writeFile(cachePath + "_system_imp_data_test0002.sys", targetUuid);
                }
            }

            //如果缓存目录中保存的uuid为空，并且SDCard中也未找到。那么读取原生态文件中保存的老的uuid值，
            // 将包名通过"-"拼接到uuid后，然后保存到SDCard与缓存目录中。
            if (TextUtils.isEmpty(targetUuid)) {
                // Legacy files hold "<id>-<suffix>". Only the id part survives, and the current
                // package tag is appended, e.g. "abc-dz_fyt_adviser" becomes "abc-com_telrerel_yxg".
                String oldVersionUUID = getOldUUIDFromFile(cachePath + "_system_imp_data.sys", "utf-8");
                // Legacy files are checked in the same order: cache first, then external storage.
                if (TextUtils.isEmpty(oldVersionUUID)) {
                    oldVersionUUID = getOldUUIDFromFile(sdCardPath + "_system_imp_data.sys", "utf-8");
                }
                if (TextUtils.isEmpty(oldVersionUUID) == false) {
                    // A rebuilt legacy id is saved under the new file name in both locations, so
                    // the legacy files are not read again.
                    targetUuid = oldVersionUUID + "-" + pn;
                    writeFile(sdCardPath + "_system_imp_data_test0002.sys", targetUuid);
                    writeFile(cachePath + "_system_imp_data_test0002.sys", targetUuid);
                }
            }

            //如果uuid中包含包名。那么保留uuid，否则uuid清空。
            if (targetUuid.contains(pn) == false) {
                targetUuid = "";
            }
        } catch (Exception e) {
            // The failure is only logged. The finally block still runs, so the caller always gets
            // a non-empty id.
            LogUtils.e("AppUtil", "从文件中读取uuid失败。" + e.getMessage());
        } finally {
            //如果uuid为空，那么生成新的uuid。
            if (TextUtils.isEmpty(targetUuid)) {
                // A new id is a random 36-character UUID followed by "-" and the package tag. It
                // is written to both file locations.
                targetUuid = UUID.randomUUID().toString() + "-" + pn;
                writeFile(cachePath + "_system_imp_data_test0002.sys", targetUuid);
                writeFile(sdCardPath + "_system_imp_data_test0002.sys", targetUuid);
            }
            // The preference is overwritten with the final id whether it was found or newly made,
            // so the next call returns at the first check.
            PreferencesUtils.putString(ctx, "sp_data", "device_uuid", targetUuid);
        }

        return targetUuid;
    }

    /**
     * 获取sd卡路径。
     *
     * @param ctx 上下文对象
     * @return String sd卡路径。
     */
    private static String getSDCardPath(Context ctx) {
        String sdcardPath = "";
        // Returns the storage root with a trailing separator, e.g. root + "/", so callers can
        // append a file name directly. It returns "" when storage is removable and not mounted, or
        // when no external cache dir is available.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) {
            if (ctx.getExternalCacheDir() != null) {
                // The external cache dir is only used to probe availability. The path returned is
                // the external storage root, not that cache dir.
                sdcardPath = Environment.getExternalStorageDirectory().getPath() + File.separator;
            }
        }
        return sdcardPath;
    }

    /**
     * 从原生态文件中获取老的uuid值。
     *
     * @param filePath 原生态文件路径。
     * @param charset  文件编码格式。
     * @return 老的uuid值。
     */
    private static String getOldUUIDFromFile(String filePath, String charset) {
        String result = "";
        try {
            //读取老的uuid保留下来。
            StringBuilder data0 = DzFileUtils.readFile(filePath, charset);
            // A missing or unreadable file throws inside the try and yields "". Empty content is
            // also rejected here.
            if (data0 != null && !TextUtils.isEmpty(data0.toString())) {
                String dataStr = data0.toString();
                // Only content ending in one of the two legacy suffixes counts, and everything
                // from the last '-' on is removed. For example, "a-b-dz_gdd_adviser" gives "a-b".
                if (dataStr.endsWith("dz_fyt_adviser") || dataStr.endsWith("dz_gdd_adviser")) {
                    result = dataStr.substring(0, dataStr.lastIndexOf('-'));
                }
            }
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * 读取文件内容。
     *
     * @param filePath 文件路径。
     * @param charset  编码格式。
     * @return 文件内容。
     */
    private static String readFileContent(String filePath, String charset) {
        String result = "";
        try {
            // Never returns null: a failed read leaves "", so callers can use isEmpty and contains
            // without null checks.
            StringBuilder data = DzFileUtils.readFile(filePath, charset);
            if (data != null) {
                result = data.toString();
            }
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * 写文件。
     *
     * @param targetFile 目标文件路径。
     * @param content    将要写入文件中的内容。
     */
    private static void writeFile(String targetFile, String content) {
        try {
            // DzFileUtils.writeFile cannot throw checked exceptions here, or this would not
            // compile. Catching RuntimeException keeps a failed write from interrupting the id
            // lookup.
            DzFileUtils.writeFile(targetFile, content);
        } catch (RuntimeException e) {
        }
    }

    /**
     * 将uuid写入到sdcard卡中，此方法可明确需要权限申请后调用。
     *
     * @param ctx     上下文
     * @param uuidStr 需要保存的字符串uuid。uuidStr的最后一部分是包名。
     * @param sdPath  SD卡中存放uuid的路径。
     */
    private static void writeUUID2SDCard(Context ctx, String sdPath, String uuidStr) {
        boolean writePermission, readPermission;
        try {
            // The context is cast to Activity for the permission checks. A non-Activity context
            // throws inside the try, and nothing is written.
            writePermission = PermissionUtils.hasPermission((Activity) ctx, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            readPermission = PermissionUtils.hasPermission((Activity) ctx, Manifest.permission.READ_EXTERNAL_STORAGE);
            if (writePermission && readPermission) {
                //文件不存在或为空时，将数据写入到sdcard中。
                File sdFile = new File(sdPath);
                // An existing non-empty file is never overwritten, so the first id stored on
                // external storage stays there.
                if (sdFile.exists() == false || sdFile.length() == 0) {
                    writeFile(sdPath, uuidStr);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * 用浏览器打开链接
     *
     * @param context     上下文
     * @param url         跳转url
     * @param packageName 指定处理链接的Activity类名，为空时由系统选择
     */
    public static void startBrowserActivity(Context context, String url, String packageName) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // setClassName(Context, String) targets a class inside this app's own package. Without a
        // name, the system picks a handler for ACTION_VIEW. No NEW_TASK flag is added, so the
        // context should be an Activity.
        if (!TextUtils.isEmpty(packageName)) {
            //设定浏览器
            intent.setClassName(context, packageName);
        }
        context.startActivity(intent);
    }

    /**
     * 跳转权限设置
     */
    public static void openAppDetailSettings(Context context) {
        Intent intent = new Intent();
        // NEW_TASK lets this start from a non-Activity context such as the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A "package" URI carrying the app's own package name selects this app's details page in
        // system settings.
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        intent.setData(uri);
        context.startActivity(intent);
    }

    public static TextView createFooterView(Context context) {
        TextView footerView = new TextView(context);
        footerView.setText(R.string.str_loading_more);
        int padding = 10;
        Resources r = context.getResources();
        // Converts 10 dp to pixels for the current density, and the +0.5 then rounds to the
        // nearest pixel. For example, a density of 2.75 gives 27.5, which becomes 28.
        float pTop = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                padding, r.getDisplayMetrics());

        padding = (int) (pTop + 0.5);
        footerView.setPadding(0, padding, 0, padding);
        footerView.setTextColor(ContextCompat.getColor(context, R.color.color_title_text));
        // setTextSize(float) uses scaled pixels, so the footer follows the user's font-size
        // setting.
        footerView.setTextSize(14);
        footerView.setGravity(Gravity.LEFT);

        return footerView;
    }

    /**
     * 获取刷新布局
     *
     * @param context               上下文
     * @param srcRefreshOrLoadView  原始刷新布局
     * @param mForeHandler          当前主线程
     * @param onRefreshListenerTemp 刷新监听
     */
    public static ViewGroup getRefreshView(Context context, RefreshAndLoadView srcRefreshOrLoadView, Handler mForeHandler,
                                           final RefreshListener onRefreshListenerTemp) {
        final RefreshAndLoadView mRefreshView;
        // With no view supplied, a new one is created to fill its parent. Otherwise the given view
        // is reconfigured in place and returned.
        if (srcRefreshOrLoadView == null) {
            mRefreshView = new RefreshAndLoadView(context);
            mRefreshView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            mRefreshView = srcRefreshOrLoadView;
        }
        // Enables load-more but clears any loading state left from earlier use.
        mRefreshView.setIsEnableLoading(true);
        mRefreshView.setLoading(false);
        mRefreshView.setColorSchemeColors(BUtils.getColor(context, 2131099778));
        mRefreshView.setBackgroundColor(UIUtils.getColor(context, android.R.color.white));

        // On each pull, the callback runs first and receives the view so it can stop refreshing
        // itself. A stop is then scheduled 15 s later as a fallback. Without a handler, there is
        // no timeout and the spinner runs until the callback stops it.
        mRefreshView.setOnRefreshListener(() -> {

            if (onRefreshListenerTemp != null) {
                onRefreshListenerTemp.onRefresh(mRefreshView);
            }

            if (mForeHandler != null) {
                mForeHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mRefreshView.setRefreshing(false);
                    }
                }, 15000);
            }

        });

        return mRefreshView;
    }

    /**
     * The same setup for a plain SwipeRefreshLayout, without the load-more settings.
     */
    public static ViewGroup getRefreshView(Context context, final SwipeRefreshLayout srcRefreshOrLoadView, Handler mForeHandler,
                                           final RefreshListener onRefreshListenerTemp) {
        final SwipeRefreshLayout mRefreshView;
        if (srcRefreshOrLoadView == null) {
            mRefreshView = new SwipeRefreshLayout(context);
            mRefreshView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            mRefreshView = srcRefreshOrLoadView;
        }
        mRefreshView.setColorSchemeColors(BUtils.getColor(context, 2131099778));
        mRefreshView.setBackgroundColor(UIUtils.getColor(context, android.R.color.white));

        mRefreshView.setOnRefreshListener(() -> {

            if (onRefreshListenerTemp != null) {
                onRefreshListenerTemp.onRefresh(mRefreshView);
            }

            if (mForeHandler != null) {
                // Each pull posts another delayed stop, so several quick pulls each end the
                // spinner at their own 15 s mark.
                mForeHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mRefreshView.setRefreshing(false);
                    }
                }, 15000);
            }

        });

        return mRefreshView;
    }

    /**
     * 比较版本号
     *
     * @param oldVersion current old version
     * @param nowVersion 要升级到的版本号
     * @return 是否是向上进行的版本号修改，true是表示需要向上更新。false表示版本号没有更新，或者新的版本号被撤销了。
     */
    public static boolean bVerGoUp(String oldVersion, String nowVersion) {
        try {
            // Parts are compared as integers, not text. For example, old "2.10" against new "2.9"
            // compares 10 with 9, finds the new part smaller, and returns false.
            String[] versionArray1 = oldVersion.split("\\.");//注意此处为正则匹配，不能用"."；
            String[] versionArray2 = nowVersion.split("\\.");
            int idx = 0;
            int minLength = Math.min(versionArray1.length, versionArray2.length);//取最小长度值
            int diff = 0;
            boolean result = false;

            // When the old version has more parts, only the shared prefix decides, so an equal
            // prefix means no upgrade. For example, old "1.2.0" against new "1.2" gives false.
            if (versionArray1.length > versionArray2.length) {
                //以短的为基准，循环一遍二者相等的位数。
                diff = bVerGoUp(versionArray1, versionArray2, minLength);
                if (diff == 1) {
                    result = true;
                } else {
                    result = false;
                }
            } else {
                diff = bVerGoUp(versionArray1, versionArray2, minLength);
                // With an equal prefix, any non-zero extra part in the new version means an
                // upgrade. For example, old "1.2" against new "1.2.1" gives true, while against
                // "1.2.0" it stays false.
                if (diff == 0) {
                    //以长的为基准，看相等的位数以后是不是还有不是0的值，如果有则说明是向上更新。
                    idx = minLength;
                    while (idx < versionArray2.length) {
                        //逐个判断长的版本号的每一位，如果值不为0，则说明向上更新了。
                        if (Integer.parseInt(versionArray2[idx]) > 0) {
                            result = true;
                            break;
                        }
                        idx++;
                    }
                } else if (diff == 1) {
                    result = true;
                } else {
                    result = false;
                }
            }
            return result;
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * 比较版本号
     *
     * @return 1 when version1 is higher than version2, -1 when lower, 0 when equal or unparsable
     */
    public static int compareVersion(String version1, String version2) {
        // A true result from bVerGoUp(version2, version1) means version1 is the newer one. So
        // ("1.3", "1.2") gives 1, and ("1.2", "1.2.0") is false both ways and gives 0.
        if (bVerGoUp(version2, version1)) {
            return 1;
        }
        if (bVerGoUp(version1, version2)) {
            return -1;
        }
        return 0;
    }

    /**
     * 逐位比较两个版本号的前minLength位。
     *
     * @return 1表示第二个版本号更大，0表示相等，-1表示第二个版本号更小
     */
    private static int bVerGoUp(String[] versionArray1, String[] versionArray2, int minLength) {
        int idx = 0;
        // Starting at -1 means that only a zero-length comparison, such as from a version string
        // of just ".", returns -1 without comparing anything.
        int diff = -1;
        int res1, res2;
        while (idx < minLength) {
            res1 = Integer.parseInt(versionArray1[idx]);
            res2 = Integer.parseInt(versionArray2[idx]);
            // The first differing position decides, and later parts are never read. For example,
            // [1,5] against [2,0] returns 1 at index 0.
            if (res2 > res1) {
                //如果第二个版本号的值大于第一个版本号的值。则说明是向上更新。
                return 1;
            } else if (res2 != res1) {
                return -1;
            }
            //如果比较的两个版本号的值相等则这个位置不能说明什么。
            diff = 0;
            idx++;
        }
        return diff;
    }

    /**
     * 呼叫功能
     *
     * @param mActivity 当前activity
     * @param phoneNum  电话号码
     */
    public static void call(Activity mActivity, String phoneNum) {
        // Without CALL_PHONE permission, this only asks for it and returns without dialing, so the
        // caller has to call again after the grant.
        int hasCallPhonePermission = ActivityCompat.checkSelfPermission(mActivity, android.Manifest.permission.CALL_PHONE);

        if (hasCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
            PermissionHelper mPermissionHelper = new PermissionHelper(mActivity);
            mPermissionHelper.requestCallPhonePermission();
        } else {
            // ACTION_DIAL opens the dialer with the number filled in, and the user still confirms
            // the call.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (!TextUtils.isEmpty(phoneNum) && phoneNum.toLowerCase().startsWith("tel://")) {
                intent.setData(Uri.parse(phoneNum));
            } else {
                intent.setData(Uri.parse("tel://" + phoneNum));
            }
            mActivity.startActivity(intent);
        }
    }

    /**
     * 根据RecyclerView是否滑动到底部，是则返回True，否则返回False
     *
     * @return 是否滑动到底部
     */
    public static boolean isSlideToBottom(RecyclerView recyclerView) {
        // The visible extent plus the scroll offset reaching the total range means the list end is
        // on screen. For example, extent 800 plus offset 1200 against range 2000 gives true. A
        // null view gives false.
        if (recyclerView != null && ((recyclerView.computeVerticalScrollExtent() + recyclerView
                .computeVerticalScrollOffset()) >= recyclerView.computeVerticalScrollRange())) {
            //是否滑动到底部 true : false
            return true;
        }
        return false;
    }

    /**
     * 展示dialog
     *
     * @param context    上下文
     * @param parentView 父view
     */
    public static void showSubscribeDialog(Context context, View parentView) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_contact_us, null);
        // The popup fills the screen, so its own layout draws whatever dimmed backdrop and
        // centered card it contains.
        final PopupWindow window = new PopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        View layoutContactUs = rootView.findViewById(R.id.layout_contact_us);
        View layoutContract = rootView.findViewById(R.id.layout_contract);
        View layoutContract_hd = rootView.findViewById(R.id.layout_contract_hd);

        //关闭弹窗的叉号图片，竖屏与横屏各一个，按屏幕方向只显示其中一个。
        View iv_close_popup = rootView.findViewById(R.id.iv_close_popup);
        View iv_close_popup_2 = rootView.findViewById(R.id.iv_close_popup2);

        TextView textView = rootView.findViewById(R.id.tv_hot_line);
        TextView tv_hot_line_hd = rootView.findViewById(R.id.tv_hot_line_hd);
        TextView tv_whatsapp_id = rootView.findViewById(R.id.contact_us_whats_app_id);
        TextView textView3 = rootView.findViewById(R.id.tv_email_hd);
        TextView textView4 = rootView.findViewById(R.id.work_time_id);

        ImageView ivServiceBanner = rootView.findViewById(R.id.iv_service_banner);
        ivServiceBanner.setImageDrawable(UIUtils.getDrawableByAttr(context, R.attr.contract_banner));

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Wider than tall is treated as landscape: it shows the second close icon and keeps the
        // first invisible, which still holds its space.
        if (metrics.widthPixels > metrics.heightPixels) {
            iv_close_popup_2.setVisibility(View.VISIBLE);
            iv_close_popup.setVisibility(View.INVISIBLE);
        } else {
            iv_close_popup_2.setVisibility(View.INVISIBLE);
            iv_close_popup.setVisibility(View.VISIBLE);
        }

        textView.setText("(852) 5550 0001");
        tv_hot_line_hd.setText("(852) 5550 0002");
        tv_whatsapp_id.setText("5550 0003");
        textView3.setText("customer.service@company.example");
        layoutContract.setVisibility(View.GONE);
        layoutContract_hd.setVisibility(View.VISIBLE);
        textView4.setText(context.getString(R.string.str_contact_us_available_time) + " 09:00 - 17:30");

        layoutContract.setOnClickListener(v -> {
            // The context is cast to Activity for dialing, so this popup must be shown from an
            // Activity.
            AppUtil.call((Activity) context, "(852) 5550 0001");
        });

        layoutContract_hd.setOnClickListener(v -> {
            AppUtil.call((Activity) context, "(852) 5550 0002");
        });

        iv_close_popup.setOnClickListener(v -> {
            window.dismiss();
        });

        // Tapping the outer container anywhere dismisses the popup.
        layoutContactUs.setOnClickListener(v -> {
            window.dismiss();
        });

        // Focusable, together with a non-null background and outside touch, lets the back key and
        // outside taps close the window.
        window.setFocusable(true);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setOutsideTouchable(true);
        window.setOnDismissListener(() -> {
            if (window.isShowing()) {
                window.dismiss();
            }
        });
        window.showAtLocation(parentView, Gravity.CENTER, 0, 0);
    }

    private static void setText(Context context, TextView textView, int stringResId, String number, String color) {
        String nameColor = UIUtils.toStringColor(Color.parseColor("#5B5B5B"));
        String valueColor = UIUtils.toStringColor(Color.parseColor("#000"));

        if (TextUtils.isEmpty(color)) {
            color = valueColor;
        }

        String originText = UIUtils.getString(context, stringResId);
        // Builds HTML with the label in grey, two non-breaking spaces, and then the value in the
        // given color, or the default value color when none is given.
        StringBuilder htmlText = new StringBuilder();
        htmlText.append("<font color='").append(nameColor).append("'>").append(originText).append("</font>");
        htmlText.append("&nbsp;&nbsp;");
        htmlText.append("<font color='").append(color).append("'>").append(number).append("</font>");

        textView.setText(UIUtils.fromHtml(htmlText.toString()));
    }

    /**
     * 设置当前视图所有上层布局均不拦截触摸事件。
     *
     * @param currentView 需要设置的当前视图。
     */
    public static void requestDisallowInterceptTouchEventAllViewParent(View currentView) {
        try {
            // The do-while handles the immediate parent before the first null check, then walks
            // every ancestor up to the root. A view without a parent throws here, and the error is
            // logged.
            ViewParent loopParent = currentView.getParent();
            do {
                loopParent.requestDisallowInterceptTouchEvent(true);
            } while ((loopParent = loopParent.getParent()) != null);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.print("AppUtil", "设置当前视图所有上层布局均不拦截触摸事件。");
        }
    }

    /**
     * 获取应用名称
     *
     * @param ctx       上下文
     * @param defaultId 默认id
     * @return String 返回应用名称
     */
    public static synchronized String getAppName(Context ctx, int defaultId) {
        // Both label methods lock on the class, so they run one at a time across threads.
        String mAppName = null;
        try {
            PackageManager pkManager = ctx.getPackageManager();
            PackageInfo packageInfo = pkManager.getPackageInfo(ctx.getPackageName(), 0);
            // When the manifest label is a literal string rather than a resource, labelRes is 0
            // and getString throws, which falls through to defaultId. If defaultId is also 0, null
            // is returned.
            int labelRes = packageInfo.applicationInfo.labelRes;
            mAppName = ctx.getResources().getString(labelRes);
        } catch (Exception e) {
            e.printStackTrace();
            if (defaultId != 0) {
                mAppName = UIUtils.getString(ctx, defaultId);
            }
        }
        return mAppName;
    }

    /**
     * 获取应用名称的资源id
     *
     * @param ctx       上下文
     * @param defaultId 默认id
     * @return 返回应用名称的资源id
     */
    public static synchronized int getAppNameResId(Context ctx, int defaultId) {
        int labelRes = defaultId;
        try {
            PackageManager pkManager = ctx.getPackageManager();
            PackageInfo packageInfo = pkManager.getPackageInfo(ctx.getPackageName(), 0);
            // The default is kept only when the lookup throws. A label resource id of 0 is
            // returned as it is.
            labelRes = packageInfo.applicationInfo.labelRes;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return labelRes;
    }


    /**
     * 写入index key的文件
     */
    public static void writeIndexFile(Activity context, final Group group, final IntStepCallback callback) {
        // A null group does nothing, and the callback is never called.
        if (group != null) {
            //更新index记录文件版本
            IndexCacheUtils.writeIndexFileVersion(context);
            // Each call starts its own thread, so nothing orders two overlapping writes.
            new Thread() {
                @Override
                public void run() {
                    //写入分组数据
                    IndexManager.getManager().putGroup(context, group, new IntStepCallback() {
                        @Override
                        public void nextStep(int step, String message) {

                            // Runs for every step putGroup reports, before the step is forwarded.
                            // No switch to the main thread happens here, so the callback runs on
                            // whatever thread putGroup reports from.
                            NdkHelper.refresh(context);


                            if (callback != null) {
                                callback.nextStep(step, message);
                            }
                        }
                    });
                }
            }.start();
        }
    }
}
