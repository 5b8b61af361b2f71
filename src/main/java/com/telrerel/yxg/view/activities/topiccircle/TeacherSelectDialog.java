/*
 * A top-anchored dropdown dialog with one text row per teacher, rebuilt from scratch on every
 * show. setTeachers, setSelectedUserId and setListener only store state; show reads the list and
 * the selected id once, while each click and dismiss reads the listener field at that moment.
 * Showing again dismisses the previous dialog first, so at most one dialog built here is open at a
 * time.
 */
package com.telrerel.yxg.view.activities.topiccircle;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.telrerel.lib_common.util.android.DisplayUtils;
import com.telrerel.yxg.R;
import com.telrerel.yxg.module.bean.ChatRoomUserResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索页的"选择老师"下拉框：列出老师姓名，当前选中的高亮；点一项即回调并关闭。
 * 打开时回调 onExpand，关闭时回调 onCollapse。
 */
public class TeacherSelectDialog {

    public interface TeacherSelectListener {
        void onTeacherSelected(View view, ChatRoomUserResponse.TeacherBean teacherBean);

        void onExpand();

        void onCollapse();
    }

    private final Activity activity;
    /**
     * The list is the dialog's own copy, so later changes to the caller's list do not change the
     * rows until setTeachers is called again.
     */
    private final List<ChatRoomUserResponse.TeacherBean> teachers = new ArrayList<>();
    /**
     * Starts at 0, so no row is highlighted unless a teacher has id 0 or an id is set.
     */
    private int selectedUserId;
    private TeacherSelectListener listener;
    private Dialog dialog;

    public TeacherSelectDialog(Activity activity) {
        this.activity = activity;
    }

    public void setTeachers(List<ChatRoomUserResponse.TeacherBean> teachers) {
        this.teachers.clear();
        if (teachers != null) {
            this.teachers.addAll(teachers);
        }
    }

    public void setSelectedUserId(int userId) {
        this.selectedUserId = userId;
    }

    public void setListener(TeacherSelectListener listener) {
        this.listener = listener;
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void show() {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Dismissing the old dialog fires its dismiss listener, so onCollapse comes before the new
        // onExpand.
        dismiss();
        int padding = DisplayUtils.dp2px(15f);
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        for (ChatRoomUserResponse.TeacherBean teacher : teachers) {
            TextView item = new TextView(activity);
            item.setPadding(padding, padding, padding, padding);
            item.setTextSize(15f);
            // A teacher without a member gets a row with empty text that can still be clicked.
            String name = teacher.getMember() == null ? "" : teacher.getMember().getName();
            item.setText(name);
            item.setTextColor(teacher.getUserId() == selectedUserId
                    ? ContextCompat.getColor(activity, R.color.color_main_theme) : Color.parseColor("#333333"));
            item.setOnClickListener(v -> {
                // The selection is stored before the callback runs and is kept for the highlight
                // on the next show.
                selectedUserId = teacher.getUserId();
                if (listener != null) {
                    listener.onTeacherSelected(v, teacher);
                }
                // This dismiss goes through the dismiss listener, so a click reports
                // onTeacherSelected and then onCollapse.
                dismiss();
            });
            list.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        ScrollView scrollView = new ScrollView(activity);
        scrollView.addView(list);

        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(scrollView);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            // The transparent background removes the default dialog frame, leaving only the white
            // list, which stretches across the full width from the top.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.TOP);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
        // Touching outside the dialog, pressing back, a row click and a programmatic dismiss all
        // reach onCollapse through this listener.
        dialog.setOnDismissListener(d -> {
            if (listener != null) {
                listener.onCollapse();
            }
        });
        dialog.show();
        // onExpand is reported only after the dialog is actually shown; an early return on a
        // missing or finishing activity reports nothing.
        if (listener != null) {
            listener.onExpand();
        }
    }
}
