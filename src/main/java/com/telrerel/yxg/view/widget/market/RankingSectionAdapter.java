/*
 * Binds stock ranking lists to RankingSectionLayout sections keyed by ranking type. The static
 * helpers build the section descriptors: type codes 0 to 3 for the rise, fall, volume and amount
 * lists, and 12 to 14 for the board lists. updateContentView reuses each section's existing row
 * views by index and inflates only the ones missing. It rebinds every row, attaches click
 * forwarding and trims surplus rows. Clicks on a row or through the section callback both reach
 * mOnItemSelectedListener with the section's full list.
 */
package com.telrerel.yxg.view.widget.market;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telrerel.yxg.R;
import com.telrerel.yxg.callback.ItemSelectedCallback;
import com.telrerel.yxg.module.bean.RankingStock;
import com.telrerel.yxg.utils.AvoidDoubleClickListener;
import com.telrerel.yxg.utils.market.AbstractHandler;
import com.telrerel.yxg.utils.market.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 市场的股票排行栏目，包含多个排行榜和每个排行榜中的股票列表。
 */
public final class RankingSectionAdapter extends AbstractHandler<RankingStock> {
    /**
     * 获取港股涨跌排行列表
     *
     * @param context 环境参数
     * @return 港股涨跌排行列表
     */
    public static List<SectionLayout.SectionInfo> getRiseFallSections(Context context) {
        // The type codes passed here must match the keys in the data later given to
        // updateContentView, because sections are looked up by type.
        List<SectionLayout.SectionInfo> sections = new ArrayList<>(4);
        sections.add(getSection(context, R.string.hk_rise_ranking, 0));
        sections.add(getSection(context, R.string.hk_fall_ranking, 1));
        sections.add(getSection(context, R.string.hk_volume_ranking, 2));
        sections.add(getSection(context, R.string.hk_amount_ranking, 3));
        return sections;
    }

    /**
     * 获取港股涨幅不同板块排行
     *
     * @param context 环境参数
     * @return 港股涨幅不同板块排行列表
     */
    public static List<SectionLayout.SectionInfo> getBoardSections(Context context) {
        // Capacity 4 is reserved, but only three board sections are added.
        List<SectionLayout.SectionInfo> sections = new ArrayList<>(4);
        sections.add(getSection(context, R.string.hk_rise_main_gem_ranking, 12));
        sections.add(getSection(context, R.string.hk_rise_main_ranking, 13));
        sections.add(getSection(context, R.string.hk_rise_gem_ranking, 14));
        return sections;
    }

    public RankingSectionAdapter(ViewGroup sectionsRoot) {
        super(sectionsRoot);
    }

    @Override
    public final SectionLayout createSectionLayout(Context context) {
        return new RankingSectionLayout(context);
    }

    /**
     * 将数据内容绘制到子元素布局上
     *
     * @param typeStocksValue 股票数据内容
     */
    @Override
    public final void updateContentView(SparseArray<List<RankingStock>> typeStocksValue) {
        // 空数据不能绘制
        if (typeStocksValue == null || typeStocksValue.size() <= 0) {
            return;
        }
        // 更新子元素组件内容
        int[] types = keys(typeStocksValue);

        for (int type : types) {
            // 查找布局元素
            RankingSectionLayout sectionLayout = (RankingSectionLayout) findSectionLayoutByType(type);
            // 空布局不能数据绑定
            List<RankingStock> stocks = typeStocksValue.get(type);
            if (sectionLayout == null || stocks == null) {
                continue;
            }

            final int N = stocks.size();
            // Row i reuses child i when it exists. Otherwise a row is inflated, its ViewHolder is
            // stored as the tag and the row is appended. Reused rows depend on that tag being a
            // ViewHolder.
            for (int i = 0; i < N; i++) {
                RankingStock stock = stocks.get(i);
                View itemView = sectionLayout.getContentChildAt(i);
                if (itemView == null) {
                    // 新建
                    Context context = sectionLayout.getContext();
                    // Inflating with a null parent means the row is created without parent layout
                    // params before addContentChildView attaches it.
                    itemView = LayoutInflater.from(context).inflate(R.layout.item_market_hot_stk, null);
                    ViewHolder holder = new ViewHolder(itemView);
                    itemView.setTag(holder);
                    // The view returned by bindStockItem is the one added, so the click listener
                    // below goes on the view actually shown.
                    itemView = RankingSectionLayout.bindStockItem(context, itemView, holder, stock);
                    sectionLayout.addContentChildView(itemView);
                } else {
                    // 更新
                    ViewHolder holder = (ViewHolder) itemView.getTag();
                    RankingSectionLayout.bindStockItem(sectionLayout.getContext(), itemView, holder, stock);
                }

                // 选择某一项
                final View finalItemView = itemView;
                final int position = i;
                // The listener captures this row's stock and position. A reused row gets a new
                // listener on every update, so stale data is never reported.
                itemView.setOnClickListener(new AvoidDoubleClickListener() {
                    @Override
                    public void onAvoidDoubleClick(View v) {
                        // 通知调用方
                        if (mOnItemSelectedListener != null) {
                            mOnItemSelectedListener.onItemClicked(stocks, finalItemView, stock, position);
                        }
                    }
                });

                // 隐藏提示
                if (i == 0) {
                    sectionLayout.hideEmptyHint();
                }
            }

            // 砍多了的砍掉
            if (N > 0) {
                final int childCount = sectionLayout.getContentChildCount();
                for (int i = childCount - 1; i >= N; i--) {
                    sectionLayout.removeContentChildAt(i);
                }
            }

            // 设置栏目的数据
            sectionLayout.setOnItemSelectedListener(new ItemSelectedCallback() {
                @Override
                public final void onItemSelected(View clickedView, Object item, int index) {
                    RankingStock selectedStock = (RankingStock) item;
                    if (mOnItemSelectedListener != null) {
                        mOnItemSelectedListener.onItemClicked(stocks, clickedView, selectedStock, index);
                    }
                }
            });
        }
    }
}
