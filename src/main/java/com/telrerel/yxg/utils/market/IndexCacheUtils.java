/*
 * Stores the chart indicator setup in shared preferences and rebuilds it for display. One group of
 * methods keeps the enabled main-chart and sub-chart indicators as JSON arrays of IndexCacheData
 * objects. Reads of these lists return built-in defaults whenever nothing usable is stored, and
 * they refresh each entry's name and description. A second group keeps plain JSON arrays of
 * indicator ids, plus an int weight, in the "index_name" file through PreferencesUtils. Names and
 * descriptions come from string resources for known ids and otherwise from the Index in the Group
 * attached to the calling thread, so results can differ between threads.
 */
package com.telrerel.yxg.utils.market;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.telrerel.yxg.R;
import com.telrerel.yxg.chart.ThreadLocalFlags;
import com.telrerel.yxg.module.bean.Group;
import com.telrerel.yxg.module.bean.Index;
import com.telrerel.yxg.module.bean.IndexCacheData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 指数缓存
 * 指数分为主图和副图两类
 * 默认主图指数：MA、BOLL、EMA、SAR、JANX、ICHI
 * 默认副图指数：VOL、MACD、KDJ、RSI
 */
public class IndexCacheUtils {
    /**
     * Preference file for the IndexCacheData lists and the version key; getName returns this name
     * for every context.
     */
    private static final String SP_NAME_GUEST = "index_cache_guest";
    private static final String SP_NAME_USER = "index_cache_user_";
    private static final String KEY_INDEX_VERSION = "key_index_version";
    private static final String INDEX_NAME = "index_name";
    /**
     * 主图指数
     * 约定：
     * 默认：当缓存中不存在时，我们使用如下几个
     * {@code { "MA", "BOLL", "EMA", "SAR", "JANX", "ICHI" } }
     */
    private static final String KEY_MAIN_SKILL = "key_main_skill";

    /**
     * 副图指数
     * 约定：
     * 默认：当缓存中不存在时，我们使用如下几个
     * {@code { "VOL", "MACD", "KDJ", "RSI" } }
     */
    private static final String KEY_SUB_SKILL = "key_sub_skill";
    /**
     * These keys live in the "index_name" file through PreferencesUtils, not in the file from
     * getName. The chart keys hold arrays of plain ids and the weight key holds an int.
     */
    private static final String KEY_MAIN_CHART = "main_chart_view";
    private static final String KEY_SUB_CHART = "sub_chart_view";
    private static final String KEY_MAIN_CHART_WEIGHT = "main_chart_weight_view";

    private IndexCacheUtils() {
    }

    /**
     * Returns "1.0" both when the version was written and when it never was, because the default
     * and the only value written are the same string.
     */
    static String readIndexFileVersion(Context context) {
        SharedPreferences sp = context.getSharedPreferences(
                getName(context),
                Context.MODE_PRIVATE
        );
        return sp.getString(KEY_INDEX_VERSION, "1.0");
    }

    public static void writeIndexFileVersion(Context context) {
        SharedPreferences sp = context.getSharedPreferences(
                getName(context),
                Context.MODE_PRIVATE
        );
        sp.edit().putString(KEY_INDEX_VERSION, "1.0").apply();
    }

    /**
     * Ids come from storage, but name and desc are recomputed on every read, so changes in
     * resources or in the thread's Group appear without rewriting the cache. An unparsable stored
     * value also ends in a fresh default list.
     */
    public static List<IndexCacheData> readMainSkillList(Context context) {
        List<IndexCacheData> result = readSkillListBy(context, KEY_MAIN_SKILL);
        if (result.size() > 0) {
            for (IndexCacheData data : result) {
                data.name = getSkillName(context, data.id);
                data.desc = getSkillDesc(context, data.id);
            }
            return result;
        }
        return getDefaultSkillList(context, KEY_MAIN_SKILL);
    }

    /**
     * 读取当前已经启用的指数
     */
    public static Map<String, IndexCacheData> readMainSkillMap(Context context) {
        // Same read as readMainSkillList, but keyed by id; if two stored entries share an id, the
        // later one wins.
        List<IndexCacheData> result = readSkillListBy(context, KEY_MAIN_SKILL);
        if (result.size() > 0) {
            Map<String, IndexCacheData> resultMap = new HashMap<>(result.size());
            for (IndexCacheData data : result) {
                data.name = getSkillName(context, data.id);
                data.desc = getSkillDesc(context, data.id);
                resultMap.put(data.id, data);
            }
            return resultMap;
        }
        return toMap(getDefaultSkillList(context, KEY_MAIN_SKILL));
    }

    /**
     * 写入已经启用的指数缓存
     */
    public static void writeMainSkillList(Context context, List<IndexCacheData> cfg) {
        writeSkillList(context, KEY_MAIN_SKILL, cfg);
    }

    /**
     * 读取当前已经启用的副图指数
     */
    public static List<IndexCacheData> readSubSkillList(Context context) {
        // Mirrors readMainSkillList for the sub-chart key, including the refresh of name and desc
        // on each read.
        List<IndexCacheData> result = readSkillListBy(context, KEY_SUB_SKILL);
        if (result.size() > 0) {
            for (IndexCacheData data : result) {
                data.name = getSkillName(context, data.id);
                data.desc = getSkillDesc(context, data.id);
            }
            return result;
        }
        return getDefaultSkillList(context, KEY_SUB_SKILL);
    }

    /**
     * 读取当前已经启用的副图指数
     */
    public static Map<String, IndexCacheData> readSubSkillMap(Context context) {
        List<IndexCacheData> result = readSkillListBy(context, KEY_SUB_SKILL);
        if (result.size() > 0) {
            Map<String, IndexCacheData> resultMap = new HashMap<>(result.size());
            for (IndexCacheData data : result) {
                data.name = getSkillName(context, data.id);
                data.desc = getSkillDesc(context, data.id);
                resultMap.put(data.id, data);
            }
            return resultMap;
        }
        return toMap(getDefaultSkillList(context, KEY_SUB_SKILL));
    }

    /**
     * Builds an id-keyed map in which duplicate ids keep the last entry; it is applied only to the
     * default lists, whose ids are distinct.
     */
    private static Map<String, IndexCacheData> toMap(List<IndexCacheData> list) {
        Map<String, IndexCacheData> result = new HashMap<>(list.size());
        for (IndexCacheData data : list) {
            result.put(data.id, data);
        }
        return result;
    }

    /**
     * 写入副图指数缓存
     *
     * @param context Context
     * @param cfg     配置指数数据
     */
    public static void writeSubSkillList(Context context, List<IndexCacheData> cfg) {
        writeSkillList(context, KEY_SUB_SKILL, cfg);
    }

    /**
     * 读取当前已经启用的指数。它包含了“主图指数”和"副图指数"，主图在前，副图在后。
     *
     * @param context Context
     * @return List<IndexCacheData>
     */
    public static List<IndexCacheData> getEnableSkillList(Context context) {
        List<IndexCacheData> mainList = readMainSkillList(context);
        List<IndexCacheData> subList = readSubSkillList(context);
        // Each half falls back to its defaults on its own, so with nothing stored the result is
        // the six main defaults followed by the four sub defaults.
        final int size = mainList.size() + subList.size();
        List<IndexCacheData> result = new ArrayList<>(size);
        result.addAll(mainList);
        result.addAll(subList);
        return result;
    }

    /**
     * 从配置文件中读取缓存指数
     *
     * @param context Context
     * @param key     key
     * @return List
     */
    private static List<IndexCacheData> readSkillListBy(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(
                getName(context),
                Context.MODE_PRIVATE
        );
        // A missing key reads as "[]" and gives an empty list. A parse error also returns an empty
        // list, and elements that are not objects are skipped, so callers get either an empty list
        // or parsed entries.
        String cacheJson = sp.getString(key, "[]");
        try {
            JSONArray jsonArray = new JSONArray(cacheJson);
            final int len = jsonArray.length();
            List<IndexCacheData> result = new ArrayList<>(len);
            for (int i = 0; i < len; i++) {
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                if (null != jsonObject) {
                    IndexCacheData data = new IndexCacheData();
                    // toAttrs fills the entry from the stored object; the public readers then
                    // overwrite its name and desc.
                    data.toAttrs(jsonObject);
                    result.add(data);
                }
            }
            return result;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new ArrayList<>(0);
    }

    /**
     * 将 List<IndexCacheData> 转换为JSONArray缓存
     *
     * @param context Context
     * @param key     key
     * @param cfg     配置指数
     */
    private static void writeSkillList(Context context, String key, List<IndexCacheData> cfg) {
        // An empty list is stored as an empty array. Readers replace an empty stored list with
        // the defaults.
        JSONArray jsonArray = new JSONArray();
        // The new array replaces whatever was stored under the key; apply() writes it
        // asynchronously.
        for (IndexCacheData data : cfg) {
            jsonArray.put(data.toJson());
        }
        SharedPreferences sp = context.getSharedPreferences(
                getName(context), Context.MODE_PRIVATE);
        sp.edit().putString(key, jsonArray.toString()).apply();
    }

    /**
     * 默认指数列表
     * 主图：{@code { "MA", "BOLL", "EMA", "SAR", "JANX", "ICHI" } }
     * 副图：{@code { "VOL", "MACD", "KDJ", "RSI" } }
     * <p>
     * 返回的list不为空。
     */
    private static List<IndexCacheData> getDefaultSkillList(Context context, String key) {
        // Any key other than KEY_MAIN_SKILL is treated as the sub-chart list, and the flag is
        // copied into every entry's isMainSkill.
        boolean mainSkill = KEY_MAIN_SKILL.equals(key);
        List<String> defaultList = mainSkill ? getDefaultMainSkillList() : getDefaultSubSkillList();
        List<IndexCacheData> result = new ArrayList<>(defaultList.size());
        for (String name : defaultList) {
            IndexCacheData data = new IndexCacheData();
            data.id = name;
            data.name = getSkillName(context, name);
            data.desc = getSkillDesc(context, name);
            data.isMainSkill = mainSkill;
            result.add(data);
        }
        return result;
    }

    /**
     * 默认主图指数
     *
     * @return List
     */
    private static List<String> getDefaultMainSkillList() {
        List<String> result = new ArrayList<>(6);
        result.add("MA");
        result.add("BOLL");
        result.add("EMA");
        result.add("SAR");
        //均线交汇
        result.add("JANX");
        //一目均衡图
        result.add("ICHI");
        return result;
    }

    /**
     * 默认副图指数
     *
     * @return List
     */
    private static List<String> getDefaultSubSkillList() {
        List<String> result = new ArrayList<>(8);
        result.add("VOL");
        result.add("MACD");
        result.add("KDJ");
        result.add("RSI");
        return result;
    }

    /**
     * 获取指数的名称
     *
     * @param id key of index
     * @return String
     */
    public static String getSkillName(Context context, String id) {
        // Starts from the id, so an unknown id, a missing Group or any exception yields the id
        // itself. JANX and ICHI come from string resources and VOL is returned as is. Other ids
        // take the name of the matching Index from the current thread's Group; for example, "MACD"
        // with no Group gives "MACD".
        String result = id;
        try {
            if ("JANX".equals(id)) {
                result = ChartUtils.getString(context, R.string.index_janx_line);
            } else if ("ICHI".equals(id)) {
                result = ChartUtils.getString(context, R.string.index_ymjh_line);
            } else if ("VOL".equals(id)) {
                result = "VOL";
            } else {
                Index index = getCacheIndexBy(id);
                if (index != null) {
                    return index.name;
                }
            }
        } catch (Exception ignore) {
        }
        return result;
    }

    /**
     * 获取指数的描述
     *
     * @param id key of index
     * @return String
     */
    public static String getSkillDesc(Context context, String id) {
        // Same fallback to the id as getSkillName, but resources cover more ids: MA, BOLL, EMA,
        // SAR, SMA, PBX, MIKE, KD, ASI, PSY, CR, VR, BRAR and VOL never consult the Group.
        String result = id;
        try {
            if ("JANX".equals(id)) {
                result = ChartUtils.getString(context, R.string.index_janx_line_desc);
            } else if ("ICHI".equals(id)) {
                result = ChartUtils.getString(context, R.string.index_ymjh_line_desc);
            } else if ("MA".equals(id)) {
                result = ChartUtils.getString(context, R.string.ma_line_desc);
            } else if ("BOLL".equals(id)) {
                result = ChartUtils.getString(context, R.string.index_boll_line_desc);
            } else if ("EMA".equals(id)) {
                result = ChartUtils.getString(context, R.string.index_ema_line_desc);
            } else if ("SAR".equals(id)) {
                result = ChartUtils.getString(context, R.string.index_sar_line_desc);
            } else if ("SMA".equals(id)) {
                result = ChartUtils.getString(context, R.string.index_sma_line_desc);
            } else if ("PBX".equals(id)) {
                result = ChartUtils.getString(context, R.string.index_pbx_line_desc);
            } else if ("MIKE".equals(id)) {
                result = ChartUtils.getString(context, R.string.index_mike_line_desc);
            } else if ("KD".equals(id)) {
                result = ChartUtils.getString(context, R.string.index_kd_line_desc);
            } else if ("ASI".equals(id)) {
                result = ChartUtils.getString(context, R.string.index_asi_line_desc);
            } else if ("PSY".equals(id)) {
                result = ChartUtils.getString(context, R.string.index_psy_line_desc);
            } else if ("CR".equals(id)) {
                result = ChartUtils.getString(context, R.string.index_cr_line_desc);
            } else if ("VR".equals(id)) {
                result = ChartUtils.getString(context, R.string.index_vr_line_desc);
            } else if ("BRAR".equals(id)) {
                result = ChartUtils.getString(context, R.string.index_brar_line_desc);
            } else if ("VOL".equals(id)) {
                result = ChartUtils.getString(context, R.string.index_volume);
            } else {
                Index index = getCacheIndexBy(id);
                if (index != null) {
                    return index.desc;
                }
            }
        } catch (Exception ignore) {
        }
        return result;
    }

    /**
     * 写副图指数
     *
     * @param context Context
     * @param name    缓存指数名称
     */
    public static void writeSubChart(Context context, String name) {
        // Adds one id to the stored sub-chart ids and leaves the existing entries and their order
        // alone.
        write(context, name, KEY_SUB_CHART);
    }

    /**
     * 写副图指数
     *
     * @param context Context
     * @param name    缓存指数名称
     */
    public static void writeSubChart(Context context, List<String> names, String name) {
        // Replaces the whole stored sub-chart list with names; name is used only when names is
        // null or empty.
        write(context, names, KEY_SUB_CHART, name);
    }

    /**
     * 写主图指数
     *
     * @param context Context
     * @param name    缓存指数名称
     */
    public static void writeMainChart(Context context, List<String> names, String name) {
        write(context, names, KEY_MAIN_CHART, name);
    }

    /**
     * 写主图指数
     *
     * @param context Context
     * @param name    缓存指数名称
     */
    public static void writeMainChart(Context context, String name) {
        write(context, name, KEY_MAIN_CHART);
    }

    /**
     * Appends name to the JSON array stored at key, unless it is already present. The presence
     * check compares name with each stored element.
     */
    private static void write(Context context, String name, String key) {
        // An empty name is ignored. json stays null when the name is already stored, so nothing is
        // written: stored ["MA"] plus "BOLL" becomes ["MA","BOLL"], while a second "MA" changes
        // nothing. A stored value that fails to parse throws before any write, so it is left as it
        // is.
        try {
            if (TextUtils.isEmpty(name)) {
                return;
            }
            String json = null;
            String cacheJson = PreferencesUtils.getString(context, INDEX_NAME, key, null);
            if (!TextUtils.isEmpty(cacheJson)) {
                JSONArray jsonArray = new JSONArray(cacheJson);
                if (!containsName(jsonArray, name)) {
                    jsonArray.put(name);
                    json = jsonArray.toString();
                }
            } else {
                JSONArray jsonArray = new JSONArray();
                jsonArray.put(name);
                json = jsonArray.toString();
            }
            if (!TextUtils.isEmpty(json)) {
                PreferencesUtils.putString(context,
                        INDEX_NAME,
                        key,
                        json);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static boolean containsName(JSONArray jsonArray, String name) {
        for (int i = 0; i < jsonArray.length(); i++) {
            if (name.equals(jsonArray.optString(i))) {
                return true;
            }
        }
        return false;
    }

    private static void write(Context context, List<String> names, String key, String value) {
        if (null == names || names.size() <= 0) {
            // The value is placed between brackets as is, without quotes, so "MA" is stored as the
            // text [MA].
            PreferencesUtils.putString(context, INDEX_NAME, key, "[" + value + "]");
            return;
        }
        try {
            JSONArray jsonArray = new JSONArray();
            for (String s : names) {
                jsonArray.put(s);
            }
            PreferencesUtils.putString(context,
                    INDEX_NAME,
                    key, jsonArray.toString());
        } catch (Exception e) {
            // Any failure while building the array falls back to the same single-value text.
            PreferencesUtils.putString(context, INDEX_NAME, key, "[" + value + "]");
        }
    }

    /**
     * 读取副图指数缓存
     *
     * @param context Context
     */
    public static List<String> readSubChart(Context context) {
        return getNewSkillList(context, KEY_SUB_CHART);
    }

    /**
     * 读取主图指数缓存
     *
     * @param context Context
     */
    public static List<String> readMainChart(Context context) {
        return getNewSkillList(context, KEY_MAIN_CHART);
    }

    private static List<String> getNewSkillList(Context context, String key) {
        List<String> list;
        // A missing or empty value, or one that fails to parse, gives an empty list. optString
        // keeps every position, so the list has the same length as the array.
        String cacheJson = PreferencesUtils.getString(context, INDEX_NAME, key, null);
        if (!TextUtils.isEmpty(cacheJson)) {
            try {
                JSONArray jsonArray = new JSONArray(cacheJson);
                final int len = jsonArray.length();
                list = new ArrayList<>(len);
                for (int i = 0; i < len; i++) {
                    String item = jsonArray.optString(i);
                    list.add(item);
                }
                return list;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return new ArrayList<>(0);
    }

    /**
     * 读取主图指数缓存
     *
     * @param context Context
     */
    public static String readNewMainIndexType(Context context) {
        // Reads the same key that writeMainChart fills with a JSON array and returns its first
        // index, for example MA for ["MA","BOLL"]. It returns "MA" when nothing is stored.
        List<String> cacheIndexNames = readMainChart(context);
        String cacheIndexName = cacheIndexNames.isEmpty() ? "" : cacheIndexNames.get(0);
        return TextUtils.isEmpty(cacheIndexName) ? "MA" : cacheIndexName;
    }

    /**
     * 读取权重
     *
     * @param context Context
     */
    public static int readWeightType(Context context) {
        // Defaults to 1 when no weight has been written.
        return PreferencesUtils.getInt(context, INDEX_NAME,
                KEY_MAIN_CHART_WEIGHT, 1);
    }

    /**
     * 写权重类型
     *
     * @param context Context
     */
    public static void writeWeightType(Context context, int weightType) {
        PreferencesUtils.putInt(context, INDEX_NAME,
                KEY_MAIN_CHART_WEIGHT, weightType);
    }

    /**
     * 将配置文件中不支援的指数进行剔除，但剔除后如果为空，不会对其进行复原默认值（如果要获取默认值，请{@link #readMainSkillList(Context)}）
     *
     * @param context Context
     * @param cfg     原始指数列表
     * @param mainSkill 主图或者副图
     * @return List
     */
    public static List<String> filterSkillFromCommonMap(
            Context context,
            List<String> cfg,
            boolean mainSkill) {
        // Membership is checked against the enabled map, which itself falls back to the defaults.
        // With nothing stored, cfg ["MA","XYZ","KDJ"] with mainSkill true gives ["MA"]. The order
        // and any duplicates of cfg are kept.
        Map<String, IndexCacheData> map = mainSkill ?
                readMainSkillMap(context) : readSubSkillMap(context);
        List<String> result = new ArrayList<>(cfg.size());
        for (String s : cfg) {
            IndexCacheData d = map.get(s);
            if (null != d) {
                result.add(s);
            }
        }
        return result;
    }

    public static Index getCacheIndexBy(String key) {
        // The Group comes from a thread-local, so a thread without one gets null, and the name and
        // description lookups fall back to the raw id.
        Group group = ThreadLocalFlags.currentGroup.get();
        if (group != null) {
            return group.findIndexBy(key);
        }
        return null;
    }

    /**
     * Returns the guest file name for every context, so all IndexCacheData lists and the version
     * share one file.
     */
    private static String getName(Context context) {
        return SP_NAME_GUEST;
    }
}
