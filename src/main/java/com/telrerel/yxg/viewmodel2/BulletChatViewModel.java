/*
 * Issues the bullet chat requests of a room (the list for a date, today's paged list, posting a
 * chat and saving member info) and reports results through two callbacks rather than LiveData.
 * setCallbacks stores a BulletChatCallback for list results and a DanmuCallback for chat and
 * member results. Every success handler reads one of these fields when its response arrives, so
 * they must be set before any request starts. Each method builds a RequestBuilder, fills url and,
 * where given, the loading view and lifecycle owner, adds parameters, then executes
 * asynchronously.
 */
package com.telrerel.yxg.viewmodel2;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;

import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.lib_network.request.RequestBuilder;
import com.telrerel.yxg.callback.BulletChatCallback;
import com.telrerel.yxg.callback.DanmuCallback;
import com.telrerel.yxg.module.bean.DanmuDiscussEntity;
import com.telrerel.yxg.module.bean.BulletCahtSaveBean;
import com.telrerel.yxg.module.bean.BulletChatDetailsListEntity;
import com.telrerel.yxg.module.bean.BulletChatListEntity;
import com.telrerel.yxg.utils.Tool;
import com.telrerel.yxg.utils.manager.StatusViewManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BulletChatViewModel extends ViewModel {
    /**
     * Receives today's paged list; package-visible so BulletChatDetailsCallback can reach it.
     */
    BulletChatCallback listCallback;
    /**
     * Receives the dated list, posted chats and member info outcomes; package-visible so
     * BulletChatSendCallback can reach it.
     */
    DanmuCallback chatCallback;
    
    /**
     * Replaces both callbacks; passing null here makes the matching success handler throw a
     * NullPointerException when its response arrives.
     */
    public final void setCallbacks(BulletChatCallback callback, DanmuCallback chatCallback) {
        this.listCallback = callback;
        this.chatCallback = chatCallback;
    }
    
    /**
     * Fetches the room's bullet chats for one date; both outcomes go to chatCallback, success with
     * the whole entity unchecked.
     */
    public final void loadBulletChats(
        String roomCode,
        String date,
        StatusViewManager loadingView,
        LifecycleOwner lifecycleOwner) {
        RequestBuilder builder = new RequestBuilder();
        builder.url = "/api/v2/yxg/client/bullet/chat/list";
        builder.loadingView = loadingView;
        builder.lifecycleOwner = lifecycleOwner;
        // roomCode goes out as room_id and date as time, exactly as given; no format is checked
        // here.
        RequestBuilder request = builder
            .addFormParam("room_id", roomCode)
            .addFormParam("time", date);
        // The throwable is dropped; the failure reaches chatCallback only as onFailBulletChat,
        // with no detail.
        request.failureCallback = throwable -> {
            chatCallback.onFailBulletChat();
        };
        request.build()
            .get()
            .execute(new SuccessCallback<BulletChatListEntity>() { public void success(BulletChatListEntity res) {
                chatCallback.onSuccessBulletChat(res);
            }});
    }
    
    /**
     * Pages through today's bullet chats ten at a time, keyed by the id of the last chat already
     * shown rather than by a page number; refresh tells which spinner, pull-to-refresh or
     * load-more, is ended.
     */
    public final void loadTodayBulletChats(
        String roomCode,
        int lastBulletChatId,
        SmartRefreshLayout smartRefreshLayout,
        boolean refresh,
        LifecycleOwner lifecycleOwner) {
        RequestBuilder builder = new RequestBuilder();
        builder.url = "/api/v2/yxg/client/bullet/chat/today/list";
        builder.lifecycleOwner = lifecycleOwner;
        RequestBuilder request = builder
            .addFormParam("room_id", roomCode)
            .addFormParam("last_bullet_chat_id", lastBulletChatId)
            .addFormParam("page_size", 10);
        // Failure only stops the active spinner and tells listCallback nothing.
        request.failureCallback = throwable -> {
            if (refresh) {
                smartRefreshLayout.finishRefresh();
            } else {
                smartRefreshLayout.finishLoadmore();
            }
        };
        request.build()
            .get()
            .execute(new SuccessCallback<BulletChatDetailsListEntity>() { public void success(BulletChatDetailsListEntity response) {
                BulletChatDetailsListEntity.DataBean bulletChatDetailsList = response.getData();
                if (bulletChatDetailsList != null) {
                    // A null chat list here would throw; an empty page is not passed on, so
                    // listCallback is only called with at least one chat.
                    if (bulletChatDetailsList.getBullet_chat_list().size() > 0) {
                        listCallback.onSuccessBulletChatList(
                            bulletChatDetailsList.getBullet_chat_list(), refresh);
                    }
                }
                // Runs whether or not data came back, so the spinner stops even on an empty page.
                Tool.finishRefreshOrLoadMore(smartRefreshLayout, refresh);
            }});
    }
    
    /**
     * Posts one bullet chat to a room. The accepted chat comes back through
     * BulletChatSendCallback to onSuccessDiscuss; a failure only stops the loading view.
     */
    public final void postBulletChatLive(
        String roomCode,
        StatusViewManager loadingView,
        LifecycleOwner lifecycleOwner,
        String content) {
        RequestBuilder builder = new RequestBuilder();
        builder.url = "/api/v2/yxg/client/bullet/chat/live";
        builder.loadingView = loadingView;
        builder.lifecycleOwner = lifecycleOwner;
        RequestBuilder request = builder
            .addFormParam("room_id", roomCode)
            .addFormParam("content", content);
        final BulletChatSendCallback sendCallback = new BulletChatSendCallback(this);
        // The typed callback makes the response parse into DanmuDiscussEntity.
        request.build()
            .post()
            .execute(new SuccessCallback<DanmuDiscussEntity>() {
                @Override
                public void success(DanmuDiscussEntity data) {
                    sendCallback.success(data);
                }
            });
    }
    
    /**
     * Posts the member info as JSON to the room taken from the bean itself; index is only echoed
     * back to onSuccessAndOff so the caller can tell which item succeeded.
     */
    public final void sendMemberInfo(final int index, BulletCahtSaveBean bulletCahtSaveBean) {
        RequestBuilder builder = new RequestBuilder();
        builder.url = "/api/v2/tc/room/member/info/{roomCode}";
        RequestBuilder request = builder.addPathParam("roomCode", bulletCahtSaveBean.getRoomCode()).body(bulletCahtSaveBean, "application/json");
        // The failure call carries no index, unlike the success call.
        request.failureCallback = throwable -> {
            chatCallback.onFailAndOff();
        };
        request.build()
            .post()
            .execute(data -> {
                // The response body is ignored; success alone triggers the callback.
                chatCallback.onSuccessAndOff(index);
            });
        
    }
}
