/*
 * Opens a WebActivity page whose cookie also carries the user's session tokens and an RF token.
 * initStartRfWebActivity fetches that token for a logged-in trade account and hands the response
 * body to start. start saves the token under RF_TOKEN in KeyValueStore before launching, and
 * resetCookies later reads it back from the store rather than from the intent. initTitleBar
 * replaces the base title bar with back, close and optional share buttons.
 */
package com.telrerel.yxg.web;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.telrerel.lib_common.ui.titlebar.ZyTitleBar;
import com.telrerel.lib_common.util.android.DisplayUtils;
import com.telrerel.lib_common.util.storage.KeyValueStore;
import com.telrerel.lib_common.util.text.StringUtils2;
import com.telrerel.lib_network.request.RequestBuilder;
import com.telrerel.yxg.R;
import com.telrerel.yxg.callback.StringCallback;
import com.telrerel.yxg.config.HostUrls;
import com.telrerel.yxg.config.UserConfig;
import com.telrerel.yxg.account.AccountViewModel;
import com.telrerel.yxg.account.TokenLoaderCallback;
import com.telrerel.yxg.module.bean.HotNewsBean;
import com.telrerel.yxg.module.bean.TopicCircleShareBean;
import com.telrerel.yxg.module.bean.stock.TradeTokenForm;
import com.telrerel.yxg.utils.UrlUtils;
import com.telrerel.yxg.utils.share.ShareUtil;
import com.telrerel.yxg.view.trade.util.TradeAccountCache;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * 携带 RF_TOKEN cookie 的 webActivity
 */
public class RfWebActivity extends WebActivity {
    /**
     * Store key holding the token from the most recent start call; resetCookies reads whatever is
     * stored at the moment it runs.
     */
    public final static String RF_TOKEN = "RF_TOKEN";
    /**
     * Extra key for the buyOrSell int, which start always puts in the bundle.
     */
    public final static String BUY_OR_SELL = "BUY_OR_SELL";

    @Override
    protected void resetCookies() {
        // Falls back to an empty string when nothing has been stored, which leaves the cookie's
        // last segment empty.
        String token = KeyValueStore.StoreHolder.instance.get(RF_TOKEN, "");
        // The stored token is appended as-is after the fixed domain, path, token, X-SessionId and
        // X-jwt segments, with no name added in front of it.
        String cookie = String.format("domain=%s;path=/;token=%s;X-SessionId=%s;X-jwt=%s;%s",
                domain, UserConfig.getInstance().getCmsToken(), UserConfig.getInstance().getSessionId(), UserConfig.getInstance().getAccessToken(), token);
        // url and domain are fields inherited from WebActivity; the cookie is set for url.
        syncCookie(url, cookie);
    }

    /**
     * 获取 rf token 后启动 RfWebActivity
     *
     * @param activity 上下文
     * @param url      webview的url
     * @param title    标题
     */
    public static void initStartRfWebActivity(Activity activity, final String url, final String title, boolean isShow) {
        // rf token
        AccountViewModel accountViewModel = new AccountViewModel();
        // Receives the token request's response body as the rfToken. The page opens with an empty
        // user agent, the title bar shown, no news bean, and isShow passed as the share flag.
        StringCallback rfStringCallback = new StringCallback() {
            @Override
            public void onText(String responseBody) {
                RfWebActivity.start(activity, url, title, "", true, isShow, null, responseBody);
            }
        };
        // Without a logged-in trade account no request is sent and no page opens.
        if (TradeAccountCache.isLoggedIn()) {
            TradeTokenForm tradeTokenForm = new TradeTokenForm();
            tradeTokenForm.setFundAccount(TradeAccountCache.getAccountName());
            RequestBuilder builder = new RequestBuilder();
            builder.url = HostUrls.getTokenUrl();
            // The form carries only the fund account name and is posted as JSON to the token URL.
            // TokenLoaderCallback gets the response together with the string callback.
            builder.body(tradeTokenForm, "application/json").build()
                    .post().enqueue(new TokenLoaderCallback(accountViewModel, rfStringCallback));
        }
    }

    /**
     * 启动webActivity
     *
     * @param activity     当前上下文
     * @param url          webview的url
     * @param title        标题
     * @param userAgent    userAgent
     * @param isShowHead   是否显示标题
     * @param isShare      是否分享
     * @param hotNewsBean  新闻
     * @param rfToken      rf token
     */
    public static void start(Activity activity, String url, String title, String userAgent, boolean isShowHead, boolean isShare, HotNewsBean hotNewsBean, String rfToken) {
        // Same launch, with buyOrSell set to 0.
        start(activity, url, title, userAgent, isShowHead, isShare, hotNewsBean, rfToken,0);
    }

    /**
     * 启动webActivity
     *
     * @param activity     当前上下文
     * @param url          webview的url
     * @param title        标题
     * @param userAgent    userAgent
     * @param isShowHead   是否显示标题
     * @param isShare      是否分享
     * @param hotNewsBean  新闻
     * @param rfToken      rf token
     */
    public static void start(Activity activity, String url, String title, String userAgent, boolean isShowHead, boolean isShare, HotNewsBean hotNewsBean, String rfToken,int buyOrSell) {
        // The token is saved before the activity starts, so the new page's resetCookies finds it
        // in the store.
        KeyValueStore.StoreHolder.instance.put(RF_TOKEN, rfToken);
        Intent intent = new Intent(activity, RfWebActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("web_url", url);
        bundle.putString("web_title", title);
        // The user agent and the news bean are put only when present, so a missing value leaves
        // its key out of the bundle.
        if (!StringUtils2.isEmpty(userAgent)) {
            bundle.putString("web_agent", userAgent);
        }
        bundle.putBoolean("web_is_show_head", isShowHead);
        bundle.putBoolean("web_share", isShare);
        if (hotNewsBean != null) {
            bundle.putSerializable("web_new_bean", hotNewsBean);
        }
        bundle.putInt(BUY_OR_SELL,buyOrSell);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * 初始化标题栏
     */
    @Override
    protected void initTitleBar() {
        // With isShowHead false the whole bar is hidden and none of the buttons below are set up.
        if (!isShowHead) {
            mbind.titleBar.setVisibility(View.GONE);
        } else {
            ViewGroup.LayoutParams layoutParams = mbind.titleBar.getRightImageView().getLayoutParams();
            // The right icon is sized to a 19dp square before the share image may be set on it.
            layoutParams.height = DisplayUtils.dp2px(19.0F);
            layoutParams.width = DisplayUtils.dp2px(19.0F);
            mbind.titleBar.setMiddleText(title).setLeftImage(R.mipmap.ic_back).setRightImageMargin().getLeftImageView()
                    .setOnClickListener(v -> {
                        onBackPressed();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    });
            ZyTitleBar.setImageAndShow(mbind.titleBar.binding.ivTitleBarLeft2, R.mipmap.ic_close);
            mbind.titleBar.getLeftImageView2().setOnClickListener(v -> {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            // The share button is added only when isShare is true.
            if (isShare) {
                mbind.titleBar.setRightImage(R.mipmap.ic_share_icon).setRightClickListener(v -> {
                    String host = UrlUtils.UrlgetHost(url);
                    boolean hasQuery = UrlUtils.hasQuery(url);
                    TopicCircleShareBean shareBean = new TopicCircleShareBean();
                    shareBean.setKindId(-1);
                    shareBean.setDetailUrl(url);
                    // For the two hosts in this check, the user's xueguan code is appended to the
                    // shared link. It is joined with & when the url already has a query and with ?
                    // otherwise: a url ending in /p?a=1 becomes /p?a=1&xueguan_code=C, and one
                    // ending in /p becomes /p?xueguan_code=C. Other hosts share the url unchanged.
                    if (host.equals("cmsapi.dev.sample.example") || host.equals("cms.sample.example")) {
                        if (hasQuery) {
                            ShareUtil.shareDiagnose(RfWebActivity.this, url + "&xueguan_code=" + UserConfig.getInstance().getXueGuanCode(), title, shareBean, "", false, v);
                        } else {
                            ShareUtil.shareDiagnose(RfWebActivity.this, url + "?xueguan_code=" + UserConfig.getInstance().getXueGuanCode(), title, shareBean, "", false, v);
                        }
                    } else {
                        ShareUtil.shareDiagnose(RfWebActivity.this, url, title, shareBean, "", false, v);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
            }
        }
    }
}
