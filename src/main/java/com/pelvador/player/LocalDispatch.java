/*
 * Connects a player to a DispatchSwitch. It owns one switch, created in the constructor, registers
 * itself as that switch's delegate, and relays the switch's requests and events to a
 * DispatchListener. Callers start or restart dispatch through the onStart overloads. These update
 * the stored dispatch URL, default URLs, resolution or CDN priority, then call Start with a stream
 * type derived from the subtitle flags. When the switch asks for dispatch data, an
 * AsyncHttpsURLConnection fetches it on a worker thread, and the reply goes back through
 * SetDispatchData, or the default URLs if the request fails. The switch object serves as the lock,
 * and release() clears the field so that late replies are dropped.
 */
package com.pelvador.player;

import android.text.TextUtils;

import com.pelvador.dispatchswitch.DispatchSwitch;

public class LocalDispatch implements DispatchSwitch.DispatchSwitchDelegate {
    private static final String TAG = "LocalDispatch";
    private DispatchListener dispatchListener;

    public void setDispatchListener(DispatchListener dispatchListener) {
        this.dispatchListener = dispatchListener;
    }

    private DispatchSwitch mDispatchSwitch = null;

    /**
     * Subtitle streams are requested only while support_live_subtitle is true and live_subtitle
     * equals 1.
     */
    public boolean support_live_subtitle = false;
    public int live_subtitle = 1;
    public String mDispatchURL = "";
    /**
     * Fallback data handed to the switch whenever the dispatch request fails; cleared by reSet.
     */
    public String mDefaultURLS = "";

    public String mCurrentDPI = "same";
    public String mCDN_Priority = "";

    /**
     * Base stream type that onStart may rewrite into a subtitle variant before passing it to
     * Start.
     */
    public String mCurrentStreamType = "rtmp_url";
    private int mBufferSeconds = 10;

    public void onStart(String url, String defaultURLS, String cdno) {
        // A null CDN priority is stored as "" so Start never receives null for it.
        mCDN_Priority = (cdno == null ? "" : cdno);
        onStart(url, defaultURLS);
    }

    public void onStart(String url, String defaultURLS) {
        // A new URL clears the old URLs and resets the switch before the new ones are stored.
        // Calling again with the same URL keeps the existing state and only restarts.
        if (!TextUtils.equals(mDispatchURL, url)) { //换地址
            reSet();
            mDispatchURL = url;
            mDefaultURLS = defaultURLS;
        }
        onStart();
    }

    public void onStart(String defin) {
        mCurrentDPI = defin;
        onStart();
    }


    public void onStart() {
        if (mDispatchSwitch != null) {
            synchronized (mDispatchSwitch) {
                // The "916crop" resolution switches the model to its no-switch original-resolution
                // mode before Start.
                if (mCurrentDPI.equals("916crop")) {
                    mDispatchSwitch.Init(DispatchSwitch.PelvaDorDispatchSwitchModel.kPelvaDorNoSwitchOriginalResolutionModel.getValue());
                }
                String currentStreamType = mCurrentStreamType;
                if (support_live_subtitle && live_subtitle == 1) {
                    String[] componeng = currentStreamType.split("_");
                    if (componeng != null) {
                        // A two-part type gets "_subtitle_" inserted, so "rtmp_url" becomes
                        // "rtmp_subtitle_url". Any other count keeps only the first part, so "hls"
                        // becomes "hls_subtitle" and "a_b_c" becomes "a_subtitle".
                        if (componeng.length == 2) {
                            currentStreamType = componeng[0] + "_subtitle_" + componeng[1];
                        } else {

                            currentStreamType = componeng[0] + "_subtitle";
                        }
                    }
                }
                mDispatchSwitch.Start(mCurrentDPI, currentStreamType, mCDN_Priority);
            }
        }
    }

    public void stop() {
        if (mDispatchSwitch != null) {
            mDispatchSwitch.Stop();
        }
    }

    /**
     * Called when the URL changes and from release; after it runs, resumeAble() returns false
     * until a URL is set again.
     */
    public void reSet() {
        mDefaultURLS = "";
        mDispatchURL = "";
        if (mDispatchSwitch != null) {
            mDispatchSwitch.Reset();
        }
    }


    public LocalDispatch() {
        mDispatchSwitch = new DispatchSwitch();
        mDispatchSwitch.SetDelegate(this);
    }

    /**
     * The field is checked again inside the lock because another thread may have released it in
     * the meantime. Setting it to null makes every later guarded call do nothing.
     */
    public void release() {
        if (mDispatchSwitch != null) {
            synchronized (mDispatchSwitch) {
                if (mDispatchSwitch != null) {
                    mDispatchSwitch.Stop();
                    reSet();
                    mDispatchSwitch.DeleteDispatchSwitch();
                    mDispatchSwitch = null;
                }
            }
        }
    }

    public void setPlayEvent(int code, String msg) {
        if (mDispatchSwitch != null) {
            mDispatchSwitch.SetPlayEvent(code, msg);
        }
    }

    @Override
    public String GetDefaultPlayUrls() {
        return "";
    }

    /*
     * 开始播放指定地址
     *
     */
    @Override
    public void OnStartWithUrl(String url, String defin) {
        // Records the resolution the switch chose, then forwards code -260 to the listener with
        // that resolution and the URL.
        mCurrentDPI = defin;
        sendEvent(-260, mCurrentDPI, url);
    }

    public String getOriginalUrl() {
        return mDispatchSwitch.GetOriginalUrl();
    }

    /*
     * 发起调度请求
     * 异步请求完成后调用SetDispatchData返回调度数据，失败时返回默认地址
     */
    @Override
    public void OnDispatchWithUrl(String url) {
        // The dispatch response is fetched on a worker thread. A non-200 reply or a failed request
        // feeds the stored default URLs to the switch instead.
        getDispatchURL(url, mDefaultURLS);
    }

    /**
     * 停止播放
     */
    @Override
    public void OnStopPlay() {
        if (dispatchListener != null) {
            dispatchListener.onStop();
        }

    }

    /*
     * 获取可播放流 清晰度
     */
    @Override
    public void OnSupportResolutions(String command) {
        // The switch's resolution list is passed through as the message of event -261, with an
        // empty extra value.
        sendEvent(-261, command, "");

    }

    /*
     * 内部事件
     */
    @Override
    public void OnPlayEvent(int code, String msg) {
        if (dispatchListener != null) {
            dispatchListener.onEvent(code, msg, "");
        }
    }

    /*
     * 播放控件Buffer设置
     */
    @Override
    public int GetBufferTimeSec() {
        return mBufferSeconds;
    }

    private void sendEvent(int code, String msg, String extr) {
        if (dispatchListener != null) {
            dispatchListener.onEvent(code, msg, extr);
        }
    }

    public void pushMsgInfo() {
        mDispatchSwitch.PushMsgInfo();
    }

    /**
     * 获取调度的URL
     */
    @Override
    public String GetDispatchUrl() {
        return mDispatchURL;
    }

    /**
     * 异步获取调度的请求
     */
    private void getDispatchURL(String url, final String defaultURLS) {
        // Both branches feed the switch, so each dispatch request ends in exactly one
        // SetDispatchData call, made on the worker thread.
        AsyncHttpsURLConnection urlConnection = new AsyncHttpsURLConnection(url, new AsyncHttpsURLConnection.VhHttpsURLCallBack() {
            @Override
            public void onSuccess(String content) {
                setDispatchData(content);
            }

            @Override
            public void onError(int code, String des) {
                setDispatchData(defaultURLS);

            }
        });
        urlConnection.get();
    }

    private void setDispatchData(String data) {
        // Locks on a local copy because the field may become null, then checks the field again
        // inside the lock so that a reply arriving after release() is discarded.
        DispatchSwitch dispatchSwitch = mDispatchSwitch;
        if (dispatchSwitch != null) {
            synchronized (dispatchSwitch) {
                if (mDispatchSwitch != null) {
                    mDispatchSwitch.SetDispatchData(data);
                }
            }
        }
    }

    /**
     * True exactly when a dispatch URL is stored, that is, after onStart has been given a
     * non-empty URL and before reSet or release.
     */
    public boolean resumeAble() {
        boolean resumeable = true;
        if (TextUtils.isEmpty(mDispatchURL)) {
            resumeable = false;
        }
        return resumeable;

    }
}
