/*
 * Shows share targets in a bottom sheet and reports the user's pick through OnShareChooseListener.
 * The constructor requests a share link when UserConfig has none. onCreate stretches the window
 * across the screen at the bottom, binds the views, and sets which entries are visible from the
 * user's role and the topic circle bean. A tap on a target reaches the listener only if the share
 * link is present by then. Every dismiss, including the one after a choice, also calls the
 * listener's cancel.
 */
package com.telrerel.yxg.utils.share;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.util.text.StringUtils2;
import com.telrerel.lib_common.util.text.StringUtils3;
import com.telrerel.yxg.R;
import com.telrerel.yxg.config.AppSettings;
import com.telrerel.yxg.config.UserConfig;
import com.telrerel.yxg.module.bean.TopicCircleShareBean;
import com.telrerel.yxg.module.bean.TopicCircleShareListBean;
import com.telrerel.yxg.quickmark.QuickMarkViewModel;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class ShareDialog extends Dialog implements View.OnClickListener {
    private static ShareDialog instance;
    private LinearLayout share_wx_friend_linear, share_wx_circle_linear, share_dd_linear, share_topic_circle_linear;
    private TextView cancel_tv;

    /**
     * Type strings passed to onShareChoose. onClick only ever sends HTQ_SHARE, WX_FRIEND and
     * WX_CIRCLE.
     */
    public final static String WX_FRIEND = "wx_friend";
    public final static String WX_CIRCLE = "wx_circle";
    public final static String DD_SHARE = "dd_share";
    public final static String HTQ_SHARE = "htq_share";
    public final static String QQ_FRIEND = "qq_friend";
    public final static String WEIBO = "weibo";
    private TopicCircleShareBean mTopicCircleShareBean;
    /**
     * Static, so every dialog instance shares one view model.
     */
    private static QuickMarkViewModel shareViewModel = new QuickMarkViewModel();
    private TopicCircleShareListBean topicCircleShareListBean;
    /**
     * 是否是推广员
     */
    private boolean isROLE_TG;
    /**
     * 是否是推广员A
     */
    private boolean isROLE_TGA;

    public ShareDialog(Context context, TopicCircleShareBean topicCircleShareBean) {
        super(context);
        // Sends the request only when shareLink is empty. clickShare checks the field again, so a
        // link still missing then makes the tap end with a toast.
        if (TextUtils.isEmpty(UserConfig.getInstance().shareLink)) {
            shareViewModel.getQuickMark("appreg");
        }
        this.mTopicCircleShareBean = topicCircleShareBean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share_layout);
        Window window = getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = window.getAttributes();
        Display display = window.getWindowManager().getDefaultDisplay();
        // Uses the full display width in pixels so the sheet spans the screen.
        params.width = display.getWidth();
        params.gravity = Gravity.BOTTOM;
        if (params.gravity == Gravity.BOTTOM) {
            params.y = 0;
        }
        window.setAttributes(params);
        initView();
    }

    private void initView() {
        share_wx_friend_linear = findViewById(R.id.share_wx_friend_linear);
        share_wx_circle_linear = findViewById(R.id.share_wx_circle_linear);
        share_topic_circle_linear = findViewById(R.id.share_topic_circle_linear);
        cancel_tv = findViewById(R.id.cancel_tv);
        share_wx_friend_linear.setOnClickListener(this);
        share_wx_circle_linear.setOnClickListener(this);
        share_topic_circle_linear.setOnClickListener(this);
        cancel_tv.setOnClickListener(this);
        // Must come after the findViewById calls, because it changes these views' visibility.
        showTopicCircleView();
    }

    /**
     * Description:转发话题圈相关内容
     */
    public void showTopicCircleView() {
        topicCircleShareListBean = AppSettings.getShareList();
        UserConfig.getInstance();
        isROLE_TG = UserConfig.getInstance().getUser().getRoleCode().equals("ROLE_TG");
        UserConfig.getInstance();
        isROLE_TGA = UserConfig.getInstance().getUser().getRoleCode().equals("ROLE_TGA");
        //非空判断
        if (StringUtils2.isEmpty(topicCircleShareListBean) || StringUtils2.isEmpty(mTopicCircleShareBean)) {
            // If either bean is empty, no visibility is changed and every entry keeps its layout
            // default.
            return;
        }
        //有转发内容
        if (mTopicCircleShareBean.getKindId() != -1 && !StringUtils3.isEmpty(mTopicCircleShareBean.getDetailId())
                && !StringUtils3.isEmpty(mTopicCircleShareBean.getCategoryKey())) {
            //角色判断
            if (isROLE_TG || isROLE_TGA) {
                //菜单个数判断
                if (topicCircleShareListBean.getData().size() > 0) {
                    //kindId为16时，转发不显示微信好友及微信朋友圈入口
                    if (mTopicCircleShareBean.getKindId() == 16) {
                        // Reached only when the bean has content, the user is ROLE_TG or ROLE_TGA,
                        // and the share list is non-empty. For example, kindId 16 hides both WX
                        // entries while the topic circle entry is still shown.
                        share_wx_friend_linear.setVisibility(View.GONE);
                        share_wx_circle_linear.setVisibility(View.GONE);
                    } else {
                        share_wx_friend_linear.setVisibility(View.VISIBLE);
                        share_wx_circle_linear.setVisibility(View.VISIBLE);
                    }
                    share_topic_circle_linear.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // Without content (kindId -1, or an empty detail id or category key), the topic circle
            // entry is hidden whatever the role.
            share_topic_circle_linear.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.share_topic_circle_linear:
                clickShare(HTQ_SHARE);
                break;
            case R.id.share_wx_friend_linear:
                clickShare(WX_FRIEND);
                break;
            case R.id.share_wx_circle_linear:
                clickShare(WX_CIRCLE);
                break;
            case R.id.cancel_tv:
                dismiss();
                break;
            default:
                break;
        }
        // Runs after the switch for every view, including cancel.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 点击分享
     *
     * @param type 分享的类型
     */
    private void clickShare(String type) {
        // With no share link, the dialog stays open and the listener is not called.
        if (TextUtils.isEmpty(UserConfig.getInstance().shareLink)) {

            ToastUtils.showToast("分享链接获取失败");
            return;
        }
        if (onShareChooseListener != null) {
            onShareChooseListener.onShareChoose(type);
        }
        // Runs after the listener. Through the override below it also triggers cancel(), so a
        // listener sees cancel after every choice.
        dismiss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (onShareChooseListener != null) {
            onShareChooseListener.cancel();
        }
    }

    public interface OnShareChooseListener {
        /**
         * 分享选择
         *
         * @param type 分享的类型
         */
        void onShareChoose(String type);

        /**
         * 取消
         */
        void cancel();
    }

    private OnShareChooseListener onShareChooseListener;

    /**
     * 设置选择的监听
     *
     * @param shareChooseListener 选择的监听
     */
    public void setOnShareChooseListener(OnShareChooseListener shareChooseListener) {
        this.onShareChooseListener = shareChooseListener;
    }
}
