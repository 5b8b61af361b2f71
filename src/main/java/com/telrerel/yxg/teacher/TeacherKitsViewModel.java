/*
 * Fetches one teacher's kits in a single unpaged request and hands the list to kitsListener rather
 * than to a LiveData. The optional refresh layout's spinner is ended whether the request succeeds,
 * errors or fails.
 */
package com.telrerel.yxg.teacher;

import androidx.lifecycle.ViewModel;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.lib_network.request.RequestBuilder;
import com.telrerel.yxg.callback.TeacherKitsCallback;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.TeacherKitsListBean;

import java.util.List;

/**
 * 锦囊: the kits (report packages) of one teacher, delivered to kitsListener.
 */
public class TeacherKitsViewModel extends ViewModel {

    /**
     * Set by the screen before loading; when it is null, a successful response is dropped, though
     * the spinner still ends.
     */
    public TeacherKitsCallback kitsListener;

    /**
     * @param refreshLayout ended when the request completes; may be null
     */
    public final void loadTeacherKits(String teacherId, String xueGuanCode, final SmartRefreshLayout refreshLayout) {
        RequestBuilder builder = new RequestBuilder();
        builder.url = "/api/v2/yxg/client/teacher/kits";
        builder.addFormParam("qy_user_id", teacherId)
                .addFormParam("xueguan_code", xueGuanCode);
        // The error and failure paths only end the spinner; kitsListener is not called on either
        // of them.
        builder.errorCallback = (code, msg) -> finish(refreshLayout);
        builder.failureCallback = t -> finish(refreshLayout);
        builder.build()
                .get()
                .execute(new SuccessCallback<Result<List<TeacherKitsListBean>>>() {
                    @Override
                    public void success(Result<List<TeacherKitsListBean>> result) {
                        // The spinner ends before the null checks, so a response without data
                        // still stops it.
                        finish(refreshLayout);
                        if (kitsListener != null && result != null && result.getData() != null) {
                            kitsListener.onTeacherKits(result.getData());
                        }
                    }
                });
    }

    /**
     * Unlike TeacherPageViewModel's finish, this ends only a pull-to-refresh spinner; a load-more
     * spinner is left running.
     */
    private static void finish(SmartRefreshLayout refreshLayout) {
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
    }
}
