/*
 * Static entry points over VideoDao. A null array or null video id returns without a database
 * call. Otherwise each call goes straight through to the DAO from the database singleton.
 */
package com.telrerel.yxg.db.video;

import com.telrerel.yxg.db.ZyDatabase;

public class VideoManager {

    /**
     * 保存　视频记录
     * @param datas　视频记录数据
     */
    public static void saveVideo(VideoDigest... datas) {
        if (datas == null) {
            return;
        }
        ZyDatabase.get().getVideoDao().insert(datas);
    }

    /**
     * 根据Videoid查询视频记录
     * @param videoId
     * @return
     */
    public static VideoDigest selectVideo(String videoId){
        // A null id returns null without querying, the same result as when no row matches.
        if (videoId==null){
            return null;
        }
        return ZyDatabase.get().getVideoDao().findByvideocode(videoId);

    }

    public static VideoDigest selectVideoUser(int userId){
        if (String.valueOf(userId)==null||"".equals(String.valueOf(userId))){
            return null;
        }
        // Returns the first row stored for this user id, or null when there is none.
        return ZyDatabase.get().getVideoDao().findByuserid(userId);
    }

    /**
     * 修改记录时间
     * @param  videoId 视频id
     * @param video_time 要修改的记录时间
     */
    public static void updateVideo(long video_time,String videoId){
        // A null id returns without writing. Otherwise the rows with this code get the new time,
        // and if no row has the code nothing changes.
        if (videoId==null){return;}
        ZyDatabase.get().getVideoDao().update(video_time,videoId);
    }
}
