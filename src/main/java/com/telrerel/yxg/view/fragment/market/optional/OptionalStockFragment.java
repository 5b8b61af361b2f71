/*
 * Shows the user's watchlist groups as ViewPager pages under a tab indicator, with a header of
 * three market indexes above them. initView builds the header, pager and tabs. Each onResume of a
 * logged-in user reloads the groups through UserStockRepository, whose callback stores them in the
 * shared OptionalStockListUtil list, fetches quotes for every stock and subscribes them to the
 * quote socket. Socket pushes then update both the index header and the rows of each group page in
 * place. A long press opens a popup whose actions call back into the repositories, and most of
 * their results reload the groups.
 */
package com.telrerel.yxg.view.fragment.market.optional;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.viewpager.widget.ViewPager;

import com.telrerel.lib_common.livedata.LiveDataStore;
import com.telrerel.lib_common.app.AppContext;
import com.telrerel.lib_common.util.android.DisplayUtils;
import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.util.check.ListUtils;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_common.view.fragment.BaseFragment;
import com.telrerel.yxg.R;
import com.telrerel.yxg.analytics.SensorsTracker;
import com.telrerel.yxg.callback.ListCallbackAdapter;
import com.telrerel.yxg.callback.MyStockCallback;
import com.telrerel.yxg.callback.TwoStepCallback;
import com.telrerel.yxg.config.UserConfig;
import com.telrerel.yxg.databinding.OptionalStockBindingBase;
import com.telrerel.yxg.finance.MarketDataRepository;
import com.telrerel.yxg.finance.PushCallbacks;
import com.telrerel.yxg.search.MyGroupsRepository;
import com.telrerel.yxg.search.UserStockRepository;
import com.telrerel.yxg.network.chat.QuoteSocketManager;
import com.telrerel.yxg.module.bean.BaseStock;
import com.telrerel.yxg.module.bean.BrokerSet;
import com.telrerel.yxg.module.bean.MyGroupsBean;
import com.telrerel.yxg.module.bean.SimpleStock;
import com.telrerel.yxg.module.bean.StockSummaryBean;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.module.bean.TickPush;
import com.telrerel.yxg.module.bean.stock.StockDetailBean;
import com.telrerel.yxg.utils.DataHandleUtils;
import com.telrerel.yxg.utils.DialogUtils;
import com.telrerel.yxg.utils.OptionalStockListUtil;
import com.telrerel.yxg.utils.manager.StatusViewManager;
import com.telrerel.yxg.utils.market.QuoteUtils;
import com.telrerel.yxg.utils.market.Stocks;
import com.telrerel.yxg.view.activities.market.HkStockDetailActivity;
import com.telrerel.yxg.view.activities.market.OptionalStockActivity;
import com.telrerel.yxg.view.activities.market.StockIndexActivity;
import com.telrerel.yxg.view.adapter.market.optional.GroupPagerAdapter;
import com.telrerel.yxg.view.adapter.market.optional.OptionalGroupTabAdapter;
import com.telrerel.yxg.view.dialog.OptionalGroupDialog;
import com.telrerel.yxg.view.fragment.home.MarketFragment;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

@SensorsDataFragmentTitle(
        title = "自选"
)
public class OptionalStockFragment extends BaseFragment<OptionalStockBindingBase> implements View.OnClickListener, MyStockCallback,
        UserStockRepository.TopBottomListener, PushCallbacks.PushListener, OptionalGroupView.OnItemClickListener2, OptionalGroupView.OnItemLongClickListener {
    /**
     * LiveDataStore key whose value is set to false when the pager has no pages or the first group
     * has no stocks, and to true otherwise.
     */
    public static final String ADD_OPTIONAL_STOCK = "ADD_OPTIONAL_STOCK";
    private static final String TAG = "OptionalStockFragment";

    private StatusViewManager statusViewManager;

    private MarketFragment marketFragment;

    private CommonNavigator commonNavigator;

    /**
     * Fetches quote snapshots for both the index header and the watchlist stocks.
     */
    private MarketDataRepository mPresenter;

    private GroupPagerAdapter optionalGroupPagerAdapter;

    private OptionalGroupDialog groupDialog;

    private MyGroupsRepository mOptionalGroupPresenter;

    private UserStockRepository optionalStockPresenter;

    private OptionalGroupTabAdapter optionalStockIndicatorAdapter;

    /**
     * Groups as last read back from OptionalStockListUtil; the quote processing, the popup's
     * dismiss handler and updateGroup all read it, and page indexes into it.
     */
    private List<MyGroupsBean> groupsBeanList = new ArrayList<>();

    @Override
    protected void initView(OptionalStockBindingBase binding) {


        // Whenever unreadCount emits, each cached group page is emptied and the cache is dropped.
        // A new pager adapter then replaces the old one, and the shared group list is reset to
        // empty, so the next getMyStock repopulates everything.
        UserConfig.getInstance().unreadCount.observe(getViewLifecycleOwner(), s -> {
            //清空各分组页的数据后重建分组页
            for (String groupName : optionalGroupPagerAdapter.groupViews.keySet()) {
                OptionalGroupView groupView = optionalGroupPagerAdapter.groupViews.get(groupName);
                if (groupView != null && groupView.adapter != null) {
                    groupView.setData(new ArrayList<>());
                }
            }
            optionalGroupPagerAdapter.groupViews.clear();
            initViewpager();
            OptionalStockListUtil.getInstance().setList(new ArrayList<>());
        });

        // Parent is cast without a check, so this fragment must be hosted as a child of
        // MarketFragment or the cast throws.
        marketFragment = (MarketFragment) getParentFragment();
        //网络异常重试
        statusViewManager = new StatusViewManager(getContext(), mbind.stockViewPager);
        // Retry re-runs getMyStock; after the first request isFirstRequest is false, so a retry
        // passes null instead of this status manager.
        statusViewManager.setRefreshListener(this::getMyStock);


        // The repository receives this fragment as its listener, so it must exist before initIndex
        // starts the index fetch.
        mPresenter = new MarketDataRepository(this);
        initIndex();
        initViewpager();
        initIndicator();

        optionalStockPresenter = new UserStockRepository(getContext(), this);
        mOptionalGroupPresenter = new MyGroupsRepository(getContext(), null);


        mbind.editContainer.setOnClickListener(this);
    }

    /**
     * Filled once by the index fetch callback; entries 0, 1 and 2 line up with the three header
     * slots because the fetch list is built in that order.
     */
    private List<Symbol> indexSymbolList = new ArrayList<>();

    /**
     * 动态设置导航栏的分隔线
     */
    private void setIndicatorDivider() {
        // The divider drawable sets no color, only an intrinsic width of 25dp, so it acts as a
        // blank 25dp gap between tabs.
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(getContext(), 25);
            }
        });
    }

    /**
     * 刷新index
     */
    private void initIndex() {

        mbind.indexHeadBinding.shanghaiIndexLinear.setOnClickListener(view -> {
            SensorsTracker.getInstance().trackClickWithTitle(view, "自选-指数", "上证指数");
            // The size check makes a tap before the index quotes arrive do nothing instead of
            // throwing.
            if (indexSymbolList.size() > 0) {
                Symbol symbol = indexSymbolList.get(0);
                StockSummaryBean stockBean = symbol.toStockSummaryBean();
                toViewStockDetail(stockBean);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        mbind.indexHeadBinding.shenzhenIndexLinear.setOnClickListener(view -> {
            SensorsTracker.getInstance().trackClickWithTitle(view, "自选-指数", "深证成指");
            if (indexSymbolList.size() > 1) {
                Symbol symbol = indexSymbolList.get(1);
                StockSummaryBean stockBean = symbol.toStockSummaryBean();
                toViewStockDetail(stockBean);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        mbind.indexHeadBinding.sybIndexLinear.setOnClickListener(view -> {
            SensorsTracker.getInstance().trackClickWithTitle(view, "自选-指数", "恒生指数");
            if (indexSymbolList.size() > 2) {
                Symbol symbol = indexSymbolList.get(2);
                StockSummaryBean stockBean = symbol.toStockSummaryBean();
                toViewStockDetail(stockBean);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        // Order matters: the position of each entry here is the index the click handlers above and
        // setIndexesData read.
        List<SimpleStock> indexes = new ArrayList<>();
        indexes.add(new SimpleStock(0, "000001"));
        indexes.add(new SimpleStock(1000, "399001"));
        indexes.add(new SimpleStock(2005, "HSI"));
        mPresenter.fetchSymbolsInternal(indexes, true, new ListCallbackAdapter<Symbol>() {
            @Override
            public void onUpdateDataList(List<Symbol> datas, int totalCount, String currentDate) {
                super.onUpdateDataList(datas, totalCount, currentDate);
                // Subscribes the indexes for live pushes once the snapshot is back, with this
                // fragment as the listener that onDestroy later unsubscribes.
                QuoteSocketManager.SingletonHolder.getInstance().subscribeAll(indexes, OptionalStockFragment.this);
                // The list append and view binding are posted to the main handler because this
                // callback may run off the main thread.
                AppContext.getMainHandler().post(() -> {
                    indexSymbolList.addAll(datas);
                    setIndexesData(datas);
                });
            }
        });
    }


    private void toViewStockDetail(StockSummaryBean stockBean) {
        jump2StockDetail(stockBean);
    }

    /**
     * 设置大盘数据
     */
    public void setIndexesData(List<Symbol> datas) {
        // Each slot is bound only if the list is long enough, so a two-entry list fills the first
        // two slots and leaves the third showing its previous text.
        if (ListUtils.isEmpty(datas))
            return;
        if (datas.size() > 0) {
            DataHandleUtils.setAppointIndexData(datas.get(0).toStockSummaryBean(), mbind.indexHeadBinding.shanghaiIndexNameTv, mbind.indexHeadBinding.shanghaiIndexTv, mbind.indexHeadBinding.shanghaiPercentageTv);
        }
        if (datas.size() > 1) {
            DataHandleUtils.setAppointIndexData(datas.get(1).toStockSummaryBean(), mbind.indexHeadBinding.shenzhenIndexNameTv, mbind.indexHeadBinding.shenzhenIndexTv, mbind.indexHeadBinding.shenzhenPercentageTv);
        }
        if (datas.size() > 2) {
            DataHandleUtils.setAppointIndexData(datas.get(2).toStockSummaryBean(), mbind.indexHeadBinding.sybIndexNameTv, mbind.indexHeadBinding.sybIndexTv, mbind.indexHeadBinding.sybPercentageTv);
        }
    }

    //现在自选股页面viewpager当前页码
    private int page = 0;

    /**
     * Index of the selected group page, read by the popup actions and passed as the "page" extra
     * to the management screen.
     */
    public int getPage() {
        return page;
    }

    /**
     * 初始化自选区
     */
    private void initViewpager() {
        // A new adapter is made on each call, so the groupViews cache starts empty and the pager
        // shows no pages until setGroups runs.
        optionalGroupPagerAdapter = new GroupPagerAdapter(getContext());
        // Both click listeners point back at this fragment, which routes taps to the detail
        // screens and long presses to showActionBar.
        optionalGroupPagerAdapter.stockClickListener = this;
        optionalGroupPagerAdapter.stockLongClickListener = this;
        mbind.stockViewPager.setAdapter(optionalGroupPagerAdapter);
        //滑动页码
        mbind.stockViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Only the selected position is tracked; it becomes the index used to pick the
                // group id in the popup actions.
                page = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * 初始化导航
     */
    private void initIndicator() {
        commonNavigator = new CommonNavigator(getContext());
        // The tab adapter is bound to the same ViewPager, and ViewPagerHelper keeps the
        // indicator's scroll and selection in step with the pager.
        optionalStockIndicatorAdapter = new OptionalGroupTabAdapter(mbind.stockViewPager);
        commonNavigator.setAdapter(optionalStockIndicatorAdapter);
        mbind.stockIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mbind.stockIndicator, mbind.stockViewPager);
        setIndicatorDivider();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_optional_stock;
    }

    @Override
    public void lazyload() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Groups are loaded only for a logged-in user, so a logged-out visit leaves the pager as
        // it was.
        if (UserConfig.getInstance().isLoggedIn()) {
            getMyStock();
        }
    }

    private boolean isFirstRequest = true;

    private void getMyStock() {
        // Only the first load hands over the status manager, so the loading and error views appear
        // for the initial request but not for later refreshes.
        if (isFirstRequest) {
            isFirstRequest = false;
            optionalStockPresenter.loadMyGroups(false, statusViewManager, this);
        } else {
            optionalStockPresenter.loadMyGroups(false, null, this);
        }
    }


    @Override
    public void getMyStockList(List<MyGroupsBean> myGroup, boolean refresh, int requestType) {
        // An empty result returns early, so the current tabs and pages stay on screen.
        if (StringUtils.isEmpty(myGroup)) {
            return;
        }

        // Writes to the shared singleton and reads back from it, so groupsBeanList holds the
        // singleton's list rather than the argument.
        OptionalStockListUtil.getInstance().setList(myGroup);
        groupsBeanList = OptionalStockListUtil.getInstance().getList();

        optionalStockIndicatorAdapter.groups.clear();
        optionalStockIndicatorAdapter.groups.addAll(groupsBeanList);
        optionalStockIndicatorAdapter.notifyDataSetChanged();
        // When the pager has no pages yet or the first group is empty, the groups are shown at
        // once without waiting for quotes; in every case setGroups runs again after the quote
        // fetch below.
        if (optionalGroupPagerAdapter.getCount() == 0 || groupsBeanList.get(0).getStocks().size() == 0) {
            getActivity().runOnUiThread(() -> {
                LiveDataStore.Holder2.instance.getOrCreate(ADD_OPTIONAL_STOCK).setValue(false);
                optionalGroupPagerAdapter.setGroups(groupsBeanList);
            });
        } else {
            LiveDataStore.Holder2.instance.getOrCreate(ADD_OPTIONAL_STOCK).setValue(true);
        }

        // Keeping every group page alive lets quote pushes refresh rows on pages that are not on
        // screen; with 4 groups the limit is 4.
        mbind.stockViewPager.setOffscreenPageLimit(myGroup.size());

        //拉取全部自选股的行情
        List<SimpleStock> allStocks = new ArrayList<>();
        for (StockSummaryBean stock : OptionalStockListUtil.getInstance().getAllStocks()) {
            // Stocks whose market id is -1 are left out of the quote request and the socket
            // subscription.
            if (stock.getMarketId() != -1)
                allStocks.add(new SimpleStock(stock.getMarketId(), stock.getCode()));
        }

        mPresenter.fetchSymbolsInternal(allStocks, true, new ListCallbackAdapter<Symbol>() {
            @Override
            public void onUpdateDataList(List<Symbol> datas, int totalCount, String currentDate) {
                super.onUpdateDataList(datas, totalCount, currentDate);
                // Quote fields are merged into the group beans before setGroups, so the pages are
                // first built with prices already set.
                optionalDataProcessor(datas);
                getActivity().runOnUiThread(() -> {
                    optionalGroupPagerAdapter.setGroups(groupsBeanList);
                    QuoteSocketManager.SingletonHolder.getInstance().subscribeAll(allStocks, OptionalStockFragment.this);
                });
            }
        });
    }


    private void indexDataProcessor(List<Symbol> stocks) {
        // Quotes are matched by "code-market" text, so a symbol with code 000001 in market 0 is
        // looked up as "000001-0".
        HashMap<String, Symbol> stocksMap = new HashMap<>();
        for (Symbol symbol : stocks) {
            stocksMap.put(symbol.code + "-" + symbol.market, symbol);
        }
        for (Symbol temp : indexSymbolList) {
            Symbol symbol = stocksMap.get(temp.code + "-" + temp.market);
            if (symbol != null) {
                // Only index entries that appear in this push are overwritten; the others keep
                // their last values.
                temp.copyPush(symbol);
            }
        }
    }

    /**
     * 用行情数据更新各分组中的自选股
     */
    private HashMap<String, Symbol> optionalDataProcessor(List<Symbol> stocks) {
        // The same "code-market" key is used here and in onQuoteListPush, which reuses the
        // returned map to find each row's quote.
        HashMap<String, Symbol> stocksMap = new HashMap<>();
        for (Symbol symbol : stocks) {
            stocksMap.put(symbol.code + "-" + symbol.market, symbol);
        }
        for (MyGroupsBean myGroups : groupsBeanList) {
            for (StockSummaryBean temp : myGroups.getStocks()) {
                Symbol symbol = stocksMap.get(temp.getCode() + "-" + temp.getMarketId());
                if (symbol != null) {
                    // A quote with a last close overwrites the stored pre-close. When the quote
                    // lacks one but the bean has a pre-close, that value is parsed back into the
                    // quote so the change rate below can still be computed.
                    if (!Double.isNaN(symbol.lastClose)) {
                        temp.setPre_close(QuoteUtils.getPrice(symbol.lastClose, 2));
                    } else if (temp.getPre_close() != null) {
                        symbol.lastClose = Double.parseDouble(temp.getPre_close());
                    }

                    if (!TextUtils.isEmpty(symbol.name)) {
                        temp.setName(symbol.name);
                    }

                    // Price and change rate are set only when the quote has a price. The
                    // percentage from QuoteUtils is multiplied by 100 and stored as text, and a
                    // NaN result leaves the old rate.
                    if (!Double.isNaN(symbol.price)) {
                        temp.setCurrent(QuoteUtils.getPrice(symbol.price, 2));
                        double percent = QuoteUtils.getChangPercent(symbol.price, symbol.lastClose);
                        if (!Double.isNaN(percent)) {
                            temp.setChange_rate(String.valueOf(percent * 100));
                        }
                    }

                    temp.setTradeCode(symbol.tradeCode);
                }
            }
        }
        return stocksMap;
    }


    public void addStock(StockSummaryBean stock) {
    }

    @Override
    public void removeStock(List<StockSummaryBean> stocks) {
        // Called after a removal completes; the full group list is reloaded rather than edited
        // locally.
        getMyStock();
    }

    public void getStockList(List<StockSummaryBean> stockList, boolean isRefresh, int requestType) {
    }

    public void clearHistory() {
    }

    public void getMyStockListFailure() {
    }


    @Override
    public void onItemClick(List<StockSummaryBean> stocks, int position) {
        jump2StockDetail(stocks, position);
    }

    @Override
    public void onItemLongClick(List<StockSummaryBean> stocks, int position, View view) {
        showActionBar(stocks, position, view);
    }

    //长按自选股item后弹出分组操作的popupwindow
    private void showActionBar(List<StockSummaryBean> mStockList, final int j, final View view1) {
        final int height = view1.getMeasuredHeight();
        final int width = view1.getMeasuredWidth();
        // The popup is placed with x offset (width - width2) / 2; popWidth is 0, so width2 is 0
        // and the popup starts at half the row width. The y offset is minus the row height plus
        // 44dp, which lifts it above the row.
        final int offsetX = DisplayUtils.dp2px(44);
        int popWidth = 0;
        final PopupWindow popupWindow = new PopupWindow(getContext());
        int width2 = 0 - popWidth;
        // -1 and -2 are the PopupWindow values for MATCH_PARENT width and WRAP_CONTENT height.
        popupWindow.setWidth(-1);
        popupWindow.setHeight(-2);
        View actionBar = LayoutInflater.from(getContext()).inflate(R.layout.optional_stock_actionbar, (ViewGroup) view1, false);
        final StockSummaryBean stock = mStockList.get(j);

        if (stock == null) {
            return;
        }
        actionBar.findViewById(R.id.tv_top).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                if (optionalStockPresenter != null) {
                    String code = stock.getSymbol();
                    // The shared symbols list is cleared and refilled with just this stock's
                    // symbol for each top request.
                    symbols.clear();
                    symbols.add(code);
                    if (!StringUtils.isEmpty(symbols) && !StringUtils.isEmpty(OptionalStockListUtil.getInstance().getList())) {
                        // The group id comes from the shared list at the current page; if page is
                        // past the end, the request is skipped silently.
                        if (OptionalStockListUtil.getInstance().getList().size() > page) {
                            // The result comes back through onTopBottomSuccessFul, which reloads
                            // the groups and shows a toast.
                            optionalStockPresenter.topStock(symbols, mStockList.get(j),
                                    OptionalStockListUtil.getInstance().getList().get(page).getGroupId(), OptionalStockFragment.this);
                        }
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        actionBar.findViewById(R.id.tv_bottom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                if (optionalStockPresenter != null) {
                    String code = stock.getSymbol();
                    symbols.clear();
                    symbols.add(code);

                    if (!StringUtils.isEmpty(symbols) && !StringUtils.isEmpty(OptionalStockListUtil.getInstance().getList())) {
                        if (OptionalStockListUtil.getInstance().getList().size() > page) {
                            // Same flow as the top action, but bottomStock moves the stock to the
                            // end; onTopBottomSuccessFul reports it with a different toast.
                            optionalStockPresenter.bottomStock(symbols, mStockList.get(j),
                                    OptionalStockListUtil.getInstance().getList().get(page).getGroupId(), OptionalStockFragment.this);
                        }

                    }


                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        actionBar.findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                DialogUtils.showSimpleDialog(getActivity(), getString(R.string.tips), getString(R.string.str_confirm_remove_stock),
                        getString(R.string.str_cancel), getActivity().getResources().getColor(R.color.color_999999),
                        getString(R.string.str_confirm_remove), getActivity().getResources().getColor(R.color.color_0A9DFF),
                        new TwoStepCallback() {
                            @Override
                            public void onPrepare() {
                                // Removal happens only after the user confirms in the dialog; the
                                // single stock is sent with a null second argument, and the result
                                // arrives through removeStock.
                                if (optionalStockPresenter != null && !StringUtils.isEmpty(OptionalStockListUtil.getInstance().getList())) {
                                    if (OptionalStockListUtil.getInstance().getList().size() >= page) {
                                        if (!StringUtils.isEmpty(mStockList)) {
                                            List<StockSummaryBean> deletStock = new ArrayList<>();
                                            deletStock.add(stock);
                                            optionalStockPresenter.removeStocksFromGroup(deletStock, null, OptionalStockFragment.this);
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onFinish() {
                            }
                        }
                );
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        actionBar.findViewById(R.id.tv_reset_group).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                // Opens the group selection dialog for this stock; see updateGroup.
                updateGroup(stock);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        actionBar.findViewById(R.id.tv_change_group).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //到自选股管理的页面
                popupWindow.dismiss();

                SensorsTracker.getInstance().trackClickWithScreen(view, "自选股", "自选股管理", "自选");


                Intent intent = new Intent(getActivity(), OptionalStockActivity.class);
                Bundle bundle = new Bundle();
                // The management screen receives the current page index under the "page" key, the
                // same extra that onClick sends.
                bundle.putInt("page", getPage());
                intent.putExtras(bundle);
                startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        popupWindow.setContentView(actionBar);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Focusable plus outside touchable lets a tap outside or the back key dismiss the popup,
        // which triggers the dismiss listener below.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(view1, (width - width2) / 2, -(height + offsetX));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (StringUtils.isEmpty(groupsBeanList)) {
                    return;
                }


                // The current group's page view is found by group name in the adapter cache. Row
                // j's pressed flag is then cleared and only that row is rebound, using payload 1.
                String groupName = groupsBeanList.get(page).getGroupName();
                OptionalGroupView groupView = optionalGroupPagerAdapter.groupViews.get(groupName);
                if (groupView != null && groupView.getAdapter() != null) {
                    if (!StringUtils.isEmpty(groupView.getAdapter().stocks)) {
                        groupView.getAdapter().stocks.get(j).setPressed(false);
                        groupView.getAdapter().notifyItemChanged(j, 1);
                    }

                }
            }
        });
    }

    private void updateGroup(StockSummaryBean stock) {
        if (StringUtils.isEmpty(groupsBeanList)) {
            return;
        }

        // Group names are loaded for this stock's symbol, and the dialog opens only if at least
        // one group comes back.
        mOptionalGroupPresenter.loadGroupNames(stock.getSymbol(), getActivity(), new MyGroupsRepository.GroupNamesListener() {
            @Override
            public void onGroupNamesLoaded(List<MyGroupsBean> groups) {
                if (StringUtils.isEmpty(groups)) {
                    return;
                }

                // The dialog is created lazily and then reused. Its listener is replaced on each
                // call, so a confirm always applies to the stock of the latest long press.
                if (groupDialog == null) {
                    groupDialog = new OptionalGroupDialog(getActivity(), false);
                }
                groupDialog.show();
                groupDialog.updateGroups(groups, stock);

                groupDialog.listener = new OptionalGroupDialog.GroupSelectListener() {
                    @Override
                    public void onGroupsConfirmed(List<Integer> groups, StockSummaryBean stock) {
                        addStockToGroup(groups, stock);
                    }
                };
            }
        });
    }

    private void addStockToGroup(List<Integer> selectedGroupIds, StockSummaryBean stockSummaryBean) {
        if (optionalStockPresenter != null) {
            // On success the returned stock is appended to the shared all-stocks list and the
            // groups are reloaded; a null stock means no change and no toast.
            optionalStockPresenter.saveStockToGroup(stockSummaryBean, selectedGroupIds, this, stock -> {
                if (stock == null) {
                    return;
                }
                if (OptionalStockListUtil.getInstance().getAllStocks() != null) {
                    OptionalStockListUtil.getInstance().getAllStocks().add(stock);
                }
                getMyStock();
                ToastUtils.showToast("修改分组成功");
            });
        }
    }


    /**
     * 跳转到行情
     */
    private void jump2StockDetail(StockSummaryBean summary) {
        // Market id -1 marks a stock that cannot be opened, so a toast is shown instead.
        if (summary.getMarketId() == -1) {
            ToastUtils.showToast("该股票信息异常，无法查看详情");
            return;
        }
        int market = summary.getMarketId();
        BaseStock baseStock = new BaseStock();
        baseStock.name = summary.getName();
        baseStock.marketId = summary.getMarketId();
        baseStock.code = summary.getCode();
        baseStock.symbol = summary.getSymbol();
        baseStock.tradeCode = summary.getTradeCode();
        // Markets matching the SZ, SH or BJ checks, or ids 3 and 1003, open StockIndexActivity;
        // every other market opens HkStockDetailActivity with a one-item list.
        if (Stocks.isSZMarket(market) || Stocks.isSHMarket(market) || Stocks.isBJMarket(market)
                || market == 3 || market == 1003) {
            // Drops everything from the first dot in the code, so "000002.SZ" becomes "000002".
            if (baseStock.code.contains("."))
                baseStock.code = baseStock.code.substring(0, baseStock.code.indexOf("."));
            // Adds a market suffix to a symbol that has no dot; this changes the caller's bean, so
            // later reads of its symbol see the suffix.
            if (!summary.getSymbol().contains(".")) {
                if (Stocks.isSZMarket(market)) {
                    summary.setSymbol(summary.getSymbol() + ".SZ");
                }
                if (Stocks.isSHMarket(market)) {
                    summary.setSymbol(summary.getSymbol() + ".SS");
                }
                if (Stocks.isBJMarket(market)) {
                    summary.setSymbol(summary.getSymbol() + ".BJ");
                }
            }

            StockDetailBean detailBean = new StockDetailBean();
            detailBean.symbol = summary.getSymbol();
            detailBean.code = baseStock.code;
            detailBean.market = baseStock.marketId;
            StockIndexActivity.startStockDetail(getActivity(), detailBean);
        } else {
            List<BaseStock> stocks = new ArrayList<>(1);
            stocks.add(baseStock);
            HkStockDetailActivity.start(getActivity(), stocks);
        }
    }


    /**
     * 跳转行情
     */
    private void jump2StockDetail(List<StockSummaryBean> stocks, int position) {
        if (stocks.get(position).getMarketId() == -1) {
            ToastUtils.showToast("该股票信息异常，无法查看详情");
            return;
        }
        final StockSummaryBean stock = stocks.get(position);
        final int market = stock.getMarketId();
        BaseStock baseStock = new BaseStock();
        baseStock.name = stock.getName();
        baseStock.marketId = stock.getMarketId();
        baseStock.code = stock.getCode();
        baseStock.symbol = stock.getSymbol();
        baseStock.tradeCode = stock.getTradeCode();

        // selectPostion is the tapped stock's index within the filtered list built below, not
        // within the group.
        int selectPostion = 0;
        int i = 0;
        if (Stocks.isSZMarket(market) || Stocks.isSHMarket(market) || Stocks.isBJMarket(market)
                || market == 3 || market == 1003) {
            List<StockDetailBean> stockList = new ArrayList<>();
            // Only stocks that qualify for StockIndexActivity go into the swipe list. In a group
            // [A, B, C] where B's market does not qualify, tapping C gives the list [A, C] and
            // selectPostion 1.
            for (StockSummaryBean temp : stocks) {
                if (Stocks.isSZMarket(temp.getMarketId()) || Stocks.isSHMarket(temp.getMarketId()) || Stocks.isBJMarket(temp.getMarketId())
                        || temp.getMarketId() == 3 || temp.getMarketId() == 1003) {
                    // Symbols are compared before any suffix is added; if two qualifying stocks
                    // share a symbol, the later one's index wins.
                    if (temp.getSymbol().equals(stocks.get(position).getSymbol())) {
                        selectPostion = i;
                    }

                    // The code and symbol of each qualifying group bean are rewritten in place,
                    // just as in the single-stock version.
                    if (temp.getCode().contains("."))
                        temp.setCode(temp.getCode().substring(0, temp.getCode().indexOf(".")));
                    if (!temp.getSymbol().contains(".")) {
                        if (Stocks.isSZMarket(temp.getMarketId())) {
                            temp.setSymbol(temp.getSymbol() + ".SZ");
                        }
                        if (Stocks.isSHMarket(temp.getMarketId())) {
                            temp.setSymbol(temp.getSymbol() + ".SS");
                        }
                        if (Stocks.isBJMarket(temp.getMarketId())) {
                            temp.setSymbol(temp.getSymbol() + ".BJ");
                        }
                    }

                    StockDetailBean detailBean = new StockDetailBean();
                    detailBean.symbol = temp.getSymbol();
                    detailBean.code = temp.getCode();
                    detailBean.market = temp.getMarketId();
                    detailBean.name = temp.getName();
                    stockList.add(detailBean);

                    i++;
                }
            }


            StockIndexActivity.startStockDetail(getActivity(), stockList, selectPostion);
        } else {
            // Stocks from other markets open alone, with no list to swipe through.
            List<BaseStock> stockList = new ArrayList<>(1);
            stockList.add(baseStock);
            HkStockDetailActivity.start(getActivity(), stockList);
        }

    }

    /**
     * Reused buffer for the top and bottom requests; it is cleared before each use and holds one
     * symbol.
     */
    private List<String> symbols = new ArrayList<>();

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This fragment was subscribed as the listener for both the index and the group quotes, so
        // this one call ends push delivery for both.
        QuoteSocketManager.SingletonHolder.getInstance().unsubscribe(this);
        statusViewManager.onDestroy();
        OptionalStockListUtil.getInstance().removeOptionalStockSortListener();
    }


    @Override
    public void onBrokerSetPush(BrokerSet push) {
    }

    /**
     * 行情push数据刷新
     */
    @Override
    public void onQuoteListPush(List<Symbol> stocks) {
        // Index entries are updated first and the header is redrawn from the full index list, not
        // from the push.
        indexDataProcessor(stocks);
        setIndexesData(indexSymbolList);
        // The pushed quotes are merged into groupsBeanList, and the returned map is reused to
        // update the rows each cached page currently shows.
        HashMap<String, Symbol> stocksMap = optionalDataProcessor(stocks);
        GroupPagerAdapter adapter = optionalGroupPagerAdapter;
        if (stocksMap != null)
            for (String groupName : adapter.groupViews.keySet()) {

                OptionalGroupView groupView = adapter.groupViews.get(groupName);
                if (groupView != null && stocksMap != null && groupView.adapter != null && !ListUtils.isEmpty(groupView.adapter.stocks)) {

                    for (int i = 0; i < groupView.adapter.stocks.size(); i++) {
                        StockSummaryBean stockSummaryBean = groupView.adapter.stocks.get(i);
                        Symbol push = stocksMap.get(stockSummaryBean.getCode() + "-" + stockSummaryBean.getMarketId());
                        if (push == null) {
                            continue;
                        }
                        // Only price and change rate are refreshed here; pre-close, name and trade
                        // code are updated on the group beans by optionalDataProcessor.
                        if (!Double.isNaN(push.price)) {
                            stockSummaryBean.setCurrent(QuoteUtils.getPrice(push.price, 2));
                            double percent = QuoteUtils.getChangPercent(push.price, push.lastClose);
                            if (!Double.isNaN(percent)) {
                                stockSummaryBean.setChange_rate(String.valueOf(percent * 100));
                            }
                        }
                        groupView.adapter.stocks.set(i, stockSummaryBean);
                        if (groupView.adapter != null) {
                            // Payload 1 asks for a partial rebind of row i; requestLayout then
                            // makes the RecyclerView lay out again.
                            groupView.adapter.notifyItemChanged(i, 1);
                            groupView.stockRecyclerView.requestLayout();
                        }
                    }
                }
            }
    }

    @Override
    public void onTickListPush(List<TickPush> data) {
    }

    @Override
    public void onServerTimePush(String time) {
    }

    @Override
    public void onTopBottomSuccessFul(StockSummaryBean data, int message) {
        // Nothing happens for a logged-out user. Otherwise the groups are reloaded, and message 1
        // gives the "已置顶" toast while any other value gives "已置底".
        if (UserConfig.getInstance().isLoggedIn()) {
            getMyStock();
            if (message == 1) {
                ToastUtils.showToast(data.getName() + "已置顶");
            } else {
                ToastUtils.showToast(data.getName() + "已置底");
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Only a view with id edit_iv opens the management screen, carrying the current page; the
        // click tracking call below runs for every click.
        switch (view.getId()) {
            case R.id.edit_iv:
                SensorsTracker.getInstance().trackClickWithScreen(view, "自选股", "自选股管理", "自选");
                Intent intent = new Intent(getActivity(), OptionalStockActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("page", getPage());
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
