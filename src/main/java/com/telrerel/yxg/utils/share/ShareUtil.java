/*
 * Static helpers that open ShareDialog and carry out the chosen share. The first shareDiagnose
 * shares a web link with the topic circle's category name appended as a course_system parameter,
 * or opens ShareTopicCircleDialog for the topic circle option, and records tracker clicks when
 * asked to. The second captures a ScrollView as an image and shares that picture. Both ignore
 * DD_SHARE, stop with a toast when the WX app is missing, and leave cancel empty.
 */
package com.telrerel.yxg.utils.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ScrollView;

import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.util.text.StringUtils2;
import com.telrerel.yxg.analytics.BaseTracker;
import com.telrerel.yxg.module.bean.TopicCircleShareBean;
import com.telrerel.yxg.utils.ImageUtls;
import com.telrerel.yxg.utils.wx.WXService;

public class ShareUtil {


    /**
     * 分享诊断相关
     *
     * @param activity            activity
     * @param shareUrl            联接
     * @param shareTitle          标题
     * @param contentId           contentId
     * @param topicCircleBean     topicCircleBean
     * @param isClickPublishEvent isClickPublishEvent
     * @param readView            readView
     */
    public static void shareDiagnose(Activity activity, String shareUrl, String shareTitle, TopicCircleShareBean topicCircleBean, String contentId, boolean isClickPublishEvent, View readView) {
        ShareDialog dialog = new ShareDialog(activity, topicCircleBean);
        dialog.show();
        if (isClickPublishEvent) {
            BaseTracker baseTracker = new BaseTracker();
            // This click is tracked as soon as the dialog opens, before the user picks anything.
            baseTracker.trackClick("转发", contentId, readView);
        }
        dialog.setOnShareChooseListener(new ShareDialog.OnShareChooseListener() {

            @Override
            public void onShareChoose(String type) {
                if (type.equals(ShareDialog.DD_SHARE)) {
                    return;
                }
                if (type.equals(ShareDialog.HTQ_SHARE)) {
                    ShareTopicCircleDialog mShareTopicCircleDialog = new ShareTopicCircleDialog(activity, topicCircleBean, contentId, readView);
                    mShareTopicCircleDialog.show();
                    return;
                }
                //是否安装了微信
                if (!WXService.getInstance().api.isWXAppInstalled()) {
                    ToastUtils.showToast("您未安装微信");
                    return;
                }
                // Only WX types with a non-empty url and title get past this check. Any other
                // choice does nothing.
                if (!StringUtils2.isEmpty(shareUrl) && !StringUtils2.isEmpty(shareTitle) && (type.equals(ShareDialog.WX_FRIEND) || type.equals(ShareDialog.WX_CIRCLE))) {
                    String url = shareUrl;
                    if (null != topicCircleBean) {
                        // Joins with & if the url already has a query, and with ? otherwise. For
                        // example, /x?id=1 with category name C becomes /x?id=1&course_system="C",
                        // with the quotes kept and no encoding.
                        if (url.contains("?")) {
                            url += "&course_system=" + "\"" + topicCircleBean.getCategory_name() + "\"";
                        } else {
                            url += "?course_system=" + "\"" + topicCircleBean.getCategory_name() + "\"";
                        }
                    }
                    WXService.getInstance().shareWxWeb(url, shareTitle, type);
                    if (isClickPublishEvent) {
                        BaseTracker baseTracker = new BaseTracker();
                        // Tracked right after shareWxWeb returns, without waiting for any result
                        // from the share itself.
                        baseTracker.trackClick("转发成功", contentId, readView);
                    }
                }
            }

            @Override
            public void cancel() {
            }
        });
    }


    /**
     * 诊断的分享
     *
     * @param activity 当前所在页面
     * @param view     分享对象
     */
    public static void shareDiagnose(Activity activity, final ScrollView view) {
        ShareDialog dialog = new ShareDialog(activity, null);
        dialog.show();
        dialog.setOnShareChooseListener(new ShareDialog.OnShareChooseListener() {
            @Override
            public void onShareChoose(String type) {
                if (type.equals(ShareDialog.DD_SHARE)) {
                    return;
                }
                if (type.equals(ShareDialog.HTQ_SHARE)) {
                    // This overload has no topic circle path, so that choice simply returns.
                    return;
                }
                //是否安装了微信
                if (!WXService.getInstance().api.isWXAppInstalled()) {
                    ToastUtils.showToast("您未安装微信");
                    return;
                }
                // The picture is built only after a target is chosen and the app check passes. A
                // null bitmap ends the share without any message.
                Bitmap bitmap = getSharePicture(activity, view);
                if (bitmap == null) {
                    return;
                }
                if (type.equals(ShareDialog.WX_FRIEND) || type.equals(ShareDialog.WX_CIRCLE)) {
                    WXService.getInstance().shareWxPicture(bitmap, type);
                }
            }

            @Override
            public void cancel() {

            }
        });
    }


    private static Bitmap getSharePicture(Activity activity, ScrollView mScrollView) {
        // Captures the whole ScrollView, compresses it, then passes it to spliceImage with false
        // as the second argument.
        Bitmap bitmap = ImageUtls.compressImage(ImageUtls.getScrollViewBitmap(mScrollView));
        bitmap = ImageUtls.spliceImage(bitmap, false);
        return bitmap;
    }


}
