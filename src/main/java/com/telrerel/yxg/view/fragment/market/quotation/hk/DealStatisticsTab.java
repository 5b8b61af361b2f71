/*
 * Shows deal statistics rows for the current symbol inside a teletext tab. initViews builds a
 * vertical RecyclerView with a DealStatisticsAdapter, onUpdateDataList hands each new list to that
 * adapter, and updateQuote copies the quote's reference price, decimals and volume onto it. The
 * adapter exists only after initViews, so data delivered before then cannot be shown.
 */
package com.telrerel.yxg.view.fragment.market.quotation.hk;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.R;
import com.telrerel.yxg.module.bean.DealStatistics;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.view.adapter.market.quotation.DealStatisticsAdapter;

import java.util.List;

public final class DealStatisticsTab extends BaseTeletextHolder<DealStatistics> {

    private DealStatisticsAdapter adapter;

    public DealStatisticsTab(Fragment fragment) {
        super(fragment);
    }

    @Override
    final void initViews(View view) {
        RecyclerView recyclerView = view.findViewById(R.id.recycle_view_id);
        recyclerView.setLayoutManager(new LinearLayoutManager(fragment.getContext(), RecyclerView.VERTICAL, false));
        // noDataView is an inherited field, so the base holder receives the empty-state view from
        // this layout.
        noDataView = (TextView) view.findViewById(R.id.stats_no_data_id);
        adapter = new DealStatisticsAdapter(fragment.getContext());
        recyclerView.setAdapter(adapter);
    }

    @Override
    final int getLayoutId() {
        return R.layout.fragment_market_stock_detail_teletext_tab4;
    }

    @Override
    public final void onUpdateDataList(List<DealStatistics> list, int moreDataFlag, String type) {
        // There is no null check here, unlike in updateQuote, so initViews must have run first.
        adapter.updateData(list);
    }

    @Override
    public final void updateQuote(Symbol symbol) {
        // A quote that arrives before initViews, or a null symbol, is dropped rather than kept, so
        // the adapter keeps its old values until the next quote.
        if (adapter != null && symbol != null) {
            adapter.referencePrice = symbol.lastClose;
            adapter.priceDecimals = symbol.getDec();
            adapter.totalVolume = symbol.volume;
        }
    }
}
