/*
 * Shows the option chain for an underlying Hong Kong index or stock, one expiry month at a time.
 * The underlying comes from the launch bundle or a search result; when it has no commodity code,
 * one is looked up through the presenter and stored in mStock and mSimpleStock. The month spinner
 * picks a one-letter suffix that is appended to that code for the quote request and turned back
 * into a month number for the option list request. Presenter callbacks fill the table and
 * subscribe every listed option, plus the header contract, to the quote socket. Pushes from that
 * socket update mSymbol, mStock and the table until onDestroy unsubscribes.
 */
package com.telrerel.yxg.view.activities.market;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.yxg.R;
import com.telrerel.yxg.analytics.SensorsTracker;
import com.telrerel.yxg.callback.ListCallbackAdapter;
import com.telrerel.yxg.chart.IndexStockConstants;
import com.telrerel.yxg.chart.data.OptionContract;
import com.telrerel.yxg.chart.data.OptionPresenter;
import com.telrerel.yxg.finance.PushCallbacks;
import com.telrerel.yxg.module.bean.BaseStock;
import com.telrerel.yxg.module.bean.BrokerSet;
import com.telrerel.yxg.module.bean.Option;
import com.telrerel.yxg.module.bean.SimpleStock;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.module.bean.TickPush;
import com.telrerel.yxg.network.chat.QuoteSocketManager;
import com.telrerel.yxg.utils.AvoidDoubleClickListener;
import com.telrerel.yxg.utils.market.BUtils;
import com.telrerel.yxg.utils.market.NumberUtils;
import com.telrerel.yxg.view.widget.market.StatePlaceholder;
import com.telrerel.yxg.view.widget.market.StockPriceBinder;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 港股期权
 */

public class HKOptionActivity extends AppBaseActivity implements Handler.Callback, OptionContract.OptionView
		, PushCallbacks.PushListener, OptionTableHelper.PushListener {

	/**
	 * Maps month numbers 1 to 12 to the letter appended to the base commodity code; getCodeSuffix
	 * reads it forward and getMonth searches it in reverse, so each letter must stay unique.
	 */
	private static final SparseArray<String> map = new SparseArray<>(12);

	static {
		map.put(1, "F");
		map.put(2, "G");
		map.put(3, "H");
		map.put(4, "J");
		map.put(5, "K");
		map.put(6, "M");
		map.put(7, "N");
		map.put(8, "Q");
		map.put(9, "U");
		map.put(10, "V");
		map.put(11, "X");
		map.put(12, "Z");
	}

	private TextView mCheckTrendView;
	private OptionTableHelper mOptionHelper;
	private StockPriceBinder mStockHelper;
	private Spinner mSpinner;
	private TextView mNameView;
	/**
	 * The contract shown in the header and matched against quote pushes; it is a separate object
	 * from mStock, filled through copy, so header updates land here first.
	 */
	private BaseStock mSymbol;
	/**
	 * The underlying chosen from the bundle or a search; its name and prices are also overwritten
	 * by updateView and by pushes before being handed to mStockHelper.
	 */
	private BaseStock mStock;
	/**
	 * Market and base code used for quote requests; the code is null until the underlying has a
	 * commodity code.
	 */
	private SimpleStock mSimpleStock;
	private String[] mMonths;
	/**
	 * The current month letter, or "" when the selected entry could not be mapped.
	 */
	private String mCodeSuffix;
	private StatePlaceholder mLoadingHelper;
	private OptionContract.OptionPresenter mPresenter;
	private Handler mHandler;

	public static void start(Context context) {
		// Defaults to the Hang Seng index when no underlying is given.
		start(context, new BaseStock(IndexStockConstants.hangSengIndex));
	}

	public static void start(Context context, BaseStock index) {
		Bundle bundle = new Bundle();
		bundle.putSerializable("object", index);
		start(context, true, bundle, HKOptionActivity.class);
	}

	public static void start(Context context, boolean flag, Bundle bundle, Class activityClass) {
		Intent intent = new Intent(context, activityClass);
		intent.putExtras(bundle);
		// 非 Activity 的 Context 启动需要新任务栈
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	@Override
	protected int getContentLayoutResource() {
		return R.layout.activity_market_hkoption;
	}

	@Override
	protected void initContentView(View view) {
		setTitle(R.string.hk_option);
		setTitle(R.string.hk_option);
		mSearchView.setVisibility(View.VISIBLE);
		TextView mPriceView = view.findViewById(R.id.price_id);
		TextView mChangeView = view.findViewById(R.id.stock_change_id);
		TextView mChangePctView = view.findViewById(R.id.stock_change_pct_id);
		mSpinner = view.findViewById(R.id.spinner_id);
		mNameView = view.findViewById(R.id.name_id);
		mStockHelper = new StockPriceBinder(this, mPriceView, mChangeView, mChangePctView);
		mCheckTrendView = view.findViewById(R.id.check_trend_id);
		mOptionHelper = new OptionTableHelper(this, view, this);
		setPresenter(new OptionPresenter(this, this));
		View contentView = view.findViewById(R.id.option_content_layout_id);
		TextView textView = view.findViewById(R.id.tv_loading_id);
		mLoadingHelper = new StatePlaceholder(contentView, textView);
		// The Handler is built on the thread running initContentView, so messages and delayed
		// retries posted to it run there.
		mHandler = new Handler(this);
	}

	@Override
	protected void initContentData() {
		// Order matters: readBundle must set mStock before createSimpleStock, and mMonths must
		// exist before getCodeSuffix(0) indexes it.
		readBundle();
		mMonths = getMonths();
		mCodeSuffix = getCodeSuffix(0);
		mSimpleStock = createSimpleStock(mStock);
		ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
				android.R.layout.simple_spinner_dropdown_item, mMonths);
		mSpinner.setAdapter(adapter);
		// The option list is requested only from this listener and from onActivityResult, so the
		// first load relies on the spinner reporting its initial selection.
		mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				mCodeSuffix = getCodeSuffix(position);
				// 刷新期权列表
				requestOptionSymbolList();
				if (mSymbol != null) {
					// Keeps the header code in step with the month, for example base code plus "Z"
					// for "12月"; it becomes null while the base code is still unknown.
					mSymbol.code = getCurrentCommodityCode();
					updateView(mSymbol);
				}
				requestSymbolQuotation();
				SensorsDataAutoTrackHelper.trackListView(parent, view, position);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
		mCheckTrendView.setOnClickListener(new AvoidDoubleClickListener() {
			@Override
			public void onAvoidDoubleClick(View v) {
				List<BaseStock> list = new ArrayList<>(1);
				SensorsTracker.getInstance().trackClickWithTitle(v, "香港期权", "查看走势");
				if (mSymbol != null) {
					list.add(mSymbol);
				} else {
					// Fallback when no header contract exists: opens the chart for the
					// underlying's market and code.
					list.add(new BaseStock(mSimpleStock));
				}
				HkStockDetailActivity.start(HKOptionActivity.this, list);
			}
		});
		// Resets the header with a fresh BaseStock before the quote request fills it.
		updateView(new BaseStock());
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				requestSymbolQuotation();
			}
		});
	}

	private void readBundle() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) mStock = (BaseStock) bundle.getSerializable("object");
		// Without a usable extra, falls back to the Hang Seng index and sets its commodityCode
		// directly, so no symbol lookup is needed.
		if (mStock == null) {
			mStock = new BaseStock(IndexStockConstants.hangSengIndex);
			mStock.commodityCode = IndexStockConstants.hangSengIndex.code;
		}
		mSymbol = new BaseStock();
		mSymbol.copy(mStock);
	}

	private String getCodeSuffix(int position) {
		try {
			String monthStr = mMonths[position];
			// Drops the trailing "月" and parses the rest: "12月" gives 12, which maps to "Z". Any
			// exception, such as an index outside mMonths, yields "" instead.
			String tempMonth = monthStr.substring(0, monthStr.length() - 1);
			int month = NumberUtils.toInt(tempMonth);
			return map.get(month);
		} catch (Exception e) {
			return "";
		}
	}

	private String getCurrentCommodityCode() {
		if (TextUtils.isEmpty(mSimpleStock.code)) {
			return null;
		}
		return mSimpleStock.code + mCodeSuffix;
	}

	@Override
	public void updateView(final BaseStock stock) {
		// mSymbol is updated at once on the caller's thread, while the view fields and mStock are
		// updated later on the UI thread.
		mSymbol.copy(stock);
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				String name = BUtils.formatNull(stock.name, "--");
				String code = BUtils.formatNull(stock.code, "--");
				mStock.name = name;
				mStock.price = stock.price;
				mStock.lastClose = stock.lastClose;
				mStockHelper.updateStock(mStock);
				mNameView.setText(name + " " + code);
			}
		});
	}

	@Override
	public void setPresenter(OptionContract.OptionPresenter presenter) {
		mPresenter = presenter;
	}

	/**
	 * 加载指数报价，分步加载
	 */
	private void requestSymbolQuotation() {
		// With a known base code, requests the month contract (base code plus suffix). Otherwise
		// it first resolves the underlying's commodity code, takes the first returned symbol, and
		// retries once the code is present; if the lookup is empty it only logs.
		if (!TextUtils.isEmpty(mSimpleStock.code)) {
			String commodityCode = mSimpleStock.code + mCodeSuffix;
			SimpleStock simpleStock = new SimpleStock(mSimpleStock.marketId, commodityCode);
			mPresenter.requestOptionWarrants(simpleStock,
					new ListCallbackAdapter<Symbol>() {
						@Override
						public void onUpdateDataList(List<Symbol> dataList, int code, String errorMsg) {
						}
					});
		} else {
			SimpleStock stock = mStock.getSimpleStock();
			mPresenter.requestOptionSymbols(stock,
					new ListCallbackAdapter<Symbol>() {
						@Override
						public void onUpdateDataList(List<Symbol> dataList, int code, String errorMsg) {
							if (dataList == null || dataList.isEmpty()) {
								LogUtils.e("HKOption", "此商品没有commodityCode");
								return;
							}
							Symbol symbol = dataList.get(0);
							mStock.copyOnly(symbol);
							mSimpleStock = createSimpleStock(mStock);
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									updateView(new BaseStock());
									if (!TextUtils.isEmpty(mSimpleStock.code)) {
										requestSymbolQuotation();
									} else {
										LogUtils.e("HKOption", "此商品没有commodityCode");
									}
								}
							});
						}
					});
		}

	}

	private void requestOptionSymbolList() {
		mLoadingHelper.showState(StatePlaceholder.ViewState.LOADING);
		SimpleStock stock = mStock.getSimpleStock();
		// A suffix of "" or an unknown letter makes getMonth fall back to the current calendar
		// month.
		int month = getMonth(mCodeSuffix);
		mPresenter.requestOptionList(stock, month);
	}

	private void requestAll() {
		requestSymbolQuotation();
		requestOptionSymbolList();
	}

	/**
	 * 更新期权列表
	 */
	@Override
	public void onUpdateOptionList(final List<Option> leftOptions, final List<Option> rightOptions, int today) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Switches the placeholder to the table on the UI thread, while the subscription
				// below runs on the calling thread.
				mLoadingHelper.showState(StatePlaceholder.ViewState.SUCCESS);
				mOptionHelper.updateOptionList(leftOptions, rightOptions);
			}
		});
		addPushParameter(leftOptions, rightOptions);
	}

	/**
	 * 添加需要推送的参数
	 */
	private void addPushParameter(List<Option> leftOptions, List<Option> rightOptions) {
		// 添加列表的推送
		List<SimpleStock> simpleStocks = new ArrayList<>(leftOptions.size() + rightOptions.size());
		List<Option> allOption = new ArrayList<>(leftOptions.size() + rightOptions.size());
		allOption.addAll(leftOptions);
		allOption.addAll(rightOptions);
		for (Option option : allOption) {
			simpleStocks.add(new SimpleStock(option.market, option.code));
		}
		// Subscribes both sides of the chain in one call, with left options before right.
		QuoteSocketManager.SingletonHolder.getInstance().subscribeAll(simpleStocks, this);
		// Registers the header contract 500 ms later, giving the quote request time to fill
		// mSymbol.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				registerSourceStockPush(mSymbol);
			}
		}, 500);
	}

	/**
	 * 循环注册主商品推送
	 *
	 * @param symbol 商品
	 */
	private void registerSourceStockPush(BaseStock symbol) {
		// Polls every 500 ms until mSymbol has a market id other than -1 and a non-empty code.
		// Each retry reads the field mSymbol again rather than the argument, so later updates are
		// picked up. onDestroy clears pending retries.
		if (symbol.marketId != -1 && !TextUtils.isEmpty(symbol.code)) {
			// 添加主商品的详情推送
			List<SimpleStock> list = new ArrayList<>(1);
			list.add(symbol.getSimpleStock());
			QuoteSocketManager.SingletonHolder.getInstance().subscribeAll(list, this);
		} else {
			// 当symbol中的信息还未更新时，使用循环
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					registerSourceStockPush(mSymbol);
				}
			}, 500);
		}
	}

	@Override
	public void onUpdateOptionEmpty(String msg) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mLoadingHelper.showState(StatePlaceholder.ViewState.EMPTY);
			}
		});
	}

	@Override
	public void onUpdateOptionError(int code, String msg) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mLoadingHelper.showState(StatePlaceholder.ViewState.ERROR);
			}
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK && data != null) {
			BaseStock stock = (BaseStock) data.getSerializableExtra("object");
			if (stock != null) {
				// A search result that already carries a commodity code is used directly;
				// otherwise the code is looked up first, and both paths end in requestAll.
				if (!TextUtils.isEmpty(stock.commodityCode)) {
					mStock.copy(stock);
					mSimpleStock = createSimpleStock(stock);
					updateView(new BaseStock());
					requestAll();
				} else {
					mPresenter.requestOptionSymbols(stock.getSimpleStock(),
							new ListCallbackAdapter<Symbol>() {
								@Override
								public void onUpdateDataList(List<Symbol> dataList, int code, String errorMsg) {
									if (dataList == null || dataList.isEmpty()) {
										LogUtils.e("HKOption", "此商品没有commodityCode");
										return;
									}
									Symbol symbol = dataList.get(0);
									mStock.copyOnly(symbol);
									mSimpleStock = createSimpleStock(mStock);
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											updateView(new BaseStock());
											requestAll();
										}
									});
								}
							});
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private SimpleStock createSimpleStock(BaseStock stock) {
		if (stock != null) {
			// Negative market ids become 2006, 2005 is also mapped to 2006, 2002 to 2010, and any
			// other id is kept. An empty commodityCode gives a null code, which the request
			// methods treat as not yet resolved.
			int marketId = stock.marketId < 0 ? 2006 : stock.marketId;
			String code = !TextUtils.isEmpty(stock.commodityCode) ? stock.commodityCode : null;
			if (stock.marketId == 2005) {
				marketId = 2006;
			} else if (stock.marketId == 2002) {
				marketId = 2010;
			}
			return new SimpleStock(marketId, code);
		} else {
			// With no stock at all, the shared hsiFutures constant is returned.
			return IndexStockConstants.hsiFutures;
		}
	}

	private String[] getMonths() {
		Calendar calendar = Calendar.getInstance();
		int month = calendar.get(Calendar.MONTH);
		// Builds seven entries from the current month: the next four consecutive months, then the
		// last months of the three quarters after the current one. The LinkedHashSet keeps that
		// order and drops repeats. In May (MONTH 4, index 2) it gives 5,6,7,8,9,12,3; in December
		// (MONTH 11, index 4) the quarter month 3 repeats, leaving 12,1,2,3,6,9.
		int index = month / 3 + 1;
		int firstMonth = month % 12 + 1;
		int secondMonth = (month + 1) % 12 + 1;
		int thirdMonth = (month + 2) % 12 + 1;
		int fourthMonth = (month + 3) % 12 + 1;
		int quarter1 = (index + 1) * 3 % 12;
		int quarter2 = (index + 2) * 3 % 12;
		int quarter3 = (index + 3) * 3 % 12;

		// The modulo gives 0 for December, so 0 is turned back into 12.
		quarter1 = (quarter1 == 0) ? 12 : quarter1;
		quarter2 = (quarter2 == 0) ? 12 : quarter2;
		quarter3 = (quarter3 == 0) ? 12 : quarter3;

		Set<String> set = new LinkedHashSet<>(7);
		set.add(firstMonth + "月");
		set.add(secondMonth + "月");
		set.add(thirdMonth + "月");
		set.add(fourthMonth + "月");
		set.add(quarter1 + "月");
		set.add(quarter2 + "月");
		set.add(quarter3 + "月");
		return set.toArray(new String[set.size()]);
	}

	/**
	 * @param codeSuffix 现包含月份的期权代码
	 * @return 月份
	 */
	private int getMonth(String codeSuffix) {
		if (!TextUtils.isEmpty(codeSuffix)) {
			// Reverse lookup of the letter, for example "Z" returns 12.
			for (int integer : BUtils.keys(map)) {
				String suffix = map.get(integer);
				if (codeSuffix.equals(suffix)) {
					return integer;
				}
			}
		}

		// Fallback: the current month, 1 to 12, since Calendar.MONTH counts from 0.
		Calendar calendar = Calendar.getInstance();
		Date date = new Date();
		calendar.setTime(date);
		return calendar.get(Calendar.MONTH) + 1;
	}

	// 点击搜索
	@Override
	protected void onSearchClicked(View v) {
		SensorsTracker.getInstance().trackClickWithTitle(v, "香港期权", "搜索");
		NewSearchActivity.startFromOption(HKOptionActivity.this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unsubscribing and clearing the Handler stop both socket pushes and the 500 ms
		// registration retries after the screen is gone.
		QuoteSocketManager.SingletonHolder.getInstance().unsubscribe(this);
		mHandler.removeCallbacksAndMessages(null);
	}

	@Override
	public void registerPush(List<Option> leftOptions, List<Option> rightOptions) {
		addPushParameter(leftOptions, rightOptions);
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Message 1 is sent by onQuoteListPush so the header price is redrawn on the Handler's
		// thread rather than the socket's.
		if (msg.what == 1) {
			mStockHelper.updateStock(mStock);
			return true;
		}
		return false;
	}

	@Override
	public void onBrokerSetPush(BrokerSet list) {

	}


	@Override
	public void onServerTimePush(String time) {
	}

	@Override
	public void onQuoteListPush(List<Symbol> quoteList) {
		boolean updateDetail = false;
		for (Symbol symbol : quoteList) {
			// 主商品报价推送
			if (mSymbol.isSameAs(symbol)) {
				updateDetail = true;
				mSymbol.copyPush(symbol);
				mStock.copyPush(symbol);
			}
		}
		if (updateDetail) {
			mHandler.sendEmptyMessage(1);
		}
		// 更新期权列表
		mOptionHelper.updatePushList(quoteList);
	}

	@Override
	public void onTickListPush(List<TickPush> tickList) {

	}

}
