/*
 * Loads a teacher's articles page by page into the LiveData from getArticles. TeacherPageViewModel
 * builds the request and ends the spinner. This class supplies only the url and a callback typed
 * with ArticleListBean, so the response parses into that item type.
 */
package com.telrerel.yxg.teacher;

import androidx.lifecycle.MutableLiveData;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.ArticleListBean;

import java.util.List;

/**
 * The articles of one teacher (老师主页), page by page.
 */
public class ArticleListViewModel extends TeacherPageViewModel<ArticleListBean> {

    public final MutableLiveData<List<ArticleListBean>> getArticles() {
        return items();
    }

    public final void loadArticles(String teacherId, String xueGuanCode, int pageIndex, final SmartRefreshLayout refreshLayout) {
        load("/api/v2/yxg/client/teacher/articles", teacherId, xueGuanCode, pageIndex, refreshLayout,
                new SuccessCallback<Result<List<ArticleListBean>>>() {
                    @Override
                    public void success(Result<List<ArticleListBean>> result) {
                        // publish also runs when the data is null, so the refresh or load-more
                        // spinner still stops even though nothing is published.
                        publish(result, refreshLayout);
                    }
                });
    }
}
