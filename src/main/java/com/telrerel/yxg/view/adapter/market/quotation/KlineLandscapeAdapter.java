/*
 * Pages through stocks in a landscape chart view, building a new KlineLandScapeFragment from the
 * stock at each position. As a FragmentStatePagerAdapter it may destroy pages and later call
 * getItem again to recreate them.
 */
package com.telrerel.yxg.view.adapter.market.quotation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.telrerel.yxg.module.bean.stock.StockDetailBean;
import com.telrerel.yxg.view.fragment.market.quotation.KlineLandScapeFragment;

import java.util.ArrayList;
import java.util.List;

public class KlineLandscapeAdapter extends FragmentStatePagerAdapter {
    private List<StockDetailBean> stockList;

    public KlineLandscapeAdapter(FragmentManager fm) {
        super(fm);
        stockList = new ArrayList<>();

    }

    /**
     * Replaces the list reference. The list must not be null, since getCount reads its size, and
     * the pager has to be notified after this call so it picks up the new count.
     */
    public void setData(List<StockDetailBean> stockList) {
        this.stockList = stockList;
    }

    @Override
    public Fragment getItem(int i) {
        return KlineLandScapeFragment.create(stockList.get(i));
    }

    @Override
    public int getCount() {
        return stockList.size();
    }
}
