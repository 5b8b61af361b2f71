/*
 * Routes a tapped inbox message to the screen that matches it and, in most branches, reports it as
 * read. dispatchMessage tests the message in a fixed order: msgKind "app_upgrade" or
 * "customer_visit" with a URL, then appCode 10/11, 30, 31/63, 62 and 60, then an empty msgKind,
 * and finally sends any other msgKind to the article-detail view model. The private helpers and
 * jumpPager choose between the big-image view, the file browser for links ending in "pdf" and the
 * web view. Read state is reported through InboxReadViewModel, by markMessageRead or, for codes 31
 * and 63, by a sendReadRequest form.
 */
package com.telrerel.yxg.utils.topic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_common.util.text.StringUtils2;
import com.telrerel.yxg.config.UserConfig;
import com.telrerel.yxg.inbox.InboxReadViewModel;
import com.telrerel.yxg.model.ArticleDetailCallbackViewModel;
import com.telrerel.yxg.module.bean.InboxMessageBean;
import com.telrerel.yxg.module.form.InboxReadForm;
import com.telrerel.yxg.utils.Tool;
import com.telrerel.yxg.view.activities.file.FileBrowserActivity;
import com.telrerel.yxg.view.activities.image.BigImageActivity;
import com.telrerel.yxg.view.activities.person.MyCommentsActivity;
import com.telrerel.yxg.view.activities.topiccircle.PrivateWorkChatActivity;
import com.telrerel.yxg.view.activities.topiccircle.TopicCircleActivity;
import com.telrerel.yxg.web.WebActivity;

/**
 * @Description 待阅页面消息跳转工具类
 */
public class NoticeMsgDispatchUtils {

    /**
     * 图片类型
     */
    public static final String IMAGE = "image";
    public static final String PDF = "pdf";

    /**
     * description: 消息跳转
     * param: 活动
     * param: bean
     * param: articleDetailViewModel 文章详情页面
     * param: inboxReadViewModel 待阅页面vm
     */
    public static void dispatchMessage(Activity activity,
                                       InboxMessageBean bean,
                                       ArticleDetailCallbackViewModel articleDetailViewModel,
                                       InboxReadViewModel inboxReadViewModel) {
        //如果是新版本消息，则跳到网页
        if (!StringUtils2.isEmpty(bean.getMsgKind()) && bean.getMsgKind().equals("app_upgrade")
                && !StringUtils2.isEmpty(bean.getLinkUrl())) {
            // An upgrade message needs both msgKind "app_upgrade" and a non-empty link; without a
            // link it falls through to the appCode tests and, failing those, to the article-detail
            // branch.
            Tool.openWeb(activity, bean.getLinkUrl());
            inboxReadViewModel.markMessageRead(bean);
        } else if (!StringUtils2.isEmpty(bean.getMsgKind()) && bean.getMsgKind().equals("customer_visit")
                && (!StringUtils2.isEmpty(bean.getLinkUrl()) || !StringUtils2.isEmpty(bean.getImageUrl()))) {
            //如果是拜访通知，则跳到URL 或者大图
            if (!StringUtils.isEmpty(bean.getLinkUrl()) || !StringUtils.isEmpty(bean.getImageUrl())) {
                // toWebOrImageView prefers the image URL when both URLs are set.
                toWebOrImageView(activity, bean);
            }
            inboxReadViewModel.markMessageRead(bean);
        } else if (bean.getAppCode() == 10 || bean.getAppCode() == 11) {
            // Codes 10 and 11 are marked read before the chat opens, while the other marking
            // branches open their screen first and mark afterwards.
            inboxReadViewModel.markMessageRead(bean);
            toKF5(activity, bean);
        } else if (bean.getAppCode() == 30) {
            toTouGuChat(activity, bean);
            inboxReadViewModel.markMessageRead(bean);
        } else if (bean.getAppCode() == 31 || bean.getAppCode() == 63) {
            // Codes 31 and 63 skip markMessageRead; a read request carrying only the inbox id is
            // sent, and only when a user is logged in, while the chat opens either way with the
            // message's box code.
            UserConfig.getInstance();
            if (UserConfig.getUser() != null) {
                InboxReadForm readForm = new InboxReadForm();
                readForm.setInboxId(bean.getInboxId());
                inboxReadViewModel.sendReadRequest(readForm);
            }

            PrivateWorkChatActivity.startPrivateWorkChat(activity, -1, bean.getBoxCode(), bean.getAppCode());
        } else if (bean.getAppCode() == 62) {
            // Code 62 opens MyCommentsActivity and sends no read report.
            Intent intent = new Intent(activity, MyCommentsActivity.class);
            activity.startActivity(intent);
        } else if (bean.getAppCode() == 60) {
            // Code 60 is ignored: nothing is opened and the message stays unread.
            return;
        } else if (StringUtils2.isEmpty(bean.getMsgKind())) {
            // An empty msgKind means the message is opened from its own link by jumpPager.
            jumpPager(activity, bean);
            inboxReadViewModel.markMessageRead(bean);
        } else {
            // Any other msgKind is used as an article key whose detail is loaded through the view
            // model, with no read report here; without a view model nothing happens.
            if (articleDetailViewModel != null) {
                String code;
                // The code sent with the load comes from the message's yxgInfo when present,
                // otherwise from the logged-in user config.
                if (bean.getYxgInfo() == null) {
                    UserConfig.getInstance();
                    code = UserConfig.getXueGuanCode();
                } else {
                    code = bean.getYxgInfo().getXueguanCode();
                }
                articleDetailViewModel.loadArticleDetail(code, bean.getMsgKind(), bean.getTraceId(), null);

            }
        }
    }

    /**
     * description: 去客服会话
     */
    private static void toKF5(Activity activity, InboxMessageBean bean) {
        // A null bean is ignored; the chat starts with no box code, unlike the 31/63 branch, which
        // passes one.
        if (bean == null) {
            return;
        }
        //KF5 客服
        PrivateWorkChatActivity.startPrivateWorkChat(activity, -1, null, bean.getAppCode());
    }

    /**
     * description: 去投顾的讨论
     */
    private static void toTouGuChat(Context activity, InboxMessageBean bean) {
        // Unlike the KF5 path, this passes the inbox id, box code and title to
        // TopicCircleActivity.
        TopicCircleActivity.start(activity, bean.getInboxId(),
                bean.getBoxCode(), bean.getAppCode(), bean.getTitle());
    }

    /**
     * description: 跳转到web大图模式
     */
    private static void toWebOrImageView(Activity activity, InboxMessageBean bean) {
        // An image URL opens the big image view; otherwise the link is used.
        if (!StringUtils2.isEmpty(bean.getImageUrl())) {
            // The image URL wins when both URLs are set, so the link is used only for messages
            // without an image.
            BigImageActivity.startBigImage(activity, bean.getImageUrl());
        } else if (!StringUtils2.isEmpty(bean.getLinkUrl())) {
            // The test is a case-sensitive suffix match on "pdf"; matching links open in
            // FileBrowserActivity with the title, others in WebActivity with the title and source
            // agent.
            if (bean.getLinkUrl().endsWith(PDF)) {
                FileBrowserActivity.start(activity, bean.getLinkUrl(), bean.getTitle());
            } else {
                WebActivity.start(activity, bean.getLinkUrl(), bean.getTitle(), bean.getSourceAgent());
            }
        }
    }

    /**
     * description: 跳转
     * param: bean
     */
    public static void jumpPager(Activity activity, InboxMessageBean bean) {
        // A null bean does nothing; the link handling below matches toWebOrImageView without its
        // image case.
        if (bean == null) {
            return;
        }
        if (!StringUtils2.isEmpty(bean.getLinkUrl())) {
            if (bean.getLinkUrl().endsWith(PDF)) {
                FileBrowserActivity.start(activity, bean.getLinkUrl(), bean.getTitle());
            } else {
                WebActivity.start(activity, bean.getLinkUrl(), bean.getTitle(), bean.getSourceAgent());
            }
        } else {
            switch (bean.getBoxCode()) {
                default:
                    break;
            }
        }
    }
}
