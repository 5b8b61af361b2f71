/*
 * Builds the quote-screen fragments for one integer stock type, which is fixed when the factory is
 * constructed. Each create method switches on that code and returns a new fragment on every call.
 * The handicap methods always return a fragment, falling back to a generic one for codes without
 * their own case. The chart methods ignore the code. The teletext and info methods return null for
 * codes they do not cover, so their callers must check for null.
 */
package com.telrerel.yxg.utils.market;

import android.os.Bundle;

import com.telrerel.yxg.view.fragment.market.quotation.AbsHandicapFragment;
import com.telrerel.yxg.view.fragment.market.quotation.DzBaseFragment;
import com.telrerel.yxg.view.fragment.market.quotation.TeletextFragment;
import com.telrerel.yxg.view.fragment.market.quotation.hk.AStockHandicapFragment;
import com.telrerel.yxg.view.fragment.market.quotation.hk.ForexHandicapFragment;
import com.telrerel.yxg.view.fragment.market.quotation.hk.FuturesHandicapFragment;
import com.telrerel.yxg.view.fragment.market.quotation.hk.HKStockHandicapFragment;
import com.telrerel.yxg.view.fragment.market.quotation.hk.HKStockInfoFragment;
import com.telrerel.yxg.view.fragment.market.quotation.hk.HotStocksFragment;
import com.telrerel.yxg.view.fragment.market.quotation.hk.IndexHandicapFragment;
import com.telrerel.yxg.view.fragment.market.quotation.hk.IndexStocksFragment;
import com.telrerel.yxg.view.fragment.market.quotation.hk.OptionHandicapFragment;
import com.telrerel.yxg.view.fragment.market.quotation.hk.StockChartFragment;
import com.telrerel.yxg.view.fragment.market.quotation.hk.StockChartLandscapeFragment;
import com.telrerel.yxg.view.fragment.market.quotation.hk.StockHandicapFragment;
import com.telrerel.yxg.view.fragment.market.quotation.hk.USHandicapFragment;
import com.telrerel.yxg.view.fragment.market.quotation.hk.WarrantHandicapFragment;

public class FragmentFactory {

    /**
     * Stock type code set once by the constructor; every create method reads it and no method
     * changes it.
     */
    private int mStockType;

    public FragmentFactory(int stockType) {
        this.mStockType = stockType;
    }

    /**
     * Codes 0, 5, 7, 10 and 12 share the index handicap. Any code without its own case, such as 4
     * or a negative value, falls to StockHandicapFragment, so the result is never null.
     */
    public DzBaseFragment createTaxisFragment() {
        DzBaseFragment fragment;
        switch (mStockType) {
            case 1:
                fragment = new HKStockHandicapFragment();
                break;
            case 2:
                fragment = new WarrantHandicapFragment();
                break;
            case 3:
                fragment = new OptionHandicapFragment();
                break;
            case 0:
            case 5:
            case 7:
            case 10:
            case 12:
                fragment = new IndexHandicapFragment();
                break;
            case 6:
                fragment = new AStockHandicapFragment();
                break;
            case 8:
                fragment = new USHandicapFragment();
                break;
            case 9:
                fragment = new FuturesHandicapFragment();
                break;
            case 11:
                fragment = new ForexHandicapFragment();
                break;
            default:
                fragment = new StockHandicapFragment();
        }
        return fragment;
    }

    /**
     * 创建横屏盘口Fragment
     *
     * @return DzBaseFragment
     */
    public DzBaseFragment createLandscapeTaxisFragment() {
        // Every landscape handicap except the forex one receives this bundle, with "type" set to
        // 1, before it is returned.
        Bundle args = new Bundle();
        //横屏
        args.putInt("type", 1);

        AbsHandicapFragment fragment = null;
        switch (mStockType) {
            case 1:
                fragment = new HKStockHandicapFragment();
                break;
            case 2:
                fragment = new WarrantHandicapFragment();
                break;
            case 3:
                fragment = new OptionHandicapFragment();
                break;
            case 0:
            case 5:
            case 7:
            case 10:
            case 12:
                fragment = new IndexHandicapFragment();
                break;
            case 6:
                fragment = new AStockHandicapFragment();
                break;
            case 8:
                fragment = new USHandicapFragment();
                break;
            case 9:
                fragment = new FuturesHandicapFragment();
                break;
            case 11:
                // Code 11 returns at once, before setArguments, so the forex fragment gets no
                // "type" argument.
                return new ForexHandicapFragment();
        }
        // Null here means no case matched, so unknown codes get the generic handicap, just as in
        // the portrait method.
        if (null == fragment) {
            fragment = new StockHandicapFragment();
        }
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 创建图表界面Fragment
     *
     * @return DzBaseFragment
     */
    public DzBaseFragment createChartFragment() {
        // Chart fragments do not depend on the stock type.
        return new StockChartFragment();
    }

    /**
     * 创建横屏图表界面Fragment
     *
     * @return DzBaseFragment
     */
    public DzBaseFragment createLandscapeChartFragment() {
        return new StockChartLandscapeFragment();
    }

    /**
     * 创建电报界面Fragment
     *
     * @return DzBaseFragment
     */
    public DzBaseFragment createTeletextFragment() {
        // Only codes 1 and 2 have a teletext screen; every other code gets null.
        if (mStockType == 1 || mStockType == 2) {
            return new TeletextFragment();
        }
        return null;
    }

    /**
     * 创建资料界面Fragment
     *
     * @return DzBaseFragment
     */
    public DzBaseFragment createInfoFragment() {
        // Codes 0, 5 and 7 share the index constituents screen, but 10 does not, although it
        // shares the index handicap. Codes outside the listed cases return null.
        switch (mStockType) {
            case 0:
            case 5:
            case 7:
                return new IndexStocksFragment();
            case 1:
            case 2:
                return new HKStockInfoFragment();
            case 12:
                return new HotStocksFragment();
            default:
                break;
        }
        return null;
    }

}
