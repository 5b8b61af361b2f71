/*
 * Shows a two-level expandable list of stock rankings: a header row for each ranking that toggles
 * its stock rows, and a row for each stock with name, code, price and percentage change. The
 * item's view type decides which branch of convert runs, and each branch also checks the item's
 * class; an item whose type and class don't match is left unbound. Header rows call the base
 * adapter's expand and collapse to show or hide their stock rows, and swap the arrow icon to
 * match. Taps on the more button and on stock rows go to the public listener.
 */
package com.telrerel.yxg.view.adapter.market.quotation;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telrerel.lib_common.util.text.StringUtils2;
import com.telrerel.yxg.R;
import com.telrerel.yxg.module.bean.StockRankEntity;
import com.telrerel.yxg.utils.market.QuoteUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

public class AStockMarketAdapter extends BaseMultiItemQuickAdapter {

    /**
     * Set by the caller after construction. Every click path checks it for null, so a click that
     * happens before it is set is only tracked.
     */
    public StockMarketListener listener;
    private Context context;

    public AStockMarketAdapter(Context context) {
        super(new ArrayList());
        this.context = context;
        // Maps item type 0 to the ranking header layout and type 1 to the stock row layout. Items
        // must report one of these two types.
        addItemType(0, R.layout.item_market_father);
        addItemType(1, R.layout.item_market_child);
    }


    @Override
    public void convert(BaseViewHolder helper, Object object) {
        int itemViewType = helper.getItemViewType();
        if (itemViewType == 0) {
            if (object instanceof StockRankEntity) {
                StockRankEntity entity = (StockRankEntity) object;
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time, not bind time, because expanding or
                        // collapsing headers above this row shifts its position after it was
                        // bound.
                        int position = helper.getAdapterPosition();
                        // The entity's expanded flag decides whether the stock rows are hidden or
                        // shown, and the arrow is switched at once to the new state.
                        if (entity.isExpanded()) {
                            collapse(position);
                            ((ImageView) helper.getView(R.id.on_off_img)).setImageResource(R.mipmap.choose_icon_dropdown_close);
                        } else {
                            expand(position);
                            ((ImageView) helper.getView(R.id.on_off_img)).setImageResource(R.mipmap.choose_icon_dropdown_open);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                helper.getView(R.id.more_img).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onRankClick(entity.getRankId(), entity.getTitle());
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                // Rebinding sets the arrow from the entity's flag, so a recycled header view
                // cannot keep the icon of the previous row.
                if (entity.isExpanded()) {
                    ((ImageView) helper.getView(R.id.on_off_img)).setImageResource(R.mipmap.choose_icon_dropdown_open);
                } else {
                    ((ImageView) helper.getView(R.id.on_off_img)).setImageResource(R.mipmap.choose_icon_dropdown_close);
                }
                // An empty title leaves whatever text the recycled view already shows.
                if (!StringUtils2.isEmpty(entity.getTitle()))
                    helper.setText(R.id.name_tv, entity.getTitle());
                return;
            }
        } else if (itemViewType == 1) {
            if (object instanceof StockRankEntity.SymbolBean) {
                final StockRankEntity.SymbolBean bean = (StockRankEntity.SymbolBean) object;
                // Unlike the header, stock rows clear empty fields, so a recycled row never shows
                // another stock's name or code.
                if (!StringUtils2.isEmpty(bean.getName())) {
                    helper.setText(R.id.stock_name_tv, bean.getName());

                } else {
                    helper.setText(R.id.stock_name_tv, "");
                }
                if (!StringUtils2.isEmpty(bean.getCode())) {
                    helper.setText(R.id.stock_number_tv, bean.getCode());
                } else {
                    helper.setText(R.id.stock_number_tv, "");
                }
                // A NaN price shows "--". A price of exactly 0 falls back to the last close: for
                // example, now = 0 and lastclose = 12.5 shows 12.5 formatted by
                // QuoteUtils.getPrice with 2 digits. Otherwise the current price is shown.
                if (!Double.isNaN(bean.getNow())){
                    if (bean.getNow() == 0) {
                        helper.setText(R.id.current_price_tv, QuoteUtils.getPrice(bean.getLastclose(), 2));
                    } else {
                        helper.setText(R.id.current_price_tv, QuoteUtils.getPrice(bean.getNow(), 2));
                    }
                } else {
                    helper.setText(R.id.current_price_tv, "--");
                }
                // A NaN change is treated as 0, so it is drawn as "--" in the assist colour. A
                // positive value gets a "+" prefix in red, so 1.5 becomes "+", the formatted 1.5,
                // then "%". A negative value keeps its own minus sign and is drawn in green.
                double value = bean.getRiserate();
                if (Double.isNaN(value)) {
                    value = 0;
                }
                if (value > 0) {
                    helper.setText(R.id.range_tv, "+" + QuoteUtils.getPrice(value, 2) + "%");
                    helper.setTextColor(R.id.range_tv, context.getResources().getColor(R.color.color_red));
                } else if (value < 0) {
                    helper.setText(R.id.range_tv, QuoteUtils.getPrice(value, 2) + "%");
                    helper.setTextColor(R.id.range_tv, context.getResources().getColor(R.color.color_green));
                } else {
                    helper.setText(R.id.range_tv, "--");
                    helper.setTextColor(R.id.range_tv, context.getResources().getColor(R.color.color_assist_text));
                }
                // The stock is also stored as the row's tag, so code that only has the view can
                // get the bean back.
                helper.getView(R.id.root_rl).setTag(bean);
                helper.getView(R.id.root_rl).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onSymbolClick(bean, v);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });

                return;
            }
        }

    }

    /**
     * Implemented by the hosting screen. onSymbolClick receives the tapped stock and its row view;
     * onRankClick receives the ranking id and title from a header's more button.
     */
    public interface StockMarketListener {
        void onSymbolClick(StockRankEntity.SymbolBean bean, View view);

        void onRankClick(String rankId, String title);
    }


}
