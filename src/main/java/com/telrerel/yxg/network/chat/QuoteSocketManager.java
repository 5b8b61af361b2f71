/*
 * Single entry point that splits quote subscriptions between two lazily created QuotePushClient
 * connections, a main one and one for Hong Kong quotes, and lazily holds a ChatSocketClient.
 * subscribeAll sorts the marks by market on the main thread and hands each non-empty group to its
 * client's subscribe3. unsubscribe goes to both clients. The single instance comes from
 * SingletonHolder.
 */
package com.telrerel.yxg.network.chat;

import android.text.TextUtils;

import com.telrerel.lib_common.app.AppContext;
import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.lib_common.util.text.StringUtils2;
import com.telrerel.yxg.config.HostUrls;
import com.telrerel.yxg.finance.PushCallbacks.PushListener;
import com.telrerel.yxg.module.bean.SymbolMark;
import com.telrerel.yxg.utils.market.AccountUtil;
import com.telrerel.yxg.utils.market.Stocks;
import com.telrerel.yxg.utils.market.SubscribeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 推送Socket管理,包含行情（社区）和港股
 */
public final class QuoteSocketManager {

	/**
	 * Holder idiom: INSTANCE is built when the holder class is first used, and class loading
	 * ensures that happens once.
	 */
	public final static class SingletonHolder {

		private static final QuoteSocketManager INSTANCE = new QuoteSocketManager();

		public static QuoteSocketManager getInstance() {
			return INSTANCE;
		}
	}

	private QuotePushClient mainClient;
	private QuotePushClient hkClient;
	private ChatSocketClient cache;

	/**
	 *
	 * 主站（行情+社区）推送
	 * @return 行情Client
	 */
	final QuotePushClient mainClient() {
		if (mainClient == null) {
			// Created on first use with the URL returned by HostUrls.getRandomWsUrl; every later
			// call reuses it.
			mainClient = new QuotePushClient(HostUrls.getRandomWsUrl());
		}
		return mainClient;
	}

	/**
	 *
	 * 港股推送
	 * @return 港股Client
	 */
	final QuotePushClient hkClient() {
		if (hkClient == null) {
			// Prefers the SubscribeUtils URL when it is non-empty and otherwise uses the account
			// quotation push URL; once the client exists, only switchHkUrl changes it.
			String socketUrl = TextUtils.isEmpty(
					SubscribeUtils.getHKSocketUrl()) ? AccountUtil.getQuotationPushUrl():
					SubscribeUtils.getHKSocketUrl();
			hkClient = new QuotePushClient(socketUrl);
		}
		return hkClient;
	}

	/**
	 * Creates the HK client first if needed, which connects it, and then reconnects it to url.
	 */
	public final void switchHkUrl(String url) {
		hkClient().changeUrl(url);
	}

	public final void subscribeAll(final List<? extends SymbolMark> markList,
	                               final PushListener listener){
		// Sorting and subscribing run on the main handler, so calls from any thread reach the
		// clients' maps on one thread, in posting order.
		AppContext.getMainHandler().post(new Runnable() {
			@Override
			public void run() {
				List<SymbolMark> mainMarks = new ArrayList<>();
				List<SymbolMark> hkMarks = new ArrayList<>();
				for (SymbolMark symbolMark : markList) {
					// Checks run in order, so a market accepted by isHSMarket or isFund goes to
					// the main client even if it would also pass the HK test; the four listed ids
					// join isHKMarket on the HK side.
					if (Stocks.isHSMarket(symbolMark.marketId) || Stocks.isFund(symbolMark.marketId)) {
						mainMarks.add(symbolMark);
					} else if (Stocks.isHKMarket(symbolMark.marketId)
							|| symbolMark.marketId == 57001 || symbolMark.marketId == 57002 ||
							symbolMark.marketId == 57003 || symbolMark.marketId == 57004){
						hkMarks.add(symbolMark);
					} else {
						// Unrecognised marks are only logged and are never subscribed.
						LogUtils.e("不能识别的订阅股票：--------------->"
								+symbolMark.code+":"+symbolMark.marketId);
					}
				}
				if (!StringUtils2.isEmpty(mainMarks)) mainClient().subscribe3(mainMarks,listener);
				if (!StringUtils2.isEmpty(hkMarks)) hkClient().subscribe3(hkMarks, listener);
			}
		});
	}

	public final void subscribe(SymbolMark symbolMark, PushListener listener){
		List<SymbolMark> symbolMarks = new ArrayList<>();
		symbolMarks.add(symbolMark);
		subscribeAll(symbolMarks, listener);
	}

	/**
	 * Both clients get the request; a client that was never used is created, and so connects, just
	 * to handle it.
	 */
	public final void unsubscribe(PushListener listener){
		mainClient().unsubscribe(listener);
		hkClient().unsubscribe(listener);
	}

	/**
	 * 社区socket
	 */
	public final ChatSocketClient getCache(){
		// Created on first use and reused afterwards.
		if (cache == null) {
			cache = new ChatSocketClient();
		}
		return cache;
	}
}
