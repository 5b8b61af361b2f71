/*
 * Shows a refreshable list of live talk-show items and sends a tapped item to the matching player
 * screen. initView creates the status view manager and presenter before the recycler and title
 * bar, then starts the first load. The presenter reports back through getTodayAllListResult, which
 * stops any spinner and then replaces or appends the adapter data. The first load goes through the
 * status view manager, which also gets a retry callback that reloads the list. Pull-to-refresh
 * loads without it, and load-more is switched off.
 */
package com.telrerel.yxg.view.activities.video;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.telrerel.lib_common.util.check.EmptyCheckUtil;
import com.telrerel.lib_common.view.activity.BaseActivity;
import com.telrerel.yxg.account.UserManager;
import com.telrerel.yxg.databinding.ZsListBinding;
import com.telrerel.yxg.callback.ActionCallback;
import com.telrerel.yxg.data.TodayListView;
import com.telrerel.yxg.event.VideoEventTracker;
import com.telrerel.yxg.presenter.live.TodayListPresenter;
import com.telrerel.yxg.module.bean.LiveListEntity;
import com.telrerel.yxg.utils.manager.StatusViewManager;
import com.telrerel.yxg.view.adapter.live.LiveListAdapter;
import com.telrerel.yxg.view.navigation.ArticleNavigator;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle;
import com.yxg.zms.prod.R;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@SensorsDataFragmentTitle(title = "学馆直播列表")
public class ZsListActivity extends BaseActivity<ZsListBinding> implements TodayListView {

    private TodayListPresenter todayListPresenter;

    private LinearLayoutManager mManager;

    private StatusViewManager statusViewManager;

    /**
     * Built once on the first load and registered with the status view manager, so a retry from
     * the status view calls getTodayList again.
     */
    private ActionCallback onRefreshListener;

    private LiveListAdapter liveAdapter;

    /**
     * Order matters: initData reaches getTodayList, which skips loading while the presenter is
     * null and hands statusViewManager to it, so both must exist first.
     */
    @Override
    protected void initView(ZsListBinding binding) {
        statusViewManager = new StatusViewManager(this, mbind.statusView);
        todayListPresenter = new TodayListPresenter(this, this);
        initRecycler();
        titleBar();
        initData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_zs_list;
    }

    public void titleBar() {
        mbind.titleBar.setTitle("学馆直播")
                .setLeftIcon(R.mipmap.ic_back)
                .setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
    }

    public void initData() {
        getTodayList();
    }

    private void getTodayList() {
        if (todayListPresenter != null) {
            // The null check keeps the retry callback from being rebuilt and registered again each
            // time a retry re-enters this method.
            if (onRefreshListener == null) {
                onRefreshListener = new ActionCallback() {
                    @Override
                    public void onActionDone() {
                        getTodayList();
                    }
                };
                statusViewManager.setRefreshListener(onRefreshListener);
            }
            // Every call here loads with refresh set to true, so its result replaces the adapter
            // contents rather than appending.
            todayListPresenter.loadTodayList(true, statusViewManager, this);
        }
    }

    private void initRecycler() {
        mManager = new LinearLayoutManager(this);
        mbind.recyclerView.setLayoutManager(mManager);
        liveAdapter = new LiveListAdapter(this);
        mbind.recyclerView.setAdapter(liveAdapter);
        // With load-more disabled the layout does not trigger onLoadmore, so the empty handler
        // below has no effect.
        mbind.refreshLayout.setEnableLoadmore(false);
        mbind.refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (todayListPresenter != null) {
                    // Unlike the first load, no status view manager is passed; the pull spinner is
                    // stopped later in getTodayAllListResult.
                    todayListPresenter.loadTodayList(true, null, ZsListActivity.this);
                }
            }

            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {

            }
        });
        liveAdapter.setOnItemClickListener(new LiveListAdapter.OnLiveItemClickListener() {
            @Override
            public void onItemClick(LiveListEntity.DataBean.TalkshowListBean talkshowListBean) {
                // Only play statuses 30, 40 and 60 react to a tap; a tap on an item with any other
                // status does nothing.
                if (talkshowListBean.getPlay_status() == 40 || talkshowListBean.getPlay_status() == 30 || talkshowListBean.getPlay_status() == 60) {
                    // For a matching vendor value, all three statuses go to LiveVideoLauncher, and
                    // only when both live URL and room code are non-empty. Otherwise the tap is
                    // dropped. Testing isEmpty first keeps equals from running on a null vendor.
                    if (!EmptyCheckUtil.isEmpty(talkshowListBean.getSdk_video_vendor()) && talkshowListBean.getSdk_video_vendor().equals("video_xiaoetong")) {
                        if (!EmptyCheckUtil.isEmpty(talkshowListBean.getLive_url()) && !EmptyCheckUtil.isEmpty(talkshowListBean.getLive_room_code())) {
                            LiveVideoLauncher.launch(ZsListActivity.this, talkshowListBean.getLive_url(),
                                    talkshowListBean.getTitle(), talkshowListBean.getLive_room_code());
                        }
                    } else {
                        // Status 60 always records a playback event, but opens the replay screen
                        // only for a logged-in user.
                        if (talkshowListBean.getPlay_status() == 60) {
                            VideoEventTracker playback = new VideoEventTracker();
                            playback.track(talkshowListBean.getCategory_name(), talkshowListBean.getTitle(), null, talkshowListBean.getTeacher_name(), talkshowListBean.getSdk_video_vodid(), 60, talkshowListBean.getStart_timestamp());
                            if (UserManager.getInstance().isLogin()){
                                ArticleNavigator.navigate();
                                LivePlayBackActivity.startActivitys(ZsListActivity.this, talkshowListBean.getCategory_code(), String.valueOf(talkshowListBean.getFeed_id()), talkshowListBean.getTalkshow_code());
                            }
                        } else if (talkshowListBean.getPlay_status() == 30 || talkshowListBean.getPlay_status() == 40) {
                            // Status 30 maps to live status 0 and 40 to 1. For example, status 40
                            // with type play opens ZsFadeLiveActivity with 1. A type that is
                            // neither live nor play opens nothing.
                            int liveStatus = (talkshowListBean.getPlay_status() == 30) ? 0 : 1;
                            if (talkshowListBean.getType().equals("live")) {
                                ZsLivePlayerActivity.startZsPlayer(ZsListActivity.this, liveStatus, talkshowListBean, talkshowListBean.getPlay_status());
                            } else if (talkshowListBean.getType().equals("play")) {
                                ZsFadeLiveActivity.startZsFadePlayer(ZsListActivity.this, liveStatus, talkshowListBean, talkshowListBean.getPlay_status());
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public void getTodayAllListResult(List<LiveListEntity.DataBean.TalkshowListBean> result, boolean isRefresh) {
        // Both spinners are stopped before the null check, so a null result still ends the refresh
        // animation.
        if (mbind.refreshLayout.isRefreshing()) {
            mbind.refreshLayout.finishRefresh();
        }
        if (mbind.refreshLayout.isLoading()) {
            mbind.refreshLayout.finishLoadmore();
        }
        if (result == null) {
            return;
        }
        // isRefresh decides between replacing the whole list and appending a page to it.
        if (isRefresh) {
            if (liveAdapter != null) {
                liveAdapter.setData(result);
            }
        } else {
            if (liveAdapter != null) {
                liveAdapter.addData(result);
            }
        }
    }

    /**
     * Scans from the top and returns the index of the first item with play status 40, 30 or 20. An
     * empty list, or a list with no such item, also gives 0, the same as a match on the first
     * item.
     */
    int getScrollPosition() {
        List<LiveListEntity.DataBean.TalkshowListBean> data = liveAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            LiveListEntity.DataBean.TalkshowListBean talkshowListBean = data.get(i);
            if (talkshowListBean.getPlay_status() == 40 || talkshowListBean.getPlay_status() == 30 || talkshowListBean.getPlay_status() == 20)
                return i;
        }
        return 0;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        statusViewManager.onDestroy();
    }

    @Override
    protected JSONObject getPropertiesJsonObject() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("$screen_name", "学馆直播列表");
        return jsonObject;
    }
}
