/*
 * Shows a TeacherInfoDialog for a user and adapts the dialog's ShareCallback to a
 * PersonCardCallback. The builder carries only the context and the cancelable flag, so create, an
 * optional setCancelable, then show is the whole sequence, and show returns the dialog it built.
 */
package com.telrerel.yxg.view.activities.topiccircle;

import android.content.Context;

import com.telrerel.yxg.callback.ShareCallback;
import com.telrerel.yxg.data.PersonCardCallback;
import com.telrerel.yxg.module.bean.UserBean;

/**
 * 老师名片：用 TeacherInfoDialog 显示，把名片上的操作转给 PersonCardCallback
 * （查看主页 → onOpenTeacherHome，发消息 → onShareInfo，查看发言 → onOpenLink）。
 */
public final class PersonCardBuilder {
    private final Context context;
    /**
     * Defaults to true, so the card can be dismissed unless setCancelable(false) is called before
     * show.
     */
    private boolean cancelable = true;

    private PersonCardBuilder(Context context) {
        this.context = context;
    }

    public static PersonCardBuilder create(Context context) {
        return new PersonCardBuilder(context);
    }

    public PersonCardBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public TeacherInfoDialog show(UserBean userBean, final PersonCardCallback callback) {
        TeacherInfoDialog dialog = TeacherInfoDialog.create(context);
        // The flag is applied before showTeacherInfo so it is in force from the moment the card
        // appears.
        dialog.setCancelable(cancelable);
        dialog.showTeacherInfo(userBean, new ShareCallback() {
            @Override
            public void shareContent(String openId, String qyUserId) {
                // A null callback is allowed; each forwarded action checks it, so the card's
                // buttons then do nothing.
                if (callback != null) callback.onShareInfo(openId, qyUserId);
            }

            @Override
            public void openShareDialog(Context ctx, String teacherCode) {
                if (callback != null) callback.onOpenLink(ctx, teacherCode);
            }

            @Override
            public void openShareDialogWithTitle(Context ctx, String qyUserId, String tag) {
                if (callback != null) callback.onOpenTeacherHome(ctx, qyUserId, tag);
            }
        });
        return dialog;
    }
}
