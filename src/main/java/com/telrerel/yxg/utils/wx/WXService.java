/*
 * Wraps the WeChat open SDK for login, picture and web-page sharing, mini-program launch and
 * payment through one lazily created instance. regToWx must run first: it creates the shared
 * IWXAPI and registers the app id, and until then api is null and every action falls back to the
 * not-installed toast. Each action builds the matching SDK request from its arguments and sends it
 * with api.sendReq; results arrive through the SDK's own callbacks, not through this class.
 */
package com.telrerel.yxg.utils.wx;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.telrerel.lib_common.app.AppContext;
import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.util.text.StringUtils2;
import com.telrerel.yxg.R;
import com.telrerel.yxg.module.bean.PayParameterBean;
import com.telrerel.yxg.module.bean.WeixinLoginReqBean;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * @Description 微信分享
 */
public class WXService {
    public IWXAPI api;
    private static WXService instance;

    /**
     * synchronized stops two threads from creating separate instances on the first call.
     */
    public static synchronized WXService getInstance() {
        if (instance == null)
            instance = new WXService();
        return instance;
    }

    private WXService() {

    }

    public IWXAPI getApi() {
        return api;
    }

    /**
     * 注册微信分享
     */
    public void regToWx(Context mContext) {
        // The same id is used both to create the API and to register it.
        final String WX_APP_ID = "YOUR_WX_APP_ID";
        //通过WXAPIFactory工厂，获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(mContext, WX_APP_ID, true);
        //将应用的appId注册到微信
        api.registerApp(WX_APP_ID);
    }

    /**
     * 微信登录授权
     */
    public void loginWx(WeixinLoginReqBean bean) {
        // Without the SDK instance or the WeChat app the not-installed toast is shown; otherwise
        // login needs both scope and state, and an empty one shows an error toast and sends
        // nothing.
        if (api != null && api.isWXAppInstalled()) {
            //微信登录所需消息参数设置
            if (StringUtils2.isEmpty(bean.getScope()) || StringUtils2.isEmpty(bean.getState())) {
                ToastUtils.showToast(AppContext.getContext().getString(R.string.str_wx_login_error));
                return;
            }
            SendAuth.Req req = new SendAuth.Req();
            //用户授权
            req.scope = bean.getScope();
            //请求特定授权码
            req.state = bean.getState();
            api.sendReq(req);
        } else {
            ToastUtils.showToast(AppContext.getContext().getString(R.string.str_no_install_wx));
        }
    }

    /**
     * 分享图片
     */
    public void shareWxPicture(Bitmap bitmap, String shareTo) {
        if (api != null && api.isWXAppInstalled()) {
            // The caller's bitmap is recycled a few lines down, so it must not be used after this
            // call.
            WXImageObject imageObject = new WXImageObject(bitmap);
            //初始化 WXMediaMessage 对象
            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = imageObject;
            //设置缩略图
            Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE,
                    THUMB_SIZE, true);
            //释放内存
            bitmap.recycle();
            // bmpToByteArray recycles the 120-pixel thumbnail after encoding it.
            msg.thumbData = WxUtil.bmpToByteArray(thumbBmp, true);
            //构建一个Req
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            //transaction 标识一个请求
            req.transaction = WxUtil.buildTransaction("img");
            // Only "wx_friend" selects a chat with a friend; any other non-null shareTo posts to
            // the timeline.
            req.message = msg;
            // 表示分享给微信朋友还是朋友圈
            req.scene = shareTo.equals("wx_friend") ?
                    SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
            //调用api接口，发送消息到微信
            api.sendReq(req);
        } else {
            ToastUtils.showToast(AppContext.getContext().getString(R.string.str_no_install_wx));
        }
    }

    /**
     * 分享网页
     */
    public void shareWxWeb(String url, String title, String shareTo) {
        if (api != null && api.isWXAppInstalled()) {
            // An empty url or title returns silently, with no toast.
            if (StringUtils2.isEmpty(url) || StringUtils2.isEmpty(title)) {
                return;
            }
            //初始化一个 WXWebpageObject
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = url;
            //用 WXWebpageObject 对象初始化一个 WXMediaMessage 对象
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = title;
            // The thumbnail is always the app logo, decoded on each call and recycled by
            // bmpToByteArray.
            Bitmap bmp = BitmapFactory.decodeResource(AppContext.getContext().getResources(), R.mipmap.app_logo);
            msg.thumbData = WxUtil.bmpToByteArray(bmp, true);
            //构造一个Req
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = WxUtil.buildTransaction("webpage");
            req.message = msg;
            // shareTo must be non-null because equals is called on it.
            req.scene = shareTo.equals("wx_friend") ?
                    SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
            //调用api接口，发送消息到微信
            api.sendReq(req);
        } else {
            ToastUtils.showToast(AppContext.getContext().getString(R.string.str_no_install_wx));
        }
    }

    /**
     * 唤起微信小程序
     */
    public void openWxMini(String appId) {
        if (api != null && api.isWXAppInstalled()) {
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = appId;
            // Always launches the release build of the mini program named by appId.
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
            api.sendReq(req);
        } else {
            ToastUtils.showToast(AppContext.getContext().getString(R.string.str_no_install_wx));
        }
    }

    /**
     * 微信支付
     */
    public void startWxPay(PayParameterBean bean) {
        // A null bean returns before the install check, so no toast is shown.
        if (bean == null) {
            return;
        }
        if (api != null && api.isWXAppInstalled()) {
            PayReq payReq = new PayReq();
            payReq.appId = bean.getAppId();
            payReq.partnerId = bean.getPartnerId();
            payReq.prepayId = bean.getPrepayId();
            // packageValue is fixed to the value the WeChat pay SDK expects; the other fields are
            // copied from the bean.
            payReq.packageValue = "Sign=WXPay";
            payReq.nonceStr = bean.getNonceStr();
            payReq.timeStamp = bean.getTimestamp();
            payReq.sign = bean.getSign();
            api.sendReq(payReq);
        } else {
            ToastUtils.showToast(AppContext.getContext().getString(R.string.str_no_install_wx));
        }
    }

    /**
     * Edge length in pixels of the square thumbnail for picture shares; as an instance field it is
     * set when the constructor runs.
     */
    private int THUMB_SIZE = 120;
}
