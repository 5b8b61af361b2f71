/*
 * Picks a playback url from dispatch data and moves through fallback urls when the player reports
 * errors. Start records the wanted resolution, stream type and CDN priority; without data it asks
 * the delegate to fetch it, or uses the default urls when there is no dispatch url.
 * SetDispatchData parses the reply and, once started, runs selectAndPlay, which builds the ordered
 * url list and starts its first entry; SetPlayEvent then advances through that list on each error.
 * Most public methods are synchronized, and delegate callbacks run while that lock is held.
 */
package com.pelvador.dispatchswitch;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 播放地址调度：向调度地址请求可用的播放地址，按流类型和清晰度选出地址交给播放器；播放出错时换用
 * 下一个地址，全部失败时通知播放失败。
 * <p>
 * 调度数据格式：{"code":200,"data":{"流类型":{"清晰度":[{"src":"地址"},...],...},...}}，
 * 清晰度 "same" 表示原画。也接受直接给出 "data" 内容的 JSON。
 */
public class DispatchSwitch {

    /**
     * 播放事件：开始播放
     */
    public static final int PLAY_EVENT_START = 1;
    /**
     * 播放事件：播放出错
     */
    public static final int PLAY_EVENT_ERROR = 2;
    /**
     * 通知：所有地址都不可用
     */
    public static final int EVENT_ALL_FAILED = 3;

    /**
     * 调度模式
     */
    public enum PelvaDorDispatchSwitchModel {
        kPelvaDorDefaultModel(0),
        /**
         * Keeps selection on "same", or on the first listed resolution, whatever resolution was
         * requested.
         */
        kPelvaDorNoSwitchOriginalResolutionModel(1);

        private final int value;

        PelvaDorDispatchSwitchModel(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * 调度回调
     */
    public interface DispatchSwitchDelegate {

        String GetDefaultPlayUrls();

        /**
         * 开始播放选出的地址
         */
        void OnStartWithUrl(String url, String defin);

        /**
         * 请求调度地址，结果通过 {@link #SetDispatchData(String)} 交回
         */
        void OnDispatchWithUrl(String url);

        void OnStopPlay();

        /**
         * 可用清晰度列表（JSON 数组）
         */
        void OnSupportResolutions(String command);

        void OnPlayEvent(int code, String msg);

        int GetBufferTimeSec();

        String GetDispatchUrl();
    }

    private DispatchSwitchDelegate mDelegate;
    /**
     * Compared only against kPelvaDorNoSwitchOriginalResolutionModel, so any other number behaves
     * as the default model.
     */
    private int mModel = PelvaDorDispatchSwitchModel.kPelvaDorDefaultModel.getValue();
    /**
     * The object keyed by stream type and then resolution. It is null until SetDispatchData parses
     * a reply, and Reset clears it.
     */
    private JSONObject mDispatchData;
    private String mDefin = "same";
    private String mStreamType = "";
    private String mCdnPriority = "";
    private final List<String> mUrls = new ArrayList<>();
    /**
     * Index of the url now playing in mUrls. It goes back to 0 on each selection and grows by one
     * on each error.
     */
    private int mUrlIndex = 0;
    private String mOriginalUrl = "";
    private boolean mStarted = false;
    private boolean mWaitingDispatch = false;

    public void SetDelegate(DispatchSwitchDelegate delegate) {
        mDelegate = delegate;
    }

    public void Init(int model) {
        mModel = model;
    }

    /**
     * Starts with the given resolution, stream type and CDN priority. Without dispatch data the
     * dispatch url is requested first.
     */
    public synchronized void Start(String defin, String streamType, String cdnPriority) {
        // An empty resolution means "same". Null stream type and priority become "", so later
        // lookups and contains checks never see null.
        mDefin = TextUtils.isEmpty(defin) ? "same" : defin;
        mStreamType = streamType == null ? "" : streamType;
        mCdnPriority = cdnPriority == null ? "" : cdnPriority;
        mStarted = true;
        // Playback waits for SetDispatchData. mStarted is already true, so that call goes on to
        // selectAndPlay.
        if (mDispatchData == null) {
            if (mDelegate == null) {
                return;
            }
            String url = mDelegate.GetDispatchUrl();
            if (TextUtils.isEmpty(url)) {
                // With no dispatch url, the default urls are parsed as dispatch data at once,
                // which starts playback.
                SetDispatchData(mDelegate.GetDefaultPlayUrls());
                return;
            }
            mWaitingDispatch = true;
            mDelegate.OnDispatchWithUrl(url);
            return;
        }
        selectAndPlay();
    }

    public synchronized void Stop() {
        // OnStopPlay fires only if a Start was in effect, so repeated Stop calls notify once. The
        // data is kept, so a later Start plays without fetching again.
        boolean wasStarted = mStarted;
        mStarted = false;
        mWaitingDispatch = false;
        if (wasStarted && mDelegate != null) {
            mDelegate.OnStopPlay();
        }
    }

    /**
     * Keeps mStarted and the chosen settings, so the next Start fetches dispatch data again.
     */
    public synchronized void Reset() {
        mDispatchData = null;
        mUrls.clear();
        mUrlIndex = 0;
        mOriginalUrl = "";
        mWaitingDispatch = false;
    }

    public synchronized void DeleteDispatchSwitch() {
        Reset();
        mDelegate = null;
    }

    /**
     * The dispatch reply (or the default urls when the request failed).
     */
    public synchronized void SetDispatchData(String content) {
        mWaitingDispatch = false;
        JSONObject data = null;
        if (!TextUtils.isEmpty(content)) {
            try {
                JSONObject obj = new JSONObject(content);
                // Accepts the full reply or the bare data object. If "data" holds an object, that
                // object is used; otherwise the whole object is used.
                data = obj.has("data") && obj.optJSONObject("data") != null ? obj.optJSONObject("data") : obj;
            } catch (Exception ignored) {
                data = null;
            }
        }
        // Empty or unparseable content reports EVENT_ALL_FAILED and keeps any earlier data.
        if (data == null) {
            if (mDelegate != null) {
                mDelegate.OnPlayEvent(EVENT_ALL_FAILED, "dispatch data error");
            }
            return;
        }
        mDispatchData = data;
        // Data that arrives before Start is stored and used when Start runs.
        if (mStarted) {
            selectAndPlay();
        }
    }

    private void selectAndPlay() {
        JSONObject typeObj = mDispatchData.optJSONObject(mStreamType);
        if (typeObj == null) {
            // Fall back to the first stream type the dispatcher offers.
            Iterator<String> keys = mDispatchData.keys();
            // Takes keys until one maps to an object, so non-object entries such as "code" are
            // skipped.
            while (keys.hasNext() && typeObj == null) {
                typeObj = mDispatchData.optJSONObject(keys.next());
            }
        }
        if (typeObj == null) {
            if (mDelegate != null) {
                mDelegate.OnPlayEvent(EVENT_ALL_FAILED, "no stream for " + mStreamType);
            }
            return;
        }
        JSONArray resolutions = new JSONArray();
        Iterator<String> keys = typeObj.keys();
        String firstDefin = null;
        while (keys.hasNext()) {
            String key = keys.next();
            resolutions.put(key);
            if (firstDefin == null) {
                firstDefin = key;
            }
        }
        if (mDelegate != null) {
            mDelegate.OnSupportResolutions(resolutions.toString());
        }
        // The first entry under "same", or under the first resolution key; "" when that list is
        // missing or empty.
        mOriginalUrl = firstUrl(typeObj.optJSONArray(typeObj.has("same") ? "same" : (firstDefin == null ? "" : firstDefin)));
        String defin = mDefin;
        // Example: with keys "same" and "x" and a request for an absent key, "same" is chosen.
        // Without "same", "x" is chosen.
        if (mModel == PelvaDorDispatchSwitchModel.kPelvaDorNoSwitchOriginalResolutionModel.getValue() || !typeObj.has(defin)) {
            defin = typeObj.has("same") ? "same" : firstDefin;
        }
        mUrls.clear();
        mUrlIndex = 0;
        JSONArray list = defin == null ? null : typeObj.optJSONArray(defin);
        if (list != null) {
            for (int i = 0; i < list.length(); i++) {
                // An entry is either a {"src": url} object or a plain string. Empty results are
                // dropped.
                String src = readUrl(list.opt(i));
                if (!TextUtils.isEmpty(src)) {
                    mUrls.add(src);
                }
            }
        }
        // Reordering happens before the list is used, so index 0 is the first preferred url.
        prioritize();
        if (mUrls.isEmpty()) {
            if (mDelegate != null) {
                mDelegate.OnPlayEvent(EVENT_ALL_FAILED, "no url for " + defin);
            }
            return;
        }
        // mDefin changes only once a url exists, so SetPlayEvent restarts with the resolution
        // actually playing.
        mDefin = defin;
        if (mDelegate != null) {
            mDelegate.OnStartWithUrl(mUrls.get(0), defin);
        }
    }

    /**
     * Urls whose host contains the CDN priority name are tried first.
     */
    private void prioritize() {
        if (TextUtils.isEmpty(mCdnPriority) || mUrls.size() < 2) {
            return;
        }
        List<String> preferred = new ArrayList<>();
        List<String> others = new ArrayList<>();
        for (String url : mUrls) {
            // The priority is matched anywhere in the url string, and order within each group is
            // kept. Example: with priority "b", the list [a1, b1, a2] becomes [b1, a1, a2].
            if (url.contains(mCdnPriority)) {
                preferred.add(url);
            } else {
                others.add(url);
            }
        }
        mUrls.clear();
        mUrls.addAll(preferred);
        mUrls.addAll(others);
    }

    private static String readUrl(Object item) {
        if (item instanceof JSONObject) {
            return ((JSONObject) item).optString("src");
        }
        return item == null ? "" : item.toString();
    }

    private static String firstUrl(JSONArray list) {
        if (list == null || list.length() == 0) {
            return "";
        }
        return readUrl(list.opt(0));
    }

    /**
     * Player events: an error switches to the next url; when none is left the delegate hears
     * {@link #EVENT_ALL_FAILED}. Other events are passed on.
     */
    public synchronized void SetPlayEvent(int code, String msg) {
        if (mDelegate == null) {
            return;
        }
        // Errors count only while started. An error after Stop is passed on as a plain event.
        if (code == PLAY_EVENT_ERROR && mStarted) {
            // Example: with three urls, the first two errors start urls 1 and 2 and the third
            // reports EVENT_ALL_FAILED. Because the index only grows, later errors keep reporting
            // it.
            mUrlIndex++;
            if (mUrlIndex < mUrls.size()) {
                mDelegate.OnStartWithUrl(mUrls.get(mUrlIndex), mDefin);
            } else {
                mDelegate.OnPlayEvent(EVENT_ALL_FAILED, msg);
            }
            return;
        }
        mDelegate.OnPlayEvent(code, msg);
    }

    public synchronized String GetOriginalUrl() {
        return mOriginalUrl;
    }

    /**
     * Plays the current selection again, for example after the source switched resolution.
     */
    public synchronized void PushMsgInfo() {
        // The url list is rebuilt from index 0, so urls that failed earlier are tried again.
        if (mStarted && mDispatchData != null) {
            selectAndPlay();
        }
    }
}
