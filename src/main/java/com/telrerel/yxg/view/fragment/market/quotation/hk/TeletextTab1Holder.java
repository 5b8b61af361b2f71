/*
 * Renders a ten-level buy and sell order book with a bar comparing buy volume against sell volume
 * for one symbol. initViews builds ten PriceLevelHolder rows per side and configures the bar.
 * updateQuote posts to the UI thread, sets the bar and the rate labels from volume and sellVolume,
 * and feeds each level to its row holder's onUpdateDataList. The first list callback fixes
 * currentSymbol, and later pushes for the same symbol are merged into it and redrawn.
 */
package com.telrerel.yxg.view.fragment.market.quotation.hk;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.telrerel.lib_common.app.AppContext;
import com.telrerel.yxg.R;
import com.telrerel.yxg.callback.PushListCallback;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.utils.market.BUtils;
import com.telrerel.yxg.utils.market.QuoteUtils;
import com.telrerel.yxg.view.widget.market.ProportionLayout;

import java.util.ArrayList;
import java.util.List;

public final class TeletextTab1Holder extends BaseTeletextHolder<Symbol> implements PushListCallback {
    LinearLayout buyLayout;
    LinearLayout sellLayout;
    TextView buyRateView;
    TextView sellRateView;
    ProportionLayout proportionLayout;
    /**
     * Set only by onUpdateDataList. Until then updatePushList ignores pushes, and direct
     * updateQuote calls never set it.
     */
    private Symbol currentSymbol;

    public TeletextTab1Holder(Fragment fragment) {
        super(fragment);
    }

    @Override
    final int getLayoutId() {
        return R.layout.fragment_market_stock_detail_teletext_tab1;
    }

    @Override
    final void initViews(View rootView) {
        buyLayout = rootView.findViewById(R.id.teletext_tab1_buy_layout_id);
        sellLayout = rootView.findViewById(R.id.teletext_tab1_sell_layout_id);
        buyRateView = rootView.findViewById(R.id.teletext_tab1_buy_rate_id);
        sellRateView = rootView.findViewById(R.id.teletext_tab1_sell_rate_id);
        proportionLayout = rootView.findViewById(R.id.proportion_id);
        noDataView = rootView.findViewById(R.id.stats_no_data_id);

        // Starts as an even 50/50 split with an empty middle until a quote arrives.
        proportionLayout.setProportion(50, 0, 50);
        proportionLayout.setLeftRightViewEnable(false);
        proportionLayout.setRoundRect(false);
        Context context = rootView.getContext();
        int buyColor = Color.parseColor("#3264FF");
        int sellColor = Color.parseColor("#FF9128");
        int normalColor = ContextCompat.getColor(AppContext.getAppContext(), R.color.color_assist);
        proportionLayout.setColors(buyColor, normalColor, sellColor);
        addPriceRows(fragment, buyLayout, buyColor);
        addPriceRows(fragment, sellLayout, sellColor);
    }

    /**
     * Adds ten rows labelled 1 to 10, each 25dp tall, with the mark colored for its side.
     * updateQuote later finds each row's holder through the view tag set in the base constructor.
     */
    private static void addPriceRows(Fragment fragment, LinearLayout linearLayout, int color) {
        for (int i = 0; i < 10; i++) {
            PriceLevelHolder priceLevelHolder = new PriceLevelHolder(fragment);
            priceLevelHolder.markView.setBackgroundColor(color);
            priceLevelHolder.markView.setText(String.valueOf(i + 1));
            linearLayout.addView(priceLevelHolder.rootView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, BUtils.dp2px(25)));
        }
    }

    @Override
    public final void onUpdateDataList(List<Symbol> symbols, int totalCounts, String clientRequestId) {
        // Only the first symbol of the list is used.
        Symbol symbol = symbols.get(0);
        this.currentSymbol = symbol;
        updateQuote(symbol);
    }

    @Override
    public final void updateQuote(final Symbol symbol) {
        if (null != buyRateView && null != symbol) {
            // Posting through the view makes the view updates run on the UI thread, whatever
            // thread delivered the quote.
            buyRateView.post(new Runnable() {
                @Override
                public final void run() {
                    String[] buyPrices = symbol.getBuyPrices();
                    String[] buyVolumes = symbol.getBuyVolumes(fragment.getContext());
                    int[] buyColors = symbol.getBuyColors(fragment.getContext());

                    String[] sellPrices = symbol.getSellPrices();
                    String[] sellVolumes = symbol.getSellVolumes(fragment.getContext());
                    int[] sellColors = symbol.getSellColors(fragment.getContext());
                    long[] buyBrokers = symbol.getBuyBrokers();
                    long[] sellBrokers = symbol.getSellBrokers();
                    List<PriceLevelData> dataList = new ArrayList<>(1);
                    PriceLevelData data = new PriceLevelData();
                    double buyValue = (symbol.volume - symbol.sellVolume);
                    double sellValue = symbol.sellVolume;
                    double totalValue = symbol.volume;
                    // A zero volume leaves the bar and the rates as they were and avoids division
                    // by zero.
                    if (totalValue != 0) {
                        // Dividing by scale keeps both proportions within int range. For example,
                        // volume 5e9 with sellVolume 2e9 gives a scale of about 2.33 and
                        // proportions 1288490188 and 858993459. Any total up to Integer.MAX_VALUE
                        // keeps scale at 1, so the raw volumes are used.
                        double scale = Math.max(1, totalValue / Integer.MAX_VALUE);
                        proportionLayout.setProportion((int) (buyValue / scale), 0, (int) (sellValue / scale));
                        buyRateView.setText(QuoteUtils.getPercentWithSign(buyValue / totalValue, symbol.getDec()));
                        sellRateView.setText(QuoteUtils.getPercentWithSign(sellValue / totalValue, symbol.getDec()));
                    }
                    // At most ten levels are drawn, bounded by the buy price count. The same index
                    // reads the sell arrays and both row layouts, so those must hold at least as
                    // many entries.
                    for (int j = 0; j < 10 && (j < buyPrices.length); j++) {
                        PriceLevelHolder buyPriceHolder = (PriceLevelHolder) buyLayout.getChildAt(j).getTag();
                        PriceLevelHolder sellPriceHolder = (PriceLevelHolder) sellLayout.getChildAt(j).getTag();

                        // One PriceLevelData and one list are reused for every row. This works
                        // because the row holder copies the values into its views at once and
                        // keeps no reference.
                        dataList.clear();
                        // Broker counts arrive as long and are narrowed to int.
                        data.setData(j, buyPrices[j], buyVolumes[j], (int) buyBrokers[j], buyColors[j]);
                        dataList.add(data);
                        buyPriceHolder.onUpdateDataList(dataList, 0, "");

                        dataList.clear();
                        data.setData(j, sellPrices[j], sellVolumes[j], (int) sellBrokers[j], sellColors[j]);
                        dataList.add(data);
                        sellPriceHolder.onUpdateDataList(dataList, 0, "");
                    }
                }
            });
        }
    }

    @Override
    public final void updatePushList(List<Symbol> pushList) {
        if (null != currentSymbol) {
            // Every push matching the current symbol is merged in order, then the book is redrawn
            // once, even if nothing matched.
            for (Symbol symbol : pushList) {
                if (currentSymbol.isSameAs(symbol)) {
                    currentSymbol.copyPush(symbol);
                }
            }
            updateQuote(currentSymbol);
        }

    }

    /**
     * A mutable carrier for one price level, refilled by setData for each row.
     */
    public static final class PriceLevelData {
        int index;
        String price;
        String volume;
        int brokerCount;
        int color;

        final void setData(int index, String price, String volume, int brokerCount, int color) {
            this.index = index;
            this.price = price;
            this.volume = volume;
            this.brokerCount = brokerCount;
            this.color = color;
        }
    }

    /**
     * One order-book row with mark, price and volume views. Its updateQuote is a no-op because
     * data only arrives through onUpdateDataList.
     */
    public static final class PriceLevelHolder extends BaseTeletextHolder<PriceLevelData> {
        TextView markView;
        private TextView priceView;
        private TextView volumeView;

        PriceLevelHolder(Fragment fragment) {
            super(fragment);
        }

        @Override
        final int getLayoutId() {
            return R.layout.fragment_market_stock_detail_teletext_tab1_item;
        }

        @Override
        final void initViews(View rootView) {
            markView = rootView.findViewById(R.id.mark_id);
            priceView = rootView.findViewById(R.id.price_id);
            volumeView = rootView.findViewById(R.id.volume_id);
        }

        @Override
        public final void onUpdateDataList(List<PriceLevelData> dataList, int totalCounts, String clientRequestId) {
            if (dataList.size() > 0) {
                PriceLevelData data = dataList.get(0);
                priceView.setText(data.price);
                priceView.setTextColor(data.color);
                // The volume shows -- when it is -- or when it is 0 with no brokers. Otherwise a
                // volume of 1200 with 3 brokers reads "1200 (3)".
                if ("--".equals(data.volume) || ("0".equals(data.volume) && data.brokerCount == 0)) {
                    volumeView.setText("--");
                } else {
                    volumeView.setText(data.volume + " (" + data.brokerCount + ")");
                }
            }
        }

        @Override
        public final void updateQuote(Symbol currentSymbol) {

        }
    }

    @Override
    public final void onUpdateEmptyList(String clientRequestId) {
    }

    @Override
    public final void onUpdateError(int error, String clientRequestId) {
    }
}
