package com.telrerel.yxg.view.trade.fragment;

import android.content.Context;

import com.telrerel.yxg.module.bean.stock.Result2;
import com.telrerel.yxg.utils.market.Tools;

/**
 * Handles order submission and modification for {@link TradeOrderFragment}.
 */
public final class OrderSubmitter {

    TradeOrderFragment fragment;
    Context context;

    OrderSubmitter(TradeOrderFragment fragment) {
        this.fragment = fragment;
        context = this.fragment.getContext();
    }

    /**
     * Uses the context taken from the fragment at construction, so the fragment must have been
     * attached when this submitter was built.
     */
    final String getString(int resId) {
        return context.getResources().getString(resId);
    }

    /**
     * Create a Result2 instance for internal use.
     */
    static Result2 newResult(int code, String message) {
        Result2 r = new Result2();
        r.code = code;
        r.message = message;
        return r;
    }

    /**
     * 交易类型
     *
     * @return 交易类型
     */
    final String resolveTradeType() {
        // For these market codes the trade type is always "0" and the fragment's selected trade
        // type name is not read.
        if (fragment.getStock().market == 1
                || fragment.getStock().market == 1001
                || fragment.getStock().market == 2016
                || fragment.getStock().market == 2021) {
            return "0";
        }
        String tradeType = fragment.getTradeTypeName();
        return Tools.get().getTradeTypeValue(context, tradeType);
    }

}
