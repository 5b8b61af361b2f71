/*
 * Drives the trade page (MarketActivity), its holdings list and the IPO subscription screen
 * against a local MockWebServer at the API URL's host and port, with TradeAccountCache filled as
 * if logged in. The dispatcher records each path and body and picks its reply from the body's MF
 * function number or the path: 507 gives two quantity rows, 504 two holdings, 153 a quote, the
 * token path the start data's file, other Handle.aspx calls an empty result, and anything else a
 * 404. setUp enables only the trade feature and keeps the earlier list; tearDown restores it and
 * clears the cache. The two start-data tests swap the mock for a StandInServer over start/data.
 */
package com.telrerel.yxg.view.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import com.cyvivio.app.main.trade.activity.IPOActivity;
import com.google.gson.Gson;
import com.telrerel.yxg.BuildConfig;
import com.telrerel.yxg.MainLoop;
import com.telrerel.yxg.R;
import com.telrerel.yxg.Screen;
import com.telrerel.yxg.config.FeatureSwitch;
import com.telrerel.yxg.db.stock.StockDbManager;
import com.telrerel.yxg.db.stock.StockDigest;
import com.telrerel.yxg.module.bean.BaseStock;
import com.telrerel.yxg.module.bean.IPOSharesInfo;
import com.telrerel.yxg.module.bean.stock.TAccountInfo;
import com.telrerel.yxg.network.net.interceptor.DuplicateRequestInterceptor;
import com.telrerel.yxg.view.activities.find.MarketActivity;
import com.telrerel.yxg.view.trade.activity.IPOSubscribeNewActivity;
import com.telrerel.yxg.view.trade.activity.TAllActivity;
import com.telrerel.yxg.view.trade.activity.TradeQueryActivity;
import com.telrerel.yxg.view.trade.request.bean.AccountDetail;
import com.cyvivio.app.main.trade.activity.TradeOrderActivity;
import com.telrerel.yxg.view.trade.util.TradeAccountCache;
import com.telrerel.yxg.view.trade.widget.NestHVScrollView;
import com.telrerel.yxg.web.RfWebActivity;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import server.StandInServer;

/**
 * Logged in to a trade account: the trade page's menu opens its screens (出入金 with the start data's token), its hold list's header turns the sort and the account list
 * closes on a tap below it, a holding is one 60dp row whose tap opens its actions; with the start data the trade tab, logged in or out, refreshes its
 * lists with no error toast; the IPO subscription's quantity row and account row open their lists, and its form opens neither.
 */
// a phone's 1080x1920 window, the size Screen lays the screen out at, so the screen's own relayouts (its updates) leave the views where a tap aims
@Config(qualifiers = "w1080dp-h1920dp")
@RunWith(RobolectricTestRunner.class)
public class TradeMenuTapsTest {
    /**
     * Local API server. Its dispatcher below writes paths and bodies, and the tests wait on them.
     */
    private final MockWebServer api = new MockWebServer();
    /**
     * Copy-on-write lists, because MockWebServer calls the dispatcher on its own threads while the
     * test reads the lists on the main thread.
     */
    private final List<String> paths = new CopyOnWriteArrayList<>();
    private final List<String> bodies = new CopyOnWriteArrayList<>();
    /**
     * Feature names enabled before the test, saved so tearDown can put them back.
     */
    private List<String> granted;

    @Before
    public void setUp() throws Exception {
        // Empties the interceptor's static recentRequests so entries from an earlier test do not
        // carry into this one.
        DuplicateRequestInterceptor.recentRequests.clear();
        granted = FeatureSwitch.getEnabledNames();
        FeatureSwitch.setEnabledNames(Arrays.asList(FeatureSwitch.Feature.yxg_market_trade.name()));
        api.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                paths.add(request.getPath());
                String body = request.getBody().readUtf8();
                bodies.add(body);
                // The first result row names the columns; each later row is one quantity with its
                // deposit: 1000 with 3838.38 and 2000 with 7676.76. The IPO quantity test looks
                // for 2000.
                if (body.contains("\"MF\":507")) {
                    return new MockResponse().setBody("{\"code\":0,\"message\":\"ok\",\"result\":[[\"entrust_amount\",\"entrust_deposit\"],"
                            + "[\"1000\",\"3838.38\"],[\"2000\",\"7676.76\"]]}");
                }
                if (body.contains("\"MF\":504")) {
                    // Two holdings: 00700 (100 shares, cost 300, float 50.5) and 00005 (400
                    // shares, cost 60, float -20). The row tests use the first list child.
                    return new MockResponse().setBody("{\"code\":0,\"message\":\"ok\",\"result\":[[\"stock_code\",\"stock_namegb\",\"exchange_type\",\"current_amount\",\"cost_price\",\"float_value\"],"
                            + "[\"00700\",\"示例科技\",\"K\",\"100\",\"300\",\"50.5\"],[\"00005\",\"示例银行\",\"K\",\"400\",\"60\",\"-20\"]]}");
                }
                // Matched by path rather than by body. An unreadable token file fails the test
                // with an AssertionError instead of sending an empty reply.
                if (request.getPath().equals("/api/v2/trade/token")) {
                    try { // the start data's token
                        return new MockResponse().setBody(new String(Files.readAllBytes(new File("start/data/api/POST/api/v2/trade/token").toPath()), "UTF-8"));
                    } catch (IOException e) {
                        throw new AssertionError(e);
                    }
                }
                if (body.contains("\"reqtype\":153")) { // the quote the order form takes its price from
                    return new MockResponse().setBody("{\"code\":0,\"reqtype\":153,\"reqid\":0,\"servertime\":\"2024-01-02 10:30:00\",\"data\":{\"symbol\":[{\"market\":2002,\"code\":\"00700\",\"name\":\"示例科技\",\"dec\":3,\"lotsize\":100,\"now\":350.2,\"lastclose\":350.0,\"buyprice0\":350.0,\"sellprice0\":350.2}]}}");
                }
                // Other trade calls get an empty result table, so a screen's refresh still gets a
                // well-formed answer.
                if (request.getPath().startsWith("/hs/trans/Handle.aspx")) return new MockResponse().setBody("{\"code\":0,\"message\":\"ok\",\"result\":[]}");
                return new MockResponse().setResponseCode(404);
            }
        });
        HttpUrl url = HttpUrl.get(BuildConfig.API_URL);
        api.start(InetAddress.getByName(url.host()), url.port());
        Gson gson = new Gson();
        // Fills the cache as a login would: account info for client C10001 with session 1001, one
        // selected fund account, and the logged-in flag.
        TradeAccountCache.setAccountInfo(gson.fromJson("{\"client_id\":\"C10001\",\"fund_account\":\"80001001\",\"stock_account\":\"S80001\",\"session_no\":1001}", TAccountInfo.class));
        TradeAccountCache.setSelectedItem(gson.fromJson("{\"fund_account\":\"80001001\",\"asset_prop\":\"0\",\"main_flag\":\"1\"}", AccountDetail.class));
        // The account list holds exactly the selected item.
        TradeAccountCache.setAccounts(Arrays.asList(TradeAccountCache.getSelectedItem()));
        TradeAccountCache.setLoggedIn(true);
    }

    @After
    public void tearDown() throws Exception {
        // Undoes every cache field setUp set, because TradeAccountCache keeps these values at
        // class level from test to test.
        TradeAccountCache.setLoggedIn(false);
        TradeAccountCache.setAccountInfo(null);
        TradeAccountCache.setSelectedItem(null);
        TradeAccountCache.setAccounts(null);
        FeatureSwitch.setEnabledNames(granted);
        api.shutdown();
    }

    /** The IPO subscription of one new share, as the IPO list opens it. */
    private static IPOSubscribeNewActivity openIpoSubscription() {
        // The stock and share go in under the extras object and object2. The share has buy unit
        // 1000, deposit rate 0.1 and charge 100.
        BaseStock stock = new BaseStock();
        stock.name = "示例新股甲";
        stock.code = "02100";
        IPOSharesInfo share = new Gson().fromJson("{\"stock_code\":\"02100\",\"deposit_rate\":0.1,\"charge\":100,\"buy_unit\":1000}", IPOSharesInfo.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IPOSubscribeNewActivity.class).putExtra("object", stock).putExtra("object2", share);
        IPOSubscribeNewActivity activity = Robolectric.buildActivity(IPOSubscribeNewActivity.class, intent).setup().get();
        MainLoop.idle();
        return activity;
    }

    /**
     * Taps the view, drains the loop and pops the next started intent. getNextStartedActivity
     * removes what it returns, so each successive call in the menu test sees only the screen its
     * own tap opened.
     */
    private static String opened(Activity activity, int id) {
        Screen.tap(activity.findViewById(id));
        MainLoop.idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("nothing opened", next);
        return next.getComponent().getClassName();
    }

    @Test
    public void theTradePagesMenuOpensOrderCancelIpoAndAllFunctions() {
        MarketActivity market = Robolectric.buildActivity(MarketActivity.class).setup().get();
        MainLoop.idle();

        assertEquals(TradeOrderActivity.class.getName(), opened(market, R.id.trade_order_id));
        assertEquals(TradeQueryActivity.class.getName(), opened(market, R.id.cancel_order_id));
        assertEquals(IPOActivity.class.getName(), opened(market, R.id.new_share_subs_id));
        assertEquals(TAllActivity.class.getName(), opened(market, R.id.all_function_id));
        // money in and out first fetches the broker page's token, then opens the page
        Screen.tap(market.findViewById(R.id.money_income_id));
        // The page opens only after the token reply, so the test waits until the token path was
        // requested, then drains the loop so the reply is handled.
        MainLoop.until(() -> paths.contains("/api/v2/trade/token"));
        MainLoop.idle();
        Intent moneyPage = shadowOf(market).getNextStartedActivity();
        assertEquals(RfWebActivity.class.getName(), moneyPage.getComponent().getClassName());
        // Each default is the opposite of the expected value, so a missing extra fails too.
        assertFalse("the money page is not shared", moneyPage.getBooleanExtra("web_share", true));
        assertTrue("the money page keeps its title bar", moneyPage.getBooleanExtra("web_is_show_head", false));
    }

    @Test
    public void theProfitHintOpensAndItsCloseClosesIt() {
        MarketActivity market = Robolectric.buildActivity(MarketActivity.class).setup().get();
        MainLoop.idle();

        Screen.tap(market.findViewById(R.id.btn_tv_show_dailog));
        // Latest dialog shown, the hint the button just opened.
        Dialog hint = ShadowDialog.getLatestDialog();
        assertTrue(hint.isShowing());
        Screen.tap(hint.findViewById(R.id.btn_close_dialog));
        assertFalse(hint.isShowing());
    }

    @Test
    public void theIpoQuantityRowListsTheQuantitiesToChoose() {
        IPOSubscribeNewActivity activity = openIpoSubscription();

        Screen.tap(activity.findViewById(R.id.ll_purchase_num));
        // The quantity popup does not appear at once, so the test waits until the application
        // shadow reports one.
        MainLoop.until(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        View rows = popup.getContentView().findViewById(R.id.recycler);
        // The popup's list is laid out so its rows exist before their texts are read. The texts,
        // joined with "|", also serve as the failure message.
        Screen.layOut(rows);
        assertTrue(Screen.texts(rows, "|"), Screen.texts(rows, "|").contains("2000"));
    }

    @Test
    public void theHoldListsHeaderTurnsItsSortArrowAndTheAccountListClosesOnATapBelowIt() {
        MarketActivity market = Robolectric.buildActivity(MarketActivity.class).setup().get();
        MainLoop.idle();

        View header = market.findViewById(R.id.hold_sort_layout);
        // Tapping before the header shows would miss it; the header appears only after the 504
        // holdings reply fills the list.
        MainLoop.until(header::isShown); // the list and its header show once the holdings come
        Screen.tap(header);
        ImageView arrow = market.findViewById(R.id.sort_view_id);
        // After one tap the arrow is expected to be the up-arrow image, checked through the
        // resource id the shadow says its drawable was made from.
        assertEquals(R.mipmap.icon_form_arrow_up, shadowOf(arrow.getDrawable()).getCreatedFromResId());

        Screen.tap(market.findViewById(R.id.account_view_id));
        PopupWindow accounts = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(accounts.isShowing());
        // outside_view lies inside the popup's own content, so this tap lands on the list's
        // layout, not outside the window.
        Screen.tap(accounts.getContentView().findViewById(R.id.outside_view));
        assertFalse(accounts.isShowing());
    }

    @Test
    public void aHoldingIsOneWholeRowAndItsTapOpensItsActions() {
        MarketActivity market = Robolectric.buildActivity(MarketActivity.class).setup().get();
        // Walks up from the header to the enclosing NestHVScrollView, whose listView field holds
        // the holding rows.
        View hold = market.findViewById(R.id.hold_sort_layout);
        while (!(hold instanceof NestHVScrollView)) hold = (View) hold.getParent();
        ListView list = ((NestHVScrollView) hold).listView;
        MainLoop.until(() -> Screen.layOut(list) != null && list.getChildCount() > 0); // the rows come with the holdings
        View row = list.getChildAt(0);
        // One row is 60dp in pixels: 60 times the display density, rounded, so 60 px at density 1
        // and 180 at density 3.
        assertEquals(Math.round(60 * row.getResources().getDisplayMetrics().density), row.getHeight());

        Screen.tap(row);
        // The first tap expands the row's hidden action layout; buy_or_sell can only be tapped
        // once that layout shows.
        MainLoop.until(() -> row.findViewById(R.id.hide_layout).isShown());
        Screen.tap(row.findViewById(R.id.buy_or_sell));
        assertEquals(TradeOrderActivity.class.getName(), shadowOf(market).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aHoldingsBuyOpensALoggedInOrderAndAReturnAfterTheLoginsExpiryLogsOut() {
        // the order form looks the held stock up in the local stock table
        StockDbManager.saveAll(new Gson().fromJson("{\"symbol\":\"00700.HK\",\"kind\":\"1\",\"dzCode\":\"00700\",\"dzMarket\":\"2002\"}", StockDigest.class));
        // The controller is kept, not just the activity, so the page can be paused and stopped
        // around the order form. The saved stock digest gives the order form 00700.HK with dz code
        // 00700 and market 2002, the same market as the quote reply.
        ActivityController<MarketActivity> page = Robolectric.buildActivity(MarketActivity.class).setup();
        View hold = page.get().findViewById(R.id.hold_sort_layout);
        while (!(hold instanceof NestHVScrollView)) hold = (View) hold.getParent();
        ListView list = ((NestHVScrollView) hold).listView;
        MainLoop.until(() -> Screen.layOut(list) != null && list.getChildCount() > 0);
        Screen.tap(list.getChildAt(0));
        MainLoop.until(() -> list.getChildAt(0).findViewById(R.id.hide_layout).isShown());
        Screen.tap(list.getChildAt(0).findViewById(R.id.buy_or_sell));

        // the order form comes over the market page, which stops under it
        ActivityController<TradeOrderActivity> order = Robolectric.buildActivity(TradeOrderActivity.class, shadowOf(page.get()).getNextStartedActivity());
        // Pause before the order form is set up and stop after, the order in which one activity
        // covers another.
        page.pause();
        order.setup();
        page.stop();
        // The order form's request with MF 403 comes after its setup, so the test waits for it in
        // the recorded bodies.
        MainLoop.until(() -> bodies.stream().anyMatch(b -> b.contains("\"MF\":403")));
        assertTrue("the order asks what can be bought", bodies.stream().anyMatch(b -> b.contains("\"MF\":403")));
        assertTrue(TradeAccountCache.isLoggedIn());

        order.pause().stop(); // the app goes to the background, stamped now, and comes back after the login's expiry
        // The stop stamped the last-login time within the last minute.
        assertTrue(System.currentTimeMillis() - TradeAccountCache.getLastLoginTime() < 60000);
        // Moves the stamp back to just past the expiry: a stamp T becomes T minus
        // cacheExpireMillis minus 1 ms.
        TradeAccountCache.setLastLoginTime(TradeAccountCache.getLastLoginTime() - TradeAccountCache.cacheExpireMillis - 1);
        // Returning to the foreground after the expiry is expected to log the trade account out.
        order.start();
        assertFalse(TradeAccountCache.isLoggedIn());
    }

    @Test
    public void theIpoSubscriptionsAccountRowOpensTheAccountListAndItsFormDoesNot() {
        IPOSubscribeNewActivity activity = openIpoSubscription();

        // No popup has been shown yet in this test, so a null latest popup means the form tap
        // opened none.
        Screen.tap(activity.findViewById(R.id.stock_name));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        Screen.tap(activity.findViewById(R.id.account_view_id));
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    @Test
    public void withTheStartDataTheTradeTabRefreshesWithNoErrorToast() throws Exception {
        // Logged in, the tab is awaited until a request carrying MF 504, the holdings call,
        // reaches the start-data server.
        tradeTabWithStartData("\"MF\":504");
    }

    @Test
    public void withTheStartDataTheLoggedOutTradeTabShowsNoErrorToast() throws Exception {
        TradeAccountCache.setLoggedIn(false);
        // Logged out, the tab is awaited until a request naming transaction_page_banner arrives.
        tradeTabWithStartData("transaction_page_banner");
    }

    private void tradeTabWithStartData(String awaited) throws Exception {
        // Stops the mock API first. The tab then runs against the start data, and the shutdown in
        // tearDown comes a second time.
        api.shutdown();
        StandInServer server = new StandInServer(new File("start/data")).start();
        try {
            // Both the market price and the trade features are enabled for the trade tab.
            FeatureSwitch.setEnabledNames(Arrays.asList(FeatureSwitch.Feature.yxg_market_price.name(), FeatureSwitch.Feature.yxg_market_trade.name()));
            MarketActivity market = Robolectric.buildActivity(MarketActivity.class).setup().get();
            MainLoop.idle();

            Screen.tap(market.findViewById(R.id.optional_trade_tv));
            // Waits until the start-data server received a matching request, then drains the loop
            // so the reply is parsed before checking for the toast.
            MainLoop.until(() -> server.httpReceived.stream().anyMatch(r -> r.contains(awaited)));
            MainLoop.idle();
            // showedToast checks every toast shown during the test, not only the latest.
            assertFalse("no error toast", ShadowToast.showedToast("数据解析异常"));
        } finally {
            // Stopped in finally, so a failed wait still frees the start-data server.
            server.stop();
        }
    }
}
