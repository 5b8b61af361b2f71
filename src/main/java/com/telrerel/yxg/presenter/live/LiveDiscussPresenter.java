/*
 * Reads and sends the comments of a live show through one path: loadDiscuss fetches a page with
 * GET, and publishDiscuss posts a comment with POST. Both methods pick their listener the same
 * way, the per-call callback or else the constructor's view. Both tie the request to the context's
 * lifecycle when the context is a LifecycleOwner. A load reports success, server error and network
 * failure alike through setDiscussList, and a publish reports them through resetPublishing, so a
 * waiting screen is released in every case that has a listener.
 */
package com.telrerel.yxg.presenter.live;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.lib_network.request.NetStateView;
import com.telrerel.lib_network.request.RequestBuilder;
import com.telrerel.yxg.data.DiscussViewCallback;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.LiveDiscussBean;
import com.telrerel.yxg.module.bean.PublishDiscussBean;

import java.util.List;

/**
 * Loads and sends the comments (互动) of a live show.
 */
public class LiveDiscussPresenter {

    /**
     * Used only to supply a lifecycle owner for requests.
     */
    private final Context context;
    /**
     * The default listener, used when a call passes no callback of its own.
     */
    private final DiscussViewCallback view;

    public LiveDiscussPresenter(Context context, DiscussViewCallback view) {
        this.context = context;
        this.view = view;
    }

    /**
     * A per-call callback wins over the constructor's view. Both may be null, and each caller then
     * skips delivery.
     */
    private DiscussViewCallback target(DiscussViewCallback callback) {
        return callback != null ? callback : view;
    }

    /**
     * Sets lifecycleOwner only when the context implements LifecycleOwner; a plain Context leaves
     * it unset.
     */
    private RequestBuilder newBuilder(String url) {
        RequestBuilder builder = new RequestBuilder();
        builder.url = url;
        if (context instanceof LifecycleOwner) {
            builder.lifecycleOwner = (LifecycleOwner) context;
        }
        return builder;
    }

    /**
     * Loads up to limit comments after lastId (0 for the newest). The list goes to callback, or to
     * the constructor's view when callback is null; a failure delivers null.
     */
    public void loadDiscuss(String talkshowCode, int lastId, int limit, DiscussViewCallback callback) {
        // Resolved once before the request, so all three callbacks below report to the same
        // listener.
        final DiscussViewCallback target = target(callback);
        RequestBuilder builder = newBuilder("/api/v2/yxg/client/talkshow/{talkshow_code}/discuss");
        builder.addPathParam("talkshow_code", talkshowCode);
        builder.addFormParam("last_id", lastId);
        builder.addFormParam("limit", limit);
        // Server errors and network failures both deliver null, the same value a body without data
        // produces, so the list alone cannot tell these cases apart.
        builder.errorCallback = (code, msg) -> {
            if (target != null) {
                target.setDiscussList(null);
            }
        };
        builder.failureCallback = t -> {
            if (target != null) {
                target.setDiscussList(null);
            }
        };
        builder.build()
                .get()
                .execute(new SuccessCallback<Result<List<LiveDiscussBean>>>() {
                    @Override
                    public void success(Result<List<LiveDiscussBean>> result) {
                        if (target != null) {
                            // A missing body also becomes null rather than an empty list.
                            target.setDiscussList(result == null ? null : result.getData());
                        }
                    }
                });
    }

    /**
     * Sends a comment to the show's room. The accepted comment goes to setPublishSuccess; in every
     * case resetPublishing follows, and a rejected comment shows the server's message.
     */
    public void publishDiscuss(String talkshowCode, String liveRoomCode, String content,
                               NetStateView loadingView, DiscussViewCallback callback) {
        final DiscussViewCallback target = target(callback);
        RequestBuilder builder = newBuilder("/api/v2/yxg/client/talkshow/{talkshow_code}/discuss");
        builder.addPathParam("talkshow_code", talkshowCode);
        builder.addFormParam("live_room_code", liveRoomCode);
        builder.addFormParam("content", content);
        builder.loadingView = loadingView;
        // Unlike loadDiscuss, a server error shows its message as a toast when the message is not
        // empty, then releases the publishing state.
        builder.errorCallback = (code, msg) -> {
            if (!TextUtils.isEmpty(msg)) {
                ToastUtils.showToast(msg);
            }
            if (target != null) {
                target.resetPublishing();
            }
        };
        // A network failure shows no toast and only releases the publishing state.
        builder.failureCallback = t -> {
            if (target != null) {
                target.resetPublishing();
            }
        };
        builder.build()
                .post()
                .execute(new SuccessCallback<Result<PublishDiscussBean>>() {
                    @Override
                    public void success(Result<PublishDiscussBean> result) {
                        // With no listener, the whole result is dropped, and no server message is
                        // shown.
                        if (target == null) {
                            return;
                        }
                        // Accepted only when the code is 0 and data is present. A code 0 without
                        // data falls to the next branch, which shows a toast only when the body
                        // has a message.
                        if (result != null && result.getCode() == 0 && result.getData() != null) {
                            target.setPublishSuccess(result.getData());
                        } else if (result != null && !TextUtils.isEmpty(result.getMsg())) {
                            ToastUtils.showToast(result.getMsg());
                        }
                        // Runs after either branch, so the publishing state is released whether
                        // the comment was accepted or not.
                        target.resetPublishing();
                    }
                });
    }

    /**
     * Same as publishDiscuss.
     */
    public void publish(String talkshowCode, String liveRoomCode, String content,
                        NetStateView loadingView, DiscussViewCallback callback) {
        publishDiscuss(talkshowCode, liveRoomCode, content, loadingView, callback);
    }
}
