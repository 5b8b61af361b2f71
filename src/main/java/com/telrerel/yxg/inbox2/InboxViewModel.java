/*
 * Backs the inbox screen with two LiveData fields and issues GET requests to the inbox API through
 * RequestBuilder. handlePushMessage reports that a push message was shown or clicked, and hands
 * the returned message to an InboxMessageHandler. loadBadges and loadSession both fetch the badge
 * endpoint and publish the LoginSessionBean into loginSessionLiveData; loadSession also passes it
 * to a caller's callback. Badge request failures go to BadgeRequestCallback, which only logs.
 */
package com.telrerel.yxg.inbox2;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.lib_network.request.RequestBuilder;
import com.telrerel.yxg.callback.InboxMessageHandler;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.InboxBean;
import com.telrerel.yxg.module.bean.InboxMessageBean;
import com.telrerel.yxg.module.bean.LoginSessionBean;

public class InboxViewModel extends ViewModel {

    /** 收件箱小红点存活数据 */
    public MutableLiveData<LoginSessionBean> loginSessionLiveData;

    public MutableLiveData<InboxBean> inboxLiveData;

    public InboxViewModel() {
        // Both fields are created eagerly, so the request callbacks can call setValue without null
        // checks.
        loginSessionLiveData = new MutableLiveData<>();
        inboxLiveData = new MutableLiveData<>();
    }

    /**
     * 上报推送消息的查看或点击，并交给处理器处理
     */
    public final void handlePushMessage(Integer msgId, boolean isClick, InboxMessageHandler handler) {
        // The tag sent with the request tells a click ("apnsclick") apart from a mere view
        // ("apns").
        final String tag;
        if (isClick) {
            tag = "apnsclick";
        } else {
            tag = "apns";
        }

        RequestBuilder requestBuilder = new RequestBuilder();
        // The {msgId} placeholder is filled by pathParam below, e.g. msgId 42 gives
        // /api/v2/uc/inbox/messages/42.
        requestBuilder.url = "/api/v2/uc/inbox/messages/{msgId}";
        // Unlike the badge requests, no failureCallback is assigned here.
        requestBuilder
                .pathParam("msgId", msgId)
                .addFormParam("tag", tag)
                .build().get()
                .execute(new SuccessCallback<Result<InboxMessageBean>>() { public void success(Result<InboxMessageBean> data) {
                    Result result = (Result) data;
                    if (result == null) return;
                    // The handler runs only when both the Result and its data are non-null, and it
                    // receives the same isClick flag that chose the tag.
                    if (result.getData() != null) {
                        LogUtils.i("push", "请求推送接口完成");
                        LogUtils.d("主页的信鸽 发送了一次  PushMessageViewEvent : isClick --》 " + isClick);
                        handler.handleMsg((InboxMessageBean) result.getData(), isClick);
                    }
                }});
    }

    /**
     * 获取收件箱小红点
     */
    public final void loadBadges() {
        // The result is observable only through loginSessionLiveData; failures are only logged by
        // BadgeRequestCallback.
        RequestBuilder requestBuilder = new RequestBuilder();
        requestBuilder.url = "/api/v2/uc/inbox/badges";
        requestBuilder.failureCallback = new BadgeRequestCallback(this);
        requestBuilder
                .build().get()
                .execute(new SuccessCallback<Result<LoginSessionBean>>() { public void success(Result<LoginSessionBean> data) {
                    Result result = (Result) data;
                    // Null data inside a non-null Result is still published, which replaces any
                    // earlier badge value with null for observers.
                    if (result != null) {
                        loginSessionLiveData.setValue((LoginSessionBean) result.getData());
                    }
                }});
    }

    /**
     * Fetches the inbox badges once, publishes them to loginSessionLiveData like loadBadges and
     * hands the same data to callback (also when it is null).
     */
    public final void loadSession(Context context, SuccessCallback<LoginSessionBean> callback) {
        RequestBuilder requestBuilder = new RequestBuilder();
        requestBuilder.url = "/api/v2/uc/inbox/badges";
        // Same endpoint as loadBadges, but a Context is attached to the builder and the data is
        // also handed to the caller.
        requestBuilder.context = context;
        requestBuilder.failureCallback = new BadgeRequestCallback(this);
        requestBuilder
                .build().get()
                .execute(new SuccessCallback<Result<LoginSessionBean>>() {
                    @Override
                    public void success(Result<LoginSessionBean> result) {
                        // A null Result reaches neither the LiveData nor the callback; only null
                        // data inside a Result is passed on.
                        if (result == null) {
                            return;
                        }
                        loginSessionLiveData.setValue(result.getData());
                        // The callback is optional: when it is null, the hand-off is skipped but
                        // the LiveData is still updated.
                        if (callback != null) {
                            callback.success(result.getData());
                        }
                    }
                });
    }
}
