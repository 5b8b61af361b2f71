/*
 * Loads all of a teacher's contents page by page and publishes each page to the LiveData from
 * getFeeds. The shared base class sends the request with page_size 20 and ends the refresh or
 * load-more spinner.
 */
package com.telrerel.yxg.teacher;

import androidx.lifecycle.MutableLiveData;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.FeedsBean;

import java.util.List;

/**
 * All contents (feeds) of one teacher (老师主页), page by page.
 */
public class FeedsViewModel extends TeacherPageViewModel<FeedsBean> {

    public final MutableLiveData<List<FeedsBean>> getFeeds() {
        return items();
    }

    public final void loadFeeds(String teacherId, String xueGuanCode, int pageIndex, final SmartRefreshLayout refreshLayout) {
        // The callback is created here so that its type argument names FeedsBean, which is the
        // type the response is parsed into.
        load("/api/v2/yxg/client/teacher/feeds", teacherId, xueGuanCode, pageIndex, refreshLayout,
                new SuccessCallback<Result<List<FeedsBean>>>() {
                    @Override
                    public void success(Result<List<FeedsBean>> result) {
                        publish(result, refreshLayout);
                    }
                });
    }
}
