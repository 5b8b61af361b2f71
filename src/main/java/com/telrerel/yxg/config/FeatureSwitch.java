package com.telrerel.yxg.config;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telrerel.lib_common.util.storage.KeyValueStore;
import com.telrerel.yxg.module.bean.FindBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 功能开关: the app features the server grants to the current xueguan. The granted access codes
 * (Feature names) and the discovery items are kept in the key-value store.
 */
public final class FeatureSwitch {

    /**
     * The access codes the app asks the server about. A feature is on when its name is granted.
     */
    public enum Feature {
        yxg_home_news,
        yxg_optional_news,
        yxg_stock_news,
        yxg_market_optional,
        yxg_market_price,
        yxg_market_trade,
        yxg_market_sale,
        yxg_market_stock,
        yxg_market_option
    }

    //已开通的功能
    private static final String enabledNamesKey = "FeatureSwitch_ENABLED_NAMES";

    //发现页的栏目
    private static final String findItemsKey = "FeatureSwitch_FIND_ITEMS";

    private static final Gson gson = new Gson();

    private FeatureSwitch() {
    }

    private static KeyValueStore store() {
        return KeyValueStore.StoreHolder.instance;
    }

    /**
     * Every access code, in declaration order; sent to the server to ask which are granted.
     */
    public static List<String> getAllNames() {
        List<String> names = new ArrayList<>();
        for (Feature feature : Feature.values()) {
            names.add(feature.name());
        }
        return names;
    }

    /**
     * The granted access codes; empty when none are stored.
     */
    public static List<String> getEnabledNames() {
        String json = store().getString(enabledNamesKey, "");
        if (json == null || json.isEmpty()) {
            return new ArrayList<>();
        }
        try {
            List<String> names = gson.fromJson(json, new TypeToken<List<String>>() {
            }.getType());
            return names == null ? new ArrayList<>() : names;
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    /**
     * Stores the access codes the server granted; null stores none.
     */
    public static boolean setEnabledNames(List<String> names) {
        return store().putString(enabledNamesKey, gson.toJson(names == null ? new ArrayList<String>() : names));
    }

    /**
     * Forgets the granted features and the discovery items, e.g. before another xueguan's grants
     * are stored.
     */
    public static void reset() {
        store().mmkv.removeValuesForKeys(new String[]{enabledNamesKey, findItemsKey});
    }

    public static boolean isEnabled(Feature feature) {
        return feature != null && getEnabledNames().contains(feature.name());
    }

    /**
     * The market tab shows when any of its pages (optional stocks, quotes, trade) is granted.
     */
    public static boolean isMarketEnabled() {
        return isEnabled(Feature.yxg_market_optional) || isEnabled(Feature.yxg_market_price)
                || isEnabled(Feature.yxg_market_trade);
    }

    /**
     * Stock detail pages (quotes and charts) open only when quotes are granted.
     */
    public static boolean isFxMarketEnabled() {
        return isEnabled(Feature.yxg_market_price);
    }

    /**
     * The stored discovery items; empty when none are stored.
     */
    public static ArrayList<FindBean> getFindItems() {
        String json = store().getString(findItemsKey, "");
        if (json == null || json.isEmpty()) {
            return new ArrayList<>();
        }
        try {
            ArrayList<FindBean> items = gson.fromJson(json, new TypeToken<ArrayList<FindBean>>() {
            }.getType());
            return items == null ? new ArrayList<>() : items;
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    /**
     * Removes, in place, the discovery items the user has no access to (access_deny 1), then
     * stores the rest for getFindItems.
     */
    public static void filterFindItems(ArrayList<FindBean> items) {
        if (items == null) {
            return;
        }
        Iterator<FindBean> iterator = items.iterator();
        while (iterator.hasNext()) {
            FindBean item = iterator.next();
            if (item == null || item.getAccess_deny() == 1) {
                iterator.remove();
            }
        }
        store().putString(findItemsKey, gson.toJson(items));
    }
}
