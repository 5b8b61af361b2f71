/*
 * Hands all broker work to a BusinessBrokerHelper. The helper is built in getLayoutResource and
 * supplies the layout; initLayout, initData and the broker request then go to it in that order.
 * Pushes and refresh calls are forwarded only once the helper exists.
 */
package com.telrerel.yxg.view.fragment.market.quotation.hk;

import android.view.View;

import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.yxg.callback.BrokerPushCallback;
import com.telrerel.yxg.module.bean.BrokerSet;
import com.telrerel.yxg.module.bean.SimpleStock;
import com.telrerel.yxg.utils.market.BusinessBrokerHelper;
import com.telrerel.yxg.view.fragment.market.quotation.AbsCommonStockFragment;

/**
 * 港股经济商，使用共享辅助类
 */
public class BusinessBrokerFragment extends AbsCommonStockFragment implements BrokerPushCallback {

    private static final String TAG = "TeletextPagerFragment:";
    private BusinessBrokerHelper mBrokerHelper;

    @Override
    public int getLayoutResource() {
        // Because the helper is created here, getLayoutResource must run before initLayout and
        // initData, which use it without a null check.
        mBrokerHelper = new BusinessBrokerHelper(this, true);
        return mBrokerHelper.getLayoutResource();
    }

    @Override
    public void initLayout(View view) {
        mBrokerHelper.initLayout(view);
    }

    @Override
    public void initData() {
        // 初始化Holder
        mBrokerHelper.initData();
        // 请求经济商数据
        LogUtils.e(TAG,"开始BusinessBrokerFragment1"+mStock.code);
        // Both this request and refresh build the SimpleStock from mStock's marketId and code.
        mBrokerHelper.requestBrokerData(new SimpleStock(mStock.marketId, mStock.code));
    }

    /** 经济商推送（港股） */
    @Override
    public void updateBrokerPush(BrokerSet set) {
        LogUtils.e(TAG,"开始BusinessBrokerFragment1");
        if (mBrokerHelper != null) {
            mBrokerHelper.updateBrokerPush(set);
        }
    }

    public void refresh() {
        LogUtils.e(TAG,"开始BusinessBrokerFragment2");
        if (mBrokerHelper != null) {
            mBrokerHelper.requestBrokerData(new SimpleStock(mStock.marketId, mStock.code));
        }
    }
}
