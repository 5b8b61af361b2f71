/*
 * Decides whether to offer an app upgrade described by an AppUpgradeBean, shows the dialog, and
 * runs the download and install. checkShowUpdateDialog filters by kind id and by a once-per-day
 * timestamp kept in MMKV under UPGRADE_DIALOG, then hands off to showUpdateDialog. That method
 * builds one MaterialDialog from promotion_dialog and branches: kind 1 gets a non-cancelable
 * dialog with in-dialog progress, other kinds go through initNotForceDialog with an optional size
 * label and notification progress. Both branches give DownloadManager a callback from
 * getCommonCallback, which installs through UpdateManager or falls back to the bean's web URL.
 */
package com.telrerel.yxg.utils;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.telrerel.lib_common.app.AppContext;
import com.telrerel.lib_common.util.android.ActivityStack;
import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.util.android.WebUtils;
import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.lib_common.util.storage.KeyValueStore;
import com.telrerel.lib_common.util.text.StringUtils2;
import com.telrerel.yxg.R;
import com.telrerel.yxg.module.bean.AppUpgradeBean;
import com.telrerel.yxg.utils.download.DownloadCallback;
import com.telrerel.yxg.utils.download.DownloadManager;
import com.telrerel.yxg.utils.manager.DownLoadNotificationManager;
import com.telrerel.yxg.utils.manager.UpdateManager;
import com.telrerel.yxg.view.dialog.CommonDialog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class UpdateUtil {

    /**
     * Kind id of a forced upgrade: showUpdateDialog then shows only the force button, makes the
     * dialog non-cancelable and turns the back key into leaving the app.
     */
    public static final int FORCE_UPDATE_DIALOG = 1;

    private UpdateUtil() {
    }

    /**
     * 每天检查一次
     */
    private static boolean isShowUpdateDialog() {
        // Returns true when the stored time falls on an earlier calendar day than now, in the
        // default time zone. With nothing stored, the default 0 lands in the epoch year, so the
        // year check returns true at once. Within one year, stored day-of-year 69 and now 70 gives
        // 1, so true; the same day gives 0, so false.
        MMKV mmkv = KeyValueStore.StoreHolder.instance.mmkv;
        long upgradeTime = mmkv.decodeLong(UPGRADE_DIALOG, 0L);
        Date dialogTime = new Date(upgradeTime);
        Calendar dialogCal = Calendar.getInstance();
        dialogCal.setTime(dialogTime);
        Date nowTime = new Date(System.currentTimeMillis());
        Calendar nowCal = Calendar.getInstance();
        nowCal.setTime(nowTime);
        int dialogYear = dialogCal.get(Calendar.YEAR);
        int nowYear = nowCal.get(Calendar.YEAR);
        // Any change of year counts as a new day, including a clock set backwards into an earlier
        // year.
        if (nowYear != dialogYear) {
            return true;
        }
        int dialogDay = dialogCal.get(Calendar.DAY_OF_YEAR);
        int nowDay = nowCal.get(Calendar.DAY_OF_YEAR);
        int day = nowDay - dialogDay;
        LogUtils.d("dialogTime", dialogCal.get(Calendar.DAY_OF_YEAR) + "");
        LogUtils.d("dialogTime", nowCal.get(Calendar.DAY_OF_YEAR) + "");
        LogUtils.d("dialogTime", day + "");
        return day > 0;
    }

    /**
     * MMKV key holding the millis of the last shown upgrade dialog; both display paths write it,
     * and isShowUpdateDialog reads it.
     */
    private static final String UPGRADE_DIALOG = "upgrade_dialog";

    /**
     * Runs permissionRunnable directly whenever no dialog is shown; when one is shown, the
     * dialog's dismiss listener runs it instead, so the caller's follow-up work waits for the
     * user.
     */
    public static void checkShowUpdateDialog(Context context, AppUpgradeBean bean,
                                             Runnable permissionRunnable) {
        // Kind 3 never shows a dialog, kind 2 shows at most once per calendar day, and any other
        // kind, including FORCE_UPDATE_DIALOG, shows every time. The && short-circuits, so the
        // stored timestamp is only read for kind 2.
        if (bean.getKindId() != 3 &&
                (bean.getKindId() != 2 || isShowUpdateDialog())) {
            // With neither a dex URL nor a web URL, this returns without a dialog, and
            // permissionRunnable runs at once.
            if (StringUtils2.isEmpty(bean.getDexUrl()) && StringUtils2.isEmpty(bean.getUrl())) {
                if (permissionRunnable != null) {
                    permissionRunnable.run();
                }
                return;
            }
            showUpdateDialog(context, bean, permissionRunnable);
        } else {
            if (permissionRunnable != null) {
                permissionRunnable.run();
            }
        }
    }

    /**
     * 引导升级: tells the user, on the top screen, that the content needs a newer app version.
     * Nothing is shown without an open screen.
     */
    public static void showUpgradeTip() {
        // Uses the top activity rather than a passed-in context, and skips one that is already
        // finishing.
        Activity activity = ActivityStack.getTopActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(activity)
                .setTitle(R.string.str_tips)
                .setConfirmText(R.string.str_ok);
        builder.content = "当前版本过低，请升级到最新版本后查看";
        builder.dismissOnConfirm = false;
        builder.show();
    }

    /**
     * 通用升级弹窗
     */
    public static void showUpdateDialog(Context context, AppUpgradeBean bean,
                                        Runnable permissionRunnable) {
        // This dismiss listener is where permissionRunnable runs for a shown dialog, so each
        // dismiss() below, from the deny button, the upgrade button or the download callback,
        // triggers it.
        MaterialDialog upgradeDialog = new MaterialDialog.
                Builder(context).dismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (permissionRunnable != null) {
                    permissionRunnable.run();
                }
            }
        })
                .build();
        upgradeDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // The window content is replaced with promotion_dialog and the decor view is kept as
        // contentView. Because findViewById searches the whole decor, later lookups also find
        // views of a layout swapped in with setContentView, which the download branch relies on.
        upgradeDialog.getWindow().setContentView(R.layout.promotion_dialog);
        upgradeDialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        ViewGroup contentView = (ViewGroup) upgradeDialog.getWindow().getDecorView();
        TextView descriptionTv = contentView.findViewById(R.id.upgrade_description_tv);
        // A newline is appended to the description; a null desc is shown as the text null.
        String desc = bean.getDesc() + "\n";
        descriptionTv.setText(desc);

        if (bean.getKindId() == UpdateUtil.FORCE_UPDATE_DIALOG) {
            TextView forceUpdateTv = contentView.findViewById(R.id.force_upgrade_button);
            // Not cancelable, so outside taps and default back handling do not close it; the key
            // listener below turns back into leaving the app.
            upgradeDialog.setCancelable(false);
            forceUpdateTv.setVisibility(View.VISIBLE);
            forceUpdateTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without both a dex URL and an MD5 the button only opens the web URL and the
                    // dialog stays up. Otherwise the same window switches to the download layout
                    // and the download runs in place.
                    if (TextUtils.isEmpty(bean.getDexUrl()) || TextUtils.isEmpty(bean.getMd5())) {
                        Tool.openWeb(context, bean.getUrl());
                    } else {
                        upgradeDialog.getWindow().setContentView(R.layout.upgrade_download_dialog);
                        ProgressBar progressBar = contentView.findViewById(R.id.download_progressbar);
                        TextView progressTv = contentView.findViewById(R.id.download_process_tv);
                        String updateName = getUpdateName(bean.getVersion());
                        DownloadManager.getInstance().download(bean.getDexUrl(), getCommonCallback(upgradeDialog, context, new OnProgress() {
                            @Override
                            public void setProgress(int process) {
                                // Progress values are posted through AppContext's handler rather
                                // than touching the views from the download callback; for example
                                // 42 shows 下载中... (42%).
                                AppContext.getHandler().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        progressBar.setProgress(process);
                                        progressTv.setText(String.format(Locale.CHINESE, "下载中... (%d%%)", process));
                                    }
                                });
                            }
                        }, bean.getUrl(), bean.getMd5(), true), updateName);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            upgradeDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        // Returning true consumes the back key, so it never reaches the dialog's
                        // own handling.
                        ActivityStack.exitApp();
                        return true;
                    }
                    return false;
                }
            });
            // Shown through a handler post rather than directly, so the timestamp below is written
            // before the dialog actually appears.
            AppContext.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    upgradeDialog.show();
                }
            });
            KeyValueStore.StoreHolder.instance.putLong(UPGRADE_DIALOG, System.currentTimeMillis());
        } else {
            // The download size is fetched first only when an in-app download is possible; the
            // dialog is then built inside that callback and appears only after DownloadManager
            // reports the size. Without a dex URL or MD5 it is built at once with no size.
            if (!StringUtils2.isEmpty(bean.getDexUrl()) && !StringUtils2.isEmpty(bean.getMd5())) {
                DownloadManager.getInstance().preDownload(context, bean.getDexUrl(), new DownloadManager.SizeCallback() {
                    @Override
                    public void getFileSize(String s) {
                        AppContext.getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                initNotForceDialog(upgradeDialog, context, contentView, bean, s);
                            }
                        });
                    }
                }, bean.getUrl());

            } else {
                initNotForceDialog(upgradeDialog, context, contentView, bean, null);
            }

        }
    }

    /**
     * Fills the two-button layout of a non-forced upgrade and shows it. A non-empty size goes into
     * the upgrade label, so size 12M gives 更新(12M), while null or empty leaves 更新.
     */
    private static void initNotForceDialog(Dialog upgradeDialog, Context context, ViewGroup contentView, AppUpgradeBean bean, String size) {
        TextView upgradeTv = contentView.findViewById(R.id.upgrade_button);
        TextView denyTv = contentView.findViewById(R.id.deny_upgrade_button);
        contentView.findViewById(R.id.upgrade_bottom_linear).setVisibility(View.VISIBLE);
        String upgradeOrDownloadStr = "更新";
        if (!TextUtils.isEmpty(size)) {
            upgradeOrDownloadStr += "(" + size + ")";
        }
        TextView upgradeTv1 = contentView.findViewById(R.id.upgrade_button);
        upgradeTv1.setText(upgradeOrDownloadStr);
        // Deny only dismisses, which runs permissionRunnable through the dismiss listener; the
        // show timestamp still stops kind 2 from reappearing the same day.
        denyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upgradeDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        upgradeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before the download starts, so permissionRunnable runs right away and
                // progress is reported through a notification instead of the dialog.
                upgradeDialog.dismiss();
                if (StringUtils2.isEmpty(bean.getDexUrl()) || StringUtils2.isEmpty(bean.getMd5())) {
                    WebUtils.openUrl(context, bean.getUrl());
                    upgradeDialog.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                } else {
                    String updateName = getUpdateName(bean.getVersion());
                    // The notification builder may be null; every use below checks it, and without
                    // it progress is simply not shown.
                    Notification.Builder builder = DownLoadNotificationManager
                            .getInstance().getBuilder(context);
                    if (builder != null) {
                        builder.setSmallIcon(R.mipmap.app_logo_round);
                    }
                    DownloadManager.getInstance().download(bean.getDexUrl(), getCommonCallback(upgradeDialog, context,
                            new OnProgress() {
                                @Override
                                public void setProgress(int progress) {
                                    String title = "正在下载  " + progress + '%';
                                    if (builder != null) {
                                        builder.setContentTitle(title);
                                        builder.setProgress(100, progress, false);
                                    }
                                    NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                                    // On API 33 and above a notification is posted only when
                                    // notifications are enabled, the context is an Activity and
                                    // the runtime permission is held. Below 33 it is posted
                                    // whenever the builder exists.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                        if (nm.areNotificationsEnabled() && context instanceof Activity) {
                                            if (Android13PermissionUtils.has13NotificationPermission(context)) {
                                                if (builder != null) {
                                                    Notification notification = builder.build();
                                                    // A fixed id of 1 means each progress call replaces
                                                    // the same notification rather than adding a new
                                                    // one.
                                                    nm.notify(1, notification);
                                                    PushAutoTrackHelper.onNotify(nm, 1, notification);
                                                }
                                            }

                                        }
                                    } else {
                                        if (builder != null) {
                                            Notification notification = builder.build();
                                            nm.notify(1, notification);
                                            PushAutoTrackHelper.onNotify(nm, 1, notification);
                                        }

                                    }
                                }
                            }, bean.getUrl(), bean.getMd5(), false), updateName);
                    ToastUtils.showToast("应用将在后台下载，可在通知栏查看进度！");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            }
        });
        upgradeDialog.show();
        // Recorded after show so the once-per-day check in isShowUpdateDialog counts this display.
        KeyValueStore.StoreHolder.instance.putLong(UPGRADE_DIALOG, System.currentTimeMillis());
    }

    /**
     * Builds the DownloadCallback both branches use. A finished file goes to
     * UpdateManager.startInstall with the expected md5. An install failure and a download failure
     * each show a toast, dismiss the dialog unless isForce, and open url when it is non-empty.
     * With isForce the dialog stays up, so a forced upgrade keeps blocking the app after a
     * failure.
     */
    public static DownloadCallback getCommonCallback(Dialog dialog, Context context, OnProgress onProgress, String url, String md5, boolean isForce) {
        return new DownloadCallback() {
            @Override
            public void success(File file) {
                UpdateManager.getInstance().startInstall(context, file, md5, new UpdateManager.InstallListener() {
                    @Override
                    public void onSuccess() {
                        dialog.dismiss();
                        ToastUtils.showToast("安装成功");
                    }

                    @Override
                    public void onFailure() {
                        ToastUtils.showToast("安装失败");
                        if (!isForce) {
                            dialog.dismiss();
                        }
                        if (!StringUtils2.isEmpty(url)) {
                            WebUtils.openUrl(context, url);
                        }
                    }
                });
            }

            @Override
            public void fail(int errorCode, String msg) {
                ToastUtils.showToast(msg);
                if (!isForce) {
                    dialog.dismiss();
                }
                if (!StringUtils2.isEmpty(url)) {
                    WebUtils.openUrl(context, url);
                }
            }

            @Override
            public void progress(int progress) {
                // Only forwards the percent; each OnProgress implementation decides how and on
                // which thread to display it.
                onProgress.setProgress(progress);
            }
        };
    }

    /**
     * 获取热更新的zip包的URL
     *
     * @param hostUrl 主机URL
     * @return String zip包的URL
     */
    public static String getUpdateZipUrl(String hostUrl, String version) {
        // Returns null for an empty host; otherwise the host, a slash and the same file name
        // getUpdateName builds from version.
        if (TextUtils.isEmpty(hostUrl)) {
            return null;
        }
        return hostUrl + "/android_patch_230116018_" + (version) + ".zip";
    }

    /**
     * 获取热更新zip包的文件名
     */
    public static String getUpdateName(String version) {
        return "android_patch_230116018_" + version + ".zip";
    }

    /**
     * Receives the percent from DownloadCallback.progress; the implementations here either post
     * view updates or refresh the download notification.
     */
    public interface OnProgress {
        void setProgress(int process);
    }
}
