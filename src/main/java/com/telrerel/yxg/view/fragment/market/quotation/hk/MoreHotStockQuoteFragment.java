/*
 * Shows a table of hot stocks for one hot type and one market, both read from the fragment
 * arguments in setPresenter. Each request stores the start offset and builds a Parameter from the
 * current sort field. It sends that Parameter to a new HotStockLoader under the hot-type key. The
 * block callback hands the returned rows to the base onUpdateDataList, or reports an empty list.
 * The left column shows the transferred stock name, and the right column uses HotStockAdapter2.
 */
package com.telrerel.yxg.view.fragment.market.quotation.hk;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.widget.TextView;

import com.telrerel.yxg.R;
import com.telrerel.yxg.chart.data.HotStockLoader;
import com.telrerel.yxg.chart.data.StockConstants;
import com.telrerel.yxg.module.bean.HotStock;
import com.telrerel.yxg.module.bean.Parameter;
import com.telrerel.yxg.module.bean.SimpleStock;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.module.bean.SymbolMark;
import com.telrerel.yxg.module.bean.UpDownNum;
import com.telrerel.yxg.module.bean.stock.StockDetailBean;
import com.telrerel.yxg.utils.market.BUtils;
import com.telrerel.yxg.utils.market.Stocks;
import com.telrerel.yxg.utils.market.TransferUtils;
import com.telrerel.yxg.view.adapter.market.quotation.BaseTableAdapter;
import com.telrerel.yxg.view.adapter.market.quotation.ColumnRowAdapter;
import com.telrerel.yxg.view.adapter.market.quotation.HotStockAdapter2;
import com.telrerel.yxg.view.adapter.market.quotation.QuoteLeftAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 热点列表
 */
public class MoreHotStockQuoteFragment extends AbsListStockQuoteFragment<HotStock> {

    private StockConstants mPresenter;
    /**
     * Read from the "type" argument and used as the key of the parameter SparseArray; it stays 0
     * when there are no arguments.
     */
    private int mHotType;
    /**
     * Read from the "what" argument and sent as the market of a single SimpleStock whose code is
     * empty.
     */
    private int mMarketId;
    /**
     * 记录开始位置
     */
    private int mBegin = 0;

    @Override
    protected void initChildData() {
        // The default sort (type 2, descending) is set before the base initialization runs, so the
        // values are already in place when it does.
        mField.setSortType(2);
        mField.setDesc(1);
        super.initChildData();
    }

    @Override
    public void setPresenter() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mHotType = bundle.getInt("type");
            mMarketId = bundle.getInt("what");
        }
        mPresenter = new StockConstants();
    }

    @Override
    public void updatePushList(List<Symbol> list) {
    }

    @Override
    protected void request(int begin, int size) {
        // This must be stored before getParameter runs, because getParameter copies mBegin into
        // parameter.begin.
        mBegin = begin;
        SparseArray<Parameter> parameters = new SparseArray<>(1);
        Parameter p = getParameter();
        // This replaces the default count of 20 that getParameter sets.
        p.count = size;
        parameters.put(mHotType, p);
        HotStockLoader.HotStockListener listener = new HotStockLoader.HotStockListener() {
            @Override
            public void onHotStockLoaded(SparseArray<List<HotStock>> data) {

            }

            @Override
            public void onBlockHotStockLoaded(int index, SparseArray<List<HotStock>> data) {
                // Only an empty SparseArray counts as no data; otherwise the rows stored under the
                // callback's index go to the base with sendType 0 and an empty command.
                if (data.size() > 0) {
                    List<HotStock> list = data.get(index);
                    onUpdateDataList(list, 0, "");
                } else {
                    onUpdateEmptyList("no data");
                }
            }

            @Override
            public void onHotStockWithUpDown(SparseArray<List<HotStock>> data, List<UpDownNum> upDownNum) {
                // Only the right adapter is refreshed, through the handler, and only when up/down
                // counts arrive.
                if (!upDownNum.isEmpty()) {
                    getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            getRightAdapter().notifyDataSetChanged();
                        }
                    });
                }
            }

            @Override
            public Context getContext() {
                // When the fragment is detached, getActivity returns null, so the loader gets the
                // application context instead.
                if (MoreHotStockQuoteFragment.this.getActivity() != null) {
                    return MoreHotStockQuoteFragment.this.getActivity();
                }
                return BUtils.getApp();
            }
        };
        HotStockLoader presenter = new HotStockLoader(this);
        presenter.loadHotStocks(parameters, 1, listener);
    }

    @Override
    protected BaseTableAdapter<HotStock> createLeftAdapter() {
        return new QuoteLeftAdapter(getActivity(), this) {

            @Override
            public boolean bindCell(BaseTableAdapter.TableCellHolder holder, Object rowData) {
                HotStock hotStock = (HotStock) rowData;

                // Blank names show as "--" so the cell is never empty.
                String name = TransferUtils.transferName(context, hotStock.hotStock);
                if (TextUtils.isEmpty(name)) {
                    name = "--";
                }
                // The left cell gets 10dp of padding and a black title.
                LeftItemBinder.setItemPadding(holder.cellView, BUtils.dp2px(10));
                LeftItemBinder.bindItem(holder.cellView, name, null);
                TextView tv = holder.cellView.findViewById(com.yxg.zms.prod.R.id.title_id);
                tv.setTextColor(BUtils.getColor(R.color.black));
                return true;
            }
        };
    }

    @Override
    protected int getTitleStringArrayId() {
        return R.array.hot_titles;
    }

    @Override
    protected ColumnRowAdapter<HotStock> createRightAdapter() {
        return new HotStockAdapter2(getActivity(), this);
    }

    @Override
    protected List<SymbolMark> createPushStockList(List<HotStock> list) {
        return null;
    }

    @Override
    public void onUpdateDataList(List<HotStock> list, int sendType, String command) {
        super.onUpdateDataList(list, sendType, command);
    }

    @Override
    protected List<StockDetailBean> createStockDetailList(List<HotStock> list) {
        return null;
    }

    /**
     * Builds the request: a quote flag of 1, the stored begin offset, and the descending flag and
     * sort field mapped from mField's sort type.
     */
    private Parameter getParameter() {
        Parameter parameter = new Parameter();
        parameter.count = 20;
        parameter.getQuote = 1;
        parameter.begin = mBegin;
        parameter.desc = mField.getDesc();
        parameter.sortFieldType = Stocks.getSortFieldBySortType(mField.getSortType());
        List<SimpleStock> stocks = new ArrayList<>(1);
        stocks.add(new SimpleStock(mMarketId, ""));
        parameter.stocks = stocks;
        return parameter;
    }
}
