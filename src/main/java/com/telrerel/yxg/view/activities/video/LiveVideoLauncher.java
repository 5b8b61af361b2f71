package com.telrerel.yxg.view.activities.video;

import android.app.Activity;

import com.telrerel.yxg.web.WebActivity;

/**
 * Opens a live show whose vendor plays it in a web page (vendor "video_xiaoetong") rather than
 * through the embedded live-video SDK.
 */
public final class LiveVideoLauncher {

    private LiveVideoLauncher() {
    }

    /**
     * Shows the live page in the app's web screen, with its title bar and without the share
     * button. Callers pass a non-empty live URL and room code; the page itself opens that room.
     * A null activity or an empty URL opens nothing.
     */
    public static void launch(Activity activity, String liveUrl, String title, String liveRoomCode) {
        if (activity == null || liveUrl == null || liveUrl.trim().isEmpty()) {
            return;
        }
        WebActivity.start(activity, liveUrl, title, "", true, false);
    }
}
