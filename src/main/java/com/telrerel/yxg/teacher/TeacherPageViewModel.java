package com.telrerel.yxg.teacher;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.lib_network.request.RequestBuilder;
import com.telrerel.yxg.module.base.Result;

import java.util.List;

/**
 * One list of a teacher's home page (老师主页), page by page or whole. A subclass gives the url and a
 * callback typed with its item bean (the response is parsed into that type), which calls publish.
 */
abstract class TeacherPageViewModel<T> extends ViewModel {

    private MutableLiveData<List<T>> items;

    /**
     * Each loaded page; the screen appends it, or replaces its list for page 0. A failed request
     * publishes nothing and only ends the refresh layout's spinner.
     */
    final MutableLiveData<List<T>> items() {
        if (items == null) {
            items = new MutableLiveData<>();
        }
        return items;
    }

    /**
     * @param teacherId  the teacher's qy user id
     * @param xueGuanCode the xueguan of the signed-in user
     * @param pageIndex  page, from 0; null sends no paging fields (null form fields are dropped)
     * @param refreshLayout ended when the request completes; may be null
     */
    final void load(String url, String teacherId, String xueGuanCode, Integer pageIndex, final SmartRefreshLayout refreshLayout,
                    SuccessCallback<Result<List<T>>> callback) {
        RequestBuilder builder = new RequestBuilder();
        builder.url = url;
        builder.addFormParam("qy_user_id", teacherId)
                .addFormParam("xueguan_code", xueGuanCode)
                .addFormParam("page_index", pageIndex)
                .addFormParam("page_size", pageIndex == null ? null : 20);
        builder.errorCallback = (code, msg) -> finish(refreshLayout);
        builder.failureCallback = t -> finish(refreshLayout);
        builder.build()
                .get()
                .subscribe2(callback);
    }

    final void publish(Result<List<T>> result, SmartRefreshLayout refreshLayout) {
        finish(refreshLayout);
        if (result != null && result.getData() != null) {
            items().setValue(result.getData());
        }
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
