/*
 * Shows the user's collected articles in a list with pull-to-refresh and pull-up load-more.
 * initView creates the models, wires the recycler and its listeners, observes the article list
 * data, then asks for the first 20 items from cursor 0. page_index is the state shared by the
 * listeners and the observer. A value of 0 means the result replaces the list, and an empty result
 * shows the empty view; any other value is the feed_id of the last shown item, and the result is
 * appended. Tapping an article asks ArticleDetailCallbackViewModel for details, with this fragment
 * passed as the callback, and onGeneralDetailsResut hands the returned bean to JumpNavigator.
 */
package com.telrerel.yxg.view.fragment.collection;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.telrerel.lib_common.util.lang.ObjectUtils;
import com.telrerel.lib_common.view.fragment.BaseFragment;
import com.telrerel.yxg.account.UserManager;
import com.telrerel.yxg.databinding.FragmentArticleCollectionBinding;
import com.telrerel.yxg.callback.GeneralDetailsCallback;
import com.telrerel.yxg.analytics.SensorsTracker;
import com.telrerel.yxg.model.article.TeacherArticleModel;
import com.telrerel.yxg.model.ArticleDetailCallbackViewModel;
import com.telrerel.yxg.module.bean.CollectionArticleBean;
import com.telrerel.yxg.module.bean.GeneralDetailsBean;
import com.telrerel.yxg.utils.manager.StatusViewManager;
import com.telrerel.yxg.view.adapter.collection.CollectionArticleAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.yxg.zms.prod.R;

import java.util.List;

public class CollectionArticlesFragment extends BaseFragment<FragmentArticleCollectionBinding> implements GeneralDetailsCallback {
    private TeacherArticleModel teacherArticleModel;
    private CollectionArticleAdapter collectionArticleAdapter;
    private int page_index = 0;
    private ArticleDetailCallbackViewModel generalDetailsModel;
    private StatusViewManager viewManager;

    @Override
    protected void initView(FragmentArticleCollectionBinding binding) {
        // Scoped to this fragment, so the observer registered below sees every list that
        // loadArticles posts.
        teacherArticleModel = new ViewModelProvider(this).get(TeacherArticleModel.class);
        generalDetailsModel = new ArticleDetailCallbackViewModel(this);
        viewManager = new StatusViewManager(getContext(), mbind.recyclerView);
        initRecycler();
        // The Observer is raw, so each value is cast to a list of CollectionArticleBean before
        // showArticles runs.
        teacherArticleModel.getArticleListData().observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                showArticles((List<CollectionArticleBean>) o);
            }

            public void showArticles(List<CollectionArticleBean> collectionTeacherBeans) {
                // The refresh spinner is closed first on every result, whether it turns out empty
                // or not.
                if (mbind.refreshLayout.isRefreshing()) {
                    mbind.refreshLayout.finishRefresh();
                }
                // Load-more is switched back on for every result; only an empty first page turns
                // it off again.
                mbind.refreshLayout.setEnableLoadmore(true);
                // An empty or null result counts as "no data" only when page_index is 0. On a
                // later page it falls to the else branch, where addData receives the empty list
                // and the load-more spinner is closed.
                if ((collectionTeacherBeans == null || collectionTeacherBeans.size() == 0) && page_index == 0) {
                    viewManager.showDataEmpty();
                    mbind.refreshLayout.setEnableLoadmore(false);
                } else {
                    viewManager.showSuccess();
                    if (page_index == 0) {
                        collectionArticleAdapter.setData(collectionTeacherBeans);
                    } else {
                        collectionArticleAdapter.addData(collectionTeacherBeans);
                    }
                    if (mbind.refreshLayout.isLoading()) {
                        mbind.refreshLayout.finishLoadmore();
                    }
                }
            }
        });
        // The first page uses cursor 0, which makes the observer call setData rather than addData.
        teacherArticleModel.loadArticles(UserManager.getInstance().getToken(), 0, 20, mbind.refreshLayout);
    }

    @Override
    public void lazyload() {

    }

    private void initRecycler() {
        mbind.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        collectionArticleAdapter = new CollectionArticleAdapter(getContext());
        mbind.recyclerView.setAdapter(collectionArticleAdapter);
        // With auto load-more off, onLoadmore fires only when the user pulls up.
        mbind.refreshLayout.setEnableAutoLoadmore(false);
        mbind.refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                List<CollectionArticleBean> listData = collectionArticleAdapter.getData();
                // With no items there is no last feed_id to page from, so the spinner is just
                // closed.
                if (listData == null || listData.size() == 0) {
                    if (mbind.refreshLayout.isLoading()) {
                        mbind.refreshLayout.finishLoadmore();
                    }
                    return;
                }
                // 以最后一条的 feed_id 作为下一页的起点
                CollectionArticleBean collectionArticleBean = listData.get(listData.size() - 1);
                // If the last item has no feed_id, paging stops and only the spinner is closed.
                // For example, a last feed_id of 1034 sets page_index to 1034 and requests 20
                // items from there; the nonzero page_index then makes the observer append them.
                if (!ObjectUtils.isEmpty(collectionArticleBean.getFeed_id())) {
                    page_index = collectionArticleBean.getFeed_id();
                    teacherArticleModel.loadArticles(UserManager.getInstance().getToken(), page_index, 20, mbind.refreshLayout);
                } else if (mbind.refreshLayout.isLoading()) {
                    mbind.refreshLayout.finishLoadmore();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 0 makes the observer replace the list instead of appending to it.
                page_index = 0;
                teacherArticleModel.loadArticles(UserManager.getInstance().getToken(), page_index, 20, mbind.refreshLayout);
            }
        });
        collectionArticleAdapter.setArticleClickListener(new CollectionArticleAdapter.OnArticleClickListener() {
            @Override
            public void onArticleClick(CollectionArticleBean collectionArticleBean, View view) {
                // A null bean is ignored. Otherwise the click is tracked with the label "文章" and
                // the title, then details are requested by category key and detail id, with null
                // for the third argument.
                if (collectionArticleBean != null) {
                    SensorsTracker.getInstance().filterClick(view, "文章", collectionArticleBean.getTitle());
                    generalDetailsModel.loadDetails(UserManager.getInstance().getToken(), collectionArticleBean.getCategory_key(), null, collectionArticleBean.getDetail_id());
                }
            }
        });
    }

    @Override
    public void onGeneralDetailsResut(GeneralDetailsBean generalDetailsBean) {
        com.telrerel.yxg.view.navigation.JumpNavigator.jumpFromGeneralDetails(getActivity(), generalDetailsBean);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_article_collection;
    }
}
