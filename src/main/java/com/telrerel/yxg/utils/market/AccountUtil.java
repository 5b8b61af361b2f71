/*
 * Reads the signed-in account's data from shared preferences and picks quote servers stored under
 * that account. Account fields live in the account_data store behind a shared reentrant lock.
 * Market and server entries are keyed by the account string plus a suffix, so each account keeps
 * its own server list and chosen position. getUrlConfig returns the saved choice, nextUrlConfig
 * draws a new random one and saves it, and both read the list through getQuoteServers.
 */
package com.telrerel.yxg.utils.market;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.yxg.config.HostUrls;
import com.telrerel.yxg.module.bean.UrlConfigBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class AccountUtil {

    public static final int LOGIN_MODE_ACCOUNT_PWD = 0; // 账户密码登录
    public static final int LOGIN_MODE_ACCOUNT_CODE = 1; // 账户验证码登录
    public static final int LOGIN_MODE_ACCOUNT_GUEST = 2; // 游客登录
    public static final int LOGIN_MODE_ACCOUNT_NO_PWD = 3; // 账户无密码登录

    /**
     * The lock is reentrant. That lets the no-argument getters lock and then call the Context
     * overloads, which lock again on the same thread without blocking.
     */
    public static final Lock LOCK = new ReentrantLock();

    private static boolean isOutdated = false;

    public static boolean isOutdated() {
        LOCK.lock();
        try {
            return isOutdated;
        } finally {
            LOCK.unlock();
        }
    }

    public static String getAccount(Context context) {
        LOCK.lock();
        try {
            return PreferencesUtils.getString(context, "account_data", "user_account");
        } finally {
            LOCK.unlock();
        }
    }

    public static String getSessionCode() {
        LOCK.lock();
        try {
            return getSessionCode(BUtils.getApp());
        } finally {
            LOCK.unlock();
        }
    }

    public static String getSessionCode(Context context) {
        LOCK.lock();
        try {
            return PreferencesUtils.getString(context, "account_data", "session_code");
        } finally {
            LOCK.unlock();
        }
    }

    public static int getCustomerId() {
        LOCK.lock();
        try {
            return getCustomerId(BUtils.getApp());
        } finally {
            LOCK.unlock();
        }
    }

    public static int getCustomerId(Context context) {
        LOCK.lock();
        try {
            return PreferencesUtils.getInt(context, "account_data", "customer_id");
        } finally {
            LOCK.unlock();
        }
    }

    public static void readMarketConfig(Context context) {
        String key = "_all_market_config";
        // The key is the account string plus the suffix, so each account reads its own entry.
        String s = PreferencesUtils.getString(context, "market_data", getAccount(context) + key);
        UrlConfigBean urlConfigBean = JsonUtil.jsonToBean(s, UrlConfigBean.class);
        if (urlConfigBean != null) {
            // The parsed lists are passed to MarketUtils only when the stored JSON parsed to a
            // bean.
            MarketUtils.fill(urlConfigBean.getBms(), urlConfigBean.getUms());
        }
    }

    public static UrlConfigBean.Server getUrlConfig(Context context) {
        String key = "_url_position";
        try {
            int position = PreferencesUtils.getInt(context, "server_data", getAccount(context) + key);
            final List<UrlConfigBean.Server> quoteServers = getQuoteServers(context);
            final int size = quoteServers.size();
            // A saved position outside the list falls back to the first server. For example, a
            // saved 5 with 3 servers gives index 0.
            if (position >= 0 && position < size) {
                return quoteServers.get(position);
            }
            return quoteServers.get(0);
        } catch (Exception e) {
            LogUtils.error("读取行情服务器地址异常", e.getMessage());
        }
        return new UrlConfigBean.Server();
    }

    public static UrlConfigBean.Server nextUrlConfig(Context context) {
        String key = "_url_position";
        try {
            String keys = getAccount(context) + key;
            int prev = PreferencesUtils.getInt(context, "server_data", keys);
            final List<UrlConfigBean.Server> quoteServers = getQuoteServers(context);
            final int size = quoteServers.size();
            // With at least two servers, indexes are drawn until one differs from the saved index.
            // With two servers and a saved 0, the result is always 1.
            if (size > 1) {
                final Random random = new Random();
                int rand;
                do {
                    rand = random.nextInt(size);
                } while (rand == prev);
                if (rand < 0 || rand >= size) {
                    rand = 0;
                }
                // The draw is saved so that getUrlConfig and the next call here start from it.
                PreferencesUtils.putInt(context, "server_data", keys, rand);
                return quoteServers.get(rand);
            } else if (size > 0) {
                // A single server is returned without saving a position. An empty list falls
                // through to a new empty Server.
                return quoteServers.get(0);
            }
        } catch (Exception e) {
            LogUtils.error("读取下一台行情服务器地址异常", e.getMessage());
        }
        return new UrlConfigBean.Server();
    }

    private static List<UrlConfigBean.Server> getQuoteServers(Context context) {
        try {
            String s = PreferencesUtils.getString(context, "server_data", getAccount(context) + "_url_config");
            final List<UrlConfigBean.Server> configs = JsonUtil.jsonToBeanList(s, new TypeToken<List<UrlConfigBean.Server>>() {
            }.getType());
            List<UrlConfigBean.Server> list = new ArrayList<>();
            for (UrlConfigBean.Server server : configs) {
                // Only entries of server type 1 are kept as quote servers.
                if (server.getServerType() == 1) {
                    list.add(server);
                }
            }
            return list;
        } catch (Exception e) {
            // Missing or unparsable JSON, including a null list, ends up as an empty list.
            return new ArrayList<>(0);
        }
    }

    public static String getQuotationUrl() {
        return HostUrls.getVariantHttpUrl();
    }

    public static String getQuotationUrl(UrlConfigBean.Server server) {
        return getQuotationUrl();
    }

    public static String getQuotationPushUrl() {
        return HostUrls.getWsPushUrl();
    }

}
