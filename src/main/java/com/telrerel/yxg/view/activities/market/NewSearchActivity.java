/*
 * Search screen that adds watchlist handling to the parent search activity. Search results and
 * history entries are marked as already added whenever their symbol matches a stock in the
 * OptionalStockListUtil all-stocks cache. Adding a stock picks its target group in three ways: the
 * group passed at launch, the only existing group, or the group dialog. The save goes through
 * UserStockRepository, whose callback appends to the cache and re-marks the list. If the group
 * cache is empty at start, groups are loaded first and getMyStockList builds the history once they
 * arrive.
 */
package com.telrerel.yxg.view.activities.market;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.telrerel.lib_common.util.text.StringUtils2;
import com.telrerel.yxg.config.UserConfig;
import com.telrerel.yxg.callback.MyStockListCallback;
import com.telrerel.yxg.databinding.SearchBinding;
import com.telrerel.yxg.module.bean.BaseStock;
import com.telrerel.yxg.module.bean.MyGroupsBean;
import com.telrerel.yxg.module.bean.SearchBean;
import com.telrerel.yxg.module.bean.StockSummaryBean;
import com.telrerel.yxg.module.bean.stock.StockDetailBean;
import com.telrerel.yxg.search.MyGroupsRepository;
import com.telrerel.yxg.search.UserStockRepository;
import com.telrerel.yxg.utils.OptionalStockListUtil;
import com.telrerel.yxg.utils.market.Stocks;
import com.telrerel.yxg.view.dialog.OptionalGroupDialog;

import java.util.ArrayList;
import java.util.List;

public class NewSearchActivity extends SearchActivity implements MyStockListCallback {
    /**
     * Read from the "groupId" extra in initView and -1 when absent; any value >= 0 makes
     * addOptional save straight into that group without asking.
     */
    private int groupId;
    private MyGroupsRepository mOptionalGroupPresenter;

    private UserStockRepository mOptionalStockPresenter;
    /**
     * Created on the first add that needs a choice and then reused; its listener is replaced on
     * every show.
     */
    private OptionalGroupDialog groupDialog;
    /**
     * Reused one-element list for automatic adds, cleared before each use so it never holds two
     * ids.
     */
    private List<Integer> defaultGroup = new ArrayList<>();

    public static void start(Context context) {
        start(context, "from all");
    }

    /**
     * Puts only the source tag under "type"; initSearchHistory skips its market filter only for
     * "from all".
     */
    protected static void start(Context context, String from) {
        Intent intent = new Intent(context, NewSearchActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("type", from);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Same source as the plain start, plus a group id so that adds from this screen land in that
     * group.
     */
    public static void start(Context context, int groupId) {
        Intent intent = new Intent(context, NewSearchActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("type", "from all");
        bundle.putInt("groupId", groupId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void startFromOption(Activity activity) {
        // Launched for a result with request code 1000, which is also stored under "arg"; the
        // action is empty.
        start(activity, "from option", "", 1000);
    }

    public static void startFromTeletext(Context context) {
        start(context, "from teletext");
    }

    public static void startFromWarrant(Context context) {
        start(context, "from warrant");
    }

    public static void startFromAddWarn(Context context) {
        start(context, "from_add_warn");
    }

    /**
     * 按市场列表启动搜索，可指定是否需要返回H5
     */
    public static void start(Context context, ArrayList<Integer> marketList, boolean needBackH5) {
        // This variant sets no "type" extra, only the market list and the H5 flag.
        Intent intent = new Intent(context, NewSearchActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("market_list", marketList);
        bundle.putBoolean("need_back_h5", needBackH5);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    protected static void start(Activity activity, String from, String action, int requestCode) {
        Intent intent = new Intent(activity, NewSearchActivity.class);
        Bundle bundle = new Bundle();
        // The same request code is both stored in the extras and used for startActivityForResult.
        bundle.putInt("arg", requestCode);
        bundle.putString("type", from);
        bundle.putString("action", action);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initView(SearchBinding mBinding) {
        super.initView(mBinding);
        // The repository is created before the logged-in check, so it exists even when no user is
        // set; history is only built here for a logged-in user.
        mOptionalStockPresenter = new UserStockRepository(getApplicationContext(), this, (byte) 0);
        groupId = getIntent().getIntExtra("groupId", -1);
        if (UserConfig.getInstance().getUser() == null) {
            return;
        }
        // With no cached groups, they are loaded first and getMyStockList builds the history when
        // they arrive; otherwise the history is built at once.
        boolean noList = StringUtils2.isEmpty(OptionalStockListUtil.getInstance().getList());
        if (noList) {
            if (null != mOptionalStockPresenter) {
                mOptionalStockPresenter.loadMyGroups(true, null, this);
            }
        } else {
            initSearchHistory();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-marks the shown results against the cache each time the screen comes back, so adds
        // made on other screens show up.
        if(null!=adapter){
            filterOptional(adapter.results);
            adapter.notifyDataSetChanged();
        }
    }

    public void clearHistory() {

    }

    public void addStock(StockSummaryBean summary) {

    }

    @Override
    protected void addOptional(SearchBean search, int position) {
        super.addOptional(search, position);

        StockSummaryBean mStock = new StockSummaryBean();
        mStock.setSymbol(search.symbol);
        // Falls back to twName when name is empty.
        mStock.setName(TextUtils.isEmpty(search.name) ? search.twName : search.name);
        mStock.setMarketId(search.market);
        mStock.setTradeCode(search.tradeCode);

        // Cases are tried in order: a launch group id wins over everything, e.g. groupId 5 saves
        // to [5] even when there are many groups; then a single group; then the dialog.
        List<MyGroupsBean> groups = OptionalStockListUtil.getInstance().getList();
        if (groupId >= 0) { // 如果当前处于某个特定的分组，直接将股票加入到该分组
            defaultGroup.clear();
            defaultGroup.add(groupId);
            addStockToGroup(mStock, defaultGroup);
            return;
        }
        // 只有一个分组时，直接加入该分组
        if (!StringUtils2.isEmpty(groups) && groups.size() == 1) {
            defaultGroup.clear();
            defaultGroup.add(groups.get(0).getGroupId());
            addStockToGroup(mStock, defaultGroup);
            return;
        }
        // 其他情况时，弹出分组选择提示框
        if (groupDialog == null) {
            groupDialog = new OptionalGroupDialog(NewSearchActivity.this,true);
        }
        if (groupDialog != null) {
            groupDialog.show();// 显示分组选择窗口
            groupDialog.updateGroups(groups, mStock);// 更新分组数据到弹出的dialog
            // The dialog hands back both the chosen ids and the stock, so each confirm saves the
            // stock that was passed in by updateGroups.
            groupDialog.listener = (selectedGroupIds, stockToAdd)
                    -> addStockToGroup(stockToAdd, selectedGroupIds);// 确认后，添加股票到分组
        }
    }

    private void addStockToGroup(StockSummaryBean mStock, List<Integer> selectedGroupIds) {
        // Nothing is saved without a repository, a stock or at least one group id.
        if (mOptionalStockPresenter==null || mStock==null || StringUtils2.isEmpty(selectedGroupIds)) return;
        mOptionalStockPresenter.saveStockToGroup(mStock, selectedGroupIds, this, stockSummaryBean -> {
            // Appending the saved stock to the cache lets later calls to filterOptional and
            // initSearchHistory mark it too; then only the first result with the same symbol is
            // flagged here.
            if (stockSummaryBean != null && null != OptionalStockListUtil.getInstance().getAllStocks()) {
                OptionalStockListUtil.getInstance().getAllStocks().add(stockSummaryBean);
            }
            if (adapter != null) {
                for (SearchBean searchBean : adapter.results) {
                    if (searchBean.symbol.equals(stockSummaryBean.getSymbol())) {
                        searchBean.isAddOptional = true;
                        break;
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
    }
    @Override
    protected void jump2Detail(BaseStock mLink) {
        // HK markets and the four listed ids open through startActivity with a one-item list; SH,
        // SZ, BJ and ids 3 and 1003 open StockIndexActivity with code plus the market suffix as
        // symbol; any other market does nothing.
        int market = mLink.marketId;
        if(Stocks.isHKMarket(market) ||
                market == 57001 || market == 57002 || market == 57003 || market == 57004){
            List<BaseStock> items = new ArrayList<>(1);
            items.add(mLink);
            startActivity(items);
        }else if(Stocks.isSHMarket(market) || Stocks.isSZMarket(market) || Stocks.isBJMarket(market)
                || market == 3 || market == 1003){
            String symbol = mLink.code + Stocks.getMarkSuffix(market);
            StockDetailBean bean = new StockDetailBean();
            bean.code = mLink.code;
            bean.name = mLink.name;
            bean.market = mLink.marketId;
            bean.symbol = symbol;
            StockIndexActivity.startStockDetail(NewSearchActivity.this, bean);
        }

    }
    @Override
    public void searchSuccess(List<SearchBean> list) {
        // Marks are set before the list is handed to the parent handler.
        filterOptional(list);
        super.searchSuccess(list);
    }

    /**
     * Resets each result's flag, then sets it if any cached stock has the same symbol (nested
     * scan, results × cache). An empty list or empty cache returns early and leaves the existing
     * flags untouched.
     */
    private void filterOptional(List<SearchBean> list) {
        if (StringUtils2.isEmpty(list)) {
            return;
        }

        List<StockSummaryBean> allStocks = OptionalStockListUtil.getInstance().getAllStocks();
        if (StringUtils2.isEmpty(allStocks)) {
            return;
        }

        for (SearchBean searchBean1 : list) {
            searchBean1.isAddOptional = false;
            for (StockSummaryBean summary : allStocks) {
                if (summary.getSymbol().equals(searchBean1.symbol)) {
                    searchBean1.isAddOptional = true;
                    break;
                }
            }
        }
    }

    /**
     * 根据来源，整理历史数据
     */
    @Override
    protected void initSearchHistory() {
        int[] markets = getMarkets();

        // History entries come from the presenter, keyed by the current source.
        List<SearchBean> searchBeanList = presenter.searchByKeyword(mFrom);
        List<SearchBean> list = new ArrayList<>();

        List<StockSummaryBean> allStocks = OptionalStockListUtil.getInstance().getAllStocks();
        // Same marking as filterOptional, done inline; skipped entirely when the cache is empty.
        if (!StringUtils2.isEmpty(allStocks)) {
            for (SearchBean searchBean1 : searchBeanList) {
                searchBean1.isAddOptional = false;
                for (StockSummaryBean summary : allStocks) {
                    if (summary.getSymbol().equals(searchBean1.symbol)) {
                        searchBean1.isAddOptional = true;
                        break;
                    }
                }
            }
        }

        int size = searchBeanList.size();
        // For a specific source, entries are grouped by market in getMarkets order, each group
        // newest-last first: history [A(m1), B(m2), C(m1)] with markets {m1, m2} gives [C, A, B];
        // entries of unlisted markets are dropped.
        if (!"from all".equals(mFrom)) {
            for (int market : markets) {
                for (int r = size - 1; r >= 0; r--) {
                    SearchBean bean = searchBeanList.get(r);
                    if (bean.market == market) {
                        list.add(bean);
                    }
                }
            }
        } else {
            // For "from all", the whole history is just reversed: [A, B, C] becomes [C, B, A].
            list = new ArrayList<>(size);
            for (int r = size - 1; r >= 0; r--) {
                list.add(searchBeanList.get(r));
            }
        }

        // The history header and its clear button are hidden when nothing is left to show.
        if (list.size() == 0) {
            historyLayout.setVisibility(View.GONE);
            tvHistoryClear.setVisibility(View.GONE);
        } else {
            historyLayout.setVisibility(View.VISIBLE);
            tvHistoryClear.setVisibility(View.VISIBLE);
        }

        setRecyclerView(list);
    }


    @Override
    public void removeStock(List<StockSummaryBean> mStockList) {

    }

    public void getStockList(List<StockSummaryBean> mStockList, boolean allowRefresh, int epoch) {

    }

    @Override
    public void getMyStockList(List<MyGroupsBean> mStockGroup, boolean allowRefresh, int epoch) {
        // A null list is ignored; otherwise the cache is replaced and the history is rebuilt on
        // the UI thread, because initSearchHistory changes views.
        if (mStockGroup == null) return;
        OptionalStockListUtil.getInstance().setList(mStockGroup);
        runOnUiThread(() -> {
            initSearchHistory();
        });
    }
}
