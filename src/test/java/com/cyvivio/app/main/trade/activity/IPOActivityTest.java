/*
 * Drives the IPO screens under Robolectric against a MockWebServer bound to the app's API host and
 * port, so they load scripted replies instead of the real server's. A path-based dispatcher
 * records each request body in one of two lists and returns whichever MockResponse the test placed
 * in newShareReply or tradeReply. A test can therefore both script the replies and check what was
 * asked. Tests set those replies before opening a screen, call MainLoop.idle so the replies are
 * handled, and lay the view out before reading rows. Login and account live in TradeAccountCache,
 * so tearDown clears them for the next test.
 */
package com.cyvivio.app.main.trade.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.PopupWindow;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.cyvivio.app.main.trade.fragment.IPOListFragment;
import com.cyvivio.app.main.trade.fragment.IPOMainFragment;
import com.google.gson.Gson;
import com.telrerel.yxg.BuildConfig;
import com.telrerel.yxg.MainLoop;
import com.telrerel.yxg.R;
import com.telrerel.yxg.Screen;
import com.telrerel.yxg.chart.TouchInterceptState;
import com.telrerel.yxg.config.FeatureSwitch;
import com.telrerel.yxg.module.bean.BaseStock;
import com.telrerel.yxg.view.activities.market.HkStockDetailActivity;
import com.telrerel.yxg.module.bean.stock.TAccountInfo;
import com.telrerel.yxg.view.trade.fragment.IOPTobelistedFragment;
import com.telrerel.yxg.view.trade.fragment.IPOPurchaseFragment;
import com.telrerel.yxg.view.trade.activity.IPOSubscribeNewActivity;
import com.telrerel.yxg.view.trade.activity.TradeLoginActivity;
import com.telrerel.yxg.view.trade.util.TradeAccountCache;
import android.content.Intent;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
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
import org.robolectric.RuntimeEnvironment;

/**
 * The IPO centre (新股中心): its three tabs show the server's rows — new shares open for
 * subscription from the trade server (function 505 on /hs/trans/Handle.aspx), shares to be listed
 * (type 6) and recently listed ones (type 7) from /ipo/newShare/newShareList — and an empty list or
 * a server error leaves them without rows. Logged in, a subscription opens its form only once the risk
 * popup's box is ticked, and 改单 in My subscriptions asks for the share (505) and opens its form.
 */
@RunWith(RobolectricTestRunner.class)
public class IPOActivityTest {
    /**
     * Started in setUp and shut down in tearDown; JUnit builds a new test instance for each test
     * method, so each test gets its own server.
     */
    private final MockWebServer api = new MockWebServer();
    /**
     * Bodies of requests to the new-share list, in arrival order; copy-on-write because the
     * dispatcher adds from the server's threads while the test reads them.
     */
    private final List<String> newShareBodies = new CopyOnWriteArrayList<>();
    /**
     * The same for trade-server requests; tests count these or search them for the function asked
     * for.
     */
    private final List<String> tradeBodies = new CopyOnWriteArrayList<>();
    /**
     * The dispatcher returns the same object for every matching request, so both list tabs get
     * identical rows.
     */
    private MockResponse newShareReply;
    private MockResponse tradeReply;

    /** Today as yyyyMMdd: the recently-listed tab keeps only shares listed within a year. */
    private static final String TODAY = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());

    /**
     * Two rows listed today: "02100" without a suffix and "09988.hk" with one, so the tests can
     * check that the suffix is dropped from the displayed code.
     */
    private static final String NEW_SHARES = "{\"code\":0,\"message\":\"ok\",\"result\":{\"total\":2,\"list\":["
            + "{\"stock_name\":\"甲新股\",\"seccode\":\"02100\",\"offer_price\":\"3.80\",\"open_subscription\":\"125.6\","
            + "\"primary_rate\":\"45\",\"listing_date\":\"" + TODAY + "\"},"
            + "{\"stock_name\":\"乙新股\",\"seccode\":\"09988.hk\",\"offer_price\":\"12.50\",\"open_subscription\":\"38.2\","
            + "\"primary_rate\":\"20\",\"listing_date\":\"" + TODAY + "\"}]}}";

    /** Function 505's rows, in the trade server's table form: a row of field names, then the values. */
    private static final String IPO_SHARES = "{\"code\":0,\"message\":\"ok\",\"result\":["
            + "[\"stock_code\",\"stock_name\",\"min_price\",\"max_price\",\"buy_unit\",\"muliplesof\",\"internet_cutofftime\"],"
            + "[\"06666\",\"丙招股\",\"8.1\",\"8.8\",\"500\",\"500.0\",\"20261218 120000\"]]}";

    /**
     * Logs out first, because the purchase tab's request is checked to go out without a trade
     * login.
     */
    @Before
    public void setUp() throws Exception {
        TradeAccountCache.setLoggedIn(false);
        api.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                // Matched by prefix because getPath includes any query string.
                if (path.startsWith("/ipo/newShare/newShareList")) {
                    newShareBodies.add(request.getBody().readUtf8());
                    return newShareReply;
                }
                if (path.startsWith("/hs/trans/Handle.aspx")) {
                    tradeBodies.add(request.getBody().readUtf8());
                    return tradeReply;
                }
                // Any other path gets 404 and is not recorded.
                return new MockResponse().setResponseCode(404);
            }
        });
        // Binds to the host and port of BuildConfig.API_URL, so the app's requests reach this
        // server without changing its base URL.
        HttpUrl url = HttpUrl.get(BuildConfig.API_URL);
        api.start(InetAddress.getByName(url.host()), url.port());
    }

    @After
    public void tearDown() throws Exception {
        // Resets the static login and account, so a test that logged in does not carry that into
        // the next one.
        api.shutdown();
        TradeAccountCache.setLoggedIn(false);
        TradeAccountCache.setAccountInfo(null);
    }

    private static void logIn() {
        // A minimal account with a client id, fund account and session number, needed by the
        // logged-in subscription flows.
        TradeAccountCache.setAccountInfo(new Gson().fromJson("{\"client_id\":\"C10001\",\"fund_account\":\"80001001\",\"session_no\":1001}", TAccountInfo.class));
        TradeAccountCache.setLoggedIn(true);
    }

    /** Opens the IPO centre, lets its requests answer and lays it out on a phone-sized screen. */
    private IPOMainFragment open() {
        // setup() runs the activity through create, start and resume, and MainLoop.idle then lets
        // the replies be handled.
        IPOActivity activity = Robolectric.buildActivity(IPOActivity.class).setup().get();
        MainLoop.idle();
        // Needed because rows() reads the RecyclerView's attached children, which exist only after
        // a layout pass.
        Screen.layOut(activity.getWindow().getDecorView());
        // The fragment tagged "ipo" holds the ViewPager whose child fragments are the tabs.
        IPOMainFragment main = (IPOMainFragment) activity.getSupportFragmentManager().findFragmentByTag("ipo");
        assertNotNull(main);
        return main;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T tab(IPOMainFragment main, Class<T> type) {
        // Returns the first child fragment of the class, or fails the test with the class name
        // when that tab does not exist.
        for (Fragment f : main.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) return (T) f;
        }
        throw new AssertionError("no tab " + type.getSimpleName());
    }

    /** The texts of the list's rows, one string per row. */
    private static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        // Counts laid-out rows, not adapter items. Each row's texts are joined by spaces, giving
        // e.g. "甲新股 (02100 HK) 3.800 …".
        for (int i = 0; i < list.getChildCount(); i++) rows.add(Screen.texts(list.getChildAt(i), " ").trim());
        return rows;
    }

    @Test
    public void eachTabShowsTheServersRows() {
        newShareReply = new MockResponse().setBody(NEW_SHARES);
        tradeReply = new MockResponse().setBody(IPO_SHARES);
        IPOMainFragment main = open();

        // 待上市: one row per listed share, code with " HK", price, multiple, one-lot rate, date.
        View toBeListed = tab(main, IOPTobelistedFragment.class).getView();
        List<String> listed = rows(toBeListed.findViewById(R.id.iop_tobe_listted));
        assertEquals(listed.toString(), 2, listed.size());
        // " HK" follows the code, and the offer price gets three decimals: "3.80" shows as
        // "3.800".
        assertTrue(listed.get(0), listed.get(0).startsWith("甲新股 (02100 HK) 3.800"));
        // open_subscription "125.6" appears with 倍, and primary_rate "45" as "45.00%".
        assertTrue(listed.get(0), listed.get(0).contains("125.6倍") && listed.get(0).contains("45.00%"));
        // "09988.hk" loses its suffix and shows as "09988 HK", and "12.50" shows as "12.500".
        assertTrue(listed.get(1), listed.get(1).startsWith("乙新股 (09988 HK) 12.500"));
        // With rows present, the no-data view is gone.
        assertEquals(View.GONE, toBeListed.findViewById(R.id.no_data).getVisibility());

        // 次新股: the same list asked for with type 7.
        View second = tab(main, IPOListFragment.class).getView();
        List<String> recent = rows(second.findViewById(R.id.rv_ipo_common_list));
        assertEquals(recent.toString(), 2, recent.size());
        assertTrue(recent.get(0), recent.get(0).startsWith("甲新股 02100 HK"));
        assertTrue(recent.get(1), recent.get(1).startsWith("乙新股 09988 HK"));
        assertEquals(View.GONE, second.findViewById(R.id.layout_no_data).getVisibility());

        // Two new-share requests, one for each list tab; only the type-6 one is checked for
        // pageNum 1.
        assertEquals(newShareBodies.toString(), 2, newShareBodies.size());
        assertTrue(newShareBodies.stream().anyMatch(b -> b.contains("\"type\":\"6\"") && b.contains("\"pageNum\":1")));
        assertTrue(newShareBodies.stream().anyMatch(b -> b.contains("\"type\":\"7\"")));

        // 新股认购: the trade server's IPO shares, asked for without a trade login.
        View purchase = tab(main, IPOPurchaseFragment.class).getView();
        List<String> open = rows(purchase.findViewById(R.id.recycler_purchase_ipo));
        assertEquals(open.toString(), 1, open.size());
        assertTrue(open.get(0), open.get(0).startsWith("丙招股 (06666 HK)") && open.get(0).contains("8.100-8.800"));
        // Exactly one trade request, carrying MF 505, although setUp left the trade login off.
        assertTrue(tradeBodies.toString(), tradeBodies.size() == 1 && tradeBodies.get(0).contains("\"MF\":505"));
    }

    @Test
    public void anEmptyListShowsTheNoDataViews() {
        newShareReply = new MockResponse().setBody("{\"code\":0,\"message\":\"ok\",\"result\":{\"total\":0,\"list\":[]}}");
        tradeReply = new MockResponse().setBody("{\"code\":0,\"message\":\"ok\",\"result\":[]}");
        IPOMainFragment main = open();

        View toBeListed = tab(main, IOPTobelistedFragment.class).getView();
        // An empty list swaps each tab's RecyclerView for its no-data view; the recent-shares tab
        // uses layout_no_data, the other two no_data.
        assertEquals(View.VISIBLE, toBeListed.findViewById(R.id.no_data).getVisibility());
        assertEquals(View.GONE, toBeListed.findViewById(R.id.iop_tobe_listted).getVisibility());

        View second = tab(main, IPOListFragment.class).getView();
        assertEquals(View.VISIBLE, second.findViewById(R.id.layout_no_data).getVisibility());
        assertEquals(View.GONE, second.findViewById(R.id.rv_ipo_common_list).getVisibility());

        View purchase = tab(main, IPOPurchaseFragment.class).getView();
        assertEquals(View.VISIBLE, purchase.findViewById(R.id.no_data).getVisibility());
        assertEquals(View.GONE, purchase.findViewById(R.id.recycler_purchase_ipo).getVisibility());
    }

    @Test
    public void aServerErrorLeavesTheTabsWithoutRows() {
        // HTTP 500 with a JSON error body on both servers' paths.
        newShareReply = new MockResponse().setResponseCode(500).setBody("{\"code\":500,\"message\":\"down\"}");
        tradeReply = new MockResponse().setResponseCode(500).setBody("{\"code\":500,\"message\":\"down\"}");
        IPOMainFragment main = open();

        // Both list requests are still made.
        assertEquals(2, newShareBodies.size());
        View toBeListed = tab(main, IOPTobelistedFragment.class).getView();
        // Reads adapter item counts rather than rows(), so no layout pass is needed.
        assertEquals(0, ((RecyclerView) toBeListed.findViewById(R.id.iop_tobe_listted)).getAdapter().getItemCount());
        View second = tab(main, IPOListFragment.class).getView();
        assertEquals(0, ((RecyclerView) second.findViewById(R.id.rv_ipo_common_list)).getAdapter().getItemCount());
        View purchase = tab(main, IPOPurchaseFragment.class).getView();
        assertEquals(0, ((RecyclerView) purchase.findViewById(R.id.recycler_purchase_ipo)).getAdapter().getItemCount());
        // A failed load leaves the activity open.
        assertFalse(main.getActivity().isFinishing());
    }

    @Test
    public void myIpoAsksForTheTradeLoginAndThenOpensTheSubscriptions() {
        newShareReply = new MockResponse().setBody("{\"code\":0,\"message\":\"ok\",\"result\":{\"total\":0,\"list\":[]}}");
        tradeReply = new MockResponse().setBody("{\"code\":0,\"message\":\"ok\",\"result\":[]}");
        IPOActivity activity = Robolectric.buildActivity(IPOActivity.class).setup().get();
        MainLoop.idle();

        // Logged out, the right title button starts the trade login screen.
        Screen.tap(activity.findViewById(R.id.btn_right));
        assertEquals(TradeLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Marks the login as done without going through the login screen; the finally block puts
        // it back even when the assertion fails.
        TradeAccountCache.setLoggedIn(true);
        try {
            Screen.tap(activity.findViewById(R.id.btn_right));
            assertEquals(MySubscriptionActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        } finally {
            TradeAccountCache.setLoggedIn(false);
        }
    }

    /** My subscriptions as the trade server's table (506): one cash subscription with the given status and check code. */
    private static MockResponse subscription(String status, String check) {
        // A header row of field names, then one value row; only status and status_check change
        // between calls.
        return new MockResponse().setBody("{\"code\":0,\"message\":\"ok\",\"result\":["
                + "[\"stock_code\",\"stock_name\",\"fund_account\",\"type\",\"entrust_amount\",\"status\",\"status_check\",\"internet_cutofftime\"],"
                + "[\"06666\",\"丙招股\",\"80001001\",\"0\",\"500\",\"" + status + "\",\"" + check + "\",\"20991231 120000\"]]}");
    }

    @Test
    public void aReloadedSubscriptionWithAnotherCheckCodeDoesNotKeepTheRowsEarlierStatus() {
        // Status "2" with check "A" must read 未公布 on the first load.
        tradeReply = subscription("2", "A");
        logIn();
        org.robolectric.android.controller.ActivityController<MySubscriptionActivity> screen = Robolectric.buildActivity(MySubscriptionActivity.class).setup();
        MainLoop.idle();
        RecyclerView list = screen.get().findViewById(R.id.rv_my_subscription_list);
        Screen.layOut(list);
        android.widget.TextView status = list.getChildAt(0).findViewById(R.id.ipo_subscribe_status);
        assertEquals("未公布", status.getText().toString());

        // back from another screen, the list reloads: the same order now awaits approval under a code the screen has no words for
        tradeReply = subscription("1", "P");
        // Counts the requests so far, so the wait below ends only on the reload's own request.
        int asked = tradeBodies.size();
        // Takes the activity through stop and restart; the wait below checks that this sends a new
        // trade request.
        screen.pause().stop().restart().start().resume();
        MainLoop.until(() -> tradeBodies.size() > asked);
        MainLoop.idle();
        // Laid out again, so child 0 shows the row as bound from the new reply.
        Screen.layOut(list);

        status = list.getChildAt(0).findViewById(R.id.ipo_subscribe_status);
        // Status "1" with check "P" must show the unknown-status text and "--" for the amount, not
        // the 未公布 left from the first load.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.ipo_subs_status_unknown), status.getText().toString());
        assertEquals("--", ((android.widget.TextView) list.getChildAt(0).findViewById(R.id.ipo_subscribe_amount)).getText().toString());
    }

    @Test
    public void theRiskPopupConfirmsOnlyAfterItsBoxIsTicked() {
        newShareReply = new MockResponse().setBody("{\"code\":0,\"message\":\"ok\",\"result\":{\"total\":0,\"list\":[]}}");
        // Logged in with one open share, so the purchase tab has a subscribe button to tap.
        tradeReply = new MockResponse().setBody(IPO_SHARES);
        logIn();
        IPOMainFragment main = open();
        RecyclerView shares = tab(main, IPOPurchaseFragment.class).getView().findViewById(R.id.recycler_purchase_ipo);
        Screen.tap(shares.getChildAt(0).findViewById(R.id.btn_subscribe));

        // Robolectric's shadow application gives the most recently shown popup, here the risk
        // popup.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View confirm = popup.getContentView().findViewById(R.id.btn_risk_confirm);
        // Confirming with the box unticked keeps the popup up and starts nothing.
        Screen.tap(confirm);
        assertTrue(popup.isShowing());
        assertNull(shadowOf(main.getActivity()).getNextStartedActivity());
        // After cb_ipo_hint is ticked, the same confirm button opens the subscription form.
        Screen.tap(popup.getContentView().findViewById(R.id.cb_ipo_hint));
        Screen.tap(confirm);
        assertEquals(IPOSubscribeNewActivity.class.getName(), shadowOf(main.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void modifyingASubscriptionAsksForTheShareAndOpensItsForm() {
        // one table answers both My subscriptions (506) and the share (505): a cash subscription open until 2099
        tradeReply = new MockResponse().setBody("{\"code\":0,\"message\":\"ok\",\"result\":["
                + "[\"stock_code\",\"stock_name\",\"fund_account\",\"type\",\"entrust_amount\",\"status\",\"internet_cutofftime\"],"
                + "[\"06666\",\"丙招股\",\"80001001\",\"0\",\"500\",\"0\",\"20991231 120000\"]]}");
        // One reply serves both trade requests, because the dispatcher returns tradeReply for
        // every Handle.aspx call.
        logIn();
        MySubscriptionActivity activity = Robolectric.buildActivity(MySubscriptionActivity.class).setup().get();
        MainLoop.idle();
        RecyclerView list = activity.findViewById(R.id.rv_my_subscription_list);
        Screen.tap(list.getChildAt(0));
        Screen.tap(list.getChildAt(0).findViewById(R.id.tv_new_shares_modify));

        // Waits until a 505 request for stock 06666 has gone out, then idles so its reply is
        // handled before the started activity is checked.
        MainLoop.until(() -> tradeBodies.stream().anyMatch(b -> b.contains("\"MF\":505") && b.contains("\"stock_code\":\"06666\"")));
        MainLoop.idle();
        assertEquals(IPOSubscribeNewActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRecentShareOpensItsOwnDetailWhenAnEarlierRowHasNoMarket() throws Exception {
        newShareReply = new MockResponse().setBody(NEW_SHARES);
        tradeReply = new MockResponse().setBody("{\"code\":0,\"message\":\"ok\",\"result\":[]}");
        // Snapshot of the enabled features, so finally can restore them.
        List<String> granted = FeatureSwitch.getEnabledNames();
        List<String> names = new ArrayList<>(granted);
        names.add(FeatureSwitch.Feature.yxg_market_price.name()); // stock details open only when quotes are granted
        FeatureSwitch.setEnabledNames(names);
        // only the second row's code (09988) has a cached market; the first (02100) has none
        Field stocksField = TradeAccountCache.class.getDeclaredField("stocks");
        stocksField.setAccessible(true);
        @SuppressWarnings("unchecked") List<Object> stocks = (List<Object>) stocksField.get(null);
        List<Object> before = new ArrayList<>(stocks);
        TradeAccountCache.addStock("09988", 2);
        try {
            IPOMainFragment main = open();
            ((ViewPager) main.getView().findViewById(R.id.vp_ipo)).setCurrentItem(2, false); // the 次新股 tab
            MainLoop.idle();
            RecyclerView recent = tab(main, IPOListFragment.class).getView().findViewById(R.id.rv_ipo_common_list);
            // Row 1 is checked to be 09988 before the tap, so the tap hits the share that has a
            // market.
            assertTrue(Screen.texts(recent.getChildAt(1), " "), Screen.texts(recent.getChildAt(1), " ").contains("09988"));
            Screen.tap(recent.getChildAt(1));
            MainLoop.idle();

            Intent started = shadowOf(main.getActivity()).getNextStartedActivity();
            assertEquals(HkStockDetailActivity.class.getName(), started.getComponent().getClassName());
            // The detail pages hold only 09988, and the intent's arg indexes that list, not the
            // row position: row 1 maps to index 0 because row 0 (02100) has no market and is left
            // out.
            List<BaseStock> pages = TouchInterceptState.mainStockList.get();
            int index = started.getIntExtra("arg", -1);
            assertEquals(1, pages.size());
            assertEquals(0, index);
            assertEquals("09988", pages.get(index).code);
        } finally {
            // Restores the cache and the features even when an assertion fails.
            stocks.clear();
            stocks.addAll(before);
            FeatureSwitch.setEnabledNames(granted);
        }
    }
}
