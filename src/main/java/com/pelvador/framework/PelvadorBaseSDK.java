/*
 * Keeps one shared SDK object per process that holds the app id, user id, user info, a package
 * check hash and a Base64 "atom" string built from the device and user, and binds a local message
 * service. init records this identity, starts log reporting and, unless turned off, binds the
 * service. The service object only appears later, in BaseConnection.onServiceConnected. Until then
 * isEnable is false, so join, leave, sendMsg and the user setters return false without touching
 * the service. The init callback is kept here and passed on to the service each time it is set or
 * the service connects. destory unbinds and drops the service.
 */
package com.pelvador.framework;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Base64;

import com.pelvador.beautify.IVHBeautifyInitListener;
import com.pelvador.framework.beautify.BeautifyRegServiceImpl;
import com.pelvador.framework.connect.IVHService;
import com.pelvador.framework.connect.PelvadorConnectService;
import com.pelvador.framework.utils.InternalUtils;
import com.pelvador.framework.utils.Md5Encode;
import com.pelvador.framework.utils.SignatureUtil;
import com.pelvador.logmanager.L;
import com.pelvador.logmanager.LogInfo;
import com.pelvador.logmanager.LogReporter;
import com.pelvador.logmanager.PelvadorDeviceId;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 1、加入消息服务
 * 2、提供原始消息接口
 * 3、全局Log打印
 * 4、版本号
 * 5、统一host
 */
public class PelvadorBaseSDK {
    private static final String TAG = "PelvadorBaseSDK";
    /**
     * Shared by getInstance and newInstance; whichever runs first fixes the instance for the rest
     * of the process.
     */
    private static PelvadorBaseSDK mInstance;
    protected String APP_ID = "";
    protected String packageCheck = "";
    /**
     * Evaluated during construction, giving "v2.4.5" for every instance.
     */
    private String mVersion = getVersionImpl();
    public String mUserId = "";
    private String mUserInfo = "";
    protected String mAtom = "";
    public String mIMEI = "";
    private Context mContext;
    /**
     * Default base URL; initImpl replaces it when a non-empty host is passed.
     */
    public String mAPIHost = "https://api.sdk-host.example/sdk/";
    public String mDocHost = "";
    public String mLogHost = "";
    private PelvadorConnectService mService = null;
    private InitCallback initCallback;
    private BaseConnection mConnection = null;
    private boolean startService = true;
    private String packageName;
    private String signature;
    /**
     * Sent to the service as the "hint" extra when binding, and forwarded live by setHide once
     * connected.
     */
    private boolean hide = false;
    private static final String atomFormat = "cv=%s&dt=%s&pf=%s&uid=%s&cn=%s&imei=%s";
    public String documentExt = "[\"txt\",\"doc\",\"docx\",\"xls\",\"xlsx\",\"ppt\",\"pptx\",\"pdf\",\"gif\",\"jpeg\",\"jpg\",\"png\",\"bmp\"]";
    /**
     * 50 * 1024 * 1024 = 52,428,800 bytes.
     */
    public int documentMaxSize = 50 * 1024 * 1024;


    protected PelvadorBaseSDK() {

    }

    private String getVersionImpl() {
        return String.format("v%s", "2.4.5");
    }

    /**
     * Creates a plain base instance only if none exists; after that, newInstance can no longer
     * install a subclass.
     */
    public static PelvadorBaseSDK getInstance() {
        if (mInstance == null) {
            mInstance = new PelvadorBaseSDK();
        }
        return mInstance;
    }

    /**
     * Installs the given instance only when none exists yet; otherwise the argument is ignored and
     * the existing instance is returned.
     */
    protected static PelvadorBaseSDK newInstance(PelvadorBaseSDK instance) {
        if (mInstance == null) {
            mInstance = instance;
        }
        return mInstance;
    }


    /**
     * 标记是否启动消息服务；如果SDK不启动消息服务，就不会接收到所有来自VSS的消息
     * 非必须
     */
    public void setStartService(boolean startService) {
        this.startService = startService;
    }

    /**
     * 消息服务初始化状态回调，如果需要接收消息，此处必须初始化，并做状态判断
     */

    public void setInitCallback(InitCallback callback) {
        // Stored so the next service connection receives it; if the service is already connected,
        // it is handed over at once.
        this.initCallback = callback;
        if (mService != null) {
            mService.setInitCallback(callback);
        }
    }

    /**
     * 初始化
     *
     * @param context 上下文
     * @param appId   appId
     * @param userId  业务用户Id
     */
    public void init(Context context, String appId, String userId, InitCallback callback) {
        initImpl(context, appId, userId, null, callback);
    }

    public void init(Context context, String appId, String userId, String host) {
        initImpl(context, appId, userId, host, null);
    }

    public void init(Context context, String appId, String userId) {
        initImpl(context, appId, userId, null, null);
    }

    public void initBeautify(String accessToken, IVHBeautifyInitListener listener) {
        // Needs both a prior init and a completed service connection; calling too early throws
        // instead of returning false.
        if (mContext == null || mService == null) {
            throw new IllegalStateException("please call PelvadorBaseSDK#init(...) before this method!");
        } else {
            if (accessToken == null) {
                throw new IllegalArgumentException("accessToken must not be null!");
            }
            // The listener goes to the service first, then a registration service built from the
            // token is joined.
            mService.setBeautifyInitCallback(listener);
            join(new BeautifyRegServiceImpl(accessToken));
        }

    }

    private void initImpl(Context context, String appId, String userId, String host, InitCallback initCallback) {
        // Outside the main process nothing is recorded or bound, so the SDK stays disabled there.
        if (!InternalUtils.isMainProcess(context)) {
            L.e(TAG, String.format("error process %s! please init sdk in your main process",
                    InternalUtils.getCurrentProcessName(context)));
            return;
        }
        if (!TextUtils.isEmpty(host)) {
            mAPIHost = "https://" + host + "/sdk/";
        }
        // A null callback keeps the one registered earlier.
        if (initCallback != null) {
            this.initCallback = initCallback;
        }
        APP_ID = appId;
        // Re-initialising unbinds the old connection through the old context, before mContext is
        // replaced.
        if (mConnection != null) {
            mContext.unbindService(mConnection);
            mConnection = null;
            mService = null;
        }
        mContext = context;
        // An empty user id is replaced by the current time in milliseconds, as text.
        mUserId = TextUtils.isEmpty(userId) ? String.valueOf(System.currentTimeMillis()) : userId;
        refreshAtom();
        // Default user info is built only if none was set before, e.g.
        // {"third_party_user_id":"u1"}.
        if (TextUtils.isEmpty(mUserInfo)) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("third_party_user_id", mUserId);
                mUserInfo = jsonObject.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Must come after APP_ID is assigned, because the app id is part of the hash input.
        packageCheck = getPackageCheck();
        mAtom = getAtom();
        LogReporter.getInstance().init(mContext, null, mVersion, 1, APP_ID, mUserId);
        LogInfo.getInstance().setBiz("01", "11", "des01", "des02");
        // With startService false, no binding happens and isEnable stays false.
        if (startService) {
            startService();
        }
    }

    /**
     * SDK Log 接口
     *
     * @param type        业务线
     * @param bizSubid    业务线细分
     * @param description 描述
     * @param extend      扩展字段
     */
    public void setBiz(String type, String bizSubid, String description, String extend) {
        LogInfo.getInstance().setBiz(type, bizSubid, description, extend);

    }

    /**
     * 加入服务
     */
    private void startService() {
        Intent pelvadorConnectServer = new Intent(mContext, PelvadorConnectService.class);
        pelvadorConnectServer.putExtra("third_party_user_id", mUserId);
        pelvadorConnectServer.putExtra("userInfo", mUserInfo);
        pelvadorConnectServer.putExtra("hint", hide);
        mConnection = new BaseConnection();
        // Binding is asynchronous: mService is set only when onServiceConnected runs.
        mContext.bindService(pelvadorConnectServer, mConnection, 1);
    }

    /**
     * 加入消息服务
     *
     * @param services 服务
     */

    public boolean join(IVHService services) {
        // Fails until the bound service has connected, or after destory.
        if (!isEnable()) {
            L.e(TAG, "SDK初始化失败，消息服务将不可用！");
            return false;
        }
        mService.join(services);
        return true;
    }

    /**
     * 离开消息服务
     *
     * @param services 服务
     */
    public boolean leave(IVHService services) {
        if (!isEnable()) {
            L.e(TAG, "SDK初始化失败，消息服务将不可用！");
            return false;
        }
        mService.leave(services);
        return true;
    }

    /**
     * 设置userId
     *
     * @param userId String
     */
    public boolean setUserId(String userId) {
        return setUserId(userId, initCallback);
    }

    /**
     * 设置userId
     *
     * @param userId String
     */
    public boolean setUserId(String userId, InitCallback callback) {
        // The log reporter gets the new id and the callback is stored even when the id is empty or
        // the service is not connected.
        LogReporter.getInstance().setUserid(userId);
        LogReporter.getInstance().onCollection("2008", null);
        setInitCallback(callback);
        if (TextUtils.isEmpty(userId)) {
            return false;
        }
        if (!isEnable()) {
            L.e(TAG, "SDK初始化失败，消息服务将不可用！");
            return false;
        }
        //允许登录id相同
        mUserId = userId;
        // Rebuilds the atom so that later request headers carry the new uid.
        refreshAtom();
        mService.setUserId(mUserId);
        return true;
    }

    public void setHide(boolean hide) {
        this.hide = hide;
        if (!isEnable()) {
            L.e(TAG, "SDK初始化失败，消息服务将不可用！");
            return;
        }
        mService.setHide(hide);
    }

    public boolean setUserInfo(String userInfo) {
        return setUserInfo(userInfo, initCallback);
    }

    public boolean setUserInfo(String userInfo, InitCallback callback) {
        //校验third_party_user_id是否相同
        mUserInfo = userInfo;
        setInitCallback(callback);
        try {
            JSONObject jsonObject = new JSONObject(mUserInfo);
            String userId = jsonObject.optString("third_party_user_id");
            if (TextUtils.isEmpty(userId)) {
                return false;
            }
            if (!isEnable()) {
                L.e("PelvadorSDK", "SDK初始化失败，消息服务将不可用！");
                return false;
            }
            // Same id: the info is only updated. Different id: the SDK switches user, rebuilds the
            // atom, updates the log reporter and sends the full info.
            if (mUserId.equals(userId)) {
                mService.updateUserInfo(userInfo);
            } else {
                mUserId = userId;
                refreshAtom();
                LogReporter.getInstance().setUserid(mUserId);
                LogReporter.getInstance().onCollection("2008", null);
                mService.setUserInfo(userInfo);
            }
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    public String getmUserInfo() {
        return mUserInfo;
    }

    public boolean updateUserInfo(String userInfo) {
        return updateUserInfo(userInfo, initCallback);
    }

    public boolean updateUserInfo(String userInfo, InitCallback callback) {
        setInitCallback(callback);
        try {
            JSONObject jsonObject = new JSONObject(userInfo);
            String userId = jsonObject.optString("third_party_user_id");
            // A missing id yields "" from optString, which never matches the non-empty id that
            // init assigns.
            if (mUserId.equals(userId)) {
                mUserInfo = userInfo;
                if (!isEnable()) {
                    L.e(TAG, "SDK初始化失败，消息服务将不可用！");
                    return false;
                }
                mService.updateUserInfo(userInfo);
                return true;
            }
            return false;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    public String getmUserId() {
        return mUserId;
    }

    public boolean sendMsg(String jsonPayload) {
        if (!isEnable()) {
            L.e("PelvadorBaseSDK", "SDK初始化失败，消息服务将不可用！");
            return false;
        }
        mService.disPatchMsg(jsonPayload);
        return true;
    }

    /**
     * Package name and signature are cached, and setPackageCheck can preset them. The input is
     * "appId|sha1|package" and the result is the first 16 characters of its MD5. If hashing
     * throws, the raw unhashed string is returned.
     */
    private String getPackageCheck() {
        if (packageName == null) {
            packageName = SignatureUtil.getPackageName(mContext);
        }
        if (signature == null) {
            signature = SignatureUtil.getSignatureSHA1(mContext, packageName);
        }
        String verifiedKeyStr = APP_ID + "|" + signature + "|" + packageName;
        try {
            String md5str = Md5Encode.getMD5(verifiedKeyStr);
            return md5str.subSequence(0, 16).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return verifiedKeyStr;
    }

    public void setPackageCheck(String packageName, String signature) {
        this.packageName = packageName;
        this.signature = signature;
    }

    private String getIMEI(Context mContext) {
        String pelvadorDeviceId = PelvadorDeviceId.getPelvadorDeviceId(mContext);
        return pelvadorDeviceId;
    }

    private void refreshAtom() {
        mAtom = getAtom();
        // getAtom already sets mIMEI, so this second assignment repeats the same lookup.
        mIMEI = getIMEI(mContext);
    }

    protected String getAtom() {
        String brand = Build.BRAND;
        String model = Build.MANUFACTURER;
        // Joins BRAND and MANUFACTURER with two spaces, for example "brand  maker".
        String type = brand + "  " + model;
        mIMEI = getIMEI(mContext);
        // Gives a query-style string such as "cv=v2.4.5&dt=brand
        // maker&pf=5&uid=u1&cn=&imei=<device id>", with cn always empty.
        String atomFormat2 = String.format(atomFormat, mVersion, type, 5, mUserId, "", mIMEI);
        L.i("PelvadorBaseSDK", "atom:" + atomFormat2);
        byte[] bytes = atomFormat2.getBytes();
        // NO_WRAP keeps the encoded value on a single line, which it needs as an HTTP header.
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    /**
     * 销毁
     */
    public void destory() {
        // Unbinds only if init started the service, since mConnection is only created there.
        if (mConnection != null) {
            mContext.unbindService(mConnection);
            mConnection = null;
        }
        // Cleared even when no connection existed, so isEnable returns false afterwards.
        mService = null;
        L.i(TAG, "SDK destory！");
    }

    public String getVersion() {
        return mVersion;
    }

    /**
     * 设置日志打印级别
     */
    public void setLogLevel(L.LogLevel level) {
        L.setLogLevel(level);
    }

    public String getAPP_ID() {
        return APP_ID;
    }


    public boolean isEnable() {
        return mService != null;
    }

    /**
     * Receives the bind result. It turns the binder into the service object that isEnable and
     * every forwarding method depend on.
     */
    class BaseConnection implements ServiceConnection {

        private BaseConnection() {
        }

        //与服务连接
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            PelvadorConnectService.ConnectBinder binder;
            try {
                // A binder of another type is reported through onFailure with the exception
                // message, and the service stays unset.
                binder = (PelvadorConnectService.ConnectBinder) service;
            } catch (Exception e) {
                if (null != initCallback) {
                    initCallback.onFailure(e.getMessage());
                }
                e.printStackTrace();
                return;
            }
            if (binder == null) {
                if (null != initCallback) {
                    initCallback.onFailure("message service unavailable");
                }
                return;
            }
            // The service is stored before the callback is handed to it, so isEnable is already
            // true by then.
            mService = binder.getService();
            mService.setInitCallback(initCallback);

        }

        //失去连接
        @Override
        public void onServiceDisconnected(ComponentName name) {
            L.e(TAG, "消息服务 意外关闭");
            // Unbinds the dead connection, tells the old service object to clean up, then binds
            // again with a fresh connection.
            mContext.unbindService(mConnection);
            if (mService != null) {
                mService.onDestroy();
            }
            //重新绑定
            startService();
        }
    }

    /**
     * Receives the service's init result. Failures from a bad binder are also reported here.
     */
    public interface InitCallback {

        public void onFailure(String msg);

        public void onSuccess();
    }

}
