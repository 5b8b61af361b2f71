/*
 * Shows a teacher's profile (portrait, name, certificate number and bio) in a dialog and passes
 * the dialog's buttons on to a ShareCallback. Callers get an instance from create, may set the
 * package-level fields, then call showTeacherInfo; that stores the profile and listener and calls
 * show(). On the first show Android runs onCreate, which binds the views, wires every button to
 * onClick and fills the views from userBean. onClick reports each action with a title built from
 * the teacher's real name, calls the matching callback method and dismisses the dialog.
 */
package com.telrerel.yxg.view.activities.topiccircle;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrerel.lib_common.util.text.StringUtils2;
import com.telrerel.yxg.R;
import com.telrerel.yxg.callback.ShareCallback;
import com.telrerel.yxg.analytics.SensorsTracker;
import com.telrerel.yxg.module.bean.SenderBean;
import com.telrerel.yxg.module.bean.UserBean;
import com.telrerel.yxg.utils.GlideUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class TeacherInfoDialog extends Dialog implements View.OnClickListener {

    /**
     * Profile being shown. Its ids are passed to the callback and its real name is used in
     * tracking titles; it is set by showTeacherInfo before show() so onCreate can read it.
     */
    private UserBean userBean;
    private ImageView portraitImage;
    private TextView nameText;
    private TextView certificateNumberText;
    private TextView specialityText;
    private TextView sendMessageText;
    private TextView teacherHomeText;
    private TextView teacherMessageText;
    private FrameLayout closeImage;
    private LinearLayout certificateNumberLayout;
    /**
     * 是否显示发消息按钮
     */
    boolean sendMessageVisible = true;
    /**
     * Page name sent with every tracked click; package access, so the caller sets it before the
     * buttons are used.
     */
    String trackPageName;
    /**
     * 砖家代码
     */
    String teacherCode;
    /**
     * 分享回调
     */
    private ShareCallback actionListener;
    private String qyUserIdTag;
    SenderBean senderInfo;
    private Context context;

    /**
     * Private so instances come only from create; touches outside the window do not dismiss the
     * dialog.
     */
    private TeacherInfoDialog(Context context) {
        super(context, R.style.theme_bg_dialog);
        this.context = context;
        this.setCanceledOnTouchOutside(false);
    }

    public static TeacherInfoDialog create(Context context) {
        return new TeacherInfoDialog(context);
    }

    /**
     * 老师信息
     * @param userBean 老师信息
     * @param actionListener 操作事件回调
     */
    public final void showTeacherInfo(UserBean userBean, ShareCallback actionListener) {
        // Both fields are assigned before show() because the first show triggers onCreate, which
        // reads userBean, and onClick reads actionListener.
        this.actionListener = actionListener;
        this.userBean = userBean;
        this.show();
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_teacher_info);

        portraitImage = findViewById(R.id.portrait_iv);
        nameText = findViewById(R.id.name_tv);
        certificateNumberText = findViewById(R.id.certificate_number_tv);
        specialityText = findViewById(R.id.speciality_tv);
        sendMessageText = findViewById(R.id.send_message_tv);
        closeImage = findViewById(R.id.close_iv);
        teacherHomeText = findViewById(R.id.teacher_home_tv);
        teacherMessageText = findViewById(R.id.teacher_message);
        certificateNumberLayout = findViewById(R.id.certificate_number_linear);

        // The flag is read only here, so it must be set before the first show to hide the
        // send-message button.
        if (!sendMessageVisible) {
            sendMessageText.setVisibility(View.GONE);
        }
        sendMessageText.setOnClickListener(this);
        closeImage.setOnClickListener(this);
        teacherHomeText.setOnClickListener(this);
        teacherMessageText.setOnClickListener(this);
        portraitImage.setOnClickListener(this);
        //神策埋点忽略
        SensorsTracker.getInstance().setIgnoreViewClick(closeImage);

        // Each view is filled only when its value is non-empty. An empty certificate number hides
        // the whole certificate row, while an empty name or bio leaves the layout's own text in
        // place.
        if (userBean != null) {
            if (!StringUtils2.isEmpty(userBean.getIconUrl()))
                GlideUtils.loadPeopleCircleImage(context, userBean.getIconUrl(), portraitImage);
            if (!StringUtils2.isEmpty(userBean.getRealName()))
                nameText.setText(userBean.getRealName());
            if (!StringUtils2.isEmpty(userBean.getQuaCertNo())) {
                certificateNumberText.setText(userBean.getQuaCertNo());
            } else {
                certificateNumberLayout.setVisibility(View.GONE);
            }
            if (!StringUtils2.isEmpty(userBean.getBio())) {
                specialityText.setText(userBean.getBio());
            }
        }
    }

    @Override
    public final void onClick(View v) {
        // Every action branch needs a listener. It tracks the click as "<realName>-<action>",
        // calls the listener and dismisses. The portrait and home-page branch also needs a
        // non-empty user id, although it passes qyUserId on.
        switch (v.getId()) {
            case R.id.send_message_tv:
                if (actionListener != null) {
                    SensorsTracker.getInstance().trackClickWithTitle(v, trackPageName, userBean.getRealName() + "-发消息");
                    this.actionListener.shareContent(userBean.getOpenId(), userBean.getQyUserId());
                    this.dismiss();
                }
                break;
            case R.id.portrait_iv:
            case R.id.teacher_home_tv:
                if (!StringUtils2.isEmpty(userBean.getUserId()))
                    if (actionListener != null) {
                        SensorsTracker.getInstance().trackClickWithTitle(v, trackPageName, userBean.getRealName() + "-查看主页");
                        actionListener.openShareDialogWithTitle(this.context, userBean.getQyUserId(), qyUserIdTag);
                        this.dismiss();
                    }
                break;
            case R.id.teacher_message:
                if (actionListener != null) {
                    SensorsTracker.getInstance().trackClickWithTitle(v, trackPageName, userBean.getRealName() + "-查看发言");
                    this.actionListener.openShareDialog(this.context, this.teacherCode);
                    this.dismiss();
                }
                break;
            case R.id.close_iv:
                this.dismiss();
                break;
            default:
                break;
        }
        // Runs after the switch for every click, including close and ids that match no case.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
