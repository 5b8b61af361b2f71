/*
 * Stores and reads back per-video display choices on a thread-pool thread, going through the
 * digest table via the DAO. The two save methods build a digest keyed by the video id taken from
 * the bean's jump params and insert it, replacing any earlier row for that video. The lookups pass
 * a show type to a listener, or -1 when nothing is stored. Combined lookups check the video's own
 * row before the category or course row.
 */
package com.telrerel.yxg.db.video;

import android.util.Log;

import com.telrerel.lib_common.util.thread.ThreadPoolUtil;
import com.telrerel.lib_common.util.check.EmptyCheckUtil;
import com.telrerel.yxg.db.ZyDatabase;
import com.telrerel.yxg.module.bean.GeneralDetailsBean;

public class ViedeoShowTypeManager {
    /**
     * Each listener receives a stored show type or -1. Apart from the early null-argument answers,
     * it is called on a pool thread rather than the caller's thread.
     */
    public interface QueryShowTypeListener {
        void onQueryShowTypeListener(int showType);
    }

    public interface QueryCategoryListener {
        void onQueryCategoryListener(int showType);
    }

    public interface QueryVideoListener {
        void onQueryVideoListener(int showType);
    }

    /**
     * Saves the category and video show types for the bean's video; width and height are only
     * logged. Nothing is saved if the bean, its jump params or the video id is empty. Course
     * fields stay null and 0, and the replacing insert writes them that way over any earlier row
     * for the video.
     */
    public static void saveProgrammeVideoShowType(int width, int height, GeneralDetailsBean bean, int type_category, int type_video) {
        if (EmptyCheckUtil.isEmpty(bean)) return;
        if (EmptyCheckUtil.isEmpty(bean.getJump_params())) return;
        if (EmptyCheckUtil.isEmpty(bean.getJump_params().getSdk_video_vodid())) return;

        ThreadPoolUtil.getExecutor().execute(() -> {
            VideoShowTypeDigest digest = new VideoShowTypeDigest();
            digest.setSdk_video_vodid(bean.getJump_params().getSdk_video_vodid());
            digest.setCategory_show_type(type_category);
            digest.setCategory_key(bean.getCategory_key());
            digest.setVideo_show_type(type_video);
            digest.setLast_show_at(System.currentTimeMillis());
            Log.d("videowebinarInfo", "save width:" + width + "height:" + height);
            ZyDatabase.get().getVideoShowTypeDao().insert(digest);
        });
    }

    /**
     * Mirrors the programme save for courses, except that here the category fields are written as
     * null and 0.
     */
    public static void saveCourseVideoShowType(int width, int height, GeneralDetailsBean bean, int type_course, int type_video) {
        if (EmptyCheckUtil.isEmpty(bean)) return;
        if (EmptyCheckUtil.isEmpty(bean.getJump_params())) return;
        if (EmptyCheckUtil.isEmpty(bean.getJump_params().getSdk_video_vodid())) return;

        ThreadPoolUtil.getExecutor().execute(() -> {
            VideoShowTypeDigest digest = new VideoShowTypeDigest();
            digest.setSdk_video_vodid(bean.getJump_params().getSdk_video_vodid());
            digest.setCourse_show_type(type_course);
            digest.setCourse_code(bean.getCourseCode());
            digest.setVideo_show_type(type_video);
            digest.setLast_show_at(System.currentTimeMillis());
            Log.d("videowebinarInfo", "save width:" + width + "height:" + height);
            ZyDatabase.get().getVideoShowTypeDao().insert(digest);
        });
    }

    /**
     * Reports the category show type of the newest row for categoryKey; a null key is answered
     * with -1 at once on the calling thread.
     */
    public static void getCategoryShowType(String categoryKey, QueryCategoryListener listener) {
        if (categoryKey == null) {
            listener.onQueryCategoryListener(-1);
            return;
        }
        ThreadPoolUtil.getExecutor().execute(() -> {
            VideoShowTypeDigest digest = ZyDatabase.get().getVideoShowTypeDao().findByCategoryKey(categoryKey);
            if (listener == null) {
                return;
            }
            if (digest != null) {
                listener.onQueryCategoryListener(digest.getCategory_show_type());
            } else {
                listener.onQueryCategoryListener(-1);
            }
        });
    }

    /**
     * Reports the video show type stored for vodId, or -1 when vodId is null or no row exists.
     */
    public static void getVideoShowType(String vodId, QueryVideoListener listener) {
        if (vodId == null) {
            listener.onQueryVideoListener(-1);
            return;
        }
        ThreadPoolUtil.getExecutor().execute(() -> {
            VideoShowTypeDigest digest = ZyDatabase.get().getVideoShowTypeDao().findByVideoId(vodId);
            if (listener == null) {
                return;
            }
            if (digest != null) {
                listener.onQueryVideoListener(digest.getVideo_show_type());
            } else {
                listener.onQueryVideoListener(-1);
            }
        });
    }

    /**
     * Answers -1 immediately only when both ids are null; otherwise it tries the video row first
     * and the category row second.
     */
    public static void getProgrammeShowType(String vodId, String categoryKey, QueryShowTypeListener listener) {
        if (vodId == null && categoryKey == null) {
            listener.onQueryShowTypeListener(-1);
            return;
        }
        ThreadPoolUtil.getExecutor().execute(() -> {
            // the per-video setting wins over the category setting
            VideoShowTypeDigest digest = ZyDatabase.get().getVideoShowTypeDao().findByVideoId(vodId);
            if (!EmptyCheckUtil.isEmpty(digest)) {
                listener.onQueryShowTypeListener(digest.getVideo_show_type());
                return;
            }
            // A null categoryKey matches nothing here. For example, with vodId set, categoryKey
            // null and no stored video row, the listener gets -1.
            digest = ZyDatabase.get().getVideoShowTypeDao().findByCategoryKey(categoryKey);
            if (listener == null) {
                return;
            }
            if (digest != null) {
                listener.onQueryShowTypeListener(digest.getCategory_show_type());
            } else {
                listener.onQueryShowTypeListener(-1);
            }
        });
    }

    /**
     * Uses the same two-step lookup as the programme version, falling back to the newest row for
     * the course code and reporting its course show type.
     */
    public static void getCourseShowType(String vodId, String courseCode, QueryShowTypeListener listener) {
        if (vodId == null && courseCode == null) {
            listener.onQueryShowTypeListener(-1);
            return;
        }
        ThreadPoolUtil.getExecutor().execute(() -> {
            // the per-video setting wins over the course setting
            VideoShowTypeDigest digest = ZyDatabase.get().getVideoShowTypeDao().findByVideoId(vodId);
            if (!EmptyCheckUtil.isEmpty(digest)) {
                listener.onQueryShowTypeListener(digest.getVideo_show_type());
                return;
            }
            digest = ZyDatabase.get().getVideoShowTypeDao().findByCourseCode(courseCode);
            if (listener == null) {
                return;
            }
            if (digest != null) {
                listener.onQueryShowTypeListener(digest.getCourse_show_type());
            } else {
                listener.onQueryShowTypeListener(-1);
            }
        });
    }

}
