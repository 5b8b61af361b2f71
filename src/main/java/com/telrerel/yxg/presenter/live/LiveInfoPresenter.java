/*
 * Fetches one live show by its integer id with a GET and passes it to
 * TradeVendorCallback.getLiveInfo. The request follows the context's lifecycle when the context is
 * a LifecycleOwner. Server errors, network failures and a body without data all reach the callback
 * as null.
 */
package com.telrerel.yxg.presenter.live;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.lib_network.request.RequestBuilder;
import com.telrerel.yxg.data.TradeVendorCallback;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.LiveListEntity;

/**
 * Loads one live show by its code, for links that open a show.
 */
public class LiveInfoPresenter {

    /**
     * Kept only to supply a lifecycle owner for the request.
     */
    private final Context context;

    public LiveInfoPresenter(Context context) {
        this.context = context;
    }

    /**
     * Looks the show up by its id. The show goes to callback.getLiveInfo; a failed request delivers null.
     */
    public void requestLiveInfo(int liveId, final TradeVendorCallback callback) {
        RequestBuilder builder = new RequestBuilder();
        builder.url = "/api/v2/yxg/client/talkshow/{live_id}";
        // The id fills the {live_id} segment of the path, not a query parameter.
        builder.addPathParam("live_id", liveId);
        if (context instanceof LifecycleOwner) {
            builder.lifecycleOwner = (LifecycleOwner) context;
        }
        // Each kind of failure delivers the same null, so the caller handles one null case for all
        // of them.
        builder.errorCallback = (code, msg) -> {
            if (callback != null) {
                callback.getLiveInfo(null);
            }
        };
        builder.failureCallback = t -> {
            if (callback != null) {
                callback.getLiveInfo(null);
            }
        };
        builder.build()
                .get()
                .execute(new SuccessCallback<Result<LiveListEntity.DataBean.TalkshowListBean>>() {
                    @Override
                    public void success(Result<LiveListEntity.DataBean.TalkshowListBean> result) {
                        if (callback != null) {
                            // A null body also yields null; only a body with data gives a show.
                            callback.getLiveInfo(result == null ? null : result.getData());
                        }
                    }
                });
    }
}
