/*
 * On a click that AvoidDoubleClickListener lets through, converts the stored option list into
 * BaseStock entries and opens HkStockDetailActivity with them and the stored index; the helper
 * supplies only the context.
 */
package com.telrerel.yxg.view.activities.market;

import android.view.View;

import com.telrerel.yxg.module.bean.BaseStock;
import com.telrerel.yxg.module.bean.Option;
import com.telrerel.yxg.utils.AvoidDoubleClickListener;

import java.util.ArrayList;
import java.util.List;

final class StockDetailItemClickListener extends AvoidDoubleClickListener {
    final int index;
    final List options;
    
    final OptionTableHelper helper;

    StockDetailItemClickListener(OptionTableHelper tableHelper, List options, final int index) {
        this.helper = tableHelper;
        this.options = options;
        this.index = index;
    }

    @Override
    public void onAvoidDoubleClick(View v) {
        // 从 List<Option> 构建 BaseStock 列表传给详情页
        final List<BaseStock> stocks = new ArrayList<>(options.size());
        // Every element is cast to Option, so the raw list must hold only Options. Each BaseStock
        // starts from the option's market and code and then takes the option's data through copy.
        for (Object rawOption : options) {
            Option option = (Option) rawOption;
            BaseStock baseStock = new BaseStock(option.market, option.code);
            baseStock.copy(option);
            stocks.add(baseStock);
        }
        HkStockDetailActivity.start(helper.context, stocks, index);
    }
}
