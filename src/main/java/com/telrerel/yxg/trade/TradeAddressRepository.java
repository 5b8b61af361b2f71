/*
 * Requests trade addresses and vendor info and hands each result to the TradeUrlCallback given at
 * construction. loadTradeAddress and getVendorOnline deliver lists to getTradeAddress and also
 * send the user's xueguan code. loadVendor delivers through TradeOpenCallback to getTradeUrl.
 * RfLoginUrlCallback and TradeAddressListCallback read the same package-private callback field.
 * loadTradeAddress is queued with enqueue, while the other two use execute.
 */
package com.telrerel.yxg.trade;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.lib_network.request.RequestBuilder;
import com.telrerel.yxg.callback.TradeUrlCallback;
import com.telrerel.yxg.config.UserConfig;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.TradeAddressbBean;
import com.telrerel.yxg.utils.manager.StatusViewManager;

import java.util.List;

/**
 * 开户地址获取
 */
public final class TradeAddressRepository {
    /**
     * May be null; every success handler that reads it checks it first and drops the result when
     * it is null.
     */
    TradeUrlCallback callback;
    private Context context;

    public TradeAddressRepository(Context context, TradeUrlCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * 获取开户地址
     */
    public void loadTradeAddress(String market, String symbol, StatusViewManager statusViewManager, LifecycleOwner owner) {
        RequestBuilder builder = new RequestBuilder();
        builder.url = "/api/v2/yxg/client/trade";
        builder.lifecycleOwner = owner;
        builder.loadingView = statusViewManager;
        RequestBuilder paramBuilder = builder.addFormParam("market", market)
                .addFormParam("symbol", symbol);
        UserConfig.getInstance();
        paramBuilder.addFormParam("xueguan_code", UserConfig.getXueGuanCode())
                .build()
                .get()
                .enqueue(new SuccessCallback<Result<List<TradeAddressbBean>>>() {
                    @Override
                    public void success(Result<List<TradeAddressbBean>> data) {
                        Result response = (Result) data;
                        if (response != null) {
                            if (callback != null) {
                                // Unlike TradeAddressListCallback, this passes an empty or null
                                // list on to the callback instead of showing an empty state.
                                callback.getTradeAddress((List) response.getData());
                            }
                        }
                    }
                });
    }

    /**
     * 获取在线开户券商: the vendors that open accounts online for the given markets (e.g.
     * "CA,HK"), delivered to getTradeAddress.
     */
    public void getVendorOnline(String market, StatusViewManager statusViewManager) {
        RequestBuilder builder = new RequestBuilder();
        builder.url = "/api/v2/yxg/client/trade/vendors";
        // The context is tied to the request only when it is a LifecycleOwner; a plain context
        // leaves lifecycleOwner unset.
        if (context instanceof LifecycleOwner) {
            builder.lifecycleOwner = (LifecycleOwner) context;
        }
        builder.loadingView = statusViewManager;
        builder.addFormParam("market", market)
                .addFormParam("xueguan_code", UserConfig.getXueGuanCode())
                .build()
                .get()
                .execute(new SuccessCallback<Result<List<TradeAddressbBean>>>() {
                    @Override
                    public void success(Result<List<TradeAddressbBean>> response) {
                        // The list is passed on even when it is empty or null.
                        if (response != null && callback != null) {
                            callback.getTradeAddress(response.getData());
                        }
                    }
                });
    }

    /**
     * 获取券商开户信息: the vendor named by securityCode. The vendor goes to getTradeUrl with
     * tradeType 3 (the only type the screens use), as a one-item list; tradeType is kept for the
     * callers' signature.
     */
    public void loadVendor(int tradeType, String securityCode) {
        RequestBuilder builder = new RequestBuilder();
        builder.url = "/api/v2/sc/vendors/info/{name}";
        if (context instanceof LifecycleOwner) {
            builder.lifecycleOwner = (LifecycleOwner) context;
        }
        // securityCode fills the {name} segment of the url.
        builder.addPathParam("name", securityCode)
                .build()
                .get()
                .execute(new TradeOpenCallback(this));
    }

}
