/*
 * Shows the user's study history as a refreshable list built from server results merged with the
 * local history database. Resume, lazy load, pull-to-refresh, status-view retry and network
 * reconnection all call loadStudyHistories on the profile view model. Results come back through
 * the observed study-history LiveData and go to setData, which merges them and either fills the
 * list or shows the empty state. Tapping an item asks for article details, which return through
 * onGeneralDetailsResut and trigger navigation.
 */
package com.telrerel.yxg.view.fragment.video;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telrerel.lib_common.databinding.FragmentRefreshRecyclerviewBinding;
import com.telrerel.lib_common.ui.recycler.ItemDataKey;
import com.telrerel.lib_common.ui.recycler.MultipleDataProvider;
import com.telrerel.lib_common.ui.recycler.MultipleItemEntity;
import com.telrerel.lib_common.util.lang.CharSequenceUtils;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_common.view.fragment.SingleListFragment;
import com.telrerel.yxg.analytics.SensorsTracker;
import com.telrerel.yxg.callback.GeneralDetailsCallback;
import com.telrerel.yxg.config.UserConfig;
import com.telrerel.yxg.db.studyHistory.StudyHistoryDbManager;
import com.telrerel.yxg.db.studyHistory.StudyHistoryDigest;
import com.telrerel.yxg.model.ArticleDetailCallbackViewModel;
import com.telrerel.yxg.module.bean.GeneralDetailsBean;
import com.telrerel.yxg.sms.UserProfileViewModel;
import com.telrerel.yxg.utils.manager.StatusViewManager;
import com.telrerel.yxg.view.adapter.video.MyStudyHistoryAdapter;
import com.telrerel.yxg.view.adapter.video.StudyHistoryItemBuilder;
import com.telrerel.yxg.view.navigation.JumpNavigator;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle;

import java.util.List;

/**
 * 我的学习历史
 */
@SensorsDataFragmentTitle(title = "我的学习历史")
public class StudyHistoryFragment extends SingleListFragment<FragmentRefreshRecyclerviewBinding> implements GeneralDetailsCallback {

    private MyStudyHistoryAdapter historyAdapter;
    private ArticleDetailCallbackViewModel generalDetailsModel;

    private volatile int pageSize = 20;

    private StatusViewManager viewManager;

    private UserProfileViewModel personViewModel;

    /**
     * The merged list last built by setData; it is the list object returned by the database
     * manager, or the server list when the database is empty.
     */
    private List<StudyHistoryDigest> mLocalData;

    @Override
    public void initView(FragmentRefreshRecyclerviewBinding mBind) {
        super.initView(mBind);
        initRecyclerView();
        initLiveData();
        viewManager = new StatusViewManager(getContext(), mBind.smartRefreshLayout);
        // Retry from the status view passes the status manager, while lazyload, onRefresh and
        // onLoadmore pass null.
        viewManager.setRefreshListener(() -> personViewModel.loadStudyHistories(viewManager, mbind.smartRefreshLayout));
    }

    private void initRecyclerView() {
        historyAdapter = new MyStudyHistoryAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mbind.recyclerView.setLayoutManager(linearLayoutManager);
        mbind.recyclerView.setAdapter(historyAdapter);
        historyAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The cast assumes each item is a MultipleItemEntity whose OBJECT_DATA field holds a
            // StudyHistoryDigest; any other content throws ClassCastException.
            StudyHistoryDigest digest = (StudyHistoryDigest) ((MultipleItemEntity) adapter.getItem(position)).getField(ItemDataKey.OBJECT_DATA);
            if (!CharSequenceUtils.isEmpty(digest.getTitle())) {
                SensorsTracker.getInstance().setElementContent(view, digest.getTitle());
            }
            // The feed id is passed as null; the result returns to onGeneralDetailsResut because
            // this fragment is the callback given at construction.
            generalDetailsModel.loadArticleDetail(UserConfig.getInstance().getXueGuanCode(), digest.getCategory_key(), null, digest.getArticle_id());
        });

    }

    private void initLiveData() {
        // Built directly with this fragment as callback rather than through ViewModelProvider, so
        // it is not retained across configuration changes.
        generalDetailsModel = new ArticleDetailCallbackViewModel(this);
        personViewModel = new ViewModelProvider(this).get(UserProfileViewModel.class);
        personViewModel.getStudyHistory().observe(this, result -> {
            // 1999999 表示数据来自缓存
            isCache = result.getCode() == 1999999;
            // The flag is set before merging so onNetConnected can tell whether the shown data
            // came from cache.
            setData(result.getData());
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        personViewModel.loadStudyHistories(viewManager, mbind.smartRefreshLayout);
    }

    @Override
    public void lazyload() {
        personViewModel.loadStudyHistories(null, mbind.smartRefreshLayout);
    }

    /**
     * True while the last delivered result came from cache; it is reset on reconnect so one cached
     * result causes at most one reload.
     */
    private boolean isCache = false;

    //数据来自缓存时，联网后重新加载学习历史
    @Override
    public void onNetConnected() {
        super.onNetConnected();
        if (isCache && personViewModel != null) {
            // Cleared before reloading so repeated connect events do not queue duplicate loads.
            isCache = false;
            personViewModel.loadStudyHistories(viewManager, mbind.smartRefreshLayout);
        }
    }

    private void setData(List<StudyHistoryDigest> historyDigestList) {
        // Read up front so an empty server result still shows whatever history is stored locally.
        mLocalData = StudyHistoryDbManager.getAllStudyHistories();
        if (!StringUtils.isEmpty(historyDigestList)) {
            // Passes the first server item's last_show_at to deleteList, then the table is re-read
            // so mLocalData holds only the remaining rows.
            StudyHistoryDbManager.deleteList(historyDigestList.get(0).getLast_show_at());
            mLocalData = StudyHistoryDbManager.getAllStudyHistories();
            if (StringUtils.isEmpty(mLocalData)) {//数据库已清空，直接使用接口数据
                mLocalData = historyDigestList;
            } else {//本地数据库中不存在的条目追加到列表
                for (StudyHistoryDigest history : historyDigestList) {
                    // Each server item costs one database lookup by course code; for stored A, B
                    // and server B, C, the list becomes A, B, C.
                    boolean isNotInStudyHistory = StudyHistoryDbManager.getDataByCourseCode(history.getCourse_code()) == null;
                    if (isNotInStudyHistory) {
                        // Appends to the list returned by the database manager, so that list must
                        // be mutable.
                        mLocalData.add(history);
                    }
                }
            }
        }
        if (StringUtils.isEmpty(mLocalData)) {
            // setListData is skipped in this branch, so any running refresh or load-more animation
            // is stopped here before the empty view appears.
            if (mbind.smartRefreshLayout.isRefreshing()) {
                mbind.smartRefreshLayout.finishRefresh();
            }
            if (mbind.smartRefreshLayout.isLoading()) {
                mbind.smartRefreshLayout.finishLoadmore();
            }
            this.noData();
        } else {
            setListData(mLocalData);
        }
    }

    @Override
    public MultipleDataProvider getDataConverter() {
        return new StudyHistoryItemBuilder(true);
    }

    @Override
    public int getPageSize() {
        // With a page size of 100 and load-more disabled, the whole history is shown as one list.
        return 100;
    }

    @Override
    public boolean needLoadmore() {
        return false;
    }

    @Override
    public boolean needRefresh() {
        return true;
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return historyAdapter;
    }

    @Override
    public void onGeneralDetailsResut(GeneralDetailsBean generalDetailsBean) {
        JumpNavigator.jumpFromGeneralDetailsWithGuide(getActivity(), generalDetailsBean);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Same request as onRefresh.
        personViewModel.loadStudyHistories(null, mbind.smartRefreshLayout);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        personViewModel.loadStudyHistories(null, mbind.smartRefreshLayout);
    }

    @Override
    public void noData() {
        viewManager.showDataEmpty("最近3个月暂无学习历史");
    }

}
