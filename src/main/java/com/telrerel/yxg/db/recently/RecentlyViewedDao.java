package com.telrerel.yxg.db.recently;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

/**
 * 最近查看
 */
@Dao
public interface RecentlyViewedDao {
    /**
     * 插入数据
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(RecentlyViewedDigest... dig);

    /**
     * 删除 单个删除
     */
    @Delete
    int delete(RecentlyViewedDigest dig);

    /**
     * 指定某一天删除
     */
    @Query("delete from recently_viewed_digest where last_show_at < :time and xueguan_code = :code")
    int deleteList(long time, String code);

    /**
     * 删除全部
     */
    @Query("delete from recently_viewed_digest")
    int deleteAll();

    /**
     * 更新某项
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    int update(RecentlyViewedDigest dig);

    /**
     * 查询全部
     */
    @Query("select * from recently_viewed_digest where xueguan_code = :code order by last_show_at desc")
    List<RecentlyViewedDigest> queryAll(String code);
    //用于分页请求
    @Query("select * from recently_viewed_digest where xueguan_code = :code order by last_show_at desc limit :limit offset :offet")
    List<RecentlyViewedDigest> queryPageList(int offet, int limit, String code);
    /**
     * 查询股
     */
    @Query("select * from recently_viewed_digest where article_id LIKE '%' || :article_id || '%'  and title LIKE '%' || :marketCode || '%' order by last_show_at desc")
    List<RecentlyViewedDigest> queryByArticleIdAndTitle(String article_id, String marketCode);
    /**
     * 查询单个
     */
    @Query("select * from recently_viewed_digest where article_id = :article_id and xueguan_code = :code")
    RecentlyViewedDigest queryByArticleId(String article_id, String code);

}
