/*
 * Shows five ask levels and five bid levels, each with a price and a volume, for the stock of the
 * enclosing StockIndexDetailsFragment. initView finds that ancestor, and initData takes the symbol
 * from the direct parent MinuteKFragment and subscribes to quote pushes. Each push turns its first
 * symbol into a StockSummaryBean and passes it through setNewData to setFiveData. setFiveData
 * parses the comma-separated ask and bid strings and writes them into the text views, coloring
 * each price against the previous close. The subscription ends in onDestroy.
 */
package com.telrerel.yxg.view.fragment.market.quotation;

import androidx.fragment.app.Fragment;

import com.telrerel.lib_common.view.fragment.BaseFragment;
import com.telrerel.yxg.R;
import com.telrerel.yxg.databinding.FiveRangeLandscapeBinding;
import com.telrerel.yxg.finance.PushCallbacks;
import com.telrerel.yxg.module.bean.BrokerSet;
import com.telrerel.yxg.module.bean.StockSummaryBean;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.module.bean.SymbolMark;
import com.telrerel.yxg.module.bean.TickPush;
import com.telrerel.yxg.network.chat.QuoteSocketManager;
import com.telrerel.yxg.utils.DataHandleUtils;

import java.util.List;

/**
 * 五档报价
 */
public class FiveRangeFragment extends BaseFragment<FiveRangeLandscapeBinding> implements PushCallbacks.PushListener {
    /**
     * Ancestor found by walking up the parent chain; it supplies the market id and code for the
     * subscription.
     */
    private StockIndexDetailsFragment stockIndexDetailsFragment;
    private String symbol;
    /**
     * Last summary passed to setNewData, kept even when it is null.
     */
    private StockSummaryBean minuteBean;
    /**
     * The direct parent, cast in initData; when it is null there is no subscription and no data
     * ever arrives.
     */
    private MinuteKFragment minuteKFragment;

    @Override
    protected void initView(FiveRangeLandscapeBinding contentView) {
        // This lookup runs before initData, because initData uses the ancestor for the
        // subscription key.
        stockIndexDetailsFragment = getStockIndexDetailsFragment(this);
        initData();
    }

    @Override
    public void lazyload() {

    }

    public void initData() {

        minuteKFragment = (MinuteKFragment) getParentFragment();
        if (minuteKFragment != null) {
            symbol = minuteKFragment.getSymbol();
            // The subscription uses the ancestor's base stock, not the symbol read from
            // MinuteKFragment.
            QuoteSocketManager.SingletonHolder.getInstance().subscribe(
                    new SymbolMark(stockIndexDetailsFragment.getBaseStock().marketId, stockIndexDetailsFragment.getBaseStock().code),
                    this
            );
        }
    }

    /**
     * The search starts at the parent, not at the fragment passed in, and climbs one level per
     * pass until it reaches a StockIndexDetailsFragment; if it reaches the top first, it throws a
     * RuntimeException, so this fragment must be nested under one.
     */
    private StockIndexDetailsFragment getStockIndexDetailsFragment(Fragment fragment) {
        do {
            fragment = fragment.getParentFragment();
            if (fragment == null) {
                throw new RuntimeException("\u6808\u9876\u627e\u4e0d\u5230StockIndexDetailsFragment\uff0c\u68c0\u67e5\u4ee3\u7801");
            }
        } while (!(fragment instanceof StockIndexDetailsFragment));
        return (StockIndexDetailsFragment) fragment;
    }

    /**
     * 设置五档报价
     */
    public void setNewData(StockSummaryBean minuteBean) {
        this.minuteBean = minuteBean;
        // A null bean is stored but leaves the displayed levels as they were.
        if (minuteBean == null) return;
        setFiveData(minuteBean);
    }


    /**
     * 更新五档数据
     */
    private void setFiveData(StockSummaryBean stockBean) {
        // The binding may not be ready, and in that case nothing is parsed.
        if (mbind.sellPrice1Tv == null) return;
        // The ask string alternates price and volume for five levels, so ten fields are read; for
        // example "10.5,200,10.6,300,..." gives askPrice[0] = 10.5 and askVolume[0] = 200.
        String[] ask = stockBean.getAsk().split(",");
        // The previous close is the reference DataHandleUtils uses to color each price.
        float last = Float.parseFloat(stockBean.getPre_close());

        float[] askPrice = {0, 0, 0, 0, 0};
        int[] askVolume = {0, 0, 0, 0, 0};

        askPrice[0] = Float.parseFloat(ask[0]);
        askVolume[0] = Integer.parseInt(ask[1]);
        askPrice[1] = Float.parseFloat(ask[2]);
        askVolume[1] = Integer.parseInt(ask[3]);
        askPrice[2] = Float.parseFloat(ask[4]);
        askVolume[2] = Integer.parseInt(ask[5]);
        askPrice[3] = Float.parseFloat(ask[6]);
        askVolume[3] = Integer.parseInt(ask[7]);
        askPrice[4] = Float.parseFloat(ask[8]);
        askVolume[4] = Integer.parseInt(ask[9]);

        // A zero price or volume skips its view, so the view keeps whatever text it showed before,
        // not a zero; prices print through Float's string form, so 10.0 shows as "10.0".
        if (askPrice[0] != 0) {
            mbind.sellPrice1Tv.setText("" + askPrice[0]);
            DataHandleUtils.setPriceColor(mbind.sellPrice1Tv, askPrice[0], last);
        }
        if (askPrice[1] != 0) {
            mbind.sellPrice2Tv.setText("" + askPrice[1]);
            DataHandleUtils.setPriceColor(mbind.sellPrice2Tv, askPrice[1], last);
        }
        if (askPrice[2] != 0) {
            mbind.sellPrice3Tv.setText("" + askPrice[2]);
            DataHandleUtils.setPriceColor(mbind.sellPrice3Tv, askPrice[2], last);
        }
        if (askPrice[3] != 0) {
            mbind.sellPrice4Tv.setText("" + askPrice[3]);
            DataHandleUtils.setPriceColor(mbind.sellPrice4Tv, askPrice[3], last);
        }
        if (askPrice[4] != 0) {
            mbind.sellPrice5Tv.setText("" + askPrice[4]);
            DataHandleUtils.setPriceColor(mbind.sellPrice5Tv, askPrice[4], last);
        }
        if (askVolume[0] != 0) {
            mbind.sellAmount1Tv.setText("" + askVolume[0]);
        }
        if (askVolume[1] != 0) {
            mbind.sellAmount2Tv.setText("" + askVolume[1]);
        }
        if (askVolume[2] != 0) {
            mbind.sellAmount3Tv.setText("" + askVolume[2]);
        }
        if (askVolume[3] != 0) {
            mbind.sellAmount4Tv.setText("" + askVolume[3]);
        }
        if (askVolume[4] != 0) {
            mbind.sellAmount5Tv.setText("" + askVolume[4]);
        }

        // The bid string uses the same ten-field price and volume layout as the ask string, with
        // level 1 first.
        String[] bid = stockBean.getBid().split(",");

        float[] bidPrice = {0, 0, 0, 0, 0};
        int[] bidVolume = {0, 0, 0, 0, 0};

        bidPrice[0] = Float.parseFloat(bid[0]);
        bidVolume[0] = Integer.parseInt(bid[1]);
        bidPrice[1] = Float.parseFloat(bid[2]);
        bidVolume[1] = Integer.parseInt(bid[3]);
        bidPrice[2] = Float.parseFloat(bid[4]);
        bidVolume[2] = Integer.parseInt(bid[5]);
        bidPrice[3] = Float.parseFloat(bid[6]);
        bidVolume[3] = Integer.parseInt(bid[7]);
        bidPrice[4] = Float.parseFloat(bid[8]);
        bidVolume[4] = Integer.parseInt(bid[9]);

        // Bid prices are colored against the same previous close as ask prices, and zero levels
        // are skipped in the same way.
        if (bidPrice[0] != 0) {
            mbind.buyPrice1Tv.setText("" + bidPrice[0]);
            DataHandleUtils.setPriceColor(mbind.buyPrice1Tv, bidPrice[0], last);
        }
        if (bidPrice[1] != 0) {
            mbind.buyPrice2Tv.setText("" + bidPrice[1]);
            DataHandleUtils.setPriceColor(mbind.buyPrice2Tv, bidPrice[1], last);
        }
        if (bidPrice[2] != 0) {
            mbind.buyPrice3Tv.setText("" + bidPrice[2]);
            DataHandleUtils.setPriceColor(mbind.buyPrice3Tv, bidPrice[2], last);
        }
        if (bidPrice[3] != 0) {
            mbind.buyPrice4Tv.setText("" + bidPrice[3]);
            DataHandleUtils.setPriceColor(mbind.buyPrice4Tv, bidPrice[3], last);
        }
        if (bidPrice[4] != 0) {
            mbind.buyPrice5Tv.setText("" + bidPrice[4]);
            DataHandleUtils.setPriceColor(mbind.buyPrice5Tv, bidPrice[4], last);
        }
        if (bidVolume[0] != 0) {
            mbind.buyAmount1Tv.setText("" + bidVolume[0]);
        }
        if (bidVolume[1] != 0) {
            mbind.buyAmount2Tv.setText("" + bidVolume[1]);
        }
        if (bidVolume[2] != 0) {
            mbind.buyAmount3Tv.setText("" + bidVolume[2]);
        }
        if (bidVolume[3] != 0) {
            mbind.buyAmount4Tv.setText("" + bidVolume[3]);
        }
        if (bidVolume[4] != 0) {
            mbind.buyAmount5Tv.setText("" + bidVolume[4]);
        }
    }

    @Override
    public void onQuoteListPush(List<Symbol> list) {
        // Only the first pushed symbol is used, and an empty list is ignored.
        if (list.isEmpty()) return;
        setNewData(list.get(0).toStockSummaryBean());
    }

    @Override
    public void onTickListPush(List<TickPush> tickPushList) {

    }

    @Override
    public void onBrokerSetPush(BrokerSet brokerSet) {

    }

    @Override
    public void onServerTimePush(String time) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the subscription that initData starts only when MinuteKFragment is the parent.
        QuoteSocketManager.SingletonHolder.getInstance().unsubscribe(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_five_range_landscape;
    }
}
