/*
 * Holds the trading module's account state in static fields, most of them backed by the
 * "trade_account" preferences file. The getters for the account info, name and password read the
 * in-memory value first, load it from preferences only when it is null or empty, and keep what
 * they load. The account list, selected account, login flag, last login time and stock list live
 * only in memory. reset clears the account info, the password and the login flag, but keeps the
 * account name and the stock list.
 */
package com.telrerel.yxg.view.trade.util;

import android.text.TextUtils;

import com.telrerel.yxg.module.bean.SimpleStock;
import com.telrerel.yxg.module.bean.stock.TAccountInfo;
import com.telrerel.yxg.utils.market.JsonUtil;
import com.telrerel.yxg.utils.market.PreferencesUtils;
import com.telrerel.yxg.utils.market.Tools;
import com.telrerel.yxg.view.trade.request.bean.AccountDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>用于存储交易模块的用户基础信息</p>
 */
public final class TradeAccountCache {

    private static TAccountInfo accountInfo;
    private static List<AccountDetail> accounts = new ArrayList<>();
    private static String accountName;
    private static String password;
    /**
     * A value of 0 means no login time has been recorded since the process started.
     */
    private static long lastLoginTime = 0;
    private static boolean loggedIn = false;
    private static AccountDetail selectedItem;
    /**
     * Maps stock codes to market ids for lookups by code. It is filled only through addStock.
     */
    private static List<SimpleStock> stocks = new ArrayList<>();

    /**
     * 单位：毫秒
     */
    public static int cacheExpireMillis = 30 * 60 * 1000;

    public static void setAccountInfo(TAccountInfo info) {
        accountInfo = info;
    }

    public static long getLastLoginTime() {
        return lastLoginTime;
    }

    public static void setLastLoginTime(long time) {
        lastLoginTime = time;
    }

    public static void saveAccountInfoJson(String json) {
        PreferencesUtils.putString(Tools.get().getAppContext(), "trade_account", "key_account_info", json);
    }

    public static TAccountInfo getAccountInfo() {
        if (accountInfo != null) {
            return accountInfo;
        }
        // Parses the stored JSON on first access and caches the result. After reset, the field
        // holds an empty TAccountInfo, so this load is skipped.
        accountInfo = JsonUtil.jsonToBean(PreferencesUtils.getString(Tools.get().getAppContext(), "trade_account", "key_account_info"), TAccountInfo.class);

        return accountInfo;
    }

    public static void setAccounts(List<AccountDetail> accounts) {
        TradeAccountCache.accounts = accounts;
    }

    public static List<AccountDetail> getAccounts() {
        return accounts;
    }


    public static AccountDetail getSelectedItem() {
        return selectedItem;
    }


    public static void setSelectedItem(AccountDetail item) {
        selectedItem = item;
    }

    /**
     * Updates the in-memory name and password and writes all three preference values in one apply.
     * When saveAccount is false, an empty string is stored in place of the password, but the
     * in-memory copy still holds it.
     */
    public static void saveCredentials(String accountName, String psd, boolean saveAccount) {
        TradeAccountCache.accountName = accountName;
        password = psd;
        PreferencesUtils.getSP(Tools.get().getAppContext(), "trade_account")
                .edit()
                .putString("key_account_name", accountName)
                .putString("key_password", saveAccount ? psd : "")
                .putBoolean("key_save_account", saveAccount)
                .apply();
    }

    public static String getAccountName() {
        // An empty string counts as not cached, so an empty stored name is re-read from
        // preferences on every call. getPassword follows the same rule.
        if (!TextUtils.isEmpty(accountName)) {
            return accountName;
        }

        accountName = PreferencesUtils.getString(Tools.get().getAppContext(), "trade_account", "key_account_name", "");
        return accountName;
    }

    public static String getPassword() {
        if (!TextUtils.isEmpty(password)) {
            return password;
        }

        password = PreferencesUtils.getString(Tools.get().getAppContext(), "trade_account", "key_password", "");
        return password;
    }

    public static void clearPassword() {
        password = "";
        PreferencesUtils.putString(Tools.get().getAppContext(), "trade_account", "key_password", "");
    }

    public static boolean isSaveAccount() {
        // Defaults to true when the flag has never been written.
        return PreferencesUtils.getBoolean(Tools.get().getAppContext(), "trade_account", "key_save_account", true);
    }

    public static void setOrderAddOptional(boolean optional) {
        PreferencesUtils.putBoolean(Tools.get().getAppContext(), "trade_account", "key_order_add_optional", optional);
    }

    public static boolean isOrderAddOptional() {
        return PreferencesUtils.getBoolean(Tools.get().getAppContext(), "trade_account", "key_order_add_optional", false);
    }

    public static boolean isLoggedIn() {
        return loggedIn;
    }


    public static void setLoggedIn(boolean isLoggedIn) {
        loggedIn = isLoggedIn;
    }

    /**
     * 风险提示弹窗
     */
    public static boolean isRiskShown() {
        // The key is per account: for the name "abc" it is "key_risk_shown_abc". With no name
        // saved it becomes "key_risk_shown_" and is shared. It defaults to true.
        return PreferencesUtils.getBoolean(Tools.get().getAppContext(), "trade_account", "key_risk_shown_" + getAccountName(), true);
    }

    public static void setRiskShown(boolean isRiskShown) {
        PreferencesUtils.putBoolean(Tools.get().getAppContext(), "trade_account", "key_risk_shown_" + getAccountName(), isRiskShown);
    }

    /**
     * Clears the stored JSON and puts an empty object in memory, so later getAccountInfo calls
     * return that object instead of reading preferences again.
     */
    public static void reset() {
        saveAccountInfoJson("");
        accountInfo = new TAccountInfo();
        clearPassword();
        loggedIn = false;
    }

    public static void addStock(String code, int marketId) {
        SimpleStock stock = new SimpleStock(marketId, code);
        // The contains check keeps the same stock from being added twice.
        if (!stocks.contains(stock)) {
            stocks.add(stock);
        }
    }

    /**
     * Returns the market id of the first stock whose code matches, or -1 when none does or the
     * list is empty.
     */
    public static int getMarketId(String code) {
        if (!stocks.isEmpty()) {
            for (SimpleStock stock : stocks) {
                if (stock.code.equals(code)) {
                    return stock.marketId;
                }
            }
        }
        return -1;
    }

    /**
     * Results follow the order of symbols. A code that has several entries adds all of them, an
     * unknown code adds nothing, and a repeated symbol adds its matches again.
     */
    public static List<SimpleStock> getStocksByCodes(List<String> symbols) {
        List<SimpleStock> result = new ArrayList<>();
        for (String symbol : symbols) {
            for (SimpleStock stock : stocks) {
                if (stock.code.equals(symbol)) {
                    result.add(stock);
                }
            }
        }
        return result;
    }
}
