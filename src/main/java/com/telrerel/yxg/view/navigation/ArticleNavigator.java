package com.telrerel.yxg.view.navigation;

import com.telrerel.lib_common.util.android.ActivityStack;
import com.telrerel.yxg.view.activities.video.LivePlayBackActivity;
import com.telrerel.yxg.view.activities.video.ZsLivePlayerActivity;

/**
 * 直播跳转前的页面整理
 * Callers run this right before they start a live or playback player.
 */
public final class ArticleNavigator {

    private ArticleNavigator() {
    }

    /**
     * Finishes any live or playback player that is still open, so the new player does not open
     * on top of an earlier one.
     */
    public static void open() {
        ActivityStack.finishActivity(ZsLivePlayerActivity.class);
        ActivityStack.finishActivity(LivePlayBackActivity.class);
    }

    /**
     * Finishes an open playback player only. A live player that opens playback stays open, so it
     * can rejoin when the playback returns.
     */
    public static void reset() {
        ActivityStack.finishActivity(LivePlayBackActivity.class);
    }

    /**
     * Same as {@link #open()}.
     */
    public static void navigate() {
        open();
    }
}
