/*
 * Backs a ViewPager with one StockIndexDetailsFragment per StockDetailBean, created on demand.
 * Each page's BaseStock is built from the bean's symbol, code and market. setData keeps the
 * caller's list by reference and does not notify the pager, so the caller must trigger a refresh
 * itself.
 */
package com.telrerel.yxg.view.adapter.market;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.telrerel.yxg.module.bean.BaseStock;
import com.telrerel.yxg.module.bean.stock.StockDetailBean;
import com.telrerel.yxg.view.fragment.market.quotation.StockIndexDetailsFragment;

import java.util.ArrayList;
import java.util.List;

public class StockDetailAdapter
        extends FragmentStatePagerAdapter
{
    private List<StockDetailBean> stockList;

    public StockDetailAdapter(FragmentManager fm) {
        super(fm);
        stockList = new ArrayList<>();
    }

    /**
     * The list is not copied. Passing null makes the next getCount call throw a
     * NullPointerException.
     */
    public void setData(List<StockDetailBean> list) {
        stockList = list;
    }

    @Override
    public Fragment getItem(int i) {
        // The bean's market field is copied into BaseStock.marketId. Symbol is given to the
        // fragment both directly and inside the stock object.
        StockDetailBean vo = stockList.get(i);
        BaseStock stock = new BaseStock();
        stock.symbol = vo.symbol;
        stock.code = vo.code;
        stock.marketId = vo.market;
        return StockIndexDetailsFragment.create(vo.symbol, stock);
    }

    @Override
    public int getCount() {
        return stockList.size();
    }
}
