/*
 * Shows five ask levels and five bid levels, each a price and a size, for one stock in the
 * landscape K-line screen. When the view is ready it walks up the fragment tree to the enclosing
 * KlineLandScapeFragment, paints that fragment's current StockSummaryBean, then subscribes to
 * quote pushes for the stock's market and code. Each quote push is turned into a StockSummaryBean
 * and sent through setNewData, the same path as the first paint. The subscription is dropped in
 * onDestroy.
 */
package com.telrerel.yxg.view.fragment.market.quotation;

import androidx.fragment.app.Fragment;

import com.telrerel.lib_common.util.text.StringUtils2;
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
 * K线横屏页面  - 五档行情
 */
public class FiveRangeLandscapeFragment extends BaseFragment<FiveRangeLandscapeBinding> implements PushCallbacks.PushListener {

    /**
     * Enclosing K-line fragment, set in initView; it supplies the first bean and the market and
     * code for the subscription, so it is null until initView runs.
     */
    private KlineLandScapeFragment klineLandScapeFragment;

    /** 分时报价 */
    private StockSummaryBean minuteBean;

    private String symbol;//  股票代码

    @Override
    public int getLayoutId() {
        return R.layout.fragment_five_range_landscape;
    }

    @Override
    protected void initView(FiveRangeLandscapeBinding mbind) {
        // This must be resolved before initData, because initData reads the stock bean and the
        // detail bean from it.
        klineLandScapeFragment = getKlineLandscapeFragment(this);
        initData();
    }

    /**
     * 获取上级 KlineLandScapeFragment，找不到时抛出异常
     */
    private KlineLandScapeFragment getKlineLandscapeFragment(Fragment fragment){
        // The search starts at the parent, not at this fragment. It returns the first ancestor of
        // the right type, or throws once the top is reached. For example, this fragment inside a
        // host fragment inside KlineLandScapeFragment returns on the second pass.
        while (true) {
            Fragment parentFragment = fragment.getParentFragment();
            if (parentFragment == null) {
                throw new RuntimeException("栈顶找不到KlineLandscapeFragment，检查代码");
            } else {
                if (parentFragment instanceof KlineLandScapeFragment) {
                    return (KlineLandScapeFragment) parentFragment;
                }
                fragment = parentFragment;
            }
        }
    }

    @Override
    public void lazyload() {

    }

    public void initData() {
        // The current bean is painted before subscribing, so later pushes overwrite it through the
        // same setNewData path.
        setNewData(klineLandScapeFragment.getStockBean());
        initPush();
    }

    /**
     * 销毁的时候取消订阅
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes this listener from the singleton socket manager that initPush registered it
        // with.
        QuoteSocketManager.SingletonHolder.getInstance().unsubscribe(this);
    }

    /**
     * 订阅
     */
    private void initPush() {
        // Market and code are read from the parent's detail bean once, when the subscription is
        // made.
        SymbolMark symbolMark = new SymbolMark(klineLandScapeFragment.getStockDetailBean().market, klineLandScapeFragment.getStockDetailBean().code);
        QuoteSocketManager.SingletonHolder.getInstance().subscribe(symbolMark, this);
    }

    /**
     * 填充分时 数据
     */
    public void setNewData(StockSummaryBean bean) {
        // The bean is stored even when it is null. A null bean then returns and leaves the views
        // as they were.
        this.minuteBean = bean;
        if (minuteBean == null) {
            return;
        }
        // Without a bound view the bean is only stored and nothing is painted.
        if (mbind != null && mbind.sellPrice1Tv != null) {
            setFiveData(minuteBean);
        }
    }


    /**
     *  设置五档数据
     */
    private void setFiveData(StockSummaryBean bean) {
        // The ask string must hold at least ten comma-separated items, alternating price and size;
        // "10.5,200,10.6,300,..." gives sell[0]=10.5 and sellCats[0]=200. Fewer items throw
        // ArrayIndexOutOfBoundsException, and non-numeric items throw NumberFormatException.
        String[] sellItem = bean.getAsk().split(",");

        // Every ask and bid price is colored against this previous close, not against a latest
        // price.
        float cur = Float.parseFloat(bean.getPre_close());

        float[] sell = {0, 0, 0, 0, 0};
        int[] sellCats = {0, 0, 0, 0, 0};
        sell[0] = Float.parseFloat(sellItem[0]);
        sellCats[0] = Integer.parseInt(sellItem[1]);
        sell[1] = Float.parseFloat(sellItem[2]);
        sellCats[1] = Integer.parseInt(sellItem[3]);
        sell[2] = Float.parseFloat(sellItem[4]);
        sellCats[2] = Integer.parseInt(sellItem[5]);
        sell[3] = Float.parseFloat(sellItem[6]);
        sellCats[3] = Integer.parseInt(sellItem[7]);
        sell[4] = Float.parseFloat(sellItem[8]);
        sellCats[4] = Integer.parseInt(sellItem[9]);
        // A zero price is skipped, so that view keeps its earlier text and color.
        if (sell[0] != 0) {
            mbind.sellPrice1Tv.setText(sell[0] + "");
            DataHandleUtils.setPriceColor(mbind.sellPrice1Tv, sell[0], cur);
        }
        if (sell[1] != 0) {
            mbind.sellPrice2Tv.setText(sell[1] + "");
            DataHandleUtils.setPriceColor(mbind.sellPrice2Tv, sell[1], cur);
        }
        if (sell[2] != 0) {
            mbind.sellPrice3Tv.setText(sell[2] + "");
            DataHandleUtils.setPriceColor(mbind.sellPrice3Tv, sell[2], cur);
        }
        if (sell[3] != 0) {
            mbind.sellPrice4Tv.setText(sell[3] + "");
            DataHandleUtils.setPriceColor(mbind.sellPrice4Tv, sell[3], cur);
        }
        if (sell[4] != 0) {
            mbind.sellPrice5Tv.setText(sell[4] + "");
            DataHandleUtils.setPriceColor(mbind.sellPrice5Tv, sell[4], cur);
        }
        // Sizes are printed as integers with no color, and a zero size also leaves the earlier
        // text in place.
        if (sellCats[0] != 0) {
            mbind.sellAmount1Tv.setText(sellCats[0] + "");
        }
        if (sellCats[1] != 0) {
            mbind.sellAmount2Tv.setText(sellCats[1] + "");
        }
        if (sellCats[2] != 0) {
            mbind.sellAmount3Tv.setText(sellCats[2] + "");
        }
        if (sellCats[3] != 0) {
            mbind.sellAmount4Tv.setText(sellCats[3] + "");
        }
        if (sellCats[4] != 0) {
            mbind.sellAmount5Tv.setText(sellCats[4] + "");
        }
        // The bid side has the same layout as the ask side. It is parsed only after the ask views
        // are written, so a malformed bid string throws with the ask side already updated.
        String[] buyItem = bean.getBid().split(",");
        float[] buy = {0, 0, 0, 0, 0};
        int[] buyCats = {0, 0, 0, 0, 0};
        buy[0] = Float.parseFloat(buyItem[0]);
        buyCats[0] = Integer.parseInt(buyItem[1]);
        buy[1] = Float.parseFloat(buyItem[2]);
        buyCats[1] = Integer.parseInt(buyItem[3]);
        buy[2] = Float.parseFloat(buyItem[4]);
        buyCats[2] = Integer.parseInt(buyItem[5]);
        buy[3] = Float.parseFloat(buyItem[6]);
        buyCats[3] = Integer.parseInt(buyItem[7]);
        buy[4] = Float.parseFloat(buyItem[8]);
        buyCats[4] = Integer.parseInt(buyItem[9]);
        if (buy[0] != 0) {
            mbind.buyPrice1Tv.setText(buy[0] + "");
            DataHandleUtils.setPriceColor(mbind.buyPrice1Tv, buy[0], cur);
        }
        if (buy[1] != 0) {
            mbind.buyPrice2Tv.setText(buy[1] + "");
            DataHandleUtils.setPriceColor(mbind.buyPrice2Tv, buy[1], cur);
        }
        if (buy[2] != 0) {
            mbind.buyPrice3Tv.setText(buy[2] + "");
            DataHandleUtils.setPriceColor(mbind.buyPrice3Tv, buy[2], cur);
        }
        if (buy[3] != 0) {
            mbind.buyPrice4Tv.setText(buy[3] + "");
            DataHandleUtils.setPriceColor(mbind.buyPrice4Tv, buy[3], cur);
        }
        if (buy[4] != 0) {
            mbind.buyPrice5Tv.setText(buy[4] + "");
            DataHandleUtils.setPriceColor(mbind.buyPrice5Tv, buy[4], cur);
        }
        if (buyCats[0] != 0) {
            mbind.buyAmount1Tv.setText(buyCats[0] + "");
        }
        if (buyCats[1] != 0) {
            mbind.buyAmount2Tv.setText(buyCats[1] + "");
        }
        if (buyCats[2] != 0) {
            mbind.buyAmount3Tv.setText(buyCats[2] + "");
        }
        if (buyCats[3] != 0) {
            mbind.buyAmount4Tv.setText(buyCats[3] + "");
        }
        if (buyCats[4] != 0) {
            mbind.buyAmount5Tv.setText(buyCats[4] + "");
        }
    }

    /**
     * Tick, server-time and broker pushes are ignored; only quote pushes repaint this view.
     */
    @Override
    public void onTickListPush(List<TickPush> tickPushes) {

    }

    /**
     * 报价推送
     */
    @Override
    public void onQuoteListPush(List<Symbol> symbols) {
        // A null or empty list is ignored. Only the first Symbol is used, since initPush
        // subscribes to a single SymbolMark.
        if (StringUtils2.isEmpty(symbols)) return;
        setNewData(symbols.get(0).toStockSummaryBean());
    }

    @Override
    public void onServerTimePush(String serverTime) {

    }

    @Override
    public void onBrokerSetPush(BrokerSet brokerMessage) {

    }

}
