/*
 * Builds the preferences key for one account's search history under a given suffix key, so each
 * account keeps its own history.
 */
package com.telrerel.yxg.search;

import android.content.Context;

import com.telrerel.yxg.utils.market.AccountUtil;

/**
 * 搜索历史
 *
 */
public final class SearchHistoryKeys {

    /**
     * 用户搜索的对应key
     */
    public static String getHistoryKey(Context mContext, String key) {

        return "search_history_" + AccountUtil.getAccount(mContext) + "_test" + key;
    }
}
