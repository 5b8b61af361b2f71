/*
 * Fills right-hand quote cells for Symbol data. Each cell is a TextView whose column title is
 * turned into a numeric type through indexOfTitle, and the shared ColumnFormatter then writes the
 * matching figure and colour. The formatter returns false for types it does not know, so the
 * caller can pass that cell to its renderer. Price, change and change-percent cells take the
 * rise/fall colour, and buy-one and sell-one prices are coloured against their own price. Every
 * other known column keeps the default title colour.
 */
package com.telrerel.yxg.view.adapter.market.quotation;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.telrerel.lib_common.app.AppContext;
import com.telrerel.yxg.R;
import com.telrerel.yxg.callback.GridItemRenderer;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.utils.market.BUtils;
import com.telrerel.yxg.utils.market.MarketUtils;
import com.telrerel.yxg.utils.market.QuoteUtils;
import com.telrerel.yxg.utils.market.Stocks;

public class QuoteColumnAdapter extends QuoteRightAdapter {
    /**
     * One formatter serves every cell of this adapter, so its titleColor is state shared across
     * binds.
     */
    private ColumnFormatter formatter = new ColumnFormatter();

    @Override
    protected final boolean bindItemView(View view, Object data, String title) {
        Symbol item = (Symbol) data;
        TextView itemView = (TextView) view;
        // formatValue later replaces this gravity with right plus vertical centre.
        itemView.setGravity(Gravity.RIGHT);
        itemView.setTextSize(18f);
        int type = indexOfTitle(title);
        // Copies the adapter's default colour into the shared formatter before each cell is
        // formatted.
        formatter.titleColor = getDefaultColor();
        return formatter.formatValue(context, itemView, type, item);
    }

    public QuoteColumnAdapter(Context context, GridItemRenderer callback) {
        super(context, callback);
    }

    /**
     * 按列的类型格式化单项数值的文本和颜色
     */
    public static final class ColumnFormatter {
        /**
         * Starting colour read through the application context; bindItemView overwrites it, and a
         * value of 0 makes formatValue look the colour up again.
         */
        int titleColor = ContextCompat.getColor(AppContext.getContext(), R.color.color_title_text);


        /**
         * 处理单个item 的值的展示。
         *
         * @param context  上下文
         * @param itemView 绑定的文本视图
         * @param type     列的类型
         * @param item     数据对象
         * @return 是否显示了。如果没有显示，则可能需要额外显示回调。
         */
        public final boolean formatValue(Context context, TextView itemView, int type, Symbol item) {
            int dec = item.getDec();
            int otherDec = item.getOtherDec();
            // Rise/fall colour derived from the symbol's change; only the price, change and
            // change-percent cells apply it.
            int color = BUtils.getColor(context, item.getChange(context));

            boolean isHKStock = Stocks.isHKMarket(item.market);
            // Localized unit strings that the amount and volume formatters receive together with
            // the isHKMarket flag.
            String[] units = context.getResources().getStringArray(R.array.number_unit);

            // 默认的文本颜色
            int titleColor = this.titleColor;
            // The colour is reset on every call, including the default branch. A recycled view
            // therefore never keeps the rise/fall colour of an earlier column.
            itemView.setTextColor(titleColor == 0 ? ContextCompat.getColor(context, R.color.color_title_text) : titleColor);

            itemView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            switch (type) {
                case 1: // 价格
                    itemView.setText(QuoteUtils.getPrice(item.price, dec));
                    itemView.setTextColor(color);
                    break;
                case 3: // 涨跌
                    // The change figure is printed with otherDec, whereas price and change percent
                    // use dec.
                    itemView.setText(QuoteUtils.getWithSign(item.getChange(context), otherDec));
                    itemView.setTextColor(color);
                    break;
                case 2: // 涨跌幅
                    itemView.setText(QuoteUtils.getPercentWithSign(item.getChangePct(context), dec));
                    itemView.setTextColor(color);
                    break;
                case 4: // 成交额
                    itemView.setText(QuoteUtils.getAmount(item.amount, dec, isHKStock, units));
                    break;
                case 5: // 成交量
                    // Raw volume is first converted with the market's display unit, then formatted
                    // with the unit strings.
                    long unit = MarketUtils.getShowVolumeUnit(context, item.market);
                    double volumeValue = QuoteUtils.getVolume(item.volume, unit);
                    itemView.setText(QuoteUtils.getVolume(volumeValue, dec, isHKStock, units));
                    break;
                case 6: // 换手率
                    itemView.setText(QuoteUtils.getHslPercent(item.tradeRate, dec));
                    break;
                case 10: // 量比
                    itemView.setText(QuoteUtils.getPrice(item.volumeRate, otherDec));
                    break;
                case 8: // 振幅
                    itemView.setText(QuoteUtils.getAmplitudeString(item.high, item.low, item.lastClose, dec));
                    break;
                // Types 16 and 42 both show the total hold figure, while 43 shows curHold.
                case 16:
                case 42: // 持仓
                    itemView.setText(QuoteUtils.getVolume(item.hold, dec, isHKStock, units));
                    break;
                case 43:
                    itemView.setText(QuoteUtils.getVolume(item.curHold, dec, isHKStock, units));
                    break;
                case 17: // 持仓占比
                    // The ratio is taken from currVolume against the total hold.
                    itemView.setText(QuoteUtils.getHoldRatePercent(item.currVolume, item.hold, dec));
                    break;
                case 38: // 开盘
                    itemView.setText(QuoteUtils.getPrice(item.open, dec));
                    break;
                case 39: // 昨收
                    itemView.setText(QuoteUtils.getPrice(item.lastClose, dec));
                    break;
                case 40: // 52周最高
                    // The 52-week values and the market value read from the symbol's finance data.
                    itemView.setText(QuoteUtils.getPrice(item.getFinance().week52High, dec));
                    break;
                case 41: // 52周最低
                    itemView.setText(QuoteUtils.getPrice(item.getFinance().week52Low, dec));
                    break;
                case 9: // 市值
                    // Market value is computed from the price and allCapital, then shown as an
                    // amount.
                    itemView.setText(QuoteUtils.getAmount(QuoteUtils.getMv(item.price, item.getFinance().allCapital), dec, isHKStock, units));
                    break;
                case 7: // 市盈率
                    itemView.setText(QuoteUtils.getPePrice(item.pe, otherDec));
                    break;
                case 48: // 买一价
                    itemView.setText(QuoteUtils.getPrice(item.buyPrice0, dec));
                    // Buy-one and sell-one prices are coloured by the change computed for that
                    // price, not by the last price's change.
                    itemView.setTextColor(BUtils.getColor(context, item.getChange(context, item.buyPrice0)));
                    break;
                case 49: // 卖一价
                    itemView.setText(QuoteUtils.getPrice(item.sellPrice0, dec));
                    itemView.setTextColor(BUtils.getColor(context, item.getChange(context, item.sellPrice0)));
                    break;
                case 46: // 卖量
                    itemView.setText(QuoteUtils.getVolume(item.sellVolume, dec, isHKStock, units));
                    break;
                case 47: // 买量
                    itemView.setText(QuoteUtils.getVolume(item.getBuyVolume(), dec, isHKStock, units));
                    break;
                case 11: // 委比
                    // The order ratio comes from getFiveBuyVolume and getFiveSellVolume.
                    itemView.setText(QuoteUtils.getWbPctString(item.getFiveBuyVolume(), item.getFiveSellVolume(), dec));
                    break;
                case 13: // 上涨家数
                    // The rising and falling counts are printed as plain integers without unit
                    // formatting.
                    itemView.setText(String.valueOf(item.getUpDownNum().up));
                    break;
                case 14: // 下跌家数
                    itemView.setText(String.valueOf(item.getUpDownNum().down));
                    break;
                case 45: // 结算价
                    itemView.setText(QuoteUtils.getPrice(item.settle, dec));
                    break;
                case 44: // 昨结算
                    itemView.setText(QuoteUtils.getPrice(item.lastSettle, dec));
                    break;
                // Unlisted types, including -1 when there is no renderer, leave the text unchanged
                // and return false. The renderer fallback in bindRow then handles
                // these columns where a renderer is set.
                default:
                    return false;
            }
            // Every listed type reaches here and reports the cell as shown.
            return true;
        }


    }
}
