/*
 * Static entry points that forward to the recently-viewed DAO from ZyDatabase.get() and return its
 * result unchanged. The listing, paging, single lookup and age-based delete pass the current code
 * from UserConfig, so they only touch rows whose xueguan_code equals it. getStockByArticleId,
 * delete, deleteAll and update pass no code.
 */
package com.telrerel.yxg.db.recently;

import com.telrerel.yxg.config.UserConfig;
import com.telrerel.yxg.db.ZyDatabase;

import java.util.List;

/**
 * 最近查看
 */
public class RecentlyViewedDbManager {
    /**
     * A null varargs array returns without touching the database; insert uses REPLACE, so a row
     * with an already stored id is overwritten.
     */
    public static void add(RecentlyViewedDigest... digest) {
        if (digest == null) {
            return;
        }
        ZyDatabase.get().getRecentlyViewedDao().insert(digest);
    }
    public static List<RecentlyViewedDigest> getAllRecentlyViewed() {
        return ZyDatabase.get().getRecentlyViewedDao().queryAll(UserConfig.getInstance().getXueGuanCode());
    }
    /**
     * start is a zero-based page index and offset is the page size: start 2 with offset 20 skips
     * 40 rows and returns up to the next 20, newest last_show_at first.
     */
    public static List<RecentlyViewedDigest> getAllRecentlyPageList(int start, int offset) {
        return ZyDatabase.get().getRecentlyViewedDao().queryPageList(start * offset, offset,UserConfig.getInstance().getXueGuanCode());
    }
    /**
     * 查询股
     */
    public static List<RecentlyViewedDigest> getStockByArticleId(String article_id, String marketCode) {
        return ZyDatabase.get().getRecentlyViewedDao().queryByArticleIdAndTitle(article_id, marketCode);
    }
    /**
     * 查询单个
     */
    public static RecentlyViewedDigest getIndexByArticleId(String article_id) {
        return ZyDatabase.get().getRecentlyViewedDao().queryByArticleId(article_id,UserConfig.getInstance().getXueGuanCode());
    }

    public static int delete(RecentlyViewedDigest digest) {
        return ZyDatabase.get().getRecentlyViewedDao().delete(digest);
    }
    /**
     * Removes the current code's rows whose last_show_at is below mills, so mills must be in the
     * same unit as the stored last_show_at values.
     */
    public static int deleteList(long mills) {
        return ZyDatabase.get().getRecentlyViewedDao().deleteList(mills,UserConfig.getInstance().getXueGuanCode());
    }
    public static int deleteAll() {
        return ZyDatabase.get().getRecentlyViewedDao().deleteAll();
    }

    public static int update(RecentlyViewedDigest digest) {
        return ZyDatabase.get().getRecentlyViewedDao().update(digest);
    }
}
