/*
 * Holds no state and cannot be instantiated; its one static method is a guard in front of
 * TeacherHomeActivity.startActivitys.
 */
package com.telrerel.yxg.view.activities.topiccircle;

import android.content.Context;

import com.telrerel.yxg.module.bean.SenderBean;
import com.telrerel.yxg.view.activities.teacher.TeacherHomeActivity;

/**
 * 从投顾圈打开老师主页：按消息发送者的 userId 打开 TeacherHomeActivity，xgCode 为空时不带学馆。
 */
public final class TopicCircleTeacherActivity {

    private TopicCircleTeacherActivity() {
    }

    public static void start(Context context, SenderBean sender, String xgCode) {
        if (context == null || sender == null || sender.getUserId() == null) {
            return;
        }
        // String.valueOf turns the id into decimal text, for example 1024 becomes "1024"; xgCode
        // is passed through unchanged, null or empty included.
        TeacherHomeActivity.startActivitys(context, String.valueOf(sender.getUserId()), xgCode);
    }
}
