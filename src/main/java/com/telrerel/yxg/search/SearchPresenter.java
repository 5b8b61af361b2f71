/*
 * Drives a search screen. recordSearch asks MarketDataRepository for symbols matching the typed
 * text and passes them to the view as SearchBean items, while searchByKeyword reads the saved
 * search history from preferences. Both paths turn each market record into a SearchBean whose
 * symbol is its code plus the market suffix from Stocks.getMarkSuffix. An all-digit query goes to
 * fetchSymbolsByIds; any other text goes to fetchSymbolsByIdsWithArgs.
 */
package com.telrerel.yxg.search;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.telrerel.yxg.callback.ListCallbackAdapter;
import com.telrerel.yxg.callback.SearchContract;
import com.telrerel.yxg.chart.TouchInterceptState;
import com.telrerel.yxg.finance.MarketDataRepository;
import com.telrerel.yxg.module.bean.BaseStock;
import com.telrerel.yxg.module.bean.SearchBean;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.utils.market.JsonUtil;
import com.telrerel.yxg.utils.market.PreferencesUtils;
import com.telrerel.yxg.utils.market.Stocks;

import java.util.ArrayList;
import java.util.List;

public final class SearchPresenter implements SearchContract.SearchPresenter {

    SearchContract.SearchView view;

    private MarketDataRepository searchRequest;

    public SearchPresenter(LifecycleOwner owner, SearchContract.SearchView view) {
        this.view = view;
        searchRequest = new MarketDataRepository(owner);

    }


    @Override
    public void recordSearch(int[] marketId, String query) {
        if (null == searchRequest) {
            return;
        }

        // TextUtils.isEmpty is true for null as well as "", so both show the empty view instead of
        // searching.
        if (TextUtils.isEmpty(query)) {
            // 为空 代表用户没有输入 即空白情况
            if (null != this.view) {
                this.view.setEmpty();
            }
        } else {
            // 输入有字符的情况下，判断字符类型
            ListCallbackAdapter<Symbol> callbackAdapter = new ListCallbackAdapter<Symbol>() {

                @Override
                public void onUpdateDataList(List<Symbol> valueList, int type, String Tag) {
                    if (null != view) {
                        view.getViewContext();
                        // Each Symbol is copied into a new SearchBean, then symbol is rebuilt from
                        // code and the market's suffix instead of being kept from the copy.
                        List<SearchBean> mValueList = new ArrayList<>();
                        for (int i = 0; i < valueList.size(); i++) {
                            Symbol t = valueList.get(i);
                            TouchInterceptState.getInstance();
                            SearchBean searchBean = new SearchBean();
                            searchBean.copy(t);
                            String mark = Stocks.getMarkSuffix(searchBean.market);
                            searchBean.symbol = searchBean.code + mark;
                            mValueList.add(searchBean);
                        }
                        view.searchSuccess(mValueList);
                    }
                }

                // An empty result and an error both end in setEmpty, so the view shows the same
                // state for either.
                @Override
                public void onUpdateEmptyList(String Tag) {
                    if (null != view) {
                        view.setEmpty();
                    }
                }

                @Override
                public void onUpdateError(int code, String msg) {
                    if (null != view) {
                        view.setEmpty();
                    }
                }
            };

            // isInt stays true only if every character is a digit; for example "600519" takes the
            // id lookup, while "60a" stops at 'a' and takes the text lookup. An empty query never
            // reaches this loop.
            boolean isInt = true;
            for (int i = 0; i < query.length(); i++) {
                System.out.println(query.charAt(i));
                if (!Character.isDigit(query.charAt(i))) {
                    isInt = false;
                    break;
                }
            }
            if (isInt) {
                searchRequest.fetchSymbolsByIds(marketId, query, callbackAdapter);
            } else {
                // Non-digit text is passed as all three search arguments.
                searchRequest.fetchSymbolsByIdsWithArgs(marketId, query, query, query, callbackAdapter);
            }


        }
    }

    @Override
    public List<SearchBean> searchByKeyword(String keyword) {
        // view is used here without a null check, so a view must be set before history is read.
        Context context = view.getViewContext();
        List<SearchBean> mValueList = new ArrayList<>();
        String key = SearchHistoryKeys.getHistoryKey(context, keyword);
        // clear_history defaults to true, so the first read blanks the stored history for this key
        // and sets the flag false; later reads keep the history. The flag is shared by all keys,
        // but only the current key's entry is blanked.
        boolean isClear = PreferencesUtils.getBoolean(context, "clear_history", "clear_history", true);
        String json = PreferencesUtils.getString(context, "search_history", key);
        if (isClear) {
            PreferencesUtils.putString(context, "search_history", key, "");
            PreferencesUtils.putBoolean(context, "clear_history", "clear_history", false);
            json = "";
        }
        List<BaseStock> marketList = new ArrayList<>();
        if (!TextUtils.isEmpty(json)) {
            // History is stored as a JSON array of BaseStock and parsed with HistoryStockListType;
            // an empty string skips parsing and gives an empty list.
            marketList = JsonUtil.jsonToBeanList(json, new HistoryStockListType().getType());
        }
        for (int i = 0; i < marketList.size(); i++) {
            BaseStock t = marketList.get(i);
            TouchInterceptState.getInstance();
            SearchBean searchBean = new SearchBean();
            // marketId becomes market, which then selects the suffix appended to code to form
            // symbol.
            searchBean.market = t.marketId;
            searchBean.code = t.code;
            searchBean.tradeCode = t.tradeCode;
            searchBean.name = t.name;
            searchBean.twName = t.twName;
            searchBean.enName = t.enName;
            searchBean.dec = t.dec;
            searchBean.tradeTimeId = t.tradeTimeId;
            String mark = Stocks.getMarkSuffix(searchBean.market);
            searchBean.symbol = searchBean.code + mark;
            mValueList.add(searchBean);
        }
        return mValueList;
    }
}
