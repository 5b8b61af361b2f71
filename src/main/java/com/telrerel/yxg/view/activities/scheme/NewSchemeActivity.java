/*
 * Routes a deep-link URI to a target screen and then closes itself. onCreate shrinks the window,
 * then runs initData and initUri in that order. initData builds the category-grant view model, the
 * trade address repository and the live info presenter. initUri requires a logged-in user, reads
 * the URI path as jumpType and its query parameters into fields, and hands off to
 * checkPermissions. checkPermissions picks a destination by access_deny, an empty jumpType,
 * support_version and finally a switch on jumpType. Some destinations are reached later through
 * getTradeUrl, getLiveInfo or the grant observer, which all read the fields initUri filled.
 */
package com.telrerel.yxg.view.activities.scheme;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.telrerel.lib_common.handler.MainThreadHandler;
import com.telrerel.lib_common.util.android.ActivityRegistry;
import com.telrerel.lib_common.util.android.ToastUtil;
import com.telrerel.lib_common.util.check.EmptyCheckUtil;
import com.telrerel.lib_common.util.check.ListUtils;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.yxg.callback.TradeUrlCallback;
import com.telrerel.yxg.data.TradeVendorCallback;
import com.telrerel.yxg.module.bean.CategoryGrantBean;
import com.telrerel.yxg.module.bean.LiveListEntity;
import com.telrerel.yxg.module.bean.TradeAddressbBean;
import com.telrerel.yxg.module.bean.VendorBean;
import com.telrerel.yxg.viewmodel2.CategoryGrantViewModel;
import com.telrerel.yxg.presenter.live.LiveInfoPresenter;
import com.telrerel.yxg.trade.TradeAddressRepository;
import com.telrerel.yxg.account.UserManager;
import com.telrerel.yxg.utils.AppUtil;
import com.telrerel.yxg.utils.Tool;
import com.telrerel.yxg.utils.UpdateUtil;
import com.telrerel.yxg.utils.UrlUtils;
import com.telrerel.yxg.utils.wx.WXService;
import com.telrerel.yxg.view.activities.file.FileBrowserActivity;
import com.telrerel.yxg.view.activities.find.MarketActivity;
import com.telrerel.yxg.view.activities.hot.HotRadarActivity;
import com.telrerel.yxg.view.activities.hot.HotspotStockSelectionActivity;
import com.telrerel.yxg.view.activities.login.LoginActivity;
import com.telrerel.yxg.view.activities.nopermission.NoPermissionActivity;
import com.telrerel.yxg.view.activities.teacher.TeacherHomeActivity;
import com.telrerel.yxg.view.activities.teacher.TeacherVideoActivity;
import com.telrerel.yxg.view.activities.topiccircle.PrivateWorkChatActivity;
import com.telrerel.yxg.view.activities.topiccircle.TopicCircleActivity;
import com.telrerel.yxg.view.activities.topiccircle.TopicCircleDetailMessageActivity;
import com.telrerel.yxg.view.activities.video.LivePlayBackActivity;
import com.telrerel.yxg.view.activities.video.LiveVideoLauncher;
import com.telrerel.yxg.view.activities.video.ProgramVideoActivity;
import com.telrerel.yxg.view.activities.video.ShortVideoActivity;
import com.telrerel.yxg.view.activities.video.ZsFadeLiveActivity;
import com.telrerel.yxg.view.activities.video.ZsLivePlayerActivity;
import com.telrerel.yxg.view.navigation.ArticleNavigator;
import com.telrerel.yxg.web.WebActivity;

import java.util.List;

public class NewSchemeActivity extends AppCompatActivity implements TradeVendorCallback, TradeUrlCallback {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityRegistry.register(this);
        // Small, non-modal window: this activity only routes to the target page
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        Window window = this.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        // Width and height are in pixels, so the window is a 50 by 50 pixel box on the left edge,
        // centred vertically.
        wl.height = 50;
        wl.width = 50;
        wl.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        window.setAttributes(wl);
        // initData must run before initUri, because initUri can route at once and the live_video
        // and open_account cases use mLiveInfoPresenter and traderAddressPresenter.
        initData();
        initUri();
    }

    private CategoryGrantViewModel categoryGrantModel;
    private TradeAddressRepository traderAddressPresenter;

    /**
     * These fields hold the incoming URI's query parameters. initUri fills them once, and
     * checkPermissions, grantTargetPage and the callbacks read them; a parameter that is absent
     * stays null.
     */
    private String sourceUrl;
    private String category_key;
    private String detail_id, feed_id, gudie_media, agent, teacher_qy_user_id;
    private String title;
    private String security_code, live_room_code, category_name, category_ad_url;
    private String jumpType, qyUserId, roomId, support_version;
    private String wx_id;
    /**
     * live_id and access_deny stay 0 when their parameter is missing or not an integer.
     * access_deny 1 forces the restricted route in checkPermissions, and live_id 0 skips the live
     * info request.
     */
    private int live_id;
    private String media_type;
    private int access_deny;
    private LiveInfoPresenter mLiveInfoPresenter;
    private void initData() {
        categoryGrantModel = new ViewModelProvider(this).get(CategoryGrantViewModel.class);
        // The activity is passed for both arguments because it implements TradeVendorCallback and
        // TradeUrlCallback. Its getTradeUrl acts only on flag 3, the flag that open_account passes
        // to loadVendor.
        traderAddressPresenter = new TradeAddressRepository(this, this);
        mLiveInfoPresenter =  new LiveInfoPresenter(this);
        categoryGrantModel.categoryGrants.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                // The raw Observer delivers an Object, so the value is cast, unchecked, to the
                // grant list.
                List<CategoryGrantBean> data = (List<CategoryGrantBean>) o;
                checkGrant(data);
            }

            public void checkGrant(List<CategoryGrantBean> data) {
                // An empty or null list routes nothing. Only the first element's granted flag
                // decides: 1 opens the target page for the current jumpType field, and any other
                // value opens the no-permission page with the link's title.
                if (ListUtils.isEmpty(data)) {
                    return;
                }
                if (data.get(0).getGranted() == 1) {
                    grantTargetPage(jumpType);
                } else {
                    NoPermissionActivity.start(NewSchemeActivity.this, title, null);
                }
            }
        });
    }

    private void initUri() {
        // A logged-out user, or one with no stored user info, is sent to login. The link is
        // dropped, because the method returns before any parameter is read.
        if (!UserManager.getInstance().isLogin() || UserManager.getInstance().getUserInfo() == null) {
            LoginActivity.start(NewSchemeActivity.this);
            finish();
            return;
        }
        Uri uri = getIntent().getData();
        // A missing URI or an empty path gives no target, so the activity closes.
        if (uri == null || EmptyCheckUtil.isEmpty(uri.getPath())) {
            finish();
            return;
        }
        // The path without its leading slash names the target; a path of "/radar" gives jumpType
        // "radar".
        jumpType = uri.getPath().substring(1);

        sourceUrl = uri.getQueryParameter("sourceUrl");
        // sourceUrl takes precedence, and source_url is read only when sourceUrl is absent or
        // empty.
        if (EmptyCheckUtil.isEmpty(sourceUrl)) {
            sourceUrl = uri.getQueryParameter("source_url");
        }
        category_key = uri.getQueryParameter("category_key");
        // A missing access_deny keeps the field's default of 0, and a non-numeric value such as
        // "yes" is also reset to 0.
        if (!EmptyCheckUtil.isEmpty(uri.getQueryParameter("access_deny"))) {
            try {
                access_deny = Integer.parseInt(uri.getQueryParameter("access_deny"));
            } catch (NumberFormatException e) {
                access_deny = 0;
            }
        }

        media_type = uri.getQueryParameter("media_type");
        detail_id = uri.getQueryParameter("detail_id");
        feed_id = uri.getQueryParameter("feed_id");
        gudie_media = uri.getQueryParameter("gudie_media");
        title = uri.getQueryParameter("title");
        wx_id = uri.getQueryParameter("wx_id");
        agent = uri.getQueryParameter("agent");
        teacher_qy_user_id = uri.getQueryParameter("teacher_qy_user_id");
        security_code = uri.getQueryParameter("security_code");
        live_room_code = uri.getQueryParameter("live_room_code");
        category_name = uri.getQueryParameter("category_name");
        category_ad_url = uri.getQueryParameter("category_ad_url");
        qyUserId = uri.getQueryParameter("qyUserId");
        roomId = uri.getQueryParameter("room_id");
        support_version = uri.getQueryParameter("support_version");
        if (!EmptyCheckUtil.isEmpty(uri.getQueryParameter("live_id"))) {
            try {
                live_id = Integer.parseInt(uri.getQueryParameter("live_id"));
            } catch (NumberFormatException e) {
                live_id = 0;
            }
        }

        checkPermissions(jumpType, sourceUrl, access_deny);
    }

    /**
     * Stages run in order: access_deny 1, then an empty jumpType, then the support_version gate,
     * then the jumpType switch. Each stage returns, so no later stage runs.
     */
    private void checkPermissions(String jumpType, String sourceUrl, int access_deny) {
        //特殊处理 直播视频
        if (access_deny == 1) {
            // With access_deny 1, only video_pelvador, course_gensee and short_video open their
            // pages. Any other jumpType goes to the no-permission page, and none of these cases
            // reaches the version check.
            switch (jumpType) {
                case "video_pelvador":
                    // Any program or teacher video screen already open is closed first, before the
                    // new video screen is started.
                    ActivityRegistry.closeActivity(ProgramVideoActivity.class);
                    ActivityRegistry.closeActivity(TeacherVideoActivity.class);
                    ProgramVideoActivity.startActivitys(this, category_key, feed_id, detail_id, null);
                    break;
                case "course_gensee":
                    ActivityRegistry.closeActivity(ProgramVideoActivity.class);
                    ActivityRegistry.closeActivity(TeacherVideoActivity.class);
                    TeacherVideoActivity.startActivitys(this, category_key, feed_id, detail_id, access_deny, null);
                    break;
                case "short_video":
                    ShortVideoActivity.start(this, false, category_key, feed_id, title);
                    break;
                default:
                    NoPermissionActivity.start(NewSchemeActivity.this, title, null);
                    break;
            }
            return;
        }

        // In this branch, a non-empty sourceUrl that is not an app URL opens in the external
        // browser; otherwise WebActivity loads it in the app, even when sourceUrl is empty.
        if (StringUtils.isEmpty(jumpType)) {
            if (jumpType.equals(PDF)) {
                FileBrowserActivity.start(this, sourceUrl, title);
            } else if (!StringUtils.isEmpty(sourceUrl) && !UrlUtils.isAppUrl(sourceUrl)) {
                // 其他网站的网页交给浏览器打开
                Tool.openWeb(this, sourceUrl);
            } else {
                WebActivity.start(this, sourceUrl, title, "", true, true, null, null);
            }
            return;
        }

        // A link whose support_version compares above "1.11.14" is not routed at all. Instead, an
        // upgrade prompt is posted to the main thread after a 300 ms delay.
        if (!EmptyCheckUtil.isEmpty(support_version)  && AppUtil.compareVersion(support_version, "1.11.14") > 0) {
            MainThreadHandler.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    //弹框 引导升级
                    UpdateUtil.showUpgradeTip();
                }
            }, 300);

            return;
        }


        // A value no case matches falls to default, and cases whose required parameters are empty
        // open nothing.
        switch (jumpType) {
            case "kgs_private":
                // Without room_id the chat opens by qyUserId; with a room_id it opens by room,
                // passing -1 in place of the user.
                if (EmptyCheckUtil.isEmpty(roomId)) {
                    PrivateWorkChatActivity.startPrivateWorkChat(this, qyUserId, "", "", 31);
                } else {
                    PrivateWorkChatActivity.startPrivateWorkChat(this, -1, roomId, 31);
                }
                break;
            case "kgs_customerService":
                if (UserManager.getInstance().isLogin() && UserManager.getInstance().getUserInfo() != null) {
                    PrivateWorkChatActivity.startPrivateWorkChat(this, -1, null, 10);
                } else {
                    LoginActivity.start(this);
                }
                break;
            case "video_pelvador":
                ActivityRegistry.closeActivity(ProgramVideoActivity.class);
                ActivityRegistry.closeActivity(TeacherVideoActivity.class);
                ProgramVideoActivity.startActivitys(this, category_key, feed_id,detail_id, null);
                break;
            //回放
            case "course_gensee":
                ActivityRegistry.closeActivity(ProgramVideoActivity.class);
                ActivityRegistry.closeActivity(TeacherVideoActivity.class);
                TeacherVideoActivity.startActivitys(this, category_key, feed_id,detail_id, access_deny, null);
                break;
            //直播
            case "live_video":
                if (mLiveInfoPresenter != null) {
                    mLiveInfoPresenter = new LiveInfoPresenter(this);
                }
                // live_id 0, whether missing or unparseable, skips the request. The activity
                // itself is passed as the callback, so the answer is handled in getLiveInfo.
                if (live_id != 0) {
                    mLiveInfoPresenter.requestLiveInfo(live_id,this);
                }
                break;
            //公告
            case "message":
                // The announcement opens only when both detail_id and category_key are present;
                // feed_id may be null.
                if (!EmptyCheckUtil.isEmpty(detail_id) && !EmptyCheckUtil.isEmpty(category_key)) {
                    TopicCircleDetailMessageActivity.start(this, detail_id, feed_id, category_key);
                }

                break;
            case "common_web":
                if (!StringUtils.isEmpty(sourceUrl)) {
                    // App URLs stay inside WebActivity, other sites go to the browser, and an
                    // empty sourceUrl opens nothing.
                    if (UrlUtils.isAppUrl(sourceUrl)) {
                        WebActivity.start(this, sourceUrl, title, "", true, true, null, null);
                    } else {
                        // 其他网站的网页交给浏览器打开
                        Tool.openWeb(this, sourceUrl);
                    }
                }
                break;
            case "market":
                Intent intent = new Intent(this, MarketActivity.class);
                startActivity(intent);
                break;
            case "teacher":
                if (!EmptyCheckUtil.isEmpty(teacher_qy_user_id)) {
                    TeacherHomeActivity.startActivitys(this, teacher_qy_user_id);
                }
                break;
            case "browser_web":
                if (!StringUtils.isEmpty(sourceUrl)) {
                    Tool.openWeb(this, sourceUrl);
                }
                break;
            // radar and sniper go straight to grantTargetPage here, without waiting on the grant
            // observer.
            case "radar":
            case "sniper":
                grantTargetPage(jumpType);
                break;
            case "wx_mini":
                // An empty wx_id opens nothing and only shows a toast.
                if(!EmptyCheckUtil.isEmpty(wx_id)){
                    WXService.getInstance().openWxMini(wx_id);
                }else {
                    ToastUtil.show("小程序id为空");
                }
                break;
            case "open_account":
                // The vendor lookup uses flag 3, which getTradeUrl requires before it opens a
                // page; an empty security_code skips the lookup.
                if (traderAddressPresenter != null && !EmptyCheckUtil.isEmpty(security_code)) {
                    traderAddressPresenter.loadVendor(3, security_code);
                }
                break;
            case "video_xiaoetong":
                // Both the page URL and the room code are needed; if either is empty, nothing
                // launches.
                if (!EmptyCheckUtil.isEmpty(sourceUrl) && !EmptyCheckUtil.isEmpty(live_room_code)) {
                    LiveVideoLauncher.launch(this, sourceUrl, title, live_room_code);
                }
                break;
            case "short_video":
                ShortVideoActivity.start(this, false, category_key, feed_id, title);
                break;
            case "pdf":
                if (!ListUtils.isEmpty(sourceUrl)) {
                    FileBrowserActivity.start(this, sourceUrl, title);
                }
                break;
            default:
                // kgs_private and kgs_customerService are matched above, so only other values
                // starting with "kgs", such as "kgs_group", reach here and open the topic circle
                // for roomId. Everything else is ignored.
                if (jumpType.startsWith("kgs")) {
                    TopicCircleActivity.start(this, 1, roomId, 30, title);
                }

                break;
        }
    }

    public void getOnlineVendorsInfo(List<VendorBean> vendors) {

    }

    @Override
    public void getRFLoginUrl(String vistorToken) {

    }

    @Override
    public void getTradeUrl(List<VendorBean> vendors, int flag) {
        if (EmptyCheckUtil.isEmpty(vendors)) {
            return;
        }
        // Only the first vendor is used. It needs a non-empty name and open URL, and only flag 3
        // from open_account acts on it.
        VendorBean polymerSingle = vendors.get(0);
        if (!EmptyCheckUtil.isEmpty(polymerSingle.getName()) && !EmptyCheckUtil.isEmpty(polymerSingle.getOpenUrl())) {
            if (flag == 3) {
                // A vendor named "xsd" opens in the external browser; any other vendor opens in
                // WebActivity, and only when it has a title.
                if (polymerSingle.getName().equals("xsd")) {
                    Tool.openWeb(this, polymerSingle.getOpenUrl());
                } else {
                    if (!EmptyCheckUtil.isEmpty(polymerSingle.getTitle())) {
                        WebActivity.start(this, polymerSingle.getOpenUrl(), polymerSingle.getTitle(), "");
                    }
                }
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Finishing on stop closes this routing activity once it is no longer visible, for example
        // when a started screen covers it.
        finish();
    }

    @Override
    public void getTradeAddress(List<TradeAddressbBean> beans) {

    }

    /**
     * Only radar and sniper map to pages, and any other value is ignored. It is reached both from
     * the jumpType switch and from the category-grant observer.
     */
    private void grantTargetPage(String jumpType) {
        switch (jumpType) {
            //炒股雷达
            case "radar":
                HotRadarActivity.start(this, title);
                break;
            //狙击手
            case "sniper":
                HotspotStockSelectionActivity.startSniperActivity(this,title);
                break;
        }
    }

    @Override
    public void getLiveInfo(LiveListEntity.DataBean.TalkshowListBean talkshowListBean) {
        // Empty live info closes the activity without opening anything.
        if(EmptyCheckUtil.isEmpty(talkshowListBean)){
            finish();
        }else {
            // An access_deny other than 1 allows playback; 1 shows a toast and closes the
            // activity.
            if(talkshowListBean.getAccess_deny()!=1){
                // Statuses 30, 40 and 60 are playable, 50 shows a live-ended toast, and any other
                // status does nothing.
                if(talkshowListBean.getPlay_status()==30 ||talkshowListBean.getPlay_status()==40||talkshowListBean.getPlay_status()==60){
                    // The video_xiaoetong vendor goes through LiveVideoLauncher and needs both the
                    // live URL and the room code.
                    if (!EmptyCheckUtil.isEmpty(talkshowListBean.getSdk_video_vendor()) && talkshowListBean.getSdk_video_vendor().equals("video_xiaoetong")) {
                        if (!EmptyCheckUtil.isEmpty(talkshowListBean.getLive_url()) && !EmptyCheckUtil.isEmpty(talkshowListBean.getLive_room_code())) {
                            LiveVideoLauncher.launch(this, talkshowListBean.getLive_url(), talkshowListBean.getTitle(), talkshowListBean.getLive_room_code());
                        }
                    } else {
                        ArticleNavigator.open();
                        // Status 30 maps to play_status 0 and status 40 to 1. For example, status
                        // 40 with type "live" calls startZsPlayer(this, 1, bean, 40); a type other
                        // than "live" or "play" opens nothing.
                        if (talkshowListBean.getPlay_status() == 30 || talkshowListBean.getPlay_status() == 40) {
                            int play_status = 0;

                            if (talkshowListBean.getPlay_status() == 30) {
                                play_status = 0;
                            } else {
                                play_status = 1;
                            }
                            if (talkshowListBean.getType().equals("live")) {
                                ZsLivePlayerActivity.startZsPlayer(this, play_status, talkshowListBean, talkshowListBean.getPlay_status());
                            } else {
                                if (talkshowListBean.getType().equals("play")) {
                                    ZsFadeLiveActivity.startZsFadePlayer(this, play_status, talkshowListBean, talkshowListBean.getPlay_status());
                                }
                            }
                        }else if (talkshowListBean.getPlay_status() == 60) {
                            // Status 60 opens playback, passing the feed id converted with
                            // String.valueOf.
                            LivePlayBackActivity.startActivitys(this,talkshowListBean.getCategory_code(), String.valueOf(talkshowListBean.getFeed_id()), talkshowListBean.getTalkshow_code());
                            return;
                        }
                    }
                }else if(talkshowListBean.getPlay_status()==50){
                    ToastUtil.show("本场直播已结束");
                }


            }else {
                ToastUtil.show("暂无权限");
                finish();
            }
        }

    }

   /**
    * Compared with jumpType in the empty-jumpType branch of checkPermissions.
    */
   public static final String PDF = "pdf";
}
