/*
 * Loads chat-room data: stock-show and teacher message pages, a person's card, a room's inbox
 * setting and member list, and detail entries keyed by open id. Message pages and the person card
 * are published through the three LiveData fields, which keep the last value. Inbox, member and
 * detail requests report to callbacks passed per call, which are not stored on the view model.
 * Each method builds its own RequestBuilder, so calls are independent and can overlap. When two
 * loads of one kind overlap, the LiveData holds whichever response arrives last.
 */
package com.telrerel.yxg.viewmodel2;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_network.callback.FailureCallback;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.lib_network.request.RequestBuilder;
import com.telrerel.yxg.callback.ChatRoomCallback;
import com.telrerel.yxg.callback.KgsJiepanCallback;
import com.telrerel.yxg.callback.MessageFreeCallback;
import com.telrerel.yxg.config.UserConfig;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.GeneralDetailsBean;
import com.telrerel.yxg.db.chatSocket.MessageBean;
import com.telrerel.yxg.module.bean.MessageFreeBean;
import com.telrerel.yxg.module.bean.PersonCardInfoHBean;
import com.telrerel.yxg.module.bean.PersonCardInfoRequest;
import com.telrerel.yxg.view.widget.statusview.StatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class MessageViewModel extends ViewModel {

    /**
     * Latest stock-show page. Each response replaces the list rather than appending, so observers
     * get one page per emission.
     */
    public final MutableLiveData<ArrayList<MessageBean>> stockShowMessages = new MutableLiveData<>();
    /**
     * Latest teacher-message page, replaced wholesale on each successful loadTeacherMessages.
     */
    public final MutableLiveData<ArrayList<MessageBean>> teacherMessages = new MutableLiveData<>();
    /**
     * Person card from requestPersonCard, set only when both the response and its data are
     * non-null.
     */
    public final MutableLiveData<PersonCardInfoHBean> personCardInfo = new MutableLiveData<>();

    public MessageViewModel() {

    }

    /**
     * url fills {roomCode}, timeStamp fills {cursorId}, and roomId is sent as the stockNum form
     * parameter. The StatusView is given to the builder as its loading view.
     */
    public final void loadStockShowMessages(int timeStamp, String roomId, String url, SmartRefreshLayout refreshLayout, StatusView statusView) {
        RequestBuilder builder = new RequestBuilder();
        builder.url = "/api/v2/tc/messages/{roomCode}/stockShow/{cursorId}";
        builder.loadingView = statusView;
        // On failure, load-more is closed as having no more data and the refresh is finished, so
        // refreshLayout must be non-null. Success leaves the layout alone.
        builder.failureCallback = throwable -> {
            refreshLayout.finishLoadmoreWithNoMoreData();
            refreshLayout.finishRefresh();
        };
        builder.addPathParam("roomCode", url)
                .addPathParam("cursorId", timeStamp)
                .addFormParam("stockNum", roomId)
                .build()
                .get()
                .execute(new SuccessCallback<Result<ArrayList<MessageBean>>>() {
                    @Override
                    public void success(Result<ArrayList<MessageBean>> result) {
                        stockShowMessages.setValue(result.getData());
                    }
                });
    }

    /**
     * index is sent as the userId form parameter and cursorId as a form parameter, while the URL's
     * last segment is fixed at 0. Only roomCode is substituted into the path.
     */
    public final void loadTeacherMessages(int index, String roomCode, int cursorId, SmartRefreshLayout refreshLayout) {

        RequestBuilder builder = new RequestBuilder();
        builder.url = "/api/v2/tc/messages/{roomCode}/teacher/0";
        // As in loadStockShowMessages, refreshLayout is dereferenced on failure, so it must not be
        // null.
        builder.failureCallback = new FailureCallback() {
            @Override
            public void onFailure(Throwable t) {
                // A refresh in progress is ended, and any load-more is finished on failure.
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.finishRefresh();
                }
                refreshLayout.finishLoadmore();
            }
        };
        builder.addPathParam("roomCode", roomCode)
                .addFormParam("userId", index)
                .addFormParam("cursorId", cursorId)
                .build()
                .get()
                .execute(new SuccessCallback<Result<ArrayList<MessageBean>>>() {
                    @Override
                    public void success(Result<ArrayList<MessageBean>> result) {
                        // Success does not touch refreshLayout. Ending the refresh or load-more
                        // after data arrives falls to whoever observes teacherMessages.
                        teacherMessages.setValue(result.getData());
                    }
                });
    }

    /**
     * Passes no room code and no xueguan code, so only the customer code and the share code,
     * stored as the open id, can reach the body.
     */
    public final void loadPersonCard(String sessionCode, String shareCode, boolean isXg) {
        requestPersonCard(sessionCode, shareCode, null, isXg, null);
    }

    /**
     * Looks a card up by open id alone. The id goes in the shareCode slot, which requestPersonCard
     * stores with setOpenId, and isXg is always true.
     */
    public final void loadPersonCardByOpenId(String openId) {
        requestPersonCard(null, openId, null, true, null);
    }

    /**
     * Builds a PersonCardInfoRequest, POSTs it as JSON and publishes the returned card into
     * personCardInfo. Example: requestPersonCard("c1", "", "r9", false, null) sets customer code
     * c1 and ziyuan id r9. It skips the open id because the share code is empty, and leaves the
     * xueguan code null.
     */
    public final void requestPersonCard(String sessionCode, String shareCode, String roomCode, boolean isXg, String xueguanCode) {
        PersonCardInfoRequest cardInfoRequest = new PersonCardInfoRequest();
        // Set as given, with no emptiness check, unlike room code and share code below.
        cardInfoRequest.setCustomerCode(sessionCode);
        if (!StringUtils.isEmpty(null)) {
            cardInfoRequest.setQyUserId(null);
        }

        if (!StringUtils.isEmpty(roomCode)) {
            cardInfoRequest.setZiyuanId(roomCode);
        }
        if (!StringUtils.isEmpty(shareCode)) {
            cardInfoRequest.setOpenId(shareCode);
        }

        if (!StringUtils.isEmpty(null)) {
            cardInfoRequest.setSalesQyUserId(null);
        }

        // Also set without an emptiness check.
        cardInfoRequest.setXueguanCode(xueguanCode);

        RequestBuilder builder = new RequestBuilder();
        builder.url = "/api/v2/uc/person/card";
        // body() attaches the request object with a JSON content type. The request is then sent
        // with post() instead of get().
        RequestBuilder request = builder.body(cardInfoRequest, "application/json");
        // Failure only writes a debug log. personCardInfo keeps its previous value.
        request.failureCallback = throwable -> {
            LogUtils.debug(",,", "sdaf");
        };
        request.build()
                .post()
                .execute(new SuccessCallback<Result<PersonCardInfoHBean>>() {
                    @Override
                    public void success(Result<PersonCardInfoHBean> result) {
                        // A null result or null data is dropped, so observers see no change.
                        if (result != null) {
                            if (result.getData() != null) {
                                // The caller's isXg is stamped onto the bean before it is
                                // published, so the flag travels with the value observers receive.
                                result.getData().setCurrentXg(isXg);
                                personCardInfo.setValue(result.getData());
                            }
                        }
                    }
                });
    }

    /**
     * POSTs the inbox setting for one box as JSON and reports the outcome to callback through
     * onSuccess or onFail. The callback may be null. App code and inbox id are fixed values, and
     * the box code is set only for a non-empty shareCode.
     */
    public final void updateInboxConfig(MessageFreeCallback callback, String shareCode, int recvMessage) {
        MessageFreeBean messageFreeBean = new MessageFreeBean();
        messageFreeBean.setAppCode(30);
        if (!StringUtils.isEmpty(shareCode)) {
            messageFreeBean.setBoxCode(shareCode);
        }
        messageFreeBean.setInboxId(0);
        // recvMessage is an int, boxed to an Integer for isEmptyObject. msgMode is set only when
        // that check returns false.
        if (!StringUtils.isEmptyObject(recvMessage)) {
            messageFreeBean.setMsgMode(recvMessage);
        }
        RequestBuilder builder = new RequestBuilder();
        builder.url = "/api/v2/uc/inbox/config";
        RequestBuilder request = builder.body(messageFreeBean, "application/json");
        request.failureCallback = new FailureCallback() {
            @Override
            public void onFailure(Throwable t) {
                if (callback != null) {
                    callback.onFail();
                }
            }
        };
        request.build()
                .post()
                .execute(new SuccessCallback<Object>() {
                    @Override
                    public void success(Object object) {
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    }
                });
    }


    /**
     * Reads the inbox setting of one room (app code 30, box code = room code), for the
     * message-free switch. The setting goes to callback.getMessage.
     */
    public final void loadMessageFreeSts(MessageFreeCallback callback, String roomCode) {
        RequestBuilder builder = new RequestBuilder();
        builder.url = "/api/v2/uc/inbox/config";
        // A callback that also implements LifecycleOwner is attached as the request's lifecycle
        // owner. Any other callback leaves it unset.
        if (callback instanceof LifecycleOwner) {
            builder.lifecycleOwner = (LifecycleOwner) callback;
        }
        // Sent as a GET with form parameters. MessageFreeResultCallback checks the response code
        // before calling getMessage.
        builder.addFormParam("appCode", 30)
                .addFormParam("boxCode", roomCode)
                .build()
                .get()
                .execute(new MessageFreeResultCallback(this, callback));
    }

    /**
     * Loads the member list of a room into callback.getMemberListResult.
     */
    public final void loadRoomMembers(ChatRoomCallback callback, String roomCode) {
        RequestBuilder builder = new RequestBuilder();
        builder.url = "/api/v2/tc/room/members/{roomCode}";
        // Same LifecycleOwner handling as loadMessageFreeSts.
        if (callback instanceof LifecycleOwner) {
            builder.lifecycleOwner = (LifecycleOwner) callback;
        }
        // roomCode fills the path. ChatRoomMemberCallback drops responses whose code is not 0.
        builder.addPathParam("roomCode", roomCode)
                .build()
                .get()
                .execute(new ChatRoomMemberCallback(this, callback));
    }

    /**
     * Requests detail entries for an open id and passes the list to callback. lifecycleOwner is
     * attached to the request as given.
     */
    public final void loadKgsJiepan(String openId, LifecycleOwner lifecycleOwner, KgsJiepanCallback callback) {
        // An empty open id returns before any request is made, so callback is never called.
        if (StringUtils.isEmpty(openId)) {
            return;
        }

        RequestBuilder builder = new RequestBuilder();
        builder.url = "/api/v2/yxg/client/kgs/twitter";
        // The xueguan code comes from the UserConfig singleton at call time rather than from a
        // parameter.
        RequestBuilder request = builder.addFormParam("source_id", openId)
                .addFormParam("xueguan_code", UserConfig.getInstance().getXueGuanCode());
        request.lifecycleOwner = lifecycleOwner;
        request.build()
                .get()
                .execute(new SuccessCallback<Result<List<GeneralDetailsBean>>>() {
                    @Override
                    public void success(Result<List<GeneralDetailsBean>> data) {
                        if (callback != null) {
                            // The raw List cast hands the GeneralDetailsBean list to
                            // getKGSJiepanResult, whatever list type that method declares.
                            callback.getKGSJiepanResult((List) data.getData());
                        }
                    }
                });
    }


}
