/*
 * Hosts a web-based document and whiteboard page in a WebView and drives it through JavaScript
 * calls. Commands go out through executeJS as calls to page functions, and events come back
 * through the "doodlesdk" bridge and the WebViewClient, which fan them out to registered
 * EventListeners. The expected order is: construct, which loads HOST, then init with the document
 * ID and options, then createBoard or createDocument. Drawing, colour, clearing and navigation
 * commands are dropped unless setEditable(true) was called. onSizeChanged shrinks the view to the
 * aspect ratio given in init and sends the fitted size to the page in dp.
 */
package com.pelvador.document;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <h1>文档组件</h1>
 */

public class DocumentView extends WebView implements IDocument{
    private static final String TAG = "DocumentView";
    /**
     * mWidth and mHeight hold the fitted size in pixels after aspect-ratio correction, not the raw
     * size the parent gave.
     */
    private int mWidth = 0; //控件宽
    private int mHeight = 0; //控件高
    /**
     * Read from the "basic" object of the init options; org.json's optDouble gives NaN when a key
     * is missing.
     */
    private double initWidth = 0d;
    private double initHeight = 0d;
    private Mode mMode = Mode.DOCUMENT;
    private DrawType mType = DrawType.PATH;
    private DrawAction mAction = DrawAction.ADD;
    private boolean mEditable = false;
    private boolean mCacheable = false;
    private boolean mReady = false;
    private Context mContext;
    private WebSettings mSettings;
    public static String backgroundColor = "#ffffff";
    /**
     * A single reload budget shared by onPageStarted and shouldOverrideUrlLoading, and never
     * reset.
     */
    private int mRetryTimes = 5;
    private String cid = "";
    private Handler handler;
    private String docId = "";
    private String opts = "";
    private String type = DOC_DOCUMENT;
    public static final String DOC_BOARD = "board";
    public static final String DOC_DOCUMENT = "document";
    public static final int EVENT_PAGE_LOADED = 1;
    public static final int EVENT_DOC_LOADED = 2;
    public static final int EVENT_DOODLE = 4;
    public static final int EVENT_LOADED_FAILED = 5;
    public static final int EVENT_DOODLE_BACK = 6;
    /**
     * A copy-on-write set, so a listener may add or remove listeners while being notified, and
     * adding the same listener twice has no effect.
     */
    private final CopyOnWriteArraySet<EventListener> listeners = new CopyOnWriteArraySet<>();

    public int getmWidth() {
        return mWidth;
    }

    public int getmHeight() {
        return mHeight;
    }
    /**
     * Loaded by every constructor and on every retry, so setHost must be called before the view is
     * created to change the first load.
     */
    private static String HOST = "https://static.docsdk.example/jssdk/doc-sdk/dist/1.2.2/mobile.html";

    public static void setHost(String host) {
        if(!TextUtils.isEmpty(host)) {
            HOST = host;
        }
    }
    /**
     * @return 是否加载完成
     */
    public boolean isReady() {
        return mReady;
    }

    /**
     * 是否开启网页缓存
     */
    public boolean isCacheable() {
        return mCacheable;
    }

    /**
     * 是否可编辑
     */
    public boolean isEditable() {
        return mEditable;
    }

    public DocumentView(Context context) {
        super(context);
        // Only the code-only constructor forces MATCH_PARENT; the XML constructors keep the
        // inflated layout parameters.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        initConfig(context);
    }

    public DocumentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initConfig(context);
    }

    public DocumentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initConfig(context);
    }


    private void initConfig(Context context) {
        handler = new Handler();
        mContext = context;
        mSettings = this.getSettings();
        mSettings.setJavaScriptEnabled(true);//启用js
        mSettings.setBlockNetworkImage(false);//加载网络图片
        //覆盖默认的缓存应用模式
        mSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //允许媒体无需用户手势自动播放
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            mSettings.setMediaPlaybackRequiresUserGesture(false);
        }
        // Registered before loadUrl so the page sees the doodlesdk object when it loads; page
        // scripts call its toServer and toServerEvent methods.
        this.addJavascriptInterface(new DoodleJS(), "doodlesdk");
        this.setWebViewClient(new MyWebViewClient());
        this.loadUrl(HOST);
        JSHookAop.loadUrl(this,HOST);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        // Resetting to MATCH_PARENT lets the next onSizeChanged measure the full parent again and
        // refit the aspect ratio after rotation.
        super.onConfigurationChanged(newConfig);
        getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        this.setLayoutParams(getLayoutParams());
    }

    /**
     * 初始化文档组件
     *
     * @param cid    文档ID
     * @param params params (option) json 对象，
     * {"noTopBar":true,"noToolBar":true,"minFlipSatisfaction":0.5,"uiScale":0.75,"fillOriginImage":false,"verify":true,"keepOriginProps":false}
     * 部分字段可为空
     */
    @Override
    public void init(String cid, String params) {
        // Only stores the values; nothing is sent to the page until createBoard or createDocument.
        this.cid = cid;
        this.opts = params;
        computeScaling(params);
    }
    /**
     * 创建白板
     *
     * @param uid      用户ID
     */
    @Override
    public void createBoard(String uid) {
        // Requires init with non-empty options first, otherwise it throws IllegalStateException.
        // The docId passed through is whatever createDocument stored last, or "" if it was never
        // called.
        if(cid == null || TextUtils.isEmpty(opts)){
            throw new IllegalStateException("please init document first !");
        }
        type = DOC_BOARD;
        executeJS("createBoard(" + jsString(cid) + "," + jsString(opts) + ")");
        executeJS("passThrough(" + jsString(uid) + "," + jsString(docId) + ")");
        // Before the first layout mWidth and mHeight are 0, so setSize skips this and
        // onSizeChanged sends the size later.
        setSize(px2dp(mContext,mWidth),px2dp(mContext,mHeight));
    }

    /**
     * 创建文档
     */
    @Override
    public void createDocument(String uid,String docId) {
        // Stored before the init check, so the ID is kept even when the check throws.
        this.docId = docId;
        if(cid == null || TextUtils.isEmpty(opts)){
            throw new IllegalStateException("please document init first !");
        }
        type = DOC_DOCUMENT;
        executeJS("createDocument(" + jsString(cid) + "," + jsString(opts) + ")");
        executeJS("passThrough(" + jsString(uid) + "," + jsString(docId) + ")");
        setSize(px2dp(mContext,mWidth),px2dp(mContext,mHeight));
    }

    private void computeScaling(String params){
        try {
            // Malformed JSON is only printed, which leaves initWidth and initHeight at their
            // previous values.
            JSONObject object = new JSONObject(params);
            object = object.optJSONObject("basic");
            if (object == null) {
                object = new JSONObject();
            }
            initWidth = object.optDouble("width");
            initHeight = object.optDouble("height");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setAllPageData(String data) {
        executeJS("setAllPageData(" + jsString(data) + ")");
    }

    @Override
    public void setIsVod(boolean isVod) {
        executeJS("setIsVod("+isVod+")");
    }

    @Override
    public void vodTime(double time) {
        executeJS("vodTime(" + time + ")");
    }

    @Override
    public void vodData(String data) {
        executeJS("vodData(" + jsString(data) + ")");
    }

    @Override
    public void vodAllCids() {
        executeJS("vodAllCids()");
    }

    @Override
    public void vodAllWatchStatus() {
        executeJS("vodAllWatchStatus()");
    }

    /**
     * 设置画笔可用
     */
    @Override
    public void setEditable(boolean editable) {
        mEditable = editable;
        executeJS("editable("+mEditable+")");
    }

    /**
     * 设置组件大小
     * @param w 宽
     * @param h 高
     */
    @Override
    public void setSize(int w, int h) {
        // Non-positive sizes are ignored, so calls made before layout are dropped instead of
        // shrinking the page to nothing.
        if(w <= 0 || h <= 0){
            return;
        }
        executeJS("resize("+w+","+h+")");
    }

    @Override
    public void setMode(Mode mode) {
        this.mMode = mode;
    }
    /**
     * 设置网页化白板背景色
     */
    @Override
    public void setWhiteboardColor(int color) {
        // Needs both editing and WHITEBOARD mode; because mMode defaults to DOCUMENT,
        // setMode(WHITEBOARD) must come first.
        if(!mEditable) return;
        if (mMode != Mode.WHITEBOARD) {
            return;
        }
        // The int is sent as decimal text in quotes, for example opaque white (0xFFFFFFFF) becomes
        // setBackgroundColor('-1').
        executeJS("setBackgroundColor('" + color + "')");
    }



    /**
     * 设置绘图属性
     *
     * @param action {@link DrawAction}
     */
    @Override
    public void setAction(DrawAction action) {
        if(!mEditable) return;
        mAction = action;
        // ADD confirms the current draw type, for example PATH gives confirm(1); MODIFY sends
        // confirm(-1); DELETE switches to eraser().
        switch (mAction) {
            case ADD:
                executeJS("confirm(" + mType.getCode() + ")");
                break;
            case MODIFY:
                executeJS("confirm(" + -1 + ")");
                break;
            case DELETE:
                executeJS("eraser()");
                break;
        }
    }

    /**
     * 设置绘图类型
     *
     * @param type {@link DrawType}
     */
    @Override
    public void setDrawType(DrawType type) {
        if(!mEditable) return;
        mType = type;
        executeJS("confirm(" + type.getCode() + ")");
    }

    @Override
    public void setDrawOption(String stroke, int strokeWidth) {
        if(!mEditable) return;
        // The object is written straight into the call as a JavaScript literal, for example
        // onOptionSettingHandler({"stroke":"#ff0000","strokeWidth":4}).
        JSONObject object = new JSONObject();
        try {
            object.put("stroke", stroke);
            object.put("strokeWidth", strokeWidth);
            executeJS("onOptionSettingHandler(" + object.toString() + ")");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 清空画布
     */
    @Override
    public void clear() {
        if(!mEditable) return;
        executeJS("clear()");
    }

    /**
     * 画笔传递,需要业务层负责传递画笔给其他在线用户.
     */
    @Override
    public void doodle(String json) {
        // Not gated by mEditable, so strokes received from other users still draw on a read-only
        // view.
        executeJS("setData(" + jsString(json) + ")");
    }

    /**
     * 设置文档对象
     *
     * @param url 地址
     * @param id  文档ID
     */
    @Override
    public void setDoc(String url, String id) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // After loading, the stored action and then the draw type are sent again so the page's
        // tool matches the Java state; both are skipped unless editable.
        executeJS("setDoc(" + jsString(url) + "," + jsString(id) + ")");
        setAction(mAction);
        setDrawType(mType);
        // Fires as soon as the call is queued, not when the page reports that the document
        // finished loading.
        notifyListener(EVENT_DOC_LOADED,id);
    }

    /**
     * 文档,上一页
     */
    @Override
    public void preSlide() {
        if(!mEditable) return;
        executeJS("prevPage()");
    }

    /**
     * 文档,下一页
     */
    @Override
    public void nextSlide() {
        if(!mEditable) return;
        executeJS("nextPage()");
    }

    /**
     * 文档,跳页
     *
     * @param page 目标页码
     */
    @Override
    public void gotoSlide(int page) {
        if(!mEditable) return;
        // The page number is passed through without a range check.
        executeJS("gotoPage(" + page + ")");
    }

    /**
     * 文档,上一步
     */
    @Override
    public void preStep() {
        if(!mEditable) return;
        executeJS("prevStep()");
    }

    /**
     * 文档,下一步
     */
    @Override
    public void nextStep() {
        if(!mEditable) return;
        executeJS("nextStep()");
    }

    /**
     * 文档,跳步
     *
     * @param step 目标步
     */
    @Override
    public void gotoStep(int step) {
        if(!mEditable) return;
        executeJS("gotoStep(" + step + ")");
    }

    @Override
    @Deprecated
    public void setCacheable(boolean isCache) {

    }

    /**
     * 空实现
     */
    @Override
    public void uploadImage(String url) {

    }

    /**
     * JSON quoting makes a valid JavaScript string literal, so a value like He said "hi" arrives
     * escaped; null becomes the text "null".
     */
    private static String jsString(String value) {
        return JSONObject.quote(String.valueOf(value));
    }

    private void executeJS(String event) {
        // evaluateJavascript runs asynchronously and its result is ignored, so calls made before
        // the page has loaded its functions have no effect.
        String js = "javascript:" + event;
        Log.i(TAG, js);
        this.evaluateJavascript(js, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
            }
        });
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // This equality check stops the loop: the posted layout change below resizes the view to
        // exactly mWidth by mHeight, and the resulting callback returns here.
        if(w == mWidth && h == mHeight) return;
        if (w <= 0 || h <= 0) {
            return;
        }
        // For example, with basic 16x9 and a 1080x1920 view, newScale 0.5625 < 1.78, so the width
        // stays 1080 and the height becomes 1080*9/16 = 607. If init gave no size, oldScale is
        // NaN, both comparisons fail, and the raw w and h are used.
        double newScale = w * 1.0f / h;
        double oldScale = initWidth * 1.0 / initHeight;
        if (newScale > oldScale) {
            mHeight = h;
            mWidth = (int) (h * initWidth / initHeight);
        } else if (newScale < oldScale) {
            mWidth = w;
            mHeight = (int) (w * initHeight / initWidth);
        } else {
            mWidth = w;
            mHeight = h;
        }
        setSize(px2dp(mContext,mWidth),px2dp(mContext,mHeight));
        // The layout change is posted so it runs after the current layout pass instead of inside
        // it.
        handler.post(new Runnable() {
            @Override
            public void run() {
                getLayoutParams().width = mWidth;
                getLayoutParams().height = mHeight;
                setLayoutParams(getLayoutParams());
            }
        });
    }

    public static int px2dp(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest dp; for example, 607 px at density 3 gives (int)(202.33 + 0.5) =
        // 202.
        return (int) (pxValue / scale + 0.5f);
    }

    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    public void removeListener(EventListener listener) {
        listeners.remove(listener);
    }

    /**
     * Runs on the caller's thread; the bridge methods post here so that listeners always hear from
     * the UI thread.
     */
    public void notifyListener(int eventCode , String msg) {
        for (EventListener listener: listeners) {
            listener.onEvent(eventCode,msg);
        }
    }

    public String getCid() {
        return cid;
    }

    public String getType() {
        return type;
    }

    public String getDocId() {
        return docId;
    }


    @Override
    public void destroy() {
        // Listeners are cleared first so page callbacks that arrive during teardown reach no one.
        listeners.clear();
        super.destroy();
    }

    class DoodleJS {
        @JavascriptInterface
        public void toServer(final String data) {
            if (!TextUtils.isEmpty(data)) {
                // JavascriptInterface methods run on a WebView background thread, so the
                // notification is posted to the view's thread; empty or null payloads are dropped.
                post(new Runnable() {
                    @Override
                    public void run() {
                        notifyListener(EVENT_DOODLE_BACK,data);
                    }
                });
            }
        }

        @JavascriptInterface
        public void toServerEvent(final String data){
            if (!TextUtils.isEmpty(data)) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        notifyListener(EVENT_DOODLE,data);
                    }
                });
            }
        }
    }

    class MyWebViewClient extends WebViewClient {

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            Log.d(TAG, "onReceivedError: ");
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancels every certificate error, so any page with an SSL error fails to load.
            handler.cancel();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // A load outside the SDK path reloads HOST while the budget lasts. After five reloads,
            // each further stray load reports EVENT_LOADED_FAILED.
            if (!url.contains("/jssdk/doc-sdk/dist/")) {
                if (mRetryTimes > 0) {
                    view.loadUrl(HOST);
                    JSHookAop.loadUrl(view,HOST);
                    --mRetryTimes;
                } else {
                    notifyListener(EVENT_LOADED_FAILED,"加载失败,请重试");
                }
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            if (!url.contains("/jssdk/doc-sdk/dist/")) {
                if (mRetryTimes > 0) {
                    view.loadUrl(HOST);
                    JSHookAop.loadUrl(view,HOST);
                    --mRetryTimes;
                } else {
                    notifyListener(EVENT_LOADED_FAILED,"加载失败,请重试");
                }
                // Returning true cancels the stray navigation; URLs under the SDK path fall
                // through to the default handling.
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Marks the view ready and notifies listeners each time any page load finishes.
            mReady = true;
            notifyListener(EVENT_PAGE_LOADED,"界面加载完成");
        }
    }

    /**
     * eventCode is one of the EVENT_ constants; msg is a document ID, a JSON payload from the
     * page, or a status text.
     */
    public interface EventListener {
        void onEvent(int eventCode , String msg);
    }
}
