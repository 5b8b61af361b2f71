package com.telrerel.yxg.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.telrerel.lib_common.util.android.DisplayUtils;
import com.telrerel.yxg.R;
import com.telrerel.yxg.module.bean.InboxMessageBean;
import com.telrerel.yxg.view.activities.topiccircle.PrivateWorkChatActivity;
import com.telrerel.yxg.view.activities.topiccircle.TopicCircleActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * 新消息弹窗
 * A small popup at the top of the screen for a new inbox message of a chat room (app code 30:
 * a topic circle, 31: a private chat): the room's title, the sender and the message text. Tapping
 * it opens the room and closes the popup; MessageDialogManager decides when it is shown.
 */
public class InboxMessageDialog extends Dialog {

    private InboxMessageBean message;

    private TextView titleText;
    private TextView senderText;
    private TextView contentText;

    public InboxMessageDialog(Context context, int themeResId) {
        super(context, themeResId);
        buildViews(context);
    }

    /**
     * Shows the message; may be called before or after show().
     */
    public void setMessage(InboxMessageBean message) {
        this.message = message;
        if (message == null) {
            return;
        }
        String title = !TextUtils.isEmpty(message.getBoxTitle()) ? message.getBoxTitle() : message.getTitle();
        titleText.setText(title == null ? "" : title);
        senderText.setText(message.getSender() == null ? "" : message.getSender());
        senderText.setVisibility(TextUtils.isEmpty(message.getSender()) ? View.GONE : View.VISIBLE);
        contentText.setText(message.getContent() == null ? "" : message.getContent());
    }

    /** Opens the room of the message: the topic circle for app code 30, the private chat for 31. */
    private void openRoom() {
        if (message == null || message.getAppCode() == null) {
            return;
        }
        Context context = getContext();
        int appCode = message.getAppCode();
        if (appCode == 30) {
            int inboxId = message.getInboxId() == null ? -1 : message.getInboxId();
            TopicCircleActivity.start(context, inboxId, message.getBoxCode(), appCode, message.getTitle());
        } else if (appCode == 31 && getOwnerActivity() != null) {
            PrivateWorkChatActivity.startPrivateWorkChat(getOwnerActivity(), -1, message.getBoxCode(), appCode);
        }
    }

    private void buildViews(Context context) {
        if (context instanceof Activity) {
            setOwnerActivity((Activity) context);
        }
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int padding = DisplayUtils.dp2px(14f);
        root.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(ContextCompat.getColor(context, R.color.white));
        background.setCornerRadius(DisplayUtils.dp2px(10f));
        root.setBackground(background);

        titleText = addText(context, root, 15);
        titleText.setTextColor(ContextCompat.getColor(context, R.color.color_title_text));
        senderText = addText(context, root, 13);
        contentText = addText(context, root, 14);
        contentText.setMaxLines(2);
        contentText.setEllipsize(TextUtils.TruncateAt.END);

        root.setOnClickListener(v -> {
            openRoom();
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        setContentView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.TOP);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.y = DisplayUtils.dp2px(30f);
            window.setAttributes(params);
        }
    }

    private static TextView addText(Context context, LinearLayout root, int sp) {
        TextView textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = DisplayUtils.dp2px(4f);
        textView.setLayoutParams(params);
        root.addView(textView);
        return textView;
    }
}
