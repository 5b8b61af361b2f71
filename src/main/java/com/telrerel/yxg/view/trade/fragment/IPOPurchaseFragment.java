/*
 * Shows the IPO shares open for subscription. The list is fetched with
 * TradeRequests2.queryIpoShares on startup and on pull-to-refresh, and an empty-state view
 * replaces it when nothing comes back. Tapping subscribe on a row builds a BaseStock from the
 * share. If a trade account is logged in, a risk-hint popup shows at once; otherwise the login
 * screen opens. The chosen share and stock wait in two fields across that login round trip, and a
 * local "trade_login_status" broadcast later uses them to show the same popup, whose click starts
 * IPOSubscribeNewActivity.
 */
package com.telrerel.yxg.view.trade.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.LinearLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvivio.app.main.trade.fragment.IpoRiskHintPopup;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.yxg.R;
import com.telrerel.yxg.callback.ListUpdateCallback;
import com.telrerel.yxg.callback.RefreshListener;
import com.telrerel.yxg.module.bean.BaseStock;
import com.telrerel.yxg.module.bean.IPOSharesInfo;
import com.telrerel.yxg.view.fragment.market.quotation.DzBaseFragment;
import com.telrerel.yxg.view.trade.adapter.IpoSubscribeAdapter;
import com.telrerel.yxg.view.trade.util.TradeAccountCache;
import com.telrerel.yxg.view.trade.activity.IPOSubscribeNewActivity;
import com.telrerel.yxg.view.trade.activity.TradeBaseActivity;
import com.telrerel.yxg.view.trade.activity.TradeLoginActivity;
import com.telrerel.yxg.view.trade.request.TradeRequests2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 我要认购
 */
public class IPOPurchaseFragment extends DzBaseFragment implements RefreshListener {
	private RecyclerView recycler_purchase_ipo;
	private IpoSubscribeAdapter ipoPurchaseAdapter;
	private SmartRefreshLayout smartRefreshLayout;
	/**
	 * Replaced by the list from each successful query; the adapter holds its own copy in its
	 * shares list.
	 */
	private List<IPOSharesInfo> stock_list = new ArrayList<>();//认购列表
	private LinearLayout no_data;
	/**
	 * Pending subscription for the login round trip, together with mSelectedItem: set on a
	 * subscribe tap and nulled before any popup is shown.
	 */
	private IPOSharesInfo mNewShareInfo;
	private BaseStock mSelectedItem;

	private TradeRequests2 mPresenter;

	@Override
	public void initLayout(View v) {
		recycler_purchase_ipo = v.findViewById(R.id.recycler_purchase_ipo);
		smartRefreshLayout = v.findViewById(R.id.smart_ll);
		no_data = v.findViewById(R.id.no_data);
	}

	@Override
	public int getLayoutResource() {
		return R.layout.fragment_purchase_ipo;
	}

	@Override
	public void initData() {
		mPresenter = new TradeRequests2();
		// Uses the views found in initLayout, so initLayout must have run first or
		// setLayoutManager fails on a null view. The broadcast receiver is registered only after
		// the list is set up.
		initRecycler();
		//绑定登录页下次进入信息页面广播
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(broadcastReceiver, new IntentFilter("trade_login_status"));
	}

	private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
			String action = intent.getAction();
			if (action.equals("trade_login_status")) {
				// Both fields stay null until a subscribe tap and are cleared once used, so a login
				// started from elsewhere shows no popup here.
				if (mNewShareInfo != null && mSelectedItem != null) {
					// Copied into finals so the click listener keeps them after the fields are
					// nulled below.
					final IPOSharesInfo shareInfo = mNewShareInfo;
					final BaseStock selectedItem = mSelectedItem;
					mNewShareInfo = null;
					mSelectedItem = null;
					IpoRiskHintPopup popup = new IpoRiskHintPopup(getActivity(), new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							TradeBaseActivity.start(getActivity(), shareInfo, selectedItem, "", IPOSubscribeNewActivity.class);
							SensorsDataAutoTrackHelper.trackViewOnClick(v);
						}
					});
					popup.show();
				}
			}
		}
	};

	/**
	 * 初始化认购列表
	 */
	private void initRecycler() {
		recycler_purchase_ipo.setLayoutManager(new LinearLayoutManager(getActivity()));
		ipoPurchaseAdapter = new IpoSubscribeAdapter();
		recycler_purchase_ipo.setAdapter(ipoPurchaseAdapter);
		// Load-more is off, so pull-to-refresh is the only gesture that queries again; onLoadmore
		// stays empty.
		smartRefreshLayout.setEnableLoadmore(false);


		// First load. It passes the fragment, while a refresh passes the activity. Both deliver
		// results to mIpoInfoCallback.
		TradeRequests2.queryIpoShares("", "", this, mIpoInfoCallback);
		smartRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
			@Override
			public void onRefresh(RefreshLayout refreshLayout) {
				TradeRequests2.queryIpoShares("","",getActivity(),mIpoInfoCallback);
			}

			@Override
			public void onLoadmore(RefreshLayout refreshLayout) {

			}
		});


		ipoPurchaseAdapter.listener = new IpoSubscribeAdapter.OnSubscribeClickListener() {
			@Override
			public void onSubscribe(IPOSharesInfo info) {
				mNewShareInfo = info;
				// The fields are filled before the login check so the not-logged-in branch can
				// leave them pending for the broadcast receiver.
				mSelectedItem = BaseStock.create(mNewShareInfo.stockName, mNewShareInfo.stockCode, 0, 3, 0.0, 0.0);
				// When logged in, the pending fields are cleared at once, so a later login
				// broadcast finds nothing and shows no second popup.
				if (TradeAccountCache.isLoggedIn()) {  //判断是否登录
					final IPOSharesInfo shareInfo = mNewShareInfo;
					final BaseStock selectedItem = mSelectedItem;
					mNewShareInfo = null;
					mSelectedItem = null;
					IpoRiskHintPopup popup = new IpoRiskHintPopup(getActivity(), new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							TradeBaseActivity.start(getActivity(), shareInfo, selectedItem, "", IPOSubscribeNewActivity.class);
							SensorsDataAutoTrackHelper.trackViewOnClick(v);
						}
					});
					popup.show();
				} else {
					//跳转登录页面
					TradeLoginActivity.start(getActivity(), 78);
				}
			}
		};

	}

	private ListUpdateCallback<IPOSharesInfo> mIpoInfoCallback = new ListUpdateCallback<IPOSharesInfo>() {

		@Override
		public void onUpdateDataList(List<IPOSharesInfo> list, int i, String s) {
			// Assumes a non-null list, since size() is called on it. An empty list only toggles
			// visibility, leaving the adapter's previous shares in place.
			stock_list = list;
			if (list.size() == 0) {
				no_data.setVisibility(View.VISIBLE);
				recycler_purchase_ipo.setVisibility(View.GONE);
			} else {
				no_data.setVisibility(View.GONE);
				recycler_purchase_ipo.setVisibility(View.VISIBLE);
				// Clearing before addAll replaces the adapter's rows instead of appending to them
				// on each refresh.
				ipoPurchaseAdapter.shares.clear();
				ipoPurchaseAdapter.shares.addAll(list);
				if (!StringUtils.isEmpty(ipoPurchaseAdapter.shares)) {
					ipoPurchaseAdapter.notifyDataSetChanged();
				}
			}

			// The initial load is not a pull gesture, so finishRefresh is only called while a pull
			// is in progress.
			if (smartRefreshLayout.isRefreshing()) {
				smartRefreshLayout.finishRefresh();
			}


		}

		@Override
		public void onUpdateEmptyList(String s) {
			// Hides the list without clearing the adapter, so old rows reappear if a later query
			// makes the list visible again.
			no_data.setVisibility(View.VISIBLE);
			recycler_purchase_ipo.setVisibility(View.GONE);
			if (smartRefreshLayout.isRefreshing()) {
				smartRefreshLayout.finishRefresh();
			}
		}

		@Override
		public void onUpdateError(int i, String s) {
			// An error only stops the refresh indicator; the list, its visibility and the empty
			// view keep their previous state.
			if (smartRefreshLayout.isRefreshing()) {
				smartRefreshLayout.finishRefresh();
			}
		}
	};

	@Override
	public void onDestroy() {
		// Unregistering pairs with the registration in initData, so broadcasts stop reaching a
		// destroyed fragment.
		super.onDestroy();
		//解绑定登录成功后的自动进入信息页面广播
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(broadcastReceiver);
	}

	/**
	 * Empty: refreshing goes through the SmartRefreshLayout listener set in initRecycler, not
	 * through this RefreshListener method.
	 */
	@Override
	public void onRefresh(View v) {

	}

}
