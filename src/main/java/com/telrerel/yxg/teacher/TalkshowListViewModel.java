package com.telrerel.yxg.teacher;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.lib_network.request.RequestBuilder;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.TalkshowListBean;

import java.util.List;

/**
 * The daily videos (talkshows) of one teacher (老师主页), page by page.
 */
public class TalkshowListViewModel extends ViewModel {

    private MutableLiveData<List<TalkshowListBean>> talkshows;

    /**
     * Each loaded page; the screen appends it, or replaces its list for page 0. A failed request
     * publishes nothing and only ends the refresh layout's spinner.
     */
    public final MutableLiveData<List<TalkshowListBean>> getTalkshows() {
        if (talkshows == null) {
            talkshows = new MutableLiveData<>();
        }
        return talkshows;
    }

    /**
     * @param teacherId  the teacher's qy user id
     * @param xueGuanCode the xueguan of the signed-in user
     * @param pageIndex  page, from 0
     * @param refreshLayout ended when the request completes; may be null
     */
    public final void loadTalkshows(String teacherId, String xueGuanCode, int pageIndex, final SmartRefreshLayout refreshLayout) {
        RequestBuilder builder = new RequestBuilder();
        builder.url = "/api/v2/yxg/client/teacher/talkshows";
        builder.addFormParam("qy_user_id", teacherId)
                .addFormParam("xueguan_code", xueGuanCode)
                .addFormParam("page_index", pageIndex)
                .addFormParam("page_size", 20);
        builder.errorCallback = (code, msg) -> finish(refreshLayout);
        builder.failureCallback = t -> finish(refreshLayout);
        builder.build()
                .get()
                .execute(new SuccessCallback<Result<List<TalkshowListBean>>>() {
                    @Override
                    public void success(Result<List<TalkshowListBean>> result) {
                        finish(refreshLayout);
                        if (result != null && result.getData() != null) {
                            getTalkshows().setValue(result.getData());
                        }
                    }
                });
    }

    private static void finish(SmartRefreshLayout refreshLayout) {
        if (refreshLayout == null) {
            return;
        }
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
        if (refreshLayout.isLoading()) {
            refreshLayout.finishLoadmore();
        }
    }
}
