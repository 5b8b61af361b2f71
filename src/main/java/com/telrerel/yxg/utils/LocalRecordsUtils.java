/*
 * Turns a viewed item into a row of the local history tables. Three entry points fill a
 * RecentlyViewedDigest from a detail bean, a short-video bean or the JSON a web page sends. Each
 * hands the digest to save, which stamps the view time and the user's xueguan code. It then queues
 * a task on the executor that looks up the stored row for the same article id and carries its id
 * over before adding. Study history follows the same pattern with a StudyHistoryDigest keyed by
 * course code, and derives watch progress from played and total milliseconds; private helpers
 * format times and durations and read strings out of JSON.
 */
package com.telrerel.yxg.utils;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telrerel.lib_common.util.thread.ExecutorHolder;
import com.telrerel.yxg.config.UserConfig;
import com.telrerel.yxg.db.recently.RecentlyViewedDbManager;
import com.telrerel.yxg.db.recently.RecentlyViewedDigest;
import com.telrerel.yxg.db.studyHistory.StudyHistoryDbManager;
import com.telrerel.yxg.db.studyHistory.StudyHistoryDigest;
import com.telrerel.yxg.module.bean.GeneralDetailsBean;
import com.telrerel.yxg.module.bean.ShortVideoBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Writes the local "recently viewed" and "study history" records of the signed-in user. One row
 * per article (per course for study history): viewing it again updates that row and its time.
 * The database work runs off the main thread.
 */
public class LocalRecordsUtils {

    private LocalRecordsUtils() {
    }

    /**
     * Records an article, course or topic detail as viewed at time (ms since the epoch).
     */
    public static void toAssembleRecentlyViewed(GeneralDetailsBean bean, long time) {
        // Without a detail id there is no key to match an earlier row by, so nothing is recorded.
        if (bean == null || TextUtils.isEmpty(bean.getDetail_id())) {
            return;
        }
        RecentlyViewedDigest digest = new RecentlyViewedDigest();
        digest.setArticle_id(bean.getDetail_id());
        digest.setType(bean.getType());
        digest.setCategory_key(bean.getCategory_key());
        digest.setCategory_code(bean.getCategory_key());
        // Text fields shown in the list are stored as "" rather than null; ids, URLs and flags are
        // copied as they are.
        digest.setCategory_name(nonNull(bean.getCategory_name()));
        digest.setTitle(nonNull(bean.getTitle()));
        digest.setSummary(nonNull(bean.getSummary()));
        digest.setMedia_type(bean.getMedia_type());
        digest.setSource_url(bean.getSource_url());
        digest.setThumb_cdn_url(bean.getThumb_cdn_url());
        digest.setAdd_time(nonNull(bean.getAdd_time()));
        digest.setAccess_level(bean.getAccess_level());
        digest.setAccess_deny(bean.getAccess_deny());
        digest.setIs_vote(bean.getIs_vote());
        digest.setFile_url(bean.getFile_url());
        digest.setFile_size(bean.getFile_size());
        digest.setFile_name(bean.getFile_name());
        digest.setOwner_id(bean.getOwner_id());
        digest.setOwner_name(nonNull(bean.getOwner_name()));
        digest.setOwner_avatar(nonNull(bean.getOwner_avatar()));
        digest.setExist_demo_url(bean.getExist_demo_url());
        digest.setRefer(bean.getRefer());
        save(digest, time);
    }

    /**
     * Records a short video as viewed at time (ms since the epoch).
     */
    public static void shortVideoRecentlyViewed(ShortVideoBean bean, long time) {
        // The source id is the key save matches earlier rows by; without it nothing is recorded.
        if (bean == null || TextUtils.isEmpty(bean.getSource_id())) {
            return;
        }
        RecentlyViewedDigest digest = new RecentlyViewedDigest();
        digest.setArticle_id(bean.getSource_id());
        digest.setType(bean.getType());
        digest.setCategory_key(bean.getCategory_key());
        digest.setCategory_code(bean.getCategory_key());
        digest.setCategory_name(nonNull(bean.getCategory_name()));
        digest.setTitle(nonNull(bean.getTitle()));
        digest.setSummary(nonNull(bean.getSummary()));
        // An empty or null media type falls back to "short_video", so the record always carries
        // one.
        digest.setMedia_type(TextUtils.isEmpty(bean.getMedia_type()) ? "short_video" : bean.getMedia_type());
        digest.setSource_url(bean.getSource_url());
        digest.setThumb_cdn_url(bean.getThumb_cdn_url());
        digest.setAdd_time(nonNull(bean.getAdd_time()));
        digest.setAccess_level(bean.getAccess_level());
        digest.setAccess_deny(bean.getAccess_deny());
        digest.setIs_vote(bean.getIs_vote());
        digest.setOwner_id(bean.getOwner_id());
        digest.setOwner_name(nonNull(bean.getOwner_name()));
        digest.setOwner_avatar(nonNull(bean.getOwner_avatar()));
        digest.setExist_demo_url(bean.getExist_demo_url());
        save(digest, time);
    }

    /**
     * Records an article opened in a web page, from the JSON the page passes (detail_id, or
     * article_id / id, plus the article's title, summary, category and owner fields), as viewed
     * now.
     */
    public static void toAssembleH5Recently(JsonObject json) {
        if (json == null) {
            return;
        }
        // The id is the first non-empty one of detail_id, article_id and id, in that order:
        // {"detail_id":"","article_id":"42"} gives "42". None present means no record.
        String articleId = firstOf(json, "detail_id", "article_id", "id");
        if (TextUtils.isEmpty(articleId)) {
            return;
        }
        RecentlyViewedDigest digest = new RecentlyViewedDigest();
        digest.setArticle_id(articleId);
        digest.setType(string(json, "type"));
        digest.setCategory_key(string(json, "category_key"));
        // category_code falls back to category_key when the page sends no usable category_code.
        digest.setCategory_code(firstOf(json, "category_code", "category_key"));
        digest.setCategory_name(nonNull(string(json, "category_name")));
        digest.setTitle(nonNull(string(json, "title")));
        digest.setSummary(nonNull(string(json, "summary")));
        digest.setMedia_type(string(json, "media_type"));
        digest.setSource_url(string(json, "source_url"));
        digest.setThumb_cdn_url(string(json, "thumb_cdn_url"));
        digest.setAdd_time(nonNull(string(json, "add_time")));
        digest.setAccess_level(string(json, "access_level"));
        digest.setOwner_id(string(json, "owner_id"));
        digest.setOwner_name(nonNull(string(json, "owner_name")));
        digest.setOwner_avatar(nonNull(string(json, "owner_avatar")));
        // The page passes no view time, so the time of this call is used.
        save(digest, System.currentTimeMillis());
    }

    /**
     * Records how far a course video was watched. playedMillis and durationMillis are in ms;
     * isPlayBack marks the video as watched to the end (or past 80%).
     */
    public static void toAssembleStudyHistory(GeneralDetailsBean bean, long time, long playedMillis, long durationMillis, boolean isPlayBack) {
        // Study history is keyed by course code, not by detail id, so a missing course code
        // records nothing.
        if (bean == null || TextUtils.isEmpty(bean.getCourseCode())) {
            return;
        }
        final StudyHistoryDigest digest = new StudyHistoryDigest();
        digest.setArticle_id(bean.getDetail_id());
        digest.setType(bean.getType());
        digest.setCategory_key(bean.getCategory_key());
        digest.setCategory_code(bean.getCategory_key());
        digest.setCategory_name(bean.getCategory_name());
        digest.setTitle(bean.getTitle());
        digest.setSummary(bean.getSummary());
        digest.setMedia_type(bean.getMedia_type());
        digest.setSource_url(bean.getSource_url());
        digest.setThumb_cdn_url(bean.getThumb_cdn_url());
        digest.setAdd_time(bean.getAdd_time());
        digest.setAccess_level(bean.getAccess_level());
        digest.setAccess_deny(bean.getAccess_deny());
        digest.setFile_url(bean.getFile_url());
        digest.setFile_size(bean.getFile_size());
        digest.setFile_name(bean.getFile_name());
        digest.setOwner_name(bean.getOwner_name());
        digest.setOwner_avatar(bean.getOwner_avatar());
        digest.setExist_demo_url(bean.getExist_demo_url());
        digest.setCourse_code(bean.getCourseCode());
        digest.setCourse_name(bean.getCourse_name());
        digest.setCourse_video_cnt(bean.getCourse_video_cnt());
        digest.setPlayed_cnt(bean.getPlayed_cnt());
        // The played time is clamped to 0..duration; with no known duration it is only kept
        // non-negative. E.g. 130000 of 120000 gives 120000, and -500 gives 0.
        long played = Math.max(0, Math.min(playedMillis, durationMillis > 0 ? durationMillis : playedMillis));
        digest.setPlayed_duration(formatDuration(played));
        digest.setVideo_duration(formatDuration(Math.max(0, durationMillis)));
        // Percent watched, rounded down, 0 when the duration is unknown: 30000 of 120000 gives 25.
        // Because played was clamped first, this branch stays within 0..100.
        digest.setPlayed_progress(durationMillis > 0 ? (int) (played * 100 / durationMillis) : 0);
        digest.setCourse_completed(isPlayBack ? "1" : "0");
        // The view time and user code are stamped on the calling thread; only the look-up and
        // write are queued.
        digest.setLast_show_at(time);
        digest.setLast_show_time(formatTime(time));
        digest.setXueguan_code(UserConfig.getXueGuanCode());
        ExecutorHolder.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // Reusing the p_id of the stored row for this course lets the new digest take that
                // row's place, keeping one row per course.
                StudyHistoryDigest old = StudyHistoryDbManager.getDataByCourseCode(digest.getCourse_code());
                if (old != null) {
                    digest.setP_id(old.getP_id());
                }
                StudyHistoryDbManager.add(digest);
            }
        });
    }

    /**
     * Shared tail of the three recently-viewed entry points: stamps time and user, then queues the
     * write.
     */
    private static void save(final RecentlyViewedDigest digest, long time) {
        digest.setLast_show_at(time);
        digest.setLast_show_time(formatTime(time));
        digest.setXueguan_code(UserConfig.getXueGuanCode());
        ExecutorHolder.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // The stored row for this article id, if any, supplies its id so the digest takes
                // its place rather than adding a second row.
                RecentlyViewedDigest old = RecentlyViewedDbManager.getIndexByArticleId(digest.getArticle_id());
                if (old != null) {
                    digest.setId(old.getId());
                }
                RecentlyViewedDbManager.add(digest);
            }
        });
    }

    private static String formatTime(long time) {
        // A new SimpleDateFormat per call, since one instance must not be shared across threads;
        // the device's default time zone applies, so 0 ms gives "1970-01-01 08:00:00" in UTC+8.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(time));
    }

    /** "mm:ss", or "h:mm:ss" from an hour on. */
    private static String formatDuration(long millis) {
        // Fractions of a second are dropped. 65000 gives "01:05"; 3725000 gives total 3725 s, h 1,
        // m 2, s 5, so "1:02:05".
        long total = millis / 1000;
        long h = total / 3600;
        long m = (total % 3600) / 60;
        long s = total % 60;
        return h > 0 ? String.format(Locale.CHINA, "%d:%02d:%02d", h, m, s)
                : String.format(Locale.CHINA, "%02d:%02d", m, s);
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    /**
     * Null for a missing key, a JSON null, an array or an object; numbers and booleans come back
     * as their text, so "id": 42 gives "42".
     */
    private static String string(JsonObject json, String key) {
        JsonElement e = json.get(key);
        if (e == null || e.isJsonNull() || !e.isJsonPrimitive()) {
            return null;
        }
        return e.getAsString();
    }

    private static String firstOf(JsonObject json, String... keys) {
        for (String key : keys) {
            String value = string(json, key);
            // Empty strings count as absent, so the next key is tried.
            if (!TextUtils.isEmpty(value)) {
                return value;
            }
        }
        return null;
    }
}
