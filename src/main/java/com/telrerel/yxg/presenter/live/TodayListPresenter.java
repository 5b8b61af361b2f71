/*
 * Fetches today's live shows for the xueguan code held in UserConfig and passes the talkshow list
 * to TodayListView.getTodayAllListResult. The caller's isRefresh flag travels unchanged to the
 * result, so the screen can tell which kind of load the answer belongs to. Server errors, network
 * failures and an empty body all go through deliver with a null list. The presenter keeps no list
 * state of its own.
 */
package com.telrerel.yxg.presenter.live;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.lib_network.request.NetStateView;
import com.telrerel.lib_network.request.RequestBuilder;
import com.telrerel.yxg.config.UserConfig;
import com.telrerel.yxg.data.TodayListView;
import com.telrerel.yxg.module.bean.LiveListEntity;

/**
 * Loads today's live shows of the selected xueguan and hands them to the list screen.
 */
public class TodayListPresenter {

    private final Context context;
    private final TodayListView view;

    public TodayListPresenter(Context context, TodayListView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * Requests today's shows. The result goes to callback (or, when null, to the view given to
     * the constructor); a failed request delivers null.
     */
    public void getTodayList(final boolean isRefresh, NetStateView loadingView, TodayListView callback) {
        // A per-call callback takes precedence over the constructor's view; when both are null,
        // deliver drops the result.
        final TodayListView target = callback != null ? callback : view;
        RequestBuilder builder = new RequestBuilder();
        builder.url = "/api/v2/yxg/client/talkshow/today";
        // Read from UserConfig each time a request is built, so a changed code takes effect on the
        // next call.
        builder.addFormParam("xueguan_code", UserConfig.getXueGuanCode());
        builder.loadingView = loadingView;
        if (context instanceof LifecycleOwner) {
            builder.lifecycleOwner = (LifecycleOwner) context;
        }
        // Both error paths report a null list, the same value as a response without data.
        builder.errorCallback = (code, msg) -> deliver(target, null, isRefresh);
        builder.failureCallback = t -> deliver(target, null, isRefresh);
        builder.build()
                .get()
                .execute(new SuccessCallback<LiveListEntity>() {
                    @Override
                    public void success(LiveListEntity entity) {
                        // This body is LiveListEntity itself, not a Result wrapper, so the null
                        // check is on its data.
                        if (entity == null || entity.getData() == null) {
                            deliver(target, null, isRefresh);
                        } else {
                            deliver(target, entity.getData().getTalkshow_list(), isRefresh);
                        }
                    }
                });
    }

    /**
     * Same as getTodayList.
     */
    public void loadTodayList(boolean isRefresh, NetStateView loadingView, TodayListView callback) {
        getTodayList(isRefresh, loadingView, callback);
    }

    /**
     * Every path of getTodayList ends here, and the null check on target lives only in this
     * method.
     */
    private static void deliver(TodayListView target, java.util.List<LiveListEntity.DataBean.TalkshowListBean> list, boolean isRefresh) {
        if (target != null) {
            target.getTodayAllListResult(list, isRefresh);
        }
    }
}
