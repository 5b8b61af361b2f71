/*
 * Static entry points that fetch the topic circle DAO from ZyDatabase.get() and forward each call
 * to it. The lookup, paging, listing and age-based cleanup calls pass the xueguan code of
 * UserManager's current user, so they see only that user's rows. add, delete, update and deleteAll
 * act on rows regardless of user.
 */
package com.telrerel.yxg.db.topiccircle;

import com.telrerel.yxg.account.UserManager;
import com.telrerel.yxg.db.ZyDatabase;

import java.util.List;

public class TopicCircleRecentDbManager {

    public static void add(TopicCircleRecentBean... item) {
        // A null array is skipped. An empty array still reaches insert and writes nothing.
        if (item == null) {
            return;
        }
        ZyDatabase.get().getTopicCircleRecentDao().insert(item);

    }


    public static List<TopicCircleRecentBean> getAllRecentlyViewed(){
        return ZyDatabase.get().getTopicCircleRecentDao().queryAll(UserManager.getInstance().getXueguanCode());
    }

    public static List<TopicCircleRecentBean> getAllRecentlyPageList(int page,int pageSize){
        // page is zero-based and becomes a row offset: page 2 with pageSize 10 skips 20 rows and
        // returns the next 10.
        return ZyDatabase.get().getTopicCircleRecentDao().queryPageList(page*pageSize,pageSize,UserManager.getInstance().getXueguanCode());
    }

    public static TopicCircleRecentBean getIndexByArticleId(String code) {
        return ZyDatabase.get().getTopicCircleRecentDao().queryByArticleId(code,UserManager.getInstance().getXueguanCode());
    }

    public static int delete(TopicCircleRecentBean item) {
        return ZyDatabase.get().getTopicCircleRecentDao().delete(item);
    }

    public static int deleteList(long time) {
        return ZyDatabase.get().getTopicCircleRecentDao().deleteList(time,UserManager.getInstance().getXueguanCode());
    }

    public static int deleteAll() {
        return ZyDatabase.get().getTopicCircleRecentDao().deleteAll();
    }
    public static int update(TopicCircleRecentBean bean) {
       return ZyDatabase.get().getTopicCircleRecentDao().update(bean);
    }
}
