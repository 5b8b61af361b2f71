/*
 * Adds nothing to DanmuDetailsActivity's behaviour except a static start method that packs the two
 * extras into the launching intent.
 */
package com.telrerel.yxg.view.activities.topiccircle;

import android.app.Activity;
import android.content.Intent;

import com.telrerel.yxg.view.activities.person.DanmuDetailsActivity;

/**
 * 点击投顾圈里的一条弹幕后打开的弹幕详情页。列表与 DanmuDetailsActivity 相同；
 * 被点弹幕的发送者和所在房间放在 extras 里。
 */
public class TopicDanMuDetailsActivity extends DanmuDetailsActivity {
    /**
     * The keys under which start stores its arguments; code reading this intent must use the same
     * constants.
     */
    public static final String EXTRA_USER_ID = "user_id";
    public static final String EXTRA_ROOM_CODE = "room_code";

    public static void start(Activity activity, int userId, String roomCode) {
        Intent intent = new Intent(activity, TopicDanMuDetailsActivity.class);
        // userId is stored as an int extra, so it has to be read back as an int; roomCode may be
        // null.
        intent.putExtra(EXTRA_USER_ID, userId);
        intent.putExtra(EXTRA_ROOM_CODE, roomCode);
        activity.startActivity(intent);
    }
}
