/*
 * Shows recommendation groups in a refreshable list and opens an item's detail page when one is
 * tapped. RecommendViewModel is taken from the activity's ViewModelProvider, so other fragments of
 * that activity that ask for it get the same instance. Each result is flattened into listBeans
 * only to decide whether any item exists; the adapter receives the groups themselves through res.
 * All three click callbacks request details through ArticleDetailCallbackViewModel.
 * onGeneralDetailsResut converts the returned bean into a CommonJumpBean for
 * JumpNavigator.dispatchJump.
 */
package com.telrerel.yxg.view.fragment.collection;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.telrerel.lib_common.util.text.StringUtils3;
import com.telrerel.lib_common.view.fragment.BaseFragment;
import com.telrerel.yxg.R;
import com.telrerel.yxg.analytics.BaseTracker;
import com.telrerel.yxg.callback.GeneralDetailsCallback;
import com.telrerel.yxg.config.UserConfig;
import com.telrerel.yxg.databinding.StatusRecyclerBaseBinding;
import com.telrerel.yxg.model.ArticleDetailCallbackViewModel;
import com.telrerel.yxg.model.RecommendViewModel;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.CommonJumpBean;
import com.telrerel.yxg.module.bean.CourseListBean;
import com.telrerel.yxg.module.bean.GeneralDetailsBean;
import com.telrerel.yxg.view.adapter.collection.CollectionRecommendAdapter;
import com.telrerel.yxg.view.navigation.JumpNavigator;
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述：馆藏-推荐列表
 */
@SensorsDataFragmentTitle(title = "推荐")
public class CollectionRecommendFragment extends BaseFragment<StatusRecyclerBaseBinding> implements GeneralDetailsCallback {
    //model
    private RecommendViewModel collectionRecommendModel;
    //视图集合
    private ArrayList<MultiItemEntity> res = new ArrayList<>();
    /**
     * Multi-type adapter fed with the group objects held in res.
     */
    private CollectionRecommendAdapter collectionRecommendAdapter;
    private ArticleDetailCallbackViewModel generalDetailsModel;
    /**
     * Flattened items of the latest result; rebuilt on every delivery and used only for the
     * emptiness test.
     */
    List<CourseListBean.ListBean> listBeans = new ArrayList<>();
    //缓存的推荐数据
    private boolean isCache = false;

    @Override
    protected void initView(StatusRecyclerBaseBinding rootView) {
        getActivity().setTitle("推荐");
        // Activity scope, unlike the fragment-scoped models of the sibling screens.
        collectionRecommendModel = new ViewModelProvider(getActivity()).get(RecommendViewModel.class);
        generalDetailsModel = new ArticleDetailCallbackViewModel(this);
        mbind.recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        collectionRecommendAdapter = new CollectionRecommendAdapter(getActivity());
        mbind.recycler.setAdapter(collectionRecommendAdapter);

        //关闭上拉加载更多
        mbind.refreshLayout.setEnableLoadmore(false);
        //下拉刷新列表
        mbind.refreshLayout.setOnRefreshListener(refreshLayout -> collectionRecommendModel.loadRecommend(UserConfig.getInstance().getXueGuanCode(), mbind.refreshLayout));//下拉刷新
        //备览数据返回
        Observer<Result<List<CourseListBean>>> HealthyCareObserver = listResult -> {
            // A result code of 1999999 sets isCache, which triggers a single reload in
            // onNetConnected.
            isCache = listResult.getCode() == 1999999;
            List<CourseListBean> daily = listResult.getData();
            // Cleared first so items from an earlier delivery never count toward the emptiness
            // test.
            listBeans.clear();

            if (daily != null && daily.size() > 0) {
                for (int i = 0; i < daily.size(); i++) {
                    CourseListBean courseListBean = daily.get(i);
                    List<CourseListBean.ListBean> l = courseListBean.getList();
                    // Groups whose lists are empty add nothing, so a result can have groups but
                    // still no items.
                    if (l.size() > 0) {
                        listBeans.addAll(l);
                    }
                }
                // Example: two groups, each with an empty list, leave listBeans at size 0. The
                // status view then shows state 3, the refresh layout is hidden, and the adapter
                // keeps its old content.
                if (listBeans.size() == 0) {
                    mbind.statusView.showState(3);
                    mbind.refreshLayout.setVisibility(View.GONE);
                    return;
                }
            }
            // Reached when there is at least one item, or when the result is null or empty. In the
            // null-or-empty case the success view is shown, and the early return below leaves the
            // adapter unchanged.
            mbind.statusView.showSuccess();
            mbind.refreshLayout.setVisibility(View.VISIBLE);
            if (daily == null || daily.size() == 0) {
                return;
            }

            // res is one list instance that is reused: it is emptied and refilled with the groups,
            // which compiles because CourseListBean is a MultiItemEntity.
            if (res.size() > 0) {
                res.clear();
            }
            res.addAll(daily);
            // The same res instance is handed over every time, followed by a full-list notify.
            collectionRecommendAdapter.setNewData(res);
            collectionRecommendAdapter.notifyDataSetChanged();
            //刷新结束
            if (mbind.refreshLayout.isEnableRefresh()) {
                mbind.refreshLayout.finishRefresh();
            }

        };
        // 获取数据
        collectionRecommendModel.getRecommendations().observe(this, HealthyCareObserver);
        // First load; pull-to-refresh and onNetConnected repeat this same call.
        collectionRecommendModel.loadRecommend(UserConfig.getInstance().getXueGuanCode(), mbind.refreshLayout);

        // All three callbacks behave the same. Tracker fields are set before the key check, so
        // they change even when the click is then ignored.
        collectionRecommendAdapter.listener = new CollectionRecommendAdapter.CollectionRecommendListener() {
            @Override
            public void onNewRecommendItemClick(CourseListBean.ListBean bean) {
                BaseTracker.sourcePage = "馆藏";
                BaseTracker.sourceEntrance = "推荐";
                // Both the category key and the detail id are needed; if either is empty the click
                // does nothing.
                if (StringUtils3.isEmpty((CharSequence) bean.getCategory_key()) || StringUtils3.isEmpty((CharSequence) bean.getDetail_id())) {
                    return;
                }
                // The detail id is passed as the fourth argument with null in place of the feed
                // id.
                generalDetailsModel.loadArticleDetail(UserConfig.getInstance().getXueGuanCode(), bean.getCategory_key(), null, bean.getDetail_id());
            }

            @Override
            public void onDailyItemClick(CourseListBean.ListBean bean) {
                BaseTracker.sourcePage = "馆藏";
                BaseTracker.sourceEntrance = "推荐";
                if (StringUtils3.isEmpty((CharSequence) bean.getCategory_key()) || StringUtils3.isEmpty((CharSequence) bean.getDetail_id())) {
                    return;
                }
                generalDetailsModel.loadArticleDetail(UserConfig.getInstance().getXueGuanCode(), bean.getCategory_key(), null, bean.getDetail_id());
            }

            @Override
            public void onWordMouthItemClick(CourseListBean.ListBean bean) {
                BaseTracker.sourcePage = "馆藏";
                BaseTracker.sourceEntrance = "推荐";
                if (StringUtils3.isEmpty((CharSequence) bean.getCategory_key()) || StringUtils3.isEmpty((CharSequence) bean.getDetail_id())) {
                    return;
                }
                generalDetailsModel.loadArticleDetail(UserConfig.getInstance().getXueGuanCode(), bean.getCategory_key(), null, bean.getDetail_id());
            }
        };
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_collection_recommend;
    }

    @Override
    public void lazyload() {

    }

    @Override
    public void onNetConnected() {
        super.onNetConnected();
        // Runs only when the last delivery was flagged and initView has created the model; the
        // flag is cleared so later reconnects do not reload again.
        if (isCache && collectionRecommendModel != null) {
            isCache = false;
            collectionRecommendModel.loadRecommend(UserConfig.getInstance().getXueGuanCode(), mbind.refreshLayout);
        }
    }

    @Override
    public void onGeneralDetailsResut(GeneralDetailsBean generalDetailsBean) {
        // A null detail result is ignored, so nothing is opened.
        if (generalDetailsBean == null) {
            return;
        }
        //跳转
        CommonJumpBean commonJumpBean = new CommonJumpBean();
        // The nested detail bean copies the owner's avatar and id, the time, category name,
        // summary and category key; its id and the outer detailId are both set to empty strings.
        CommonJumpBean.TouguDetailBean touguDetailBean = new CommonJumpBean.TouguDetailBean();
        touguDetailBean.setTeacher_head(generalDetailsBean.getOwner_avatar());
        touguDetailBean.setAdd_time(generalDetailsBean.getAdd_time());
        touguDetailBean.setSource(generalDetailsBean.getCategory_name());
        touguDetailBean.setContent(generalDetailsBean.getSummary());
        touguDetailBean.setTeacherId(generalDetailsBean.getOwner_id());
        touguDetailBean.setId("");
        touguDetailBean.setCategory_key(generalDetailsBean.getCategory_key());
        commonJumpBean.setAccess_deny(generalDetailsBean.getAccess_deny());
        commonJumpBean.setCategory(generalDetailsBean.getCategory_key());
        commonJumpBean.setDetailId("");
        commonJumpBean.setGuide_media(generalDetailsBean.getGuide_media());
        commonJumpBean.setJump_type(generalDetailsBean.getJump_type());
        // The raw map carries the whole details bean under "vodDetails". The ""+ concatenation
        // turns a null category name or guide URL into the text "null"; for example, a null
        // category name gives the title "null".
        Map map = new HashMap();
        map.put("vodDetails",generalDetailsBean);
        map.put("title",""+generalDetailsBean.getCategory_name());
        // guide_url is added only when jump params are present; otherwise the key is absent from
        // the map.
        if(generalDetailsBean.getJump_params() != null){
            map.put("guide_url",""+generalDetailsBean.getJump_params().getGuide_url());
        }
        commonJumpBean.setJump_params(map);
        commonJumpBean.setMedia_type(generalDetailsBean.getMedia_type());
        commonJumpBean.setSource_agent(generalDetailsBean.getSource_agent());
        commonJumpBean.setSourseUrl(generalDetailsBean.getSource_url());
        commonJumpBean.setTitle(generalDetailsBean.getTitle());
        commonJumpBean.setTouguDetail(touguDetailBean);
        commonJumpBean.setExist_demo_url(generalDetailsBean.getExist_demo_url());
        // The filled bean is handed to dispatchJump, which chooses the destination.
        JumpNavigator.dispatchJump(getActivity(), commonJumpBean);
    }
}
