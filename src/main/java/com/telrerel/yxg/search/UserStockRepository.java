/*
 * Sends the requests that manage a user's watch-list groups: loading groups with their stocks,
 * saving a stock to groups, removing, copying, moving a stock to the top or bottom, reordering,
 * and reading which groups hold a stock. Loaded and removed stocks are reported to the
 * MyStockListCallback held in stockListView; other results go to listeners passed per call or to
 * small callback classes. Selection status is published through one LiveData shared by every
 * fetchSelectStatus call. loadMyGroups also fills in each stock's market id and code before
 * handing the groups on.
 */
package com.telrerel.yxg.search;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.lib_network.request.RequestBuilder;
import com.telrerel.yxg.callback.MyStockListCallback;
import com.telrerel.yxg.callback.NoOpListener;
import com.telrerel.yxg.db.stock.StockDbManager;
import com.telrerel.yxg.db.stock.StockDigest;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.MyGroupsBean;
import com.telrerel.yxg.module.bean.StockSummaryBean;
import com.telrerel.yxg.module.form.StockStatusForm;
import com.telrerel.yxg.module.form.UserStockAddForm;
import com.telrerel.yxg.module.form.UserStockSaveForm;
import com.telrerel.yxg.module.form.UserStockSortForm;
import com.telrerel.yxg.utils.manager.StatusViewManager;
import com.telrerel.yxg.utils.market.Stocks;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("all")
public final class UserStockRepository
{
    /**
     * Package-private; loadMyGroups and removeStocksFromGroup read it when their responses arrive
     * and report nothing if it is null.
     */
    MyStockListCallback stockListView;
    private int sortIndex = 0;
    /**
     * The same instance is returned by every fetchSelectStatus call, so observers from an earlier
     * call also receive later results.
     */
    final MutableLiveData<List<Integer>> groupStatusLiveData = new MutableLiveData<>();
    private NoOpListener dataHelper;
    private Context context;

    public UserStockRepository(Context context, MyStockListCallback stockListView)
    {
        this.context = context;
        this.stockListView = stockListView;
        dataHelper = null;
    }

    /**
     * The marker byte only selects this overload; dataHelper stays at its default null, as with
     * the other constructor.
     */
    public UserStockRepository(Context context, MyStockListCallback stockListView, byte marker)
    {
        this.context = context;
        this.stockListView = stockListView;
    }

    /**
     * 加载用户的自选股分组列表及其包含的股票
     *
     * @param isContainStock 是否包含股票信息
     * @param loadingView 加载状态视图管理器
     * @param lifecycleOwner 生命周期所有者
     */
    public final void loadMyGroups(boolean isContainStock, StatusViewManager loadingView, LifecycleOwner lifecycleOwner)
    {
        RequestBuilder builder = new RequestBuilder();
        builder.url = "/api/v2/sc/stocks/my/groups";
        // The flag is sent as the string "1" or "0".
        RequestBuilder request = builder.addFormParam("search", isContainStock ? "1" : "0");
        request.lifecycleOwner = lifecycleOwner;
        request.loadingView = loadingView;
        request.build()
               .get()
               .enqueue(new SuccessCallback<Result<List<MyGroupsBean>>>() {
                   @Override
                   public void success(Result<List<MyGroupsBean>> result)
                   {
                       if (stockListView != null)
                       {
                           List<MyGroupsBean> myGroupsBeans = result.getData();
                           for (MyGroupsBean bean : myGroupsBeans)
                           {
                               // Each group's stock list is rebuilt, keeping only the stocks whose
                               // code could be set; the others are dropped.
                               List<StockSummaryBean> stocks = new ArrayList<>();
                               for (StockSummaryBean stock : bean.getStocks())
                               {
                                   // Stocks with no symbol are dropped.
                                   if (StringUtils.isEmpty(stock.getSymbol()))
                                   {
                                       continue;
                                   }
                                   //补全stock数据
                                   if (stock.getMarketId() == -1)
                                   {
                                       // Market id -1 makes both market and code come from the
                                       // local StockDigest; a symbol missing from the database is
                                       // dropped.
                                       StockDigest stockDigest = StockDbManager.getStockBySymbol(stock.getSymbol());
                                       if (stockDigest == null)
                                       {
                                           continue;
                                       }
                                       stock.setMarketId(stockDigest.getMarket());
                                       stock.setCode(stockDigest.dzCode);
                                       stocks.add(stock);
                                   }
                                   else if (Stocks.isHSMarket(stock.getMarketId()) || Stocks.isFund(stock.getMarketId()))
                                   {
                                       // For these markets the symbol must contain a dot, and the
                                       // code is the part before the first one; for example,
                                       // "123.AB" gives "123". Symbols without a dot are dropped.
                                       if (stock.getSymbol().contains("."))
                                       {
                                           stock.setCode(stock.getSymbol().substring(0, stock.getSymbol().indexOf(".")));
                                           stocks.add(stock);
                                       }
                                   }
                                   else
                                   {
                                       // For all other markets the symbol must have no dot and is
                                       // used as the code unchanged; symbols with a dot are
                                       // dropped.
                                       if (!stock.getSymbol().contains("."))
                                       {
                                           stock.setCode(stock.getSymbol());
                                           stocks.add(stock);
                                       }
                                   }
                               }
                               bean.setStocks(stocks);
                           }
                           stockListView.getMyStockList(myGroupsBeans,  true, 0);
                       }
                   }
               });
    }

    /**
     * 将股票添加到指定的自选股分组
     *
     * @param stock 要添加的股票信息
     * @param groupIds 要添加到的分组ID列表，为空列表时使用分组 0
     * @param lifecycleOwner 生命周期所有者
     * @param listener 股票保存完成的回调监听器
     */
    public final void saveStockToGroup(final StockSummaryBean stock, List<Integer> groupIds, LifecycleOwner lifecycleOwner, final StockSavedListener listener)
    {
        if (stock == null || StringUtils.isEmpty(stock.getSymbol()))
        {
            return;
        }
        // An empty list is filled with 0 in place, so the caller's list changes; a null list stays
        // null on the form.
        if (groupIds != null && groupIds.size() == 0)
        {
            groupIds.add(0);
        }
        UserStockSaveForm saveForm = new UserStockSaveForm();
        saveForm.setSymbol(stock.getSymbol());
        saveForm.setTradeCode(stock.getTradeCode());
        saveForm.setName(stock.getName());
        // Market id -1 leaves marketId unset on the form.
        if (stock.getMarketId() != -1)
            saveForm.setMarketId(String.valueOf(stock.getMarketId()));
        saveForm.setGroupIds(groupIds);
        RequestBuilder builder = new RequestBuilder();
        builder.url = "/api/v2/sc/stocks/my/group/saveStock";
        RequestBuilder request = builder.body(saveForm, "application/json");
        request.lifecycleOwner = lifecycleOwner;
        request.build()
               .post()
               .enqueue(new SuccessCallback<Object>() {
                   @Override
                   public void success(Object o)
                   {
                       if (listener != null && stock != null)
                       {
                           listener.onStockSaved(stock);
                       }
                   }
               });
    }

    /**
     * 从指定的自选股分组中移除股票
     *
     * @param stocks 要移除的股票列表
     * @param groupId 要从中移除股票的分组ID
     * @param lifecycleOwner 生命周期所有者
     */
    public final void removeStocksFromGroup(List<StockSummaryBean> stocks, String groupId, LifecycleOwner lifecycleOwner)
    {
        if (StringUtils.isEmpty(stocks))
        {
            return;
        }
        // Null beans and empty symbols are left out of the request, but the success report passes
        // the original stocks list unchanged.
        List<String> symbols = new ArrayList<>();
        for (StockSummaryBean bean : stocks)
        {
            if (bean != null && !StringUtils.isEmpty(bean.getSymbol()))
            {
                symbols.add(bean.getSymbol());
            }
        }

        UserStockAddForm addForm = new UserStockAddForm();
        addForm.setSymbols(symbols);
        // An empty groupId leaves the group unset on the form.
        if (!StringUtils.isEmpty(groupId))
            addForm.setGroupId(groupId);

        RequestBuilder builder = new RequestBuilder();
        builder.url = "/api/v2/sc/stocks/my/group/removeStock";
        RequestBuilder request = builder.body(addForm, "application/json");
        request.lifecycleOwner = lifecycleOwner;
        request.build()
               .post()
               .enqueue(new SuccessCallback<Object>() {
                   @Override
                   public void success(Object o)
                   {
                       if (stockListView != null)
                           stockListView.removeStock(stocks);
                   }
               });
    }
    /**
     * 将股票置顶
     */
    public final void topStock(List<String> symbols, StockSummaryBean stock, Integer groupId, TopBottomListener listener)
    {
        // Reports operation type 1 from an inline handler; like bottomStock and sortStocks, it
        // sets no lifecycle owner or loading view on the request.
        UserStockSortForm form = new UserStockSortForm();
        form.setSymbols(symbols);
        form.setGroupId(groupId);
        form.setTop(true);
        RequestBuilder builder = new RequestBuilder();
        builder.url = "/api/v2/sc/stocks/my/group/topStock";
        builder.body(form, "application/json")
               .build()
               .post()
               .enqueue(new SuccessCallback<Object>() {
                   @Override
                   public void success(Object o)
                   {
                       if (listener != null)
                           listener.onTopBottomSuccessFul(stock, 1);
                   }
               });
    }

    /**
     * 将股票置底，成功后以操作类型 2 回调 listener
     */
    public final void bottomStock(List<String> symbols, StockSummaryBean stock, Integer groupId, TopBottomListener listener)
    {
        UserStockSortForm form = new UserStockSortForm();
        form.setSymbols(symbols);
        form.setGroupId(groupId);
        form.setTop(false);
        RequestBuilder builder = new RequestBuilder();
        builder.url = "/api/v2/sc/stocks/my/group/bottomStock";
        builder.body(form, "application/json")
               .build()
               .post()
               .enqueue(new TopBottomSuccessCallback(this, listener, stock));
    }

    /**
     * 保存分组内股票的排序，symbols 为排序后的全部股票代码
     */
    public final void sortStocks(List<String> symbols, Integer groupId)
    {
        // setTop is not called here, so that field keeps the form's default.
        UserStockSortForm form = new UserStockSortForm();
        form.setSymbols(symbols);
        form.setGroupId(groupId);
        RequestBuilder builder = new RequestBuilder();
        builder.url = "/api/v2/sc/stocks/my/group/sortStock";
        builder.body(form, "application/json")
               .build()
               .post()
               .enqueue(new EmptySuccessCallback(this));
    }

    /**
     * 将多只股票复制到指定分组，成功后提示“复制成功”；空符号的股票不发送
     */
    public final void addStocksToGroup(Integer groupId, List<StockSummaryBean> stocks)
    {
        // A null or empty list returns without sending a request.
        if (StringUtils.isEmpty(stocks))
        {
            return;
        }
        List<String> symbols = new ArrayList<>();
        for (StockSummaryBean bean : stocks)
        {
            if (bean != null && !StringUtils.isEmpty(bean.getSymbol()))
            {
                symbols.add(bean.getSymbol());
            }
        }
        UserStockAddForm addForm = new UserStockAddForm();
        addForm.setSymbols(symbols);
        // A null groupId leaves the group unset; otherwise the id is sent as a string.
        if (groupId != null)
            addForm.setGroupId(String.valueOf(groupId));
        RequestBuilder builder = new RequestBuilder();
        builder.url = "/api/v2/sc/stocks/my/group/addStock";
        builder.body(addForm, "application/json")
               .build()
               .post()
               .enqueue(new CopySuccessCallback(this));
    }

    /**
     * 获取股票在各个分组中的选择状态
     *
     * @param marketId 市场ID
     * @param symbol 股票代码
     * @param lifecycleOwner 生命周期所有者
     * @return 返回包含股票在各分组中选择状态的LiveData对象
     */
    public final LiveData<List<Integer>> fetchSelectStatus(int marketId,String symbol, LifecycleOwner lifecycleOwner)
    {
        // The LiveData is returned at once and updates when the response arrives; setValue must
        // run on the main thread, so this relies on the success handler being delivered there.
        StockStatusForm form = new StockStatusForm();
        form.setMarket(marketId);
        form.setSymbol(symbol);
        RequestBuilder builder = new RequestBuilder();
        builder.url = "/api/v2/sc/stocks/my/select/status";
        RequestBuilder request = builder.body(form, "application/json");
        request.lifecycleOwner = lifecycleOwner;
        request.build()
               .post()
               .enqueue(new SuccessCallback<Result<List<Integer>>>() {
                   @Override
                   public void success(Result<List<Integer>> result)
                   {
                       // A null result leaves the previous value in place; a null data field is
                       // published as null.
                       if (result != null)
                       {
                           groupStatusLiveData.setValue(result.getData());
                       }
                   }
               });
        return groupStatusLiveData;
    }

    /**
     * 股票保存完成的回调接口，用于处理保存股票到分组后的回调操作
     */
    public interface StockSavedListener
    {
        /**
         * 股票保存完成回调方法
         * 当股票成功添加到指定分组后被调用
         *
         * @param stock 已保存的股票信息对象，包含股票的基本资料和标识信息
         */
        public void onStockSaved(StockSummaryBean stock);
    }

    /**
     * 股票置顶/置底操作完成的回调接口，用于处理股票排序调整后的回调操作
     */
    public interface TopBottomListener
    {
        /**
         * 股票置顶/置底操作成功回调方法
         * 当股票成功被置顶或置底后被调用
         *
         * @param stock 被操作的股票信息对象，包含股票的基本资料和标识信息
         * @param operateType 操作类型，1表示置顶，2表示置底
         */
        void onTopBottomSuccessFul(StockSummaryBean stock, int operateType);
    }
}
