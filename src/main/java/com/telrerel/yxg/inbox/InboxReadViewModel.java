/*
 * Marks inbox items as read on the server and, from the reply, updates the stored login session's
 * badge counts. Two entry points build an InboxReadForm. One is built from a single message (inbox
 * id plus last message id), the other from a whole inbox (id, box code, trace id, cursor 0), and
 * both return early when no user is stored. sendReadRequest posts the form as JSON. On reply, if
 * the user is still logged in, it writes the new badges into the session, saves it and posts "已读"
 * to the "message_event_yd" live data.
 */
package com.telrerel.yxg.inbox;

import androidx.lifecycle.ViewModel;

import com.telrerel.lib_common.livedata.LiveDataStore;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.lib_network.request.RequestBuilder;
import com.telrerel.yxg.config.UserConfig;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.InboxBean;
import com.telrerel.yxg.module.bean.InboxMessageBean;
import com.telrerel.yxg.module.bean.InboxReadRespBean;
import com.telrerel.yxg.module.bean.LoginSessionBean;
import com.telrerel.yxg.module.form.InboxReadForm;

/**
 * 收件箱ViewModel
 */
public class InboxReadViewModel extends ViewModel {


    /**
     * 消息中心已读
     */
    public void markMessageRead(InboxMessageBean value) {
        UserConfig.getInstance();
        // Nothing is sent when no user is stored.
        if (UserConfig.getUser() == null) return;
        InboxReadForm form = new InboxReadForm();
        form.setInboxId(value.getInboxId());
        form.setLastMessageId(value.getMsgId());
        sendReadRequest(form);
    }

    /**
     * 收件箱已读
     */
    public void markInboxRead(InboxBean value) {
        UserConfig.getInstance();
        if (UserConfig.getUser() == null) return;
        if (value == null) {
            return;
        }
        InboxReadForm form = new InboxReadForm();
        // Empty strings are skipped, leaving those form fields unset instead of filled with
        // blanks.
        if (!StringUtils.isEmpty(value.getInboxId())) {
            form.setInboxId(value.getInboxId());
        }
        if (!StringUtils.isEmpty(value.getBoxCode())) {
            form.setBoxCode(value.getBoxCode());
        }
        if (!StringUtils.isEmpty(value.getTraceId())) {
            form.setTraceId(value.getTraceId());
        }
        // A whole-inbox read always sends cursor 0, while the single-message path sends a last
        // message id instead.
        form.setLastCursorId(0L);

        sendReadRequest(form);
    }

    /**
     * 发送已读请求
     *
     * @param form 已读表单
     */
    public void sendReadRequest(InboxReadForm form) {
        LogUtils.log("push","红点发送");
        RequestBuilder builder = new RequestBuilder();
        builder.url = "/api/v2/uc/inbox/read";
        builder.body(form, "application/json").build().post().enqueue(new SuccessCallback<Result<InboxReadRespBean>>() {
            @Override
            public void success(Result<InboxReadRespBean> response) {
                InboxReadRespBean bean = response.getData();
                // A reply without data leaves the stored badges as they were.
                if (bean == null) return;
                UserConfig.getInstance();
                // The session is rewritten only if the user is still logged in when the reply
                // arrives, not when the request was sent.
                if (UserConfig.isLoggedIn()) {
                    UserConfig.getInstance();
                    LoginSessionBean session = UserConfig.getLoginSession();
                    session.setBadge(bean.getBadge());
                    // Discovery and home badges keep their old values when the reply leaves them
                    // empty, while badge and learn are overwritten on every reply.
                    if (!StringUtils.isEmpty(bean.getBadgeDiscovery()))
                        session.setBadgeDiscovery(bean.getBadgeDiscovery());
                    if (!StringUtils.isEmpty(bean.getBadgeHome()))
                        session.setBadgeHome(bean.getBadgeHome());
                    session.setBadgeLearn(bean.getBadgeLearn());
                    //发布变更
                    UserConfig.getInstance();
                    // Saving before posting the event lets observers of message_event_yd read the
                    // new badges from the stored session.
                    UserConfig.saveLoginSession(session);
                    LiveDataStore.Holder2.instance.getOrCreate("message_event_yd").postValue("已读");
                }
            }
        });
    }

}
