/*
 * Shows a schedule of talk shows in a pull-to-refresh list inside a host activity that must be a
 * ZsBaseActivity. initView creates the presenter, sets up the list and asks for a full list.
 * Pull-to-refresh repeats that request, and load-more is switched off. The presenter answers
 * through getTodayAllListResult, which stops the spinner, replaces or appends the adapter data,
 * and after a replace scrolls near the first entry whose play status is 40, 30 or 20. Tapping an
 * entry opens the live player, the "play" player or the VOD player, chosen by its status and type.
 */
package com.telrerel.yxg.view.fragment.live;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.telrerel.lib_common.util.check.EmptyCheckUtil;
import com.telrerel.lib_common.view.fragment.BaseFragment;
import com.telrerel.yxg.account.UserManager;
import com.telrerel.yxg.databinding.FragmentZsListBinding;
import com.telrerel.yxg.data.TodayListView;
import com.telrerel.yxg.presenter.live.TodayListPresenter;
import com.telrerel.yxg.module.bean.LiveListEntity;
import com.telrerel.yxg.view.activities.video.ZsBaseActivity;
import com.telrerel.yxg.view.activities.video.ZsFadeLiveActivity;
import com.telrerel.yxg.view.activities.video.ZsLivePlayerActivity;
import com.telrerel.yxg.view.adapter.live.LiveListAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle;
import com.yxg.zms.prod.R;

import java.util.List;

/**
 * 直播节目表Fragment
 */
@SensorsDataFragmentTitle(title = "直播节目表")
public class ZsLiveListFragment extends BaseFragment<FragmentZsListBinding> implements TodayListView {

	private TodayListPresenter todayListPresenter;
	private LiveListAdapter liveAdapter;
	private int talkshowId;
	private LinearLayoutManager mManager;

	@Override
	public int getLayoutId() {
		return R.layout.fragment_zs_list;
	}

	/**
	 * 初始化
	 */
	@Override
	protected void initView(FragmentZsListBinding binding) {
		// The presenter must exist before getTodayList runs, because that method and the refresh
		// listener both skip the request while it is null; passing this routes results to
		// getTodayAllListResult.
		todayListPresenter = new TodayListPresenter(getActivity(), this);
		initRecycler();
		getTodayList();
	}

	/**
	 * 懒加载
	 */
	@Override
	public void lazyload() {
	}

	private void getTodayList() {
		if (todayListPresenter != null) {
			todayListPresenter.getTodayList(true, null, this);
		}
	}

	private void initRecycler() {
		mManager = new LinearLayoutManager(getActivity());
		mbind.recyclerView.setLayoutManager(mManager);
		liveAdapter = new LiveListAdapter(getActivity());
		// Casts the host activity, so any other host throws ClassCastException here; the id is
		// kept so that taps on the show already open can be ignored.
		talkshowId = ((ZsBaseActivity) getActivity()).getTalkshowId();
		liveAdapter.setTalkshowId(talkshowId);
		mbind.recyclerView.setAdapter(liveAdapter);
		// With load-more disabled only onRefresh fires, which is why onLoadmore is left empty.
		mbind.refreshLayout.setEnableLoadmore(false);   //设置全量刷新
		mbind.refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
			@Override
			public void onRefresh(RefreshLayout refreshLayout) {
				if (todayListPresenter != null) {
					todayListPresenter.getTodayList(true, null, ZsLiveListFragment.this);
				}
			}

			@Override
			public void onLoadmore(RefreshLayout refreshLayout) {
			}
		});
		//item子项被点击事件
		liveAdapter.setOnItemClickListener(new LiveListAdapter.OnLiveItemClickListener() {
			@Override
			public void onItemClick(LiveListEntity.DataBean.TalkshowListBean talkshowListBean) {

				// Tapping the show that is already open does nothing.
				if (talkshowListBean.getId() == talkshowId) {
					return;
				}

				//播放状态为30或40时进入播放器
				if (talkshowListBean.getPlay_status() == 30 || talkshowListBean.getPlay_status() == 40) {
					boolean isPlayBack; //状态不为30时传1
					// Status 30 gives isPlayBack false and passes 0 to the player; status 40 gives
					// true and passes 1. A type other than "live" or "play" opens nothing.
					isPlayBack = talkshowListBean.getPlay_status() != 30;
					if (talkshowListBean.getType().equals("live")) {
						ZsLivePlayerActivity.startZsPlayer(getActivity(), isPlayBack ? 1 : 0, talkshowListBean, talkshowListBean.getPlay_status());
					} else if (talkshowListBean.getType().equals("play")) {
						ZsFadeLiveActivity.startZsFadePlayer(getActivity(), isPlayBack ? 1 : 0, talkshowListBean, talkshowListBean.getPlay_status());
					}
				}

				//点播
				if (talkshowListBean.getPlay_status() == 60 && UserManager.getInstance().hasVodPermission()) {
					((ZsBaseActivity) getActivity()).jump2VodPlayer(talkshowListBean.getTalkshow_code(), String.valueOf(talkshowListBean.getFeed_id()), talkshowListBean.getCategory_code());
				}

			}
		});
	}

	private void finishRefreshLoad() {
		// Returns early if the refresh layout is absent, before any state is queried.
		if (EmptyCheckUtil.isEmpty(mbind.refreshLayout)) {
			return;
		}
		if (mbind.refreshLayout.isRefreshing()) {
			mbind.refreshLayout.finishRefresh();
		}
		if (mbind.refreshLayout.isLoading()) {
			mbind.refreshLayout.finishLoadmore();
		}
	}

	@Override
	public void getTodayAllListResult(List<LiveListEntity.DataBean.TalkshowListBean> data, boolean isRefresh) {

		// Stops the spinner before the null check, so even a failed result ends the refresh
		// animation.
		finishRefreshLoad();
		// Null data leaves the current list unchanged.
		if (data == null) {
			return;
		}

		//设置初始滑动位置
		if (isRefresh) {
			if (liveAdapter != null) {
				liveAdapter.setData(data);
				if (mbind.recyclerView != null && liveAdapter.getData().size() > 0) {
					// Example: if items 0–2 have status 60 and item 3 has status 30,
					// getScrollPosition returns 3 and row 4 is placed at the top with offset 0. If
					// no item matches, it returns 0 and row 1 is placed at the top.
					mManager.scrollToPositionWithOffset(getScrollPosition() + 1, 0);
				}
			}
		} else {
			if (liveAdapter != null) {
				// A non-refresh result is appended to the existing rows rather than replacing
				// them.
				liveAdapter.addData(data);
			}
		}

	}

	/**
	 * 找滑动数据
	 */
	int getScrollPosition() {
		// Scans in adapter order and returns the first index with status 40, 30 or 20. It returns
		// 0 when nothing matches, the same value as a match at index 0.
		List<LiveListEntity.DataBean.TalkshowListBean> talkshowLists = liveAdapter.getData();
		for (int i = 0; i < talkshowLists.size(); i++) {
			LiveListEntity.DataBean.TalkshowListBean talkshow = talkshowLists.get(i);
			if (talkshow.getPlay_status() == 40 || talkshow.getPlay_status() == 30 || talkshow.getPlay_status() == 20) {
				return i;
			}
		}
		return 0;
	}
}
