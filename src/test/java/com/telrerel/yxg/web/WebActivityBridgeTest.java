/*
 * Opens WebActivity the way the app does, through JumpNavigator.jumpFromGeneralDetails on a plain
 * host activity, then builds the started intent under Robolectric. It keeps the WebView, its
 * shadow and the WebJsBridge registered as hzhf_android. The tests call bridge methods directly,
 * as page script would, and read the outcome from the shadow's last loaded URL or evaluated
 * script, the next started activity, or shared stores. Setup logs a reader in and teardown logs
 * out, so UserConfig state does not carry into later tests. ShadowLooper.idleMainLooper runs
 * queued main-looper work before a check.
 */
package com.telrerel.yxg.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.telrerel.lib_common.livedata.LiveDataStore;
import com.telrerel.yxg.R;
import com.telrerel.yxg.Screen;
import com.telrerel.yxg.config.FeatureSwitch;
import com.telrerel.yxg.config.UserConfig;
import com.telrerel.yxg.module.bean.GeneralDetailsBean;
import com.telrerel.yxg.module.bean.XueGuanBean;
import com.telrerel.yxg.view.activities.market.StockIndexActivity;
import com.telrerel.yxg.view.navigation.JumpNavigator;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

/**
 * An article jump (JumpNavigator, jump type common_web) opens WebActivity, which loads the article
 * and hands the page its JS bridge; the page's calls on the bridge answer or act.
 */
@RunWith(RobolectricTestRunner.class)
public class WebActivityBridgeTest {
    private static final String URL = "http://127.0.0.1:18081/article/7.html";

    private Activity host;
    private WebActivity web;
    private WebView view;
    private ShadowWebView page;
    private WebJsBridge bridge;

    @Before
    public void openArticle() {
        // a signed-in reader, whatever an earlier test class left in the store
        com.telrerel.yxg.network.chat.ChatSocketClientTest.logIn();

        host = Robolectric.buildActivity(Activity.class).setup().get();
        GeneralDetailsBean article = new GeneralDetailsBean();
        article.setJump_type("common_web");
        article.setMedia_type("article");
        article.setSource_url(URL);
        article.setTitle("Market notes");
        article.setSource_agent("agent/7");
        // The jump only starts an activity on host. The intent is caught here and must name
        // WebActivity; otherwise the builds below would test another screen.
        JumpNavigator.jumpFromGeneralDetails(host, article);

        Intent opened = shadowOf(host).getNextStartedActivity();
        assertNotNull("the jump opens a screen", opened);
        assertEquals(WebActivity.class.getName(), opened.getComponent().getClassName());
        // setup drives create, start and resume, so the page is loaded and the interfaces are
        // registered before any test body runs.
        web = Robolectric.buildActivity(WebActivity.class, opened).setup().get();
        view = web.findViewById(R.id.web_page);
        page = shadowOf(view);
        // This is null if nothing is registered under this name. The first test asserts it is
        // present; the bridge tests would otherwise fail with a NullPointerException.
        bridge = (WebJsBridge) page.getJavascriptInterface("hzhf_android");
    }

    @org.junit.After
    public void signOut() {
        UserConfig.getInstance().logout();
    }

    @Test
    public void articleLoadsWithAgentAndBridgeAnswersAppInfo() throws Exception {
        assertEquals(URL, page.getLastLoadedUrl());
        assertTrue(view.getSettings().getJavaScriptEnabled());
        // The article's source_agent must reach the WebView's user agent string.
        assertTrue(view.getSettings().getUserAgentString().contains("agent/7"));
        assertNotNull("page gets the bridge", bridge);
        assertNotNull(page.getJavascriptInterface("zytg_goBack"));

        // getAppInfoDatas returns a JSON string, parsed here so that single fields can be
        // compared.
        JSONObject info = new JSONObject(bridge.getAppInfoDatas());
        assertEquals("zms", info.getString("appName"));
        assertEquals("yxg", info.getString("bizName"));
        assertEquals("xg_7", info.getString("xueguanCode"));
    }

    @Test
    public void thePageHasTheScreensWidthAndTheHeightLeftUnderTheTitle() {
        // Layout has to happen before the locations and sizes below are read.
        Screen.layOut(view);
        View content = web.findViewById(android.R.id.content);
        View title = web.findViewById(R.id.ztb_web_title);
        int[] page = new int[2];
        int[] frame = new int[2];
        int[] top = new int[2];
        view.getLocationInWindow(page);
        content.getLocationInWindow(frame);
        title.getLocationInWindow(top);

        assertTrue(title.isShown());
        assertEquals(content.getWidth(), view.getWidth());
        // The page's top must be at or below the title's bottom, and the page's bottom must
        // coincide with the content frame's bottom. For example, a frame at y 0 with height 1920
        // needs page top plus page height to equal 1920.
        assertTrue("the page lies under the title: " + page[1], page[1] >= top[1] + title.getHeight());
        assertEquals(frame[1] + content.getHeight(), page[1] + view.getHeight());
    }

    @Test
    public void theSessionCookiesGoToTheAppsPagesOnlyNotToAnotherSite() {
        // The id is saved before the activity is built, so the cookies written for this load carry
        // it. The assertion message shows whatever cookie string came back.
        UserConfig.saveSessionId("sid-7");
        Robolectric.buildActivity(WebActivity.class, new Intent(web, WebActivity.class)
                .putExtra("web_url", "http://127.0.0.1:18081/article/9.html")).setup();
        assertTrue(String.valueOf(CookieManager.getInstance().getCookie(".0.1")), String.valueOf(CookieManager.getInstance().getCookie(".0.1")).contains("X-SessionId=sid-7"));

        Robolectric.buildActivity(WebActivity.class, new Intent(web, WebActivity.class)
                .putExtra("web_url", "http://pages.other.test/a.html")).setup();
        String sent = CookieManager.getInstance().getCookie(".other.test");
        // A page on another host must get no cookie at all, or one without the session id.
        assertTrue(String.valueOf(sent), sent == null || !sent.contains("sid-7"));
    }

    @Test
    public void cachedDataIsReadBackToThePageAndMissingKeyAnswersKeyOnly() throws Exception {
        // With expirationTime 0 the stored object must come back whole. It is re-serialised by
        // JSONObject and quoted as a single string argument to the named callback.
        String stored = "{\"key\":\"quotes\",\"expirationTime\":0,\"time\":5,\"list\":[1,2]}";
        bridge.setCacheData(stored);
        bridge.readCacheData("quotes", "onCache");
        ShadowLooper.idleMainLooper();
        assertEquals("javascript:onCache(" + JSONObject.quote(new JSONObject(stored).toString()) + ")",
                page.getLastEvaluatedJavascript());

        // expirationTime 1000 with time 5 is expected to count as expired. Only the key comes
        // back, which is the same answer as for a key that was never stored.
        String expired = "{\"key\":\"old\",\"expirationTime\":1000,\"time\":5,\"list\":[3]}";
        bridge.setCacheData(expired);
        bridge.readCacheData("old", "onCache");
        ShadowLooper.idleMainLooper();
        assertEquals("javascript:onCache(" + JSONObject.quote("{\"key\":\"old\"}") + ")", page.getLastEvaluatedJavascript());

        bridge.readCacheData("never", "onCache");
        ShadowLooper.idleMainLooper();
        assertEquals("javascript:onCache(" + JSONObject.quote("{\"key\":\"never\"}") + ")", page.getLastEvaluatedJavascript());
    }

    @Test
    public void goBackClosesThePageAndReportsTheServiceOpened() {
        // goBack with "1" must finish the activity and also set the open_service entry in
        // LiveDataStore to the exact text compared below.
        bridge.goBack("1");
        ShadowLooper.idleMainLooper();
        assertTrue(web.isFinishing());
        assertEquals("开通成功", LiveDataStore.Holder2.instance.getOrCreate("open_service").getValue());
    }

    @Test
    public void openNewWebViewOpensTheUrlAndIgnoresAnEmptyOne() {
        // An empty URL starts nothing.
        bridge.openNewWebView("");
        assertNull(shadowOf(web).getNextStartedActivity());

        bridge.openNewWebView("http://127.0.0.1:18081/article/8.html");
        Intent next = shadowOf(web).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://127.0.0.1:18081/article/8.html", next.getStringExtra("web_url"));
        // Opening another page leaves this one running.
        assertFalse(web.isFinishing());
    }

    @Test
    public void aLinkToAnAppThatIsNotInstalledKeepsThePageOpen() {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true); // an intent nothing handles throws, as on a device
        // Returning true means the WebView does not load the URL itself. The start that fails must
        // not finish the activity.
        assertTrue(page.getWebViewClient().shouldOverrideUrlLoading(view, "noapp://open?id=1"));
        assertFalse(web.isFinishing());
    }

    @Test
    public void aStockTappedAfterPagingStillOpensItsDetail() {
        // The enabled features are copied and extended here, then restored in finally, so other
        // tests see the original list even if an assertion fails.
        java.util.List<String> granted = FeatureSwitch.getEnabledNames();
        java.util.List<String> names = new java.util.ArrayList<>(granted);
        names.add(FeatureSwitch.Feature.yxg_market_price.name()); // stock details open only when quotes are granted
        FeatureSwitch.setEnabledNames(names);
        try {
            String list = "{\"functionName\":\"more\",\"indicator\":\"\",\"openIndex\":0,\"pageCount\":2,\"pageNum\":1,"
                    + "\"list\":[{\"symbol\":\"600000.SS\",\"code\":\"600000\",\"market\":\"0\"}]}";
            bridge.callNativeStockDetailByMarkets(list);
            assertNotNull("a tap opens the detail", shadowOf(web).getNextStartedActivity());
            bridge.nextPage();                            // the detail screen asks for the next page
            bridge.callNativeStockDetailByMarkets(list);  // the page answers with it
            // The page's answer to nextPage opens nothing. The call after it must count as a tap
            // again, so the paging state must be reset after one answer.
            assertNull(shadowOf(web).getNextStartedActivity());
            bridge.callNativeStockDetailByMarkets(list);  // a later tap on the list
            Intent next = shadowOf(web).getNextStartedActivity();
            assertNotNull("a later tap opens the detail again", next);
            // StockIndexActivity is the detail screen expected for this list item.
            assertEquals(StockIndexActivity.class.getName(), next.getComponent().getClassName());
        } finally {
            FeatureSwitch.setEnabledNames(granted);
        }
    }
}
