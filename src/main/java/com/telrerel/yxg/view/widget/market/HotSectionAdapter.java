/*
 * Binds hot-stock data to section layouts grouped by type. createSectionLayout builds each section
 * as a HotSectionLayout wrapping a full-width StockHotLayout. updateContentView walks every type
 * key in the sparse array, finds the matching section through the AbstractHandler base, sets a
 * selection callback and passes the stocks list. The callback forwards clicks to
 * mOnItemSelectedListener together with that list.
 */
package com.telrerel.yxg.view.widget.market;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.telrerel.yxg.callback.ItemSelectedCallback;
import com.telrerel.yxg.module.bean.HotStock;
import com.telrerel.yxg.utils.market.AbstractHandler;

import java.util.List;

/**
 * 热点股票栏目，按栏目类型将数据绑定到对应的布局块
 */
public final class HotSectionAdapter extends AbstractHandler<HotStock> {
    public HotSectionAdapter(ViewGroup sectionsRoot) {
        super(sectionsRoot);
    }

    /**
     * 创建子元素布局块，子类进行指定
     */
    @Override
    public final SectionLayout createSectionLayout(Context context) {
        HotSectionLayout sectionLayout = new HotSectionLayout(context);
        StockHotLayout hotLayout = new StockHotLayout(context);
        sectionLayout.addContentView(hotLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return sectionLayout;
    }

    @Override
    public final void updateContentView(SparseArray<List<HotStock>> hotDataSparseArray) {
        // 空数据不能绘制
        if (hotDataSparseArray == null || hotDataSparseArray.size() <= 0) {
            return;
        }
        // 更新子元素组件内容
        int[] types = keys(hotDataSparseArray);
        for (int type : types) {
            // 查找布局元素
            HotSectionLayout sectionLayout = (HotSectionLayout) findSectionLayoutByType(type);
            // 空布局不能数据绑定
            List<HotStock> stocks = hotDataSparseArray.get(type);
            // A type with no matching section or no list is skipped, so the other types still
            // update.
            if (sectionLayout == null || stocks == null) {
                continue;
            }
            // 设置栏目的数据
            sectionLayout.setOnItemSelectedListener(new ItemSelectedCallback() {
                @Override
                public final void onItemSelected(View clickedView, Object item, int index) {
                    HotStock stock = (HotStock) item;
                    if (mOnItemSelectedListener != null) {
                        mOnItemSelectedListener.onItemClicked(stocks, clickedView, stock, index);
                    }
                }
            });
            sectionLayout.setHotStocks(stocks);
        }
    }
}
