/*
 * HK stock detail screen built on StockDetailActivity, adding watchlist handling for the stock on
 * show. Every static start overload ends in one launcher. That launcher puts the page list in a
 * shared static holder and opens the screen from the main thread. initData builds the repositories
 * and starts a quote-permission fetch. It reads a preset group id, loads the watchlist groups if
 * the cache is empty, then checks whether the current stock is already added. The isAlreadyAdd
 * flag and the OptionalStockListUtil singleton cache are the shared state. setAddOptionalState
 * keeps the flag matched to the button, and doOptionals uses the flag to choose between editing
 * existing groups and picking a group to add to.
 */
package com.telrerel.yxg.view.activities.market;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.yxg.R;
import com.telrerel.yxg.callback.AttachCallback;
import com.telrerel.yxg.callback.MyStockListCallback;
import com.telrerel.yxg.callback.TwoStepCallback;
import com.telrerel.yxg.chart.TouchInterceptState;
import com.telrerel.yxg.config.FeatureSwitch;
import com.telrerel.yxg.finance.HkTimeQuoteRepository;
import com.telrerel.yxg.module.bean.BaseStock;
import com.telrerel.yxg.module.bean.HKTimeQuoteEntity;
import com.telrerel.yxg.module.bean.MyGroupsBean;
import com.telrerel.yxg.module.bean.StockSummaryBean;
import com.telrerel.yxg.network.chat.QuoteSocketManager;
import com.telrerel.yxg.search.MyGroupsRepository;
import com.telrerel.yxg.search.UserStockRepository;
import com.telrerel.yxg.utils.DialogUtils;
import com.telrerel.yxg.utils.OptionalStockListUtil;
import com.telrerel.yxg.utils.market.ParamMaps;
import com.telrerel.yxg.utils.market.Stocks;
import com.telrerel.yxg.utils.market.SubscribeUtils;
import com.telrerel.yxg.view.dialog.OptionalGroupDialog;

import java.util.ArrayList;
import java.util.List;

public class HkStockDetailActivity extends StockDetailActivity implements MyStockListCallback {

    /**
     * Reused single-entry list of group ids for saving straight into one group without a dialog;
     * it is cleared before each use.
     */
    private List<Integer> defaultGroup = new ArrayList<>();
    /**
     * Reused list that holds only the stock being removed; it is cleared before each removal
     * request.
     */
    private List<StockSummaryBean> deleteStocks = new ArrayList<>();
    /**
     * Group-picking dialog for adding. It is created on first need and reused, with its groups and
     * listener refreshed each time it is shown.
     */
    private OptionalGroupDialog groupDialog;
    /**
     * Dialog for changing the groups of a stock that is already added. It is created lazily and
     * reused like groupDialog.
     */
    private OptionalGroupDialog resetOptionalDialog;
    // 自选股仓库类：用于管理备选股数据
    private MyGroupsRepository mOptionalGroupPresenter;
    // 是否已经添加到自选
    private boolean isAlreadyAdd;
    // 用户股票仓库类：用于管理用户选择的股票数据
    private UserStockRepository mOptionalStockPresenter;
    // 传入进来的分组,可以根据这个分组id添加自选股
    private int groupId;
    /**
     * Second repository, built with the activity context. Only this one sends removal requests;
     * mOptionalStockPresenter handles loading, status and saving.
     */
    private UserStockRepository optionalStockPresenter;

    /**
     * 静态方法，用于启动HKStockDetailActivity
     *
     * @param context  上下文
     * @param pageList 页面列表
     */
    public static void start(Context context, List<BaseStock> pageList) {
        // Opens at index 0 with no source tag.
        start(context, pageList, 0);
    }

    /**
     * 静态方法，用于启动HKStockDetailActivity
     *
     * @param context   上下文
     * @param pageList  页面列表
     * @param startIndex 启动索引
     */
    public static void start(final Context context, final List<BaseStock> pageList, final int startIndex) {
        start(context, pageList, startIndex, null);
    }

    /**
     * 静态方法，用于启动HKStockDetailActivity
     *
     * @param context  上下文
     * @param view     视图
     * @param position 位置
     * @param from     来源
     */
    public static void start(Context context, AdapterView<?> view, int position, String from) {
        // The inherited getParameters builds the page list from the adapter view, and the clicked
        // position becomes the start index.
        List<BaseStock> pageList = getParameters(view);
        start(context, pageList, position, from);
    }

    /**
     * 静态方法，用于启动HKStockDetailActivity
     *
     * @param context  上下文
     * @param view     视图
     * @param position 位置
     */
    public static void start(Context context, AdapterView<?> view, int position) {
        start(context, view, position, null);
    }

    /**
     * 静态方法，用于启动HKStockDetailActivity
     *
     * @param context   上下文
     * @param pageList  页面列表
     * @param startIndex 启动索引
     * @param from      来源
     */
    public static void start(final Context context, final List<BaseStock> pageList, final int startIndex,
                             final String from) {

        // If the feature switch is off, nothing launches. Every overload reaches this check.
        if (!FeatureSwitch.isFxMarketEnabled()) {
            return;
        }
        // Posting to the main looper makes the shared list write and startActivity run on the main
        // thread, even when the caller is on another thread.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The page list goes through the static holder, not the Intent. Only the start
                // index and source travel in the bundle, under the keys "arg" and "from".
                TouchInterceptState.mainStockList.set(pageList);
                Intent intent = new Intent(context, HkStockDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("arg", startIndex);
                bundle.putString("from", from);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
    }

    /**
     * 重写的生命周期方法，用于处理Activity的结果
     *
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        结果数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Whatever the request code, the button is reset from the cached watchlist after any
        // returned result.
        super.onActivityResult(requestCode, resultCode, data);
        // 根据isOptionalAdded()方法的返回值设置添加到自选列表的状态
        if (isOptionalAdded()) {
            setAddOptionalState(true);
        } else {
            setAddOptionalState(false);
        }
    }

    /**
     * 重写的方法，用于处理底部菜单按钮的点击事件
     *
     * @param view  视图
     * @param which 哪个按钮被点击了
     */
    @Override
    protected void onBottomMenuClicked(View view, int which) {
        // Button mapping: 0 adds or edits the watchlist entry, 2 opens teletext only with Level 2
        // access, 3 opens warrants and 4 opens options. Any other value does nothing here.
        if (which == 0) {
            //添加自选
            doOptionals();
        } else if (which == 2) {
            // 检查是否有Level 2的权限
            if (SubscribeUtils.isLevel2()) {
                HKTeletextActivity.start(this, getHKStocks(), 0);
            } else {
                // 如果没有权限，显示提示信息
                ToastUtils.showToast(getResources().getString(R.string.option_hk_leve2));
            }
        } else if (which == 3) {
            WarrantActivity.start(this, getCurrentItem());
        } else if (which == 4) {
            HKOptionActivity.start(this, getCurrentItem());
        }
    }

    /**
     * 添加或编辑自选股
     */
    @Override
    protected void doOptionals() {
        // The group repository must exist before showSetOptional runs, because its attach branch
        // loads group names only when this field is non-null.
        if (mOptionalGroupPresenter == null) {
            mOptionalGroupPresenter = new MyGroupsRepository(this, null);
        }
        BaseStock item = getCurrentItem();
        // With no current item or an empty code there is nothing to add, so no dialog opens.
        if (null == item || TextUtils.isEmpty(item.code)) {
            return;
        }
        String symbol = item.symbol;
        if (TextUtils.isEmpty(symbol)) {
            // When the item has no symbol, one is built from the code plus the market suffix. For
            // example, code 00700 becomes 00700 followed by the suffix Stocks returns for its
            // marketId.
            symbol = item.code + Stocks.getMarkSuffix(item.marketId);
        }
        StockSummaryBean bean = new StockSummaryBean();
        bean.setSymbol(symbol);
        bean.setMarketId(item.marketId);
        bean.setName(item.name);
        bean.setTradeCode(item.tradeCode);
        //判断该股票是否已经添加到自选
        if (isAlreadyAdd) {
            showSetOptional(bean);
        } else {
            showChooseGroup(bean);
        }
    }

    /**
     * 根据当前展示的item信息获取股票代码
     *
     * @return
     */
    private String getSymbol() {
        // Same symbol rule as doOptionals, but it returns an empty string instead of stopping.
        // removeStock uses it to drop the current symbol from the cache.
        BaseStock item = getCurrentItem();
        if (null == item) {
            return "";
        }
        String symbol = item.symbol;
        if (TextUtils.isEmpty(symbol)) {
            if (null == item || TextUtils.isEmpty(item.code)) {
                return "";
            }
            symbol = item.code + Stocks.getMarkSuffix(item.marketId);
        }
        return symbol;
    }

    /**
     * 显示设置自选股方式的对话框
     *
     * @param bean
     */
    private void showSetOptional(final StockSummaryBean bean) {
        // The attach branch reopens group selection for a stock already added. The detach branch
        // asks for confirmation and then removes it.
        DialogUtils.showSetOptionalDialog(this, new AttachCallback() {
            @Override
            public void onAttach() {
                if (mOptionalGroupPresenter != null && !StringUtils.isEmpty(bean.getSymbol())) {
                    // The groups are loaded for this symbol. An empty or null result leaves the
                    // dialog unshown.
                    mOptionalGroupPresenter.loadGroupNames(bean.getSymbol(), HkStockDetailActivity.this, list -> {
                        if (StringUtils.isEmpty(list)) {
                            return;
                        }
                        if (null == resetOptionalDialog) {
                            resetOptionalDialog = new OptionalGroupDialog(HkStockDetailActivity.this, false);
                        }
                        if (null != resetOptionalDialog) {
                            resetOptionalDialog.show();
                            // The dialog is filled after show(). Its listener is set on every call
                            // and saves the chosen groups through addStockToGroup with the bean
                            // the dialog returns.
                            resetOptionalDialog.updateGroups(list, bean);
                            resetOptionalDialog.listener = (list1, bean1) -> addStockToGroup(bean1, list1);
                        }
                    });
                }
            }

            @Override
            public void onDetach() {
                // The confirmation dialog does the removal in onPrepare; onFinish takes no action.
                DialogUtils.showSimpleDialog(HkStockDetailActivity.this,
                        getApplicationContext().getString(R.string.delete_stock_group), new TwoStepCallback() {
                            @Override
                            public void onPrepare() {
                                if (bean == null) {
                                    return;
                                }
                                deleteStocks.clear();
                                deleteStocks.add(bean);
                                // The activity is passed as the callback for the removal request.
                                optionalStockPresenter.removeStocksFromGroup(deleteStocks, null,
                                        HkStockDetailActivity.this);
                            }

                            @Override
                            public void onFinish() {
                            }
                        });
            }
        });
    }

    /**
     * 选择分组
     *
     * @param bean 被选中的备选股bean
     */
    private void showChooseGroup(final StockSummaryBean bean) {
        // Order of choice: a preset groupId of 0 or more wins. Next, a cache holding exactly one
        // group is used directly. Otherwise the dialog opens. For example, with groupId -1 and one
        // cached group with id 5, the stock is saved to [5] without a dialog.
        List<MyGroupsBean> list = OptionalStockListUtil.getInstance().getList();
        if (groupId >= 0) {
            defaultGroup.clear();
            defaultGroup.add(groupId);
            addStockToGroup(bean, defaultGroup);
            return;
        }
        if (!StringUtils.isEmpty(list) && list.size() == 1) {
            defaultGroup.clear();
            defaultGroup.add(list.get(0).getGroupId());
            addStockToGroup(bean, defaultGroup);
            return;
        }
        if (null == groupDialog) {
            groupDialog = new OptionalGroupDialog(this, true);
        }
        if (null != groupDialog) {
            groupDialog.show();
            groupDialog.updateGroups(list, bean);
            groupDialog.listener = (groupNames, bean1) -> addStockToGroup(bean1, groupNames);
        }
    }

    /**
     * 重写的初始化数据方法，用于初始化数据
     */
    @Override
    protected void initData() {
        //获取UserStockRepository实例对象
        mOptionalStockPresenter = new UserStockRepository(getApplicationContext(), this, (byte) 0);
        optionalStockPresenter = new UserStockRepository(this, this);

        // The permission fetch is asynchronous, so its result may arrive after the rest of
        // initData has run.
        downloadHKTimeQuotePermission();

        // The default of -1 means no preset group, so showChooseGroup falls through to the cache
        // or the dialog.
        groupId = getIntent().getIntExtra("groupId", -1);
        // Groups are requested only when the cache is empty. The activity is passed as the
        // callback, and getMyStockList fills the cache and refreshes the add state.
        if (StringUtils.isEmpty(OptionalStockListUtil.getInstance().getList())) {
            if (null != mOptionalStockPresenter) {
                //执行数据自选股分组的请求
                mOptionalStockPresenter.loadMyGroups(true, null, this);
            }
        }
        // The status check runs only after the parent's initData.
        super.initData();
        //是否已添加自选
        getStockStatus();
    }

    void downloadHKTimeQuotePermission() {
        HkTimeQuoteRepository repository = new HkTimeQuoteRepository();
        // Fetch HK Time Quote Permission
        repository.fetchHkTimeQuote(new HkTimeQuoteRepository.HkTimeQuoteCallback() {
            @Override
            public void onDataLoaded(HKTimeQuoteEntity.DataBean data) {
                if (data != null) {
                    ParamMaps.paramMaps.put("HKTimeQuotePermission", data.getGranted());
                    if (data.getParams() != null && !TextUtils.isEmpty(data.getParams().getIp())
                            && !TextUtils.isEmpty(data.getParams().getPort())) {
                        String hkUrl = "ws://" + data.getParams().getIp() + ":" + data.getParams().getPort();
                        ParamMaps.paramMaps.put("HK_SOCKET_IP", hkUrl);
                        QuoteSocketManager.SingletonHolder.getInstance().switchHkUrl(hkUrl);
                    }
                }
            }
        });
    }

    /**
     * 获取股票状态
     */
    private void getStockStatus() {
        //获取UserStockRepository实例对象
        if (mOptionalStockPresenter == null) {
            // If initData has not created the repository yet, one is built here with the activity
            // context.
            mOptionalStockPresenter = new UserStockRepository(this, this);
        }
        BaseStock item = getCurrentItem();
        if (null == item || TextUtils.isEmpty(item.code)) {
            return;
        }
        String symbol = item.symbol;
        if (TextUtils.isEmpty(symbol)) {
            symbol = item.code + Stocks.getMarkSuffix(item.marketId);
        }
        final StockSummaryBean bean = new StockSummaryBean();
        bean.setSymbol(symbol);
        bean.setMarketId(item.marketId);
        bean.setName(item.name);
        bean.setTradeCode(item.tradeCode);
        //监听数据变化
        mOptionalStockPresenter.fetchSelectStatus(item.marketId, symbol, this).observe(this, result -> {
            List<Integer> list = (List<Integer>) result;
            if (StringUtils.isEmpty(list)) {
                OptionalStockListUtil.getInstance().removeStockBySymbol(bean.getSymbol());
                setAddOptionalState(false);
            } else {
                setAddOptionalState(true);
                //更新分组中信息
                List<MyGroupsBean> myGroupsBeans = OptionalStockListUtil.getInstance().getList();
                if (!StringUtils.isEmpty(myGroupsBeans)) {
                    for (int i = 0; i < myGroupsBeans.size(); i++) {
                        for (int j = 0; j < list.size(); j++) {
                            // The break stops at the first matching id, so each group receives the
                            // bean at most once per result.
                            if (myGroupsBeans.get(i).getGroupId() == list.get(j).intValue()) {
                                myGroupsBeans.get(i).getStocks().add(bean);
                                break;
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * 添加股票到分组
     *
     * @param bean  股票信息
     * @param index 分组id
     */
    private void addStockToGroup(final StockSummaryBean bean, final List<Integer> index) {
        // No request is sent without a repository, a bean and at least one group id.
        if (null == mOptionalStockPresenter || null == bean || StringUtils.isEmpty(index)) {
            return;
        }
        // On success the returned bean is appended to the all-stocks cache, but only when both are
        // non-null. The button then switches to added.
        mOptionalStockPresenter.saveStockToGroup(bean, index, this, bean1 -> {
            // 提示消息
            ToastUtils.showToast("添加自选股成功");
            // 添加到总列表
            if (null != bean1 && null != OptionalStockListUtil.getInstance().getAllStocks()) {
                OptionalStockListUtil.getInstance().getAllStocks().add(bean1);
            }
            setAddOptionalState(true);
        });
    }

    /**
     * 判断是否已经添加到自选股中
     *
     * @return
     */
    @Override
    protected boolean isOptionalAdded() {
        // This checks only the local cache, with no request. It also updates isAlreadyAdd as a
        // side effect.
        BaseStock item = getCurrentItem();
        if (null == item || TextUtils.isEmpty(item.code)) {
            return false;
        }
        String symbol = item.symbol;
        if (TextUtils.isEmpty(symbol)) {
            symbol = item.code + Stocks.getMarkSuffix(item.marketId);
        }
        //先从list里面找，有则返回true
        isAlreadyAdd = OptionalStockListUtil.getInstance().isAlreadyAdd(symbol);
        return isAlreadyAdd;
    }

    public void addStock(StockSummaryBean bean) {
    }

    public void clearHistory() {
    }

    /**
     * 获取自选股列表
     *
     * @param list
     * @param success
     * @param reqCode
     */
    public void getStockList(List<StockSummaryBean> list, boolean success, int reqCode) {

    }

    /**
     * 获取全部自选股的分组
     *
     * @param list
     * @param success
     * @param reqCode
     */
    @Override
    public void getMyStockList(List<MyGroupsBean> list, boolean success, int reqCode) {
        // A null or empty result leaves both the cache and the button unchanged.
        if (StringUtils.isEmpty(list)) {
            return;
        }
        OptionalStockListUtil.getInstance().setList(list);
        // isOptionalAdded already sets the flag; the next call updates the UI to match.
        isAlreadyAdd = isOptionalAdded();
        setAddOptionalState(isAlreadyAdd);
    }

    /**
     * 根据当前自选的状态更新界面上相关显示
     *
     * @param isAdded 是否加到自选里面
     */
    @Override
    protected void setAddOptionalState(boolean isAdded) {
        // Every state change goes through here, so the flag doOptionals reads always matches what
        // the button shows.
        super.setAddOptionalState(isAdded);
        this.isAlreadyAdd = isAdded;
    }

    /**
     * 列表数据删除的监听，然后显示加自选的样式
     *
     * @param list
     */
    @Override
    public void removeStock(List<StockSummaryBean> list) {
        // The cache entry is removed by the current item's symbol, not by the entries in the list
        // argument.
        setAddOptionalState(false);
        // 更新list列表
        OptionalStockListUtil.getInstance().removeStockBySymbol(getSymbol());
        ToastUtils.showToast("删除自选股成功");
    }
}
