/*
 * Lists a teacher's feed items with pull-to-refresh and load-more, and opens the detail page for a
 * tapped item or a referenced item. FeedsViewModel.loadFeeds gets the teacher id from
 * TeacherHomeActivity, the user's code and a cursor held in page_index. Its LiveData result
 * replaces the adapter's list when page_index is 0 and is appended otherwise. Feed taps go through
 * ArticleDetailCallbackViewModel, which is given this fragment as its GeneralDetailsCallback.
 * Reference taps go through ArticleDetailLiveViewModel, whose articleDetail LiveData is observed
 * in initDetailsData. Both paths end in JumpNavigator.
 */
package com.telrerel.yxg.view.fragment.teacher;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.telrerel.lib_common.util.text.StringUtils2;
import com.telrerel.lib_common.util.text.StringUtils3;
import com.telrerel.lib_common.view.fragment.BaseFragment;
import com.telrerel.yxg.R;
import com.telrerel.yxg.analytics.SensorsTracker;
import com.telrerel.yxg.callback.GeneralDetailsCallback;
import com.telrerel.yxg.config.UserConfig;
import com.telrerel.yxg.databinding.RecyclerRefreshStatusBinding;
import com.telrerel.yxg.model.ArticleDetailCallbackViewModel;
import com.telrerel.yxg.model.ArticleDetailLiveViewModel;
import com.telrerel.yxg.teacher.FeedsViewModel;
import com.telrerel.yxg.module.bean.FeedsBean;
import com.telrerel.yxg.module.bean.GeneralDetailsBean;
import com.telrerel.yxg.module.bean.ReferBean;
import com.telrerel.yxg.view.activities.teacher.TeacherHomeActivity;
import com.telrerel.yxg.view.adapter.teacher.TeacherFeedAdapter;
import com.telrerel.yxg.view.navigation.JumpNavigator;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.List;

/**
 * @desc 老师中心-全部内容
 */
public class TeacherAllContentFragment extends BaseFragment<RecyclerRefreshStatusBinding> implements GeneralDetailsCallback {
    private TeacherHomeActivity teacherHomeActivity;
    private FeedsViewModel teacherAllContentModel;
    private TeacherFeedAdapter mTeacherAllAdapter;
    /**
     * 0 means the first page; otherwise it holds the last loaded item's feed id, which is sent as
     * the cursor and makes the observer append the result.
     */
    private int page_index = 0;
    private ArticleDetailCallbackViewModel generalDetailsModel;
    private ArticleDetailLiveViewModel referInfoDetailsModel;


    @Override
    protected void initView(RecyclerRefreshStatusBinding mbind) {
        // The host must be TeacherHomeActivity; its teacherId and teacherInfoBean are read on
        // every load and tap.
        teacherHomeActivity = (TeacherHomeActivity) getActivity();
        teacherAllContentModel = new ViewModelProvider(this).get(FeedsViewModel.class);
        generalDetailsModel = new ArticleDetailCallbackViewModel(this);
        referInfoDetailsModel = new ViewModelProvider(this).get(ArticleDetailLiveViewModel.class);


        initRecycler();
        initDetailsData();
    }


    private void initRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mbind.recyclerView.setLayoutManager(layoutManager);
        mTeacherAllAdapter = new TeacherFeedAdapter(getContext());
        mbind.recyclerView.setAdapter(mTeacherAllAdapter);

        // Load-more runs only on an explicit pull; the feed observer turns it off when the first
        // page is empty and back on otherwise.
        mbind.refreshLayout.setEnableAutoLoadmore(false);
        mbind.refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                List<FeedsBean> viewitems = mTeacherAllAdapter.items;
                // With nothing loaded, or a last item without a feed id, there is no cursor, so
                // any running load-more is just closed.
                if (viewitems == null || viewitems.size() == 0) {
                    if (mbind.refreshLayout.isLoading()) {
                        mbind.refreshLayout.finishLoadmore();
                    }
                } else {
                    if (!StringUtils2.isEmpty(viewitems.get(viewitems.size() - 1).getFeed_id())) {
                        // The last item's feed id is parsed as the cursor: for id "1234",
                        // loadFeeds receives 1234 as its page argument, and the observer then
                        // appends the result.
                        page_index = Integer.parseInt(viewitems.get(viewitems.size() - 1).getFeed_id());
                        teacherAllContentModel.loadFeeds(teacherHomeActivity.teacherId, UserConfig.getInstance().getXueGuanCode(), page_index, mbind.refreshLayout);
                    } else if (mbind.refreshLayout.isLoading()) {
                        mbind.refreshLayout.finishLoadmore();
                    }
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page_index = 0;
                teacherAllContentModel.loadFeeds(teacherHomeActivity.teacherId, UserConfig.getInstance().getXueGuanCode(), page_index, mbind.refreshLayout);
            }
        });

        teacherAllContentModel.getFeeds().observe(this, new Observer<List<FeedsBean>>() {
            @Override
            public void onChanged(List<FeedsBean> viewitems) {
                if (mbind.refreshLayout.isRefreshing()) {
                    mbind.refreshLayout.finishRefresh();
                }
                mbind.refreshLayout.setEnableLoadmore(true);
                // An empty first page shows status 3 and turns load-more off; an empty later page
                // goes to the else branch, appends nothing and still closes the load-more spinner.
                if ((viewitems == null || viewitems.size() == 0) && page_index == 0) {
                    mbind.statusView.showState(3);
                    mbind.refreshLayout.setEnableLoadmore(false);
                } else {
                    mbind.statusView.showSuccess();
                    mbind.refreshLayout.setEnableLoadmore(true);
                    if (page_index == 0) {
                        // A fresh page replaces the list reference, so later load-more results are
                        // added into the list the view model delivered.
                        mTeacherAllAdapter.items = viewitems;
                        mTeacherAllAdapter.notifyDataSetChanged();
                    } else {
                        mTeacherAllAdapter.items.addAll(viewitems);
                        mTeacherAllAdapter.notifyDataSetChanged();
                    }
                    if (mbind.refreshLayout.isLoading()) {
                        mbind.refreshLayout.finishLoadmore();
                    }
                }
            }
        });
        // The initial load runs with page_index 0, so its result replaces the list.
        teacherAllContentModel.loadFeeds(teacherHomeActivity.teacherId, UserConfig.getInstance().getXueGuanCode(), page_index, mbind.refreshLayout);

        mTeacherAllAdapter.listener = new TeacherFeedAdapter.TeacherFeedListener() {
            @Override
            public void onItemClick(FeedsBean feedsBean, View v) {
                // Tracking uses the title when one is present, else the summary; with neither, no
                // event is sent, but the detail still loads.
                if (!StringUtils3.isEmpty(feedsBean.getTitle())) {
                    SensorsTracker.getInstance().trackClickWithTitle(v, teacherHomeActivity.teacherInfoBean.getName(), feedsBean.getTitle());
                } else if (!StringUtils3.isEmpty(feedsBean.getSummary())) {
                    SensorsTracker.getInstance().trackClickWithTitle(v, teacherHomeActivity.teacherInfoBean.getName(), feedsBean.getSummary());
                }
                generalDetailsModel.loadArticleDetail(UserConfig.getInstance().getXueGuanCode(), feedsBean.getCategory_key(), feedsBean.getFeed_id(), null);


            }

            @Override
            public void onReferClick(ReferBean referBean) {
                // A null reference is ignored; otherwise its category code and id fetch the
                // detail, which the articleDetail observer in initDetailsData then opens.
                if (referBean != null) {
                    referInfoDetailsModel.loadArticleDetailWithoutFeed("" + UserConfig.getInstance().getXueGuanCode(), referBean.getRef_category_code(), referBean.getRef_id());
                }

            }
        };
    }


    private void initDetailsData() {
        referInfoDetailsModel.articleDetail.observe(this, new Observer<GeneralDetailsBean>() {
            @Override
            public void onChanged(GeneralDetailsBean generalDetailsBean) {
                JumpNavigator.jumpFromGeneralDetailsWithGuide(getActivity(), generalDetailsBean);
            }
        });
    }

    @Override
    public void lazyload() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_teacher_all_content;
    }

    @Override
    public void onGeneralDetailsResut(GeneralDetailsBean generalDetailsBean) {
        // A null detail is ignored instead of being passed to navigation.
        if (generalDetailsBean == null) {
            return;
        }
        JumpNavigator.jumpFromGeneralDetailsWithGuide(getActivity(), generalDetailsBean);
    }
}
