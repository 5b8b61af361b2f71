/*
 * Loads one teacher's topic circle posts page by page: loadTwitters sends the twitters url to the
 * parent's load, and the typed callback hands each response to publish, which ends the spinner and
 * posts the page to the LiveData getTwitters returns.
 */
package com.telrerel.yxg.teacher;

import androidx.lifecycle.MutableLiveData;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.TwitterListBean;

import java.util.List;

/**
 * The topic circle posts of one teacher (老师主页), page by page.
 */
public class TwitterListViewModel extends TeacherPageViewModel<TwitterListBean> {

    public final MutableLiveData<List<TwitterListBean>> getTwitters() {
        return items();
    }

    public final void loadTwitters(String teacherId, String xueGuanCode, int pageIndex, final SmartRefreshLayout refreshLayout) {
        // The int page index is boxed to a non-null Integer, so page_index and page_size 20 are
        // always sent.
        load("/api/v2/yxg/client/teacher/twitters", teacherId, xueGuanCode, pageIndex, refreshLayout,
                new SuccessCallback<Result<List<TwitterListBean>>>() {
                    @Override
                    public void success(Result<List<TwitterListBean>> result) {
                        publish(result, refreshLayout);
                    }
                });
    }
}
