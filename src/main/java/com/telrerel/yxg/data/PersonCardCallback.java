package com.telrerel.yxg.data;

import android.content.Context;

/**
 * Actions of the person card shown for a chat member.
 */
public interface PersonCardCallback {

    /** Opens the teacher's home page. */
    void onOpenTeacherHome(Context context, String qyUserId, String ziYuanId);

    /** Shares the member's card. */
    void onShareInfo(String shareUrl, String displayName);

    /** Opens a link from the card. */
    void onOpenLink(Context context, String link);
}
