/*
 * Shows a teacher's articles in a pull-to-refresh list that pages on load-more, and opens an
 * article's detail when an item is tapped. initView builds the recycler and refresh listeners,
 * observes the article LiveData of ArticleListViewModel, and then requests the first page with
 * cursor 0. page_index is shared between the listeners and the observer. A value of 0 makes a
 * result replace the list, and any other value makes it append. A tap asks
 * ArticleDetailCallbackViewModel for the detail, which returns through onGeneralDetailsResut and
 * is handed to JumpNavigator.
 */
package com.telrerel.yxg.view.fragment.teacher;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.telrerel.lib_common.view.fragment.BaseFragment;
import com.telrerel.yxg.R;
import com.telrerel.yxg.analytics.SensorsTracker;
import com.telrerel.yxg.callback.GeneralDetailsCallback;
import com.telrerel.yxg.config.UserConfig;
import com.telrerel.yxg.databinding.ArticleRecyclerRefreshBinding;
import com.telrerel.yxg.model.ArticleDetailCallbackViewModel;
import com.telrerel.yxg.module.bean.ArticleListBean;
import com.telrerel.yxg.module.bean.GeneralDetailsBean;
import com.telrerel.yxg.teacher.ArticleListViewModel;
import com.telrerel.yxg.view.activities.teacher.TeacherHomeActivity;
import com.telrerel.yxg.view.adapter.teacher.TeacherArticleAdapter;
import com.telrerel.yxg.view.navigation.JumpNavigator;
import com.telrerel.lib_common.util.text.StringUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.List;

public class TeacherArticleFragment extends BaseFragment<ArticleRecyclerRefreshBinding> implements GeneralDetailsCallback {
    private TeacherArticleAdapter teacherArticleAdapter;
    private ArticleListViewModel teacherArticleModel;
    /**
     * Paging cursor: 0 for the first page, otherwise the parsed detail id of the last shown
     * article. The observer reads it to choose between replacing and appending.
     */
    private int page_index = 0;
    /**
     * Supplies teacherId and teacherInfoBean. The cast in initView requires this fragment to be
     * hosted by TeacherHomeActivity.
     */
    private TeacherHomeActivity teacherHomeActivity;
    private ArticleDetailCallbackViewModel generalDetailsModel;

    @Override
    protected void initView(ArticleRecyclerRefreshBinding bind) {
        teacherHomeActivity = (TeacherHomeActivity) getActivity();
        teacherArticleModel = new ViewModelProvider(this).get(ArticleListViewModel.class);
        // Built with this fragment as its callback, so loaded details arrive in
        // onGeneralDetailsResut.
        generalDetailsModel = new ArticleDetailCallbackViewModel(this);

        // Must run before the observer is registered, because the observer writes into
        // teacherArticleAdapter.
        initRecycler();
        teacherArticleModel.getArticles().observe(this, (Observer<List<ArticleListBean>>) articleListBeans -> {
            if (mbind.refreshLayout.isRefreshing()) {
                mbind.refreshLayout.finishRefresh();
            }
            // Load-more is re-enabled on every result, so a successful refresh restores it after
            // an earlier empty first page turned it off.
            mbind.refreshLayout.setEnableLoadmore(true);
            // An empty result counts as no content only on the first page. An empty later page
            // falls through to the append branch.
            if ((articleListBeans == null || articleListBeans.size() == 0) && page_index == 0) {
                mbind.statusView.showState(3);
                mbind.refreshLayout.setEnableLoadmore(false);
                return;
            } else {
                mbind.statusView.showSuccess();
                if (page_index == 0) {
                    // The first page makes the adapter hold the delivered list object itself, so
                    // later pages are added into that same list.
                    teacherArticleAdapter.articles = articleListBeans;
                    teacherArticleAdapter.notifyDataSetChanged();
                } else {
                    teacherArticleAdapter.articles.addAll(articleListBeans);
                    teacherArticleAdapter.notifyDataSetChanged();
                }
                if (mbind.refreshLayout.isLoading()) mbind.refreshLayout.finishLoadmore();
            }
        });

        // The first load starts here because lazyload in this fragment does nothing.
        teacherArticleModel.loadArticles(teacherHomeActivity.teacherId, UserConfig.getInstance().getXueGuanCode(), 0, mbind.refreshLayout);

    }

    private void initRecycler() {
        mbind.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        teacherArticleAdapter = new TeacherArticleAdapter(getContext());
        mbind.recyclerView.setAdapter(teacherArticleAdapter);
        // Automatic load-more is turned off, so the next page is requested only when the user
        // pulls up.
        mbind.refreshLayout.setEnableAutoLoadmore(false);
        mbind.refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(final RefreshLayout refreshLayout) {
                final List<ArticleListBean> items = teacherArticleAdapter.articles;
                // With nothing loaded there is no cursor, so only the load-more spinner is
                // stopped.
                if (items == null || items.size() == 0) {
                    if (mbind.refreshLayout.isLoading()) mbind.refreshLayout.finishLoadmore();
                    return;
                } else {
                    // The id of the last loaded article serves as the paging cursor
                    if (!StringUtil.isEmpty(items.get(items.size() - 1).getDetail_id())) {
                        // For example, if the last article has detail_id "1052", page_index
                        // becomes 1052 and is sent as the page argument. The observer then appends
                        // the result because the value is non-zero.
                        page_index = Integer.parseInt(items.get(items.size() - 1).getDetail_id());
                        teacherArticleModel.loadArticles(teacherHomeActivity.teacherId, UserConfig.getInstance().getXueGuanCode(), page_index, mbind.refreshLayout);
                    } else if (mbind.refreshLayout.isLoading()) {
                        mbind.refreshLayout.finishLoadmore();
                    }
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 0 makes the observer replace the list instead of appending to it.
                page_index = 0;
                teacherArticleModel.loadArticles(teacherHomeActivity.teacherId, UserConfig.getInstance().getXueGuanCode(), page_index, mbind.refreshLayout);
            }
        });

        teacherArticleAdapter.clickListener = new TeacherArticleAdapter.ArticleClickListener() {

            @Override
            public void onItemClick(ArticleListBean bean, View v) {
                if (bean != null) {
                    SensorsTracker.getInstance().trackClickWithTitle(v, teacherHomeActivity.teacherInfoBean.getName(), bean.getTitle());
                    // The third argument is null and the detail id goes fourth. The category key
                    // and detail id come from the tapped bean.
                    generalDetailsModel.loadArticleDetail(UserConfig.getInstance().getXueGuanCode(), bean.getCategory_key(), null, bean.getDetail_id());
                }
            }
        };
    }


    @Override
    public void onGeneralDetailsResut(GeneralDetailsBean detailBean) {
        // Receives the detail requested in onItemClick and navigates to the page that
        // JumpNavigator picks for it.
        JumpNavigator.jumpFromGeneralDetails(getActivity(), detailBean);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_teacher_article;
    }

    @Override
    public void lazyload() {

    }

}
