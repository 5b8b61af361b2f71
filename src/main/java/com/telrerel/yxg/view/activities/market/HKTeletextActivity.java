/*
 * Adds watchlist handling for the current stock to a teletext-style quote screen. Bottom menu
 * position 0 leads to `doOptionals`, which builds a `StockSummaryBean` whose symbol is the code
 * plus the market suffix. An already-added stock gets a dialog to regroup or delete it. Otherwise
 * `showChooseGroup` picks a group from the intent, from a single cached group, or from a dialog,
 * and `addStockToGroup` saves the stock. The callbacks `setAddOptionalState`, `getMyStockList` and
 * `removeStock` keep the `isAlreadyAdd` flag and the shared `OptionalStockListUtil` cache in step.
 */
package com.telrerel.yxg.view.activities.market;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.yxg.R;
import com.telrerel.yxg.callback.AttachCallback;
import com.telrerel.yxg.callback.MyStockListCallback;
import com.telrerel.yxg.callback.TwoStepCallback;
import com.telrerel.yxg.chart.TouchInterceptState;
import com.telrerel.yxg.module.bean.BaseStock;
import com.telrerel.yxg.module.bean.MyGroupsBean;
import com.telrerel.yxg.module.bean.StockSummaryBean;
import com.telrerel.yxg.search.MyGroupsRepository;
import com.telrerel.yxg.search.UserStockRepository;
import com.telrerel.yxg.utils.DialogUtils;
import com.telrerel.yxg.utils.OptionalStockListUtil;
import com.telrerel.yxg.utils.market.Stocks;
import com.telrerel.yxg.utils.market.SubscribeUtils;
import com.telrerel.yxg.view.dialog.OptionalGroupDialog;

import java.util.ArrayList;
import java.util.List;

public class HKTeletextActivity extends TeletextActivity implements MyStockListCallback {
    /**
     * Created lazily in `doOptionals`, and used only to load the groups that already hold the
     * symbol.
     */
    private MyGroupsRepository mOptionalGroupPresenter;

    /**
     * A reused one-element list holding the group chosen without a dialog.
     */
    private List<Integer> defaultGroup = new ArrayList<>();

    //是否已添加自选
    private boolean isAlreadyAdd;

    /**
     * Group picker for a first add when there are several groups; it is created once and reused.
     */
    private OptionalGroupDialog groupDialog;

    /**
     * Group editor for a stock that is already in the watchlist; it is created once and reused.
     */
    private OptionalGroupDialog resetOptionalDialog;

    /**
     * Used only for removal. Its result comes back through `removeStock`.
     */
    private UserStockRepository optionalStockPresenter;

    //自选列表分组值
    private int groupId;

    //需要删除的股票
    private List<StockSummaryBean> deleteStocks = new ArrayList<>();

    //股票自选、加自选
    private UserStockRepository mOptionalStockPresenter;

    /**
     * Does nothing unless `SubscribeUtils.isLevel2()` is true. The stock list is handed over
     * through the static `TouchInterceptState.mainStockList` rather than through the bundle.
     */
    public static void start(Context context, List<BaseStock> stocks, int arg) {
        if (!SubscribeUtils.isLevel2()) {
            return;
        }
        Bundle bundle = new Bundle();
        TouchInterceptState.mainStockList.set(stocks);
        bundle.putInt("arg", arg);
        start(context, false, bundle, HKTeletextActivity.class);
    }


    /**
     * `FLAG_ACTIVITY_NEW_TASK` is added when the context is not an Activity, because Android
     * requires a new task to start an activity from such a context.
     */
    public static void start(Context packageContext, boolean checkLogin, Bundle bundle,
                             Class<?> cls) {

        Intent intent = new Intent(packageContext, cls);
        intent.putExtras(bundle);
        if (!(packageContext instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        packageContext.startActivity(intent);
    }

    @Override
    protected void onBottomMenuClicked(View view, int position) {
        // Only the first bottom-menu entry has an action here.
        if (position == 0) {
            doOptionals();
        }
    }

    @Override
    protected void doOptionals() {
        if (mOptionalGroupPresenter == null) {
            mOptionalGroupPresenter = new MyGroupsRepository(this, null);
        }
        BaseStock item = getCurrentItem();
        // With no current stock, or one without a code, there is nothing to add or remove.
        if (item == null || TextUtils.isEmpty(item.code)) {
            return;
        }
        // The code-plus-suffix symbol must match the one built in `isOptionalAdded` and
        // `getSymbol`, since all three are used as lookup keys in `OptionalStockListUtil`.
        String symbol = item.code + Stocks.getMarkSuffix(item.marketId);
        StockSummaryBean stockSummary = new StockSummaryBean();
        stockSummary.setSymbol(symbol);
        stockSummary.setName(item.name);
        stockSummary.setMarketId(item.marketId);
        stockSummary.setTradeCode(item.tradeCode);


        //从自选删除自选
        if (isAlreadyAdd) {
            // `isAlreadyAdd` reflects the last call to `isOptionalAdded` or `setAddOptionalState`.
            showSetOptional(stockSummary);
            return;
        }

        //添加自选股
        showChooseGroup(stockSummary);
    }

    //已经添加了自选的股票
    private void showSetOptional(StockSummaryBean stockSummary) {

        DialogUtils.showSetOptionalDialog(this, new AttachCallback() {
            @Override
            public void onAttach() {
                // Loads the groups that already contain the symbol and opens the editor with them.
                // An empty result shows nothing. The listener is reassigned on every show, so it
                // saves the stock currently shown.
                if (mOptionalGroupPresenter != null && !StringUtils.isEmpty(stockSummary.getSymbol())) {
                    mOptionalGroupPresenter.loadGroupNames(stockSummary.getSymbol(),
                            HKTeletextActivity.this, myGroupsBeans -> {
                                if (StringUtils.isEmpty(myGroupsBeans)) {
                                    return;
                                }
                                if (resetOptionalDialog == null) {
                                    resetOptionalDialog = new OptionalGroupDialog(HKTeletextActivity.this, false);
                                }
                                if (resetOptionalDialog != null) {
                                    resetOptionalDialog.show();
                                    resetOptionalDialog.updateGroups(myGroupsBeans, stockSummary);
                                    resetOptionalDialog.listener = (list, stockSummary1) -> addStockToGroup(stockSummary1, list);
                                }
                            });
                }
            }

            @Override
            public void onDetach() {
                // 删除操作.
                DialogUtils.showSimpleDialog(HKTeletextActivity.this, getApplicationContext()
                        .getString(R.string.delete_stock_group), new TwoStepCallback() {
                    @Override
                    public void onPrepare() {
                        if (stockSummary != null) {
                            // The shared list is cleared first, so only the current stock is sent
                            // for removal.
                            deleteStocks.clear();
                            deleteStocks.add(stockSummary);
                            optionalStockPresenter.removeStocksFromGroup(deleteStocks, null, HKTeletextActivity.this);
                        }
                    }

                    @Override
                    public void onFinish() {

                    }
                });
            }
        });
    }

    //尚未添加自选的股票
    private void showChooseGroup(StockSummaryBean stockSummary) {
        List<MyGroupsBean> list = OptionalStockListUtil.getInstance().getList();
        //已经指定了分组, 直接保存自选
        if (groupId >= 0) {
            defaultGroup.clear();
            defaultGroup.add(groupId);
            addStockToGroup(stockSummary, defaultGroup);
            return;
        }
        //只有一个组直接保存自选
        if (!StringUtils.isEmpty(list) && list.size() == 1) {
            defaultGroup.clear();
            defaultGroup.add(list.get(0).getGroupId());
            addStockToGroup(stockSummary, defaultGroup);
            return;
        }
        if (groupDialog == null) {
            groupDialog = new OptionalGroupDialog(this, true);
        }
        //多个组弹窗选择
        if (groupDialog != null) {
            groupDialog.show();
            groupDialog.updateGroups(list, stockSummary);
            // The listener is replaced on each show, so the save uses the stock and groups from
            // this call.
            groupDialog.listener = (list1, stockSummary1) -> addStockToGroup(stockSummary1, list1);
        }
    }


    @Override
    protected void initData() {
        // Two repositories are kept: this one loads groups and saves stocks, and
        // `optionalStockPresenter` handles removal.
        mOptionalStockPresenter = new UserStockRepository(getApplicationContext(), this, (byte) 0);
        optionalStockPresenter = new UserStockRepository(this, this);

        groupId = getIntent().getIntExtra("groupId", -1);

        List<MyGroupsBean> list = OptionalStockListUtil.getInstance().getList();
        // An empty group cache triggers a load, and the result arrives in `getMyStockList`. A
        // cache that is already filled is reused as it is.
        if (StringUtils.isEmpty(list)) {
            if (mOptionalStockPresenter != null) {
                mOptionalStockPresenter.loadMyGroups(true, null, this);
            }
        }
        super.initData();
    }

    /**
     * 保存
     */
    private void addStockToGroup(StockSummaryBean stockSummary, List<Integer> groupId) {
        // A save needs a stock and at least one group id.
        if (mOptionalStockPresenter == null || stockSummary == null || StringUtils.isEmpty(groupId)) {
            return;
        }
        mOptionalStockPresenter.saveStockToGroup(stockSummary, groupId, this,
                stockSummaryBean -> {
                    ToastUtils.showToast("添加自选成功");
                    // The saved stock is appended to the shared cache, so later `isAlreadyAdd`
                    // lookups find it without a reload.
                    if (stockSummaryBean != null && OptionalStockListUtil.getInstance().getAllStocks() != null) {
                        OptionalStockListUtil.getInstance().getAllStocks().add(stockSummaryBean);
                    }
                    setAddOptionalState(true);
                });
    }

    @Override
    protected boolean isOptionalAdded() {
        BaseStock item = getCurrentItem();
        if (item == null || TextUtils.isEmpty(item.code)) {
            return false;
        }
        String symbol = item.code + Stocks.getMarkSuffix(item.marketId);
        // Also refreshes the `isAlreadyAdd` field as a side effect of the check.
        isAlreadyAdd = OptionalStockListUtil.getInstance().isAlreadyAdd(symbol);
        return isAlreadyAdd;
    }


    public void getStockList(List<StockSummaryBean> stockList, boolean isLocal, int code) {
    }

    @Override
    public void getMyStockList(List<MyGroupsBean> groups, boolean isLocal, int code) {
        // A null list is ignored. Otherwise it replaces the shared cache, and the added state is
        // recomputed against it.
        if (groups == null) {
            return;
        }
        OptionalStockListUtil.getInstance().setList(groups);
        isAlreadyAdd = isOptionalAdded();
        setAddOptionalState(isAlreadyAdd);
    }

    /**
     * 更新自选状态
     *
     * @param added true 已经添加自选
     */
    @Override
    protected void setAddOptionalState(boolean added) {
        // Keeps the field matching the state the superclass shows.
        super.setAddOptionalState(added);
        isAlreadyAdd = added;
    }

    @Override
    public void removeStock(List<StockSummaryBean> stocks) {
        // The stocks argument is not read. The cache entry is removed by the current stock's
        // symbol instead.
        setAddOptionalState(false);
        OptionalStockListUtil.getInstance().removeStockBySymbol(getSymbol());
        ToastUtils.showToast("删除自选股成功");
    }

    public void addStock(StockSummaryBean stockSummaryBean) {
        // nothing.
    }

    public void clearHistory() {

    }

    /**
     * Returns "" when there is no current stock with a code.
     */
    private String getSymbol() {
        BaseStock item = getCurrentItem();
        if (item == null || TextUtils.isEmpty(item.code)) {
            return "";
        }
        return item.code + Stocks.getMarkSuffix(item.marketId);
    }
}
