/*
 * Lists ranked symbols from the public symbols list, each with name, code, price and a colored
 * change rate, followed by one warning footer row. The footer exists only while the list is
 * non-empty. The count is then the list size plus one and the last position gets the footer view
 * type, while an empty list shows no rows at all. useRiseRate, chosen at construction, decides
 * whether the change rate comes straight from each symbol or is derived from price and last close.
 * Callers fill symbols themselves, and a click on an item is passed to listener when one is set.
 */
package com.telrerel.yxg.view.adapter.market.quotation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.util.text.StringUtils2;
import com.telrerel.yxg.R;
import com.telrerel.yxg.databinding.MarketChildItemBaseBinding;
import com.telrerel.yxg.databinding.WarningTipBinding;
import com.telrerel.yxg.module.bean.StockRankEntity;
import com.telrerel.yxg.utils.market.QuoteUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 排名列表适配器
 */
public final class SymbolRankAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Callers assign or change this list directly; the adapter has no update method, so the caller
     * must call a notify method after changing it.
     */
    public List<StockRankEntity.SymbolBean> symbols;

    /**
     * 上下文
     */
    private Context context;
    /**
     * 是否使用接口返回的涨跌幅
     */
    private boolean useRiseRate;
    /**
     * 展开信息附加布局
     */
    private final int footerType = 0;
    /**
     * View types: 0 marks the warning footer and 1 a symbol row.
     */
    private final int itemType = 1;

    /**
     * 布局填充器
     */
    private LayoutInflater inflater;


    /**
     * When useRiseRate is true, each row shows the rate value carried by its symbol; otherwise the
     * rate is derived from the current price and the last close.
     */
    public SymbolRankAdapter(Context context, boolean useRiseRate) {
        symbols = new ArrayList<>();
        this.context = context;
        this.useRiseRate = useRiseRate;
        this.inflater = LayoutInflater.from(context);

    }

    /**
     * 点击事件
     */
    public OnSymbolClickListener listener;

    /**
     * 点击事件接口
     */
    public interface OnSymbolClickListener {
        /**
         * Receives the clicked symbol, the clicked view and the position captured when the row was
         * bound.
         */
        void onItemClick(StockRankEntity.SymbolBean symbol, View view, int position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than the item type builds the warning footer.
        if (viewType == itemType) {
            MarketChildItemBaseBinding inflate = MarketChildItemBaseBinding.inflate(inflater, parent);
            return new SymbolViewHolder(inflate.getRoot(), inflate);
        } else {
            WarningTipBinding inflate = WarningTipBinding.inflate(inflater, parent);
            return new WarningViewHolder(inflate.getRoot(), inflate);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SymbolViewHolder) {
            SymbolViewHolder symbolViewHolder = (SymbolViewHolder) holder;
            //得到股票信息
            final StockRankEntity.SymbolBean symbol = symbols.get(position);
            //股票名称
            if (!StringUtils2.isEmpty(symbol.getName())) {
                symbolViewHolder.binding.stockNameTv.setText(symbol.getName());
            } else {
                symbolViewHolder.binding.stockNameTv.setText("");
            }
            //股票代码
            if (!StringUtils2.isEmpty(symbol.getCode())) {
                symbolViewHolder.binding.stockNumberTv.setText(symbol.getCode());
            } else {
                symbolViewHolder.binding.stockNumberTv.setText("");
            }
            //股票当前价
            if (!Double.isNaN(symbol.getNow())) {
                // A NaN price shows "--" instead of a number; prices always use two decimals here.
                symbolViewHolder.binding.currentPriceTv.setText(QuoteUtils.getPrice(symbol.getNow(), 2));
            } else {
                symbolViewHolder.binding.currentPriceTv.setText("--");
            }
            // Both branches map the rate the same way. Above 0 gets a "+" prefix and the red
            // color. Below 0 keeps its own minus sign and gets the green color. 0 or NaN shows
            // "--" in the assist text color.
            if (useRiseRate) {
                //涨跌幅
                double range = symbol.getRiserate();
                if (Double.isNaN(range)) {
                    //如果有不可用的数据，则将它设置为零
                    range = 0;
                }
                if (range > 0) {
                    //对涨跌幅进行赋值
                    symbolViewHolder.binding.rangeTv.setText("+" + QuoteUtils.getPrice(range, 2) + "%");
                    symbolViewHolder.binding.rangeTv.setTextColor(context.getResources().getColor(R.color.color_red));
                } else if (range < 0) {
                    //对跌幅进行赋值
                    symbolViewHolder.binding.rangeTv.setText(QuoteUtils.getPrice(range, 2) + "%");
                    symbolViewHolder.binding.rangeTv.setTextColor(context.getResources().getColor(R.color.color_green));
                } else {
                    //涨跌幅为0
                    symbolViewHolder.binding.rangeTv.setText("--");
                    symbolViewHolder.binding.rangeTv.setTextColor(context.getResources().getColor(R.color.color_assist_text));
                }
            } else {
                //涨跌幅
                double range = QuoteUtils.getChangPercent(symbol.getNow(), symbol.getLastclose());
                if (Double.isNaN(range)) {
                    //如果有不可用的数据，则将它设置为零
                    range = 0;
                } else {
                    //计算数值
                    range = range * 100;
                }
                //涨跌幅是否大于零
                if (range > 0) {
                    //对涨跌幅进行赋值
                    symbolViewHolder.binding.rangeTv.setText("+" + QuoteUtils.getPrice(range, 2) + "%");
                    symbolViewHolder.binding.rangeTv.setTextColor(context.getResources().getColor(R.color.color_red));
                } else if (range < 0) {
                    //对跌幅进行赋值
                    symbolViewHolder.binding.rangeTv.setText(QuoteUtils.getPrice(range, 2) + "%");
                    symbolViewHolder.binding.rangeTv.setTextColor(context.getResources().getColor(R.color.color_green));
                } else {
                    //涨跌幅为0
                    symbolViewHolder.binding.rangeTv.setText("--");
                    symbolViewHolder.binding.rangeTv.setTextColor(context.getResources().getColor(R.color.color_assist_text));
                }
            }
            // A new listener is set on each bind, capturing this row's symbol and bind-time
            // position, so a click reports the position from the row's last bind.
            symbolViewHolder.binding.rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(symbol, v, position);
                    }
                    // The click is reported to the analytics tracker whether or not a listener is
                    // set.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } else {
            WarningViewHolder warningViewHolder = (WarningViewHolder) holder;
            // Makes the tip visible and sets its text on every bind.
            warningViewHolder.binding.warningTip.setVisibility(View.VISIBLE);
            warningViewHolder.binding.warningTip.setText(R.string.str_warning_tip);
        }

    }

    @Override
    public int getItemViewType(int position) {
        // The position equal to the list size is the one extra slot getItemCount adds for the
        // footer; with an empty list the count is 0, so the fallback type is never used for a row.
        if (symbols != null && symbols.size() > 0) {
            //如果是最后一个位置
            if (position == symbols.size()) {
                //返回展示附加信息
                return footerType;
            } else {
                return itemType;
            }

        }
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // For example, 10 symbols give 11 rows: positions 0 to 9 are symbols and 10 is the footer.
        // A null or empty list gives 0.
        if (symbols != null && symbols.size() > 0) {
            return 1 + symbols.size();
        }
        return 0;
    }

    /**
     * Holds the generated binding for a symbol row so binding can reach its views directly.
     */
    static final class SymbolViewHolder extends RecyclerView.ViewHolder {
        //Binding
        MarketChildItemBaseBinding binding;

        public SymbolViewHolder(@NonNull View itemView, MarketChildItemBaseBinding binding) {
            super(itemView);
            this.binding = binding;
        }
    }

    static final class WarningViewHolder extends RecyclerView.ViewHolder {
        //Binding
        WarningTipBinding binding;

        public WarningViewHolder(@NonNull View itemView, WarningTipBinding binding) {
            super(itemView);
            this.binding = binding;
        }
    }

}
