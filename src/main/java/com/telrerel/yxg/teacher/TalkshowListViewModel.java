/*
 * Loads a teacher's daily videos page by page and publishes each page to the LiveData from
 * getTalkshows, with TeacherPageViewModel sending the request and ending the spinner.
 */
package com.telrerel.yxg.teacher;

import androidx.lifecycle.MutableLiveData;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.TalkshowListBean;

import java.util.List;

/**
 * The daily videos (talkshows) of one teacher (老师主页), page by page.
 */
public class TalkshowListViewModel extends TeacherPageViewModel<TalkshowListBean> {

    public final MutableLiveData<List<TalkshowListBean>> getTalkshows() {
        return items();
    }

    public final void loadTalkshows(String teacherId, String xueGuanCode, int pageIndex, final SmartRefreshLayout refreshLayout) {
        // The int pageIndex is boxed, so it is never null and paging fields are always sent:
        // pageIndex 0 sends page_index=0 and page_size=20, and the screen replaces its list for
        // page 0.
        load("/api/v2/yxg/client/teacher/talkshows", teacherId, xueGuanCode, pageIndex, refreshLayout,
                new SuccessCallback<Result<List<TalkshowListBean>>>() {
                    @Override
                    public void success(Result<List<TalkshowListBean>> result) {
                        publish(result, refreshLayout);
                    }
                });
    }
}
