/*
 * Exposes native methods to page JavaScript through @JavascriptInterface. It calls back into the
 * page by building "javascript:" strings and passing them to the hosting WebActivity's
 * evaluateJavascript. Bridge calls arrive on a WebView background thread, so UI work is posted to
 * mainHandler. State is shared across calls: a single quote-push listener that each quotation
 * request replaces and that activity destruction removes, and paging fields that link nextPage to
 * the following callNativeStockDetailByMarkets. Cached H5 data is written and read through
 * H5DbManager.
 */
package com.telrerel.yxg.web;

import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.telrerel.lib_common.livedata.LiveDataStore;
import com.telrerel.lib_common.ui.loading.LoadingDialog;
import com.telrerel.lib_common.util.android.ActivityStack;
import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_network.util.GsonUtil;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_common.util.text.StringUtils2;
import com.telrerel.yxg.callback.ListCallbackAdapter;
import com.telrerel.yxg.callback.SymbolCallback;
import com.telrerel.yxg.config.UserConfig;
import com.telrerel.yxg.db.h5.H5Cache;
import com.telrerel.yxg.db.h5.H5DbManager;
import com.telrerel.yxg.finance.MarketDataRepository;
import com.telrerel.yxg.finance.PushCallbacks;
import com.telrerel.yxg.module.bean.BaseStock;
import com.telrerel.yxg.module.bean.BrokerSet;
import com.telrerel.yxg.module.bean.MyGroupsBean;
import com.telrerel.yxg.module.bean.SimpleStock;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.module.bean.SymbolMark;
import com.telrerel.yxg.module.bean.TickPush;
import com.telrerel.yxg.module.bean.WebStockListBean;
import com.telrerel.yxg.module.bean.stock.StockDetailBean;
import com.telrerel.yxg.network.chat.QuoteSocketManager;
import com.telrerel.yxg.utils.LocalRecordsUtils;
import com.telrerel.yxg.utils.OptionalStockListUtil;
import com.telrerel.yxg.utils.Tool;
import com.telrerel.yxg.utils.market.QuickSwitchStockController;
import com.telrerel.yxg.utils.market.Stocks;
import com.telrerel.yxg.utils.share.ShareUtil;
import com.telrerel.yxg.view.activities.image.BigImageActivity;
import com.telrerel.yxg.view.activities.image.H5BigImageActivity;
import com.telrerel.yxg.view.activities.market.HkStockDetailActivity;
import com.telrerel.yxg.view.activities.market.KlineLandscapeActivity;
import com.telrerel.yxg.view.activities.market.NewSearchActivity;
import com.telrerel.yxg.view.activities.market.StockIndexActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * h5调native方法定义
 */
public final class WebJsBridge implements QuickSwitchStockController.IDataProvider {

    /**
     * Fetches quote snapshots for getStockQuotation; built from the hosting activity.
     */
    private MarketDataRepository  repository;
    private WebActivity           activity;
    private Gson                  gson;
    /**
     * Reused across callNativePicture calls; it is cleared and refilled each time before being
     * handed to the image viewer.
     */
    private ArrayList<String>     imageUrls   = new ArrayList<>();
    /**
     * Anything that touches views, activities or LiveData setValue is posted here, because bridge
     * methods do not run on the main thread.
     */
    private Handler               mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Only the latest quote subscription is held. getStockQuotation unsubscribes the previous one
     * before replacing it, and the lifecycle observer unsubscribes it on destroy.
     */
    private PushCallbacks.PushListener quoteListener;
    /**
     * nextPage sets this to "next", so the following callNativeStockDetailByMarkets treats its
     * list as the next page instead of a fresh open. It is reset to empty after that use.
     */
    private String                pagingAction = "";
    /**
     * 记住翻页method
     */
    private String                pageFunction = "";
    /**
     * 页数
     */
    private int                   pageNum      = 0;

    /**
     * Must be created with the hosting WebActivity, because that activity's lifecycle ends the
     * quote subscription.
     */
    public WebJsBridge(WebActivity activity) {
        this.activity = activity;
        this.repository = new MarketDataRepository(activity);
        this.gson = GsonUtil.getGson();
        // 页面销毁时取消行情推送订阅，否则单例socket一直持有本页面
        activity.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(@NonNull LifecycleOwner owner) {
                if (null != quoteListener) {
                    QuoteSocketManager.SingletonHolder.getInstance().unsubscribe(quoteListener);
                }
            }
        });

    }


    @Override
    public void nextPage() {
        pagingAction = "next";
        // Asks the page for more stocks by calling the function it last named, with -1 and pageNum
        // + 1. With pageFunction f and pageNum 2 it runs javascript:f(-1,3). The page's reply
        // through callNativeStockDetailByMarkets then goes to setNextData, because pagingAction is
        // "next".
        String webMethod = "javascript:" + pageFunction + "(-1," + (pageNum + 1) + ")";
        if (null != activity) {
            activity.evaluateJavascript(webMethod);
        }
    }

    /**
     * 调起原生查看图片
     *
     * @param firstImageUrl 当前图片url
     * @param allUrlsStr    全部图片url
     * @param allUrls       全部图片url
     * @param currentImageUrl 当前图片url
     */
    @JavascriptInterface
    public void callNativePicture(String firstImageUrl, String allUrlsStr, String[] allUrls, String currentImageUrl) {
        // Does nothing unless there is a non-empty url array or a non-empty current url.
        if ((allUrls != null && allUrls.length != 0) || !StringUtils2.isEmpty(currentImageUrl)) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // With no array, only the current url is opened, passed to BigImageActivity as
                    // bytes.
                    if ((allUrls == null) || (allUrls.length == 0)) {
                        BigImageActivity.startBigImage(activity, currentImageUrl.getBytes());
                    } else {
                        //清空集合
                        imageUrls.clear();
                        //当前图片不为空时
                        if (!StringUtils2.isEmpty(currentImageUrl)) {
                            //添加当前图片
                            imageUrls.add(currentImageUrl);
                            //添加剩下的图片
                            for (String s : allUrls) {
                                //添加重复的当前图片，判断下,不再添加
                                if (!s.equals(currentImageUrl)) {
                                    // The current image goes first and copies of it in the array
                                    // are skipped: with current b and array [a, b, c] the viewer
                                    // gets [b, a, c]. When the array is non-empty but the current
                                    // url is empty, no viewer is opened.
                                    imageUrls.add(s);
                                }
                            }
                            H5BigImageActivity.start(activity, currentImageUrl, imageUrls);
                        }
                    }
                }
            });
        }
    }

    /**
     * 调起原生个股详情
     *
     * @param symbol 股票代码
     * @param code   股票编码
     * @param market 指标
     */
    @JavascriptInterface
    public void callNativeStockDetail(String symbol, String code, String market) {
        // An empty symbol is ignored; code is not used by this method.
        if (StringUtils2.isEmpty(symbol)) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                StockDetailBean stockDetailBean = new StockDetailBean();
                stockDetailBean.symbol = symbol;
                // Without a market the stock index detail page opens. With a market, the landscape
                // K-line page opens on that single stock, with market in the indicator position.
                if (StringUtils.isEmpty(market)) {
                    StockIndexActivity.startStockDetail(activity, stockDetailBean, true);
                } else {
                    List<StockDetailBean> data = new ArrayList<StockDetailBean>();
                    data.add(stockDetailBean);
                    KlineLandscapeActivity.start(activity, 2, market, data, 0, true, 0L);
                }
            }
        });
    }

    /**
     * 按市场调起原生个股详情
     *
     * @param symbol 股票代码
     * @param code   股票编码
     * @param market 市场代码
     */
    @JavascriptInterface
    public void callNativeStockDetailByMarket(String symbol, String code, int market) {
        // A market of -1 only shows a toast and opens nothing.
        if (market == -1) {
            ToastUtils.showToast("该股票信息异常，无法查看详情");
        } else {
            mainHandler.post(() -> openStockDetailByMarket(market, symbol, code));

        }
    }

    /**
     * 进入个股详情
     *
     * @param market
     * @param symbol
     * @param code
     */
    private void openStockDetailByMarket(int market, String symbol, String code) {
        // Markets accepted by Stocks.isSZMarket, isSHMarket or isBJMarket open the stock index
        // detail page. Any other market id goes to HkStockDetailActivity with a one-item list.
        if (Stocks.isSZMarket(market) || Stocks.isSHMarket(market) || Stocks.isBJMarket(market)) {
            StockDetailBean stockDetailBean = new StockDetailBean();
            stockDetailBean.symbol = symbol;
            stockDetailBean.code = code;
            stockDetailBean.market = market;
            StockIndexActivity.startStockDetail(activity, stockDetailBean, true);
        } else {
            List<BaseStock> mStockList = new ArrayList<>(1);
            BaseStock item = new BaseStock();
            item.code = code;
            item.symbol = symbol;
            item.marketId = (market);
            mStockList.add(item);
            HkStockDetailActivity.start(activity, mStockList);
        }
    }

    /**
     * H5-签约服务协议
     */
    @JavascriptInterface
    public void orderContractSigned(String value) {
        // Empty values are dropped. Others are published on the "servier_ok" key from the main
        // thread, as setValue requires.
        if (StringUtils2.isEmpty(value)) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                LiveDataStore.Holder2.instance.getOrCreate("servier_ok").setValue(value);
            }
        });
    }

    @JavascriptInterface
    public void share(final String title, final String describe, final String imgUrl, final String shareUrl) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // An empty shareUrl shares nothing. Only shareUrl and title are used; describe and
                // imgUrl are ignored.
                if (StringUtils2.isEmpty(shareUrl)) return;
                ShareUtil.shareDiagnose(activity, (shareUrl), title, null, "", true, null);
            }
        });
    }

    /**
     * 回退上一页
     */
    @JavascriptInterface
    public void goBack(String requestCode) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The fixed message is posted under "open_service" before finishing, whatever
                // requestCode is given.
                LiveDataStore.Holder2.instance.getOrCreate("open_service").setValue("开通成功");
                activity.finish();
            }
        });

    }

    /**
     * H5-自选添加
     */
    @JavascriptInterface
    public void addOptionalStocks(String value) {
        Type vipListType = new TypeToken<List<MyGroupsBean>>() {
        }.getType();
        // The JSON array of groups replaces the list held by OptionalStockListUtil. This runs on
        // the bridge thread, not the main thread.
        List<MyGroupsBean> sortBeans = gson.fromJson(value, vipListType);
        OptionalStockListUtil.getInstance().setList(sortBeans);
    }

    /**
     * H5-打开新页面
     */
    @JavascriptInterface
    public void openNewWebView(String newUrl) {
        if (TextUtils.isEmpty(newUrl)) {
            return;
        }
        // Opens another WebActivity with an empty title and user agent; an empty url is ignored.
        WebActivity.start(activity, newUrl, "", "");
    }

    /**
     * H5-关闭页面
     */
    @JavascriptInterface
    public void closeLdy() {
        // Closes by class through ActivityStack rather than through this bridge's activity
        // reference.
        ActivityStack.finishActivity(WebActivity.class);
    }

    /**
     * H5-重新扫描
     */
    @JavascriptInterface
    public void againScanCode() {
        activity.finish();
    }

    @JavascriptInterface
    public void openAppSearchPage(String typeStr) {
        // typeStr must be a JSON array of integers such as [1,2]. The search page opens with false
        // here; openAppSearchPageGetValue passes true and waits for a pick.
        Type vipListType = new TypeToken<ArrayList<Integer>>() {
        }.getType();
        ArrayList<Integer> types = gson.fromJson(typeStr, vipListType);
        NewSearchActivity.start(activity, types, false);
    }

    @JavascriptInterface
    public void openAppSearchPageGetValue(String typeStr, final String functionName) {
        Type vipListType = new TypeToken<ArrayList<Integer>>() {
        }.getType();
        ArrayList<Integer> types = gson.fromJson(typeStr, vipListType);
        NewSearchActivity.start(activity, types, true);
        // The listener is set after search is launched. When a symbol comes back, it is sent to
        // the page function named by functionName on the main thread.
        activity.setWebSearchListener(new SymbolCallback() {
            @Override
            public void onSymbolChanged(Symbol value) {
                mainHandler.post(() -> callJsWithSymbol(functionName, value));

            }
        });
    }

    /**
     * 关闭loading
     */
    @JavascriptInterface
    public void closeLoading() {
        // Called directly, not posted to the main thread.
        LoadingDialog.dismiss();
    }

    /**
     * 回调单个symbol
     *
     * @param name
     * @param value
     */
    private void callJsWithSymbol(String name, Symbol value) {
        // The symbol's JSON is quoted as a JavaScript string literal, so the page function
        // receives a string to parse rather than an object.
        String webMethod = "javascript:" + name + "(" + JSONObject.quote(gson.toJson(value)) + ")";
        if (null != activity) {
            activity.evaluateJavascript(webMethod);
        }
    }

    /**
     * 回调多个symbol
     *
     * @param list
     * @param name
     */
    private void callJsWithSymbolList(List list, String name) {
        // The list is serialized as List<Symbol> and passed as one quoted string, in the same way
        // as callJsWithSymbol.
        String webMethod = "javascript:" + name + "(" + JSONObject.quote(gson.toJsonTree(list, new TypeToken<List<Symbol>>() {
        }.getType()).toString()) + ")";
        if (null != activity) {
            activity.evaluateJavascript(webMethod);
        }
    }

    @JavascriptInterface
    public void getStockQuotation(String param, final String name, final String fzName) {
        Type vipListType = new TypeToken<List<SimpleStock>>() {
        }.getType();
        List<SimpleStock> list = gson.fromJson(param, vipListType);
        // param is a JSON array of SimpleStock. The snapshot goes to the function named by name,
        // and later pushes go to fzName.
        repository.fetchSymbolsInternal(list, true, new ListCallbackAdapter<Symbol>() {
            @Override
            public void onUpdateDataList(List<Symbol> datas, int total, String updatePart) {
                super.onUpdateDataList(datas, total, updatePart);
                // 行情返回时页面已关闭，不再回调页面也不再订阅
                if (activity.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                    return;
                }
                // Drops the earlier subscription, so repeated requests do not leave several
                // listeners pushing into the page.
                if (null != quoteListener) {
                    QuoteSocketManager.SingletonHolder.getInstance().unsubscribe(quoteListener);
                }
                mainHandler.post(() -> callJsWithSymbolList(datas, name));
                // Subscription keys come from each returned symbol's market and code, so only
                // stocks the repository returned are subscribed.
                List<SymbolMark> marks = new ArrayList<>();
                for (Symbol symbol : datas) {
                    marks.add(new SymbolMark(symbol.market, symbol.code));
                }
                // Only quote-list pushes are forwarded; tick, broker and server-time pushes are
                // ignored.
                quoteListener = new PushCallbacks.PushListener() {
                    @Override
                    public void onQuoteListPush(List<Symbol> quotes) {
                        mainHandler.post(() -> callJsWithSymbolList(quotes, fzName));
                    }

                    @Override
                    public void onTickListPush(List<TickPush> quotes) {
                    }

                    @Override
                    public void onBrokerSetPush(BrokerSet brokerSet) {
                    }

                    @Override
                    public void onServerTimePush(String date) {
                    }
                };
                // From here on, each quote push runs callJsWithSymbolList with fzName on the main
                // thread.
                QuoteSocketManager.SingletonHolder.getInstance().subscribeAll(marks, quoteListener);
            }
        });
    }

    /**
     * 存入缓存数据
     */
    @JavascriptInterface
    public void setCacheData(String obj) {
        // obj must hold key, expirationTime and time fields. The whole original string is stored
        // as data and later sent back by sendCacheToJs.
        Gson gson = new Gson();
        JsonObject jsonObject = gson.fromJson(obj, JsonObject.class);
        H5Cache h5Cache = new H5Cache();
        String key = jsonObject.get("key").getAsString();
        // An empty key stores nothing.
        if (StringUtils.isEmpty(key)) {
            return;
        }
        h5Cache.key = key;
        h5Cache.expirationTime = jsonObject.get("expirationTime").getAsLong();
        h5Cache.time = jsonObject.get("time").getAsLong();
        h5Cache.data = obj;
        H5DbManager.save(h5Cache);
    }

    /**
     * 读取缓存数据
     */
    @JavascriptInterface
    public void readCacheData(String key, String method) throws JSONException {
        // The database lookup and the page callback both run on the main thread.
        mainHandler.post(() -> sendCacheToJs(key, method));

    }

    private void sendCacheToJs(String key, String name) {
        if (StringUtils.isEmpty(key)) {
            return;
        }
        H5Cache h5Cache = H5DbManager.getCacheByKey(key);
        String webMethod = null;
        try {
            // An expirationTime of 0 means the entry never expires. Otherwise an entry whose
            // expirationTime is earlier than System.currentTimeMillis() is treated as missing.
            if (h5Cache != null && (h5Cache.expirationTime == 0 || h5Cache.expirationTime >= System.currentTimeMillis())) {
                JSONObject jsonObject = new JSONObject(h5Cache.data);
                String json = jsonObject.toString();
                webMethod = "javascript:" + name + "(" + JSONObject.quote(json) + ")";
            } else {
                // On a missing or expired entry the page receives an object holding only the key,
                // such as {"key":"k"}.
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("key", key);
                webMethod = "javascript:" + name + "(" + JSONObject.quote(jsonObject.toString()) + ")";
            }
        } catch (JSONException e) {
            // A stored string that is not valid JSON is only printed here.
            e.printStackTrace();
        }
        if (null != activity) {
            activity.evaluateJavascript(webMethod);
        }
    }

    /**
     * H5-状态栏高度
     */
    @JavascriptInterface
    public int getStatusBarHeight() {
        // Converts the pixel height to density-independent units, rounded to the nearest: 73 px at
        // density 2.0 gives 36.5 + 0.5, which truncates to 37.
        return (int) (Tool.getStatusBarHeight(activity) / Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }



    /**
     * H5-App基础应用数据
     */
    @JavascriptInterface
    public String getAppInfoDatas() {
        JsonObject jsonObject = new JsonObject();
        // Returned as a JSON string with fixed appName and bizName values plus the user's xueguan
        // code.
        jsonObject.addProperty("appName", "zms");
        jsonObject.addProperty("bizName", "yxg");
        jsonObject.addProperty("xueguanCode", UserConfig.getInstance().getXueGuanCode());
        return GsonUtil.getGson().toJson(jsonObject);
    }

    /**
     * 设置多只个股
     * 点击内部第几个
     * 动态组装表头
     * 分页方法
     *
     * @param stockJson
     */
    @JavascriptInterface
    public void callNativeStockDetailByMarkets(String stockJson) {
        // stockJson supplies list, functionName, pageNum, pageCount, openIndex and indicator. Each
        // market string must parse as an integer, and an empty one leaves market unset.
        WebStockListBean listBean = GsonUtil.getGson().fromJson(stockJson, WebStockListBean.class);
        List<StockDetailBean> stocks = new ArrayList<>();
        for (WebStockListBean.ListBean bean : listBean.list) {
            StockDetailBean stock = new StockDetailBean();
            stock.symbol = bean.symbol;
            stock.code = bean.code;
            if (!TextUtils.isEmpty(bean.market)) {
                stock.market = Integer.parseInt(bean.market);
            }

            stocks.add(stock);
        }
        // The paging function and page number are kept for the next nextPage call.
        pageFunction = listBean.functionName;
        pageNum = listBean.pageNum;
        if (pagingAction.equals("next")) {
            //这里是底层执行分页操作执行的回调
            QuickSwitchStockController.getInstance().setNextData(stocks, activity.hashCode());
            // The next-page flag is cleared, so a later call from the page opens a new screen
            // again.
            pagingAction = "";
        } else {
            //H5过来的跳转
            QuickSwitchStockController.getInstance().registerDataProvider(activity.hashCode(), this);
            // This bridge is registered as data provider under the activity's hash code.
            if (StringUtils.isEmpty(listBean.indicator)) {
                // An empty indicator opens the stock index page, and any other indicator opens the
                // landscape K-line page, both at openIndex. The last argument is 0 when pageCount
                // is 1 and activity.hashCode() otherwise, for example when pageCount is 3.
                StockIndexActivity.startStockDetail(activity, listBean.indicator, stocks, listBean.openIndex, true, listBean.pageCount == 1 ? 0 : activity.hashCode());
            } else {
                KlineLandscapeActivity.start(activity, 2, listBean.indicator, stocks, listBean.openIndex, true, listBean.pageCount == 1 ? 0 : activity.hashCode());
            }
        }
    }

    @JavascriptInterface
    public void articleInject(String article) {
        // Recording runs on the main thread.
        mainHandler.post(()->recordRecentH5(article));
    }

    private static void recordRecentH5(String article) {
        if (StringUtils.isEmpty(article)){
            return;
        }
        Gson gson = new Gson();
        // article must be a JSON object. It is parsed and handed whole to LocalRecordsUtils; an
        // empty string records nothing.
        JsonObject jsonElement = gson.fromJson(article, JsonObject.class);
        LocalRecordsUtils.toAssembleH5Recently(jsonElement);
    }
}
