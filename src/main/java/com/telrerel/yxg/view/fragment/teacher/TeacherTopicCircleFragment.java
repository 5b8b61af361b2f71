/*
 * Shows one teacher's topic-circle posts as a paged list with pull-to-refresh and load-more, and
 * opens articles from post taps and referenced-item taps. All three view models come from
 * ViewModelProvider scoped to this fragment. The list model publishes each page through LiveData
 * observed in lazyload. The two detail models each publish a GeneralDetailsBean that is forwarded
 * to the navigator. page_index is shared between the load callbacks and the list observer, and
 * decides whether an arriving page replaces the list or is appended. initView registers the detail
 * observers, while lazyload registers the list observer and then fetches the first page.
 */
package com.telrerel.yxg.view.fragment.teacher;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.telrerel.lib_common.util.text.StringUtils2;
import com.telrerel.lib_common.view.fragment.BaseFragment;
import com.telrerel.yxg.R;
import com.telrerel.yxg.analytics.SensorsTracker;
import com.telrerel.yxg.config.UserConfig;
import com.telrerel.yxg.databinding.TopRecyclerRefreshBinding;
import com.telrerel.yxg.model.ArticleDetailLiveViewModel;
import com.telrerel.yxg.model.ArticleDetailViewModel;
import com.telrerel.yxg.module.bean.CommonJumpBean;
import com.telrerel.yxg.module.bean.GeneralDetailsBean;
import com.telrerel.yxg.module.bean.ReferBean;
import com.telrerel.yxg.module.bean.TwitterListBean;
import com.telrerel.yxg.teacher.TwitterListViewModel;
import com.telrerel.yxg.view.activities.teacher.TeacherHomeActivity;
import com.telrerel.yxg.view.adapter.teacher.TeacherTwitterAdapter;
import com.telrerel.yxg.view.navigation.JumpNavigator;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.List;

public class TeacherTopicCircleFragment extends BaseFragment<TopRecyclerRefreshBinding> {

    private TwitterListViewModel teacherTopicCircleModel;
    private TeacherTwitterAdapter teacherTopicCircleAdapter;
    private TeacherHomeActivity teacherHomeActivity;
    /**
     * 0 means first page. Otherwise it holds the id of the last loaded post, which is sent as the
     * page argument of the next request.
     */
    private int page_index = 0;
    private ArticleDetailViewModel generalDetailsModel;
    private ArticleDetailLiveViewModel referInfoDetailsModel;

    @Override
    protected void initView(TopRecyclerRefreshBinding viewBind) {
        teacherHomeActivity  = (TeacherHomeActivity)getActivity();
        teacherTopicCircleModel = new ViewModelProvider(this).get(TwitterListViewModel.class);
        // Reference taps and post taps use separate detail models, each with its own observer;
        // both end in the same navigator call.
        referInfoDetailsModel = new ViewModelProvider(this).get(ArticleDetailLiveViewModel.class);
        generalDetailsModel = new ViewModelProvider(this).get(ArticleDetailViewModel.class);
        initRecycler();
        initDetailsData();
    }

    @Override
    public void lazyload() {
        teacherTopicCircleModel.getTwitters().observe(this, new Observer<List<TwitterListBean>>() {
            @Override
            public void onChanged(List<TwitterListBean> twitterList) {
                if (mbind.refreshLayout.isRefreshing())
                    mbind.refreshLayout.finishRefresh();
                // Load-more is switched on here, and turned off again only for an empty first
                // page.
                mbind.refreshLayout.setEnableLoadmore(true);
                // An empty first page shows status state 3. An empty later page goes to the else
                // branch, appends nothing and keeps load-more enabled.
                if ((twitterList==null || twitterList.size() == 0) && page_index == 0) {
                    mbind.statusView.showState(3);
                    mbind.refreshLayout.setEnableLoadmore(false);
                } else {
                    mbind.statusView.showSuccess();
                    mbind.refreshLayout.setEnableLoadmore(true);
                    if (page_index == 0) {
                        // Takes the LiveData list itself as the adapter list, so later pages are
                        // appended to that same object.
                        teacherTopicCircleAdapter.twitterList = twitterList;
                        teacherTopicCircleAdapter.notifyDataSetChanged();
                    } else {
                        teacherTopicCircleAdapter.twitterList.addAll(twitterList);
                        teacherTopicCircleAdapter.notifyDataSetChanged();
                    }
                    // Only this non-empty branch stops a running load-more spinner.
                    if (mbind.refreshLayout.isLoading())
                        mbind.refreshLayout.finishLoadmore();
                }
            }
        });
        // The first request always uses page 0, matching the initial page_index.
        teacherTopicCircleModel.loadTwitters(teacherHomeActivity.teacherId, UserConfig.getInstance().getXueGuanCode(), 0, mbind.refreshLayout);
    }

    private void initRecycler() {
        mbind.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        teacherTopicCircleAdapter = new TeacherTwitterAdapter(getContext());
        mbind.recyclerView.setAdapter(teacherTopicCircleAdapter);
        // Auto load-more is off, so extra pages load only when the user pulls up.
        mbind.refreshLayout.setEnableAutoLoadmore(false);
        mbind.refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                List<TwitterListBean> stockNoticeList = teacherTopicCircleAdapter.twitterList;
                // With nothing shown there is no cursor to page from, so the spinner stops and no
                // request is made.
                if (stockNoticeList == null || stockNoticeList.size() == 0) {
                    if (mbind.refreshLayout.isLoading())
                        mbind.refreshLayout.finishLoadmore();
                    return;
                }
                // Uses the last shown post's id as the cursor. For example, if the last post has
                // id 5230, page_index becomes 5230 and that value is passed to loadTwitters. If
                // the id check fails, only the spinner is stopped.
                if (!StringUtils2.isEmpty(stockNoticeList.get(stockNoticeList.size() - 1).getId())) {
                    page_index = stockNoticeList.get(stockNoticeList.size() - 1).getId();
                    teacherTopicCircleModel.loadTwitters(teacherHomeActivity.teacherId, UserConfig.getInstance().getXueGuanCode(), page_index, mbind.refreshLayout);
                } else if (mbind.refreshLayout.isLoading()) {
                    mbind.refreshLayout.finishLoadmore();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to 0 makes the observer replace the list rather than append the
                // refreshed page.
                page_index = 0;
                teacherTopicCircleModel.loadTwitters(teacherHomeActivity.teacherId,
                        UserConfig.getInstance().getXueGuanCode(), page_index, mbind.refreshLayout);
            }
        });

        teacherTopicCircleAdapter.itemListener = new TeacherTwitterAdapter.OnTwitterItemClickListener() {

            @Override
            public void onReferClick(ReferBean referBean) {
                //进入文章详情
                if (referBean != null) {
                    // Appending "" passes the user code as a String.
                    referInfoDetailsModel.loadArticleDetailWithoutFeed(UserConfig.getInstance().getXueGuanCode() + "",
                            referBean.getRef_category_code(), referBean.getRef_id());
                }
            }

            @Override
            public void onTwitterClick(TwitterListBean bean, View view) {
                // Records a click event labelled with the teacher's name before routing the tap.
                SensorsTracker.getInstance().trackClickWithTitle(view, teacherHomeActivity.teacherInfoBean.getName(), "话题圈详情");
                // access_deny 1 routes through a jump bean to the category, and 0 loads the
                // article by its id. Any other value does nothing.
                if (bean.getAccess_deny() == 1) {
                    //生成跳转bean
                    CommonJumpBean commonJumpBean = new CommonJumpBean();
                    commonJumpBean.setTitle(bean.getCategory_name());
                    commonJumpBean.setAccess_deny(bean.getAccess_deny());
                    commonJumpBean.setCategory(bean.getCategory_code());
                    commonJumpBean.setJump_type(bean.getJump_type());
                    JumpNavigator.dispatchJump(getActivity(), commonJumpBean);
                } else if (bean.getAccess_deny() == 0) {
                    // The result arrives through the articleDetail observer registered just below,
                    // which opens the article.
                    generalDetailsModel.loadArticleDetail(UserConfig.getInstance().getXueGuanCode(),
                            bean.getCategory_code(), null, bean.getId() + "");
                }
            }
        };
        //初始化文章详情回调数据
        generalDetailsModel.articleDetail.observe(this, new Observer<GeneralDetailsBean>() {
            @Override
            public void onChanged(GeneralDetailsBean generalDetailsBean) {
                JumpNavigator.jumpFromGeneralDetailsWithGuide(getActivity(), generalDetailsBean);
            }
        });
    }

    /**
     * Registers the observer that opens articles loaded from referenced-item taps.
     */
    private void initDetailsData() {
        //初始化文章详情回调数据
        referInfoDetailsModel.articleDetail.observe(this, new Observer<GeneralDetailsBean>() {
            @Override
            public void onChanged(GeneralDetailsBean generalDetailsBean) {
                JumpNavigator.jumpFromGeneralDetailsWithGuide(getActivity(), generalDetailsBean);
            }
        });

    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_teacher_topic_corcle;
    }
}
