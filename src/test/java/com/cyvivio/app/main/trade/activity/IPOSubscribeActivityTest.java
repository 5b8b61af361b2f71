/*
 * Drives the IPO subscription screen under Robolectric against a local server that stands in for
 * the trade endpoint. The server picks its answer from the function number in each request body
 * and records every body. Each test opens the screen, taps controls and then checks the fields
 * shown or the subscription request it sent. The trade account cache is static, so setUp fills it
 * with one logged-in cash account and tearDown empties it again.
 */
package com.cyvivio.app.main.trade.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;
import com.google.gson.Gson;
import com.telrerel.yxg.BuildConfig;
import com.telrerel.yxg.MainLoop;
import com.telrerel.yxg.R;
import com.telrerel.yxg.Screen;
import com.telrerel.yxg.module.bean.BaseStock;
import com.telrerel.yxg.module.bean.IPOSharesInfo;
import com.telrerel.yxg.module.bean.stock.TAccountInfo;
import com.telrerel.yxg.view.trade.request.bean.IPOPurchaseInfo;
import com.telrerel.yxg.view.trade.request.bean.AccountDetail;
import com.telrerel.yxg.view.trade.util.TradeAccountCache;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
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
 * Subscribing to a new share with cash, logged in to a trade account: the quantities and their deposits come from the
 * trade server (function 507), the quantity popup lists them under its header, and confirming sends the subscription (303),
 * with financing too.
 */
@RunWith(RobolectricTestRunner.class)
public class IPOSubscribeActivityTest {
    /**
     * Quantities for function 507: the first row holds the column names and each later row is a
     * quantity with its deposit, so 5000 needs 16500.0.
     */
    private static final String AMOUNTS = "{\"code\":0,\"message\":\"ok\",\"result\":[[\"entrust_amount\",\"entrust_deposit\"],"
            + "[\"5000\",\"16500.0\"],[\"10000\",\"33000.0\"]]}";
    /**
     * Financing rates for function 508: a 3.5% yearly rate over one financing band.
     */
    private static final String RATES = "{\"code\":0,\"message\":\"ok\",\"result\":[[\"interest_rate\",\"financ_amount_begin\",\"financ_amount_end\"],"
            + "[\"0.035\",\"0.0\",\"1000000.0\"]]}";
    /**
     * The share opened by most tests; its fin_begin_date and fin_end_date can be swapped with
     * String.replace because each date string appears once.
     */
    private static final String SHARE = "{\"stock_code\":\"02100\",\"stock_name\":\"示例新股甲\",\"exchange_type\":\"K\",\"money_type\":\"2\","
            + "\"fin_begin_date\":20261210,\"fin_end_date\":20261217,\"deposit_rate\":0.1,\"charge\":100,\"commission\":0.01,"
            + "\"levy\":3e-05,\"tran_levy\":5e-05,\"fin_max_amount\":1000000,\"fin_min_amount\":10000,\"fin_charge\":100,\"buy_unit\":1000}";

    /**
     * Started in setUp on the host and port of BuildConfig.API_URL, so the app's own base address
     * reaches it.
     */
    private final MockWebServer api = new MockWebServer();
    /**
     * Written from the server's threads and read on the test thread, hence a copy-on-write list.
     */
    private final List<String> tradeBodies = new CopyOnWriteArrayList<>();
    /** When set, the financing rates (508) answer with none. */
    private volatile boolean noRates;

    /**
     * The cache holds a single account, which is both the selected account and a cash account
     * (asset_prop "0"), and the session is marked logged in before any screen is opened.
     */
    @Before
    public void setUp() throws Exception {
        Gson gson = new Gson();
        AccountDetail account = gson.fromJson("{\"fund_account\":\"80001001\",\"asset_prop\":\"0\",\"asset_prop_description\":\"现金账户\",\"main_flag\":\"1\"}", AccountDetail.class);
        TradeAccountCache.setAccountInfo(gson.fromJson("{\"client_id\":\"C10001\",\"fund_account\":\"80001001\",\"branch_no\":\"1\",\"session_no\":1001}", TAccountInfo.class));
        List<AccountDetail> accounts = new ArrayList<>();
        accounts.add(account);
        TradeAccountCache.setAccounts(accounts);
        TradeAccountCache.setSelectedItem(account);
        TradeAccountCache.setLoggedIn(true);
        api.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Only the trade handler path is served; any other path gets 404.
                if (!request.getPath().startsWith("/hs/trans/Handle.aspx")) return new MockResponse().setResponseCode(404);
                String body = request.getBody().readUtf8();
                tradeBodies.add(body);
                // The function is taken from the first "MF":digits in the JSON body. A body
                // without it yields "" and falls through to the empty default.
                Matcher mf = Pattern.compile("\"MF\":(\\d+)").matcher(body);
                String function = mf.find() ? mf.group(1) : "";
                if (function.equals("507")) return new MockResponse().setBody(AMOUNTS);
                // With noRates set, 508 does not get a 404; it falls through to the empty result
                // list below.
                if (function.equals("508") && !noRates) return new MockResponse().setBody(RATES);
                // IPO funds available (402): 88000 in money type 2, the same money type as the
                // share.
                if (function.equals("402")) return new MockResponse().setBody("{\"code\":0,\"message\":\"ok\",\"result\":[[\"money_type\",\"ipo_balance\"],[\"2\",\"88000\"]]}");
                if (function.equals("303")) return new MockResponse().setBody("{\"code\":0,\"message\":\"委托成功\"}");
                return new MockResponse().setBody("{\"code\":0,\"message\":\"ok\",\"result\":[]}");
            }
        });
        // Binding to the configured host and port requires that port to be free while the tests
        // run.
        HttpUrl url = HttpUrl.get(BuildConfig.API_URL);
        api.start(InetAddress.getByName(url.host()), url.port());
    }

    /**
     * Clears the static cache so a following test does not start logged in with this test's
     * accounts.
     */
    @After
    public void tearDown() throws Exception {
        api.shutdown();
        TradeAccountCache.setLoggedIn(false);
        TradeAccountCache.setAccountInfo(null);
        TradeAccountCache.setSelectedItem(null);
        TradeAccountCache.setAccounts(new ArrayList<>());
    }

    /** Opens the subscription screen as the IPO list does for a share open for subscription. */
    private static IPOSubscribeActivity open() {
        // Opens with SHARE unchanged.
        return open(SHARE);
    }

    /**
     * The stock goes in as "object" and the share info as "object2". Idling before returning lets
     * the screen fill in what the server answered, so callers can assert right away.
     */
    private static IPOSubscribeActivity open(String share) {
        BaseStock stock = new BaseStock();
        stock.name = "示例新股甲";
        stock.code = "02100";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IPOSubscribeActivity.class)
                .putExtra("object", stock).putExtra("object2", new Gson().fromJson(share, IPOSharesInfo.class));
        IPOSubscribeActivity activity = Robolectric.buildActivity(IPOSubscribeActivity.class, intent).setup().get();
        MainLoop.idle();
        return activity;
    }

    /** Opens the screen as the subscription records do to modify a subscription of 10000 shares of the given type. */
    private static IPOSubscribeActivity openToModify(String type) {
        // Passes a purchase record as "object" instead of a BaseStock, with entrust_amount 10000
        // and the given type.
        IPOPurchaseInfo purchase = new Gson().fromJson("{\"stock_code\":\"02100\",\"stock_name\":\"示例新股甲\",\"fund_account\":\"80001001\","
                + "\"type\":\"" + type + "\",\"entrust_amount\":10000}", IPOPurchaseInfo.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IPOSubscribeActivity.class)
                .putExtra("object", purchase).putExtra("object2", new Gson().fromJson(SHARE, IPOSharesInfo.class));
        IPOSubscribeActivity activity = Robolectric.buildActivity(IPOSubscribeActivity.class, intent).setup().get();
        MainLoop.idle();
        return activity;
    }

    /**
     * With no taps, the first quantity of 507 (5000) and its deposit shown to two places
     * (16500.00) are preselected.
     */
    @Test
    public void confirmingACashSubscriptionSendsIt() {
        IPOSubscribeActivity activity = open();
        assertEquals("5000", ((TextView) activity.findViewById(R.id.tv_new_share_subs_number)).getText().toString());
        assertEquals("16500.00", ((TextView) activity.findViewById(R.id.tv_new_share_subs_amount)).getText().toString());

        Screen.tap(activity.findViewById(R.id.btn_subs_confirm));
        MainLoop.idle();

        // Finds the first body carrying function 303; the whole list goes into the failure message
        // so the requests that were sent can be seen.
        String order = tradeBodies.stream().filter(b -> b.contains("\"MF\":303")).findFirst().orElse(null);
        assertNotNull(tradeBodies.toString(), order);
        // cash ("type" 0): the quantity and the whole deposit, no financing
        assertTrue(order, order.contains("\"stock_code\":\"02100\"") && order.contains("\"entrust_amount\":5000")
                && order.contains("\"total_entrust_deposit\":16500") && order.contains("\"type\":\"0\""));
    }

    /**
     * Margin is chosen and the ratio box ticked before confirming; the quantity stays at the first
     * one, 5000.
     */
    @Test
    public void confirmingAFinancedSubscriptionSendsIt() {
        IPOSubscribeActivity activity = open();
        Screen.tap(activity.findViewById(R.id.rb_subs_margin));
        Screen.tap(activity.findViewById(R.id.cb_subs_ratio));
        Screen.tap(activity.findViewById(R.id.btn_subs_confirm));
        MainLoop.idle();

        String order = tradeBodies.stream().filter(b -> b.contains("\"MF\":303")).findFirst().orElse(null);
        assertNotNull(tradeBodies.toString(), order);
        // financing ("type" 1) of the first quantity
        assertTrue(order, order.contains("\"entrust_amount\":5000") && order.contains("\"type\":\"1\""));
    }

    /**
     * 28, 29, 30 and 31 December plus 1, 2 and 3 January make seven days, counted across the
     * change of year.
     */
    @Test
    public void theFinancingInterestCountsTheDaysAcrossTheYearEnd() {
        // financing from 28 December to 3 January: seven days
        IPOSubscribeActivity activity = open(SHARE.replace("20261210", "20301228").replace("20261217", "20310103"));
        Screen.tap(activity.findViewById(R.id.rb_subs_margin));
        Screen.tap(activity.findViewById(R.id.cb_subs_ratio));
        MainLoop.idle();

        // the financed part, 1650.00, at 3.5% a year for the 7 days
        assertEquals("1.11", ((TextView) activity.findViewById(R.id.tv_subs_interest)).getText().toString());
    }

    /**
     * The popup is found as the latest one the application shadow saw. Its content is laid out by
     * hand so the header views get a real size.
     */
    @Test
    public void theQuantityPopupListsTheQuantitiesUnderItsHeader() {
        IPOSubscribeActivity activity = open();
        Screen.tap(activity.findViewById(R.id.tv_new_share_subs_number));

        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup != null && popup.isShowing());
        View content = popup.getContentView();
        Screen.layOut(content);
        TextView left = content.findViewById(R.id.tv_left_head);
        assertEquals(activity.getString(R.string.ipo_subscription_number), left.getText().toString());
        assertEquals(activity.getString(R.string.ipo_subscription_amount), ((TextView) content.findViewById(R.id.tv_right_head)).getText().toString());
        assertTrue(left.getWidth() > 0 && left.getHeight() > 0);
        ViewGroup rows = content.findViewById(R.id.pop_content_id);
        // Each row shows its quantity and its deposit to two places, and each text is followed by
        // "|".
        assertEquals("5000|16500.00|10000|33000.00|", Screen.texts(rows, "|"));

        // choosing the second quantity shows it and its deposit
        Screen.tap(rows.getChildAt(1));
        assertEquals("10000", ((TextView) activity.findViewById(R.id.tv_new_share_subs_number)).getText().toString());
        assertEquals("33000.00", ((TextView) activity.findViewById(R.id.tv_new_share_subs_amount)).getText().toString());
    }

    /**
     * The cash account stays at index 0 of the new list, so tapping row 0 of the account popup
     * picks it.
     */
    @Test
    public void choosingTheCashAccountTurnsTheSubscriptionToCash() {
        // two accounts: the margin account is selected, financing is chosen, then the cash account is picked from the account list
        Gson gson = new Gson();
        AccountDetail cash = TradeAccountCache.getAccounts().get(0);
        AccountDetail margin = gson.fromJson("{\"fund_account\":\"80001002\",\"asset_prop\":\"M\",\"asset_prop_description\":\"保证金账户\",\"main_flag\":\"0\"}", AccountDetail.class);
        List<AccountDetail> accounts = new ArrayList<>();
        accounts.add(cash);
        accounts.add(margin);
        TradeAccountCache.setAccounts(accounts);
        TradeAccountCache.setSelectedItem(margin);
        IPOSubscribeActivity activity = open();
        Screen.tap(activity.findViewById(R.id.rb_subs_margin));

        // The account picker opens from the row holding the account text, so the tap goes to that
        // text's parent.
        Screen.tap((View) activity.findViewById(R.id.tv_ipo_subs_account).getParent());
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        Screen.layOut(content);
        Screen.tap(((ViewGroup) content.findViewById(R.id.pop_content_id)).getChildAt(0));
        MainLoop.idle();

        assertEquals("80001001", TradeAccountCache.getSelectedItem().fundAccount);
        assertEquals(R.id.rb_subs_cash, ((RadioGroup) activity.findViewById(R.id.rg_subs_type)).getCheckedRadioButtonId());
    }

    /**
     * Switching to margin and back to cash while 508 answers with no rates must still show the
     * cash totals.
     */
    @Test
    public void aCashSubscriptionWithoutFinancingRatesCountsItsFunds() {
        noRates = true;
        IPOSubscribeActivity activity = open();
        Screen.tap(activity.findViewById(R.id.rb_subs_margin));
        Screen.tap(activity.findViewById(R.id.rb_subs_cash));
        MainLoop.idle();

        // the deposit of the first quantity, 16500.00, and the charge of 100
        assertEquals("16600.00", ((TextView) activity.findViewById(R.id.tv_subs_fund)).getText().toString());
        // the IPO funds available are still asked for
        assertEquals("88000.00", ((TextView) activity.findViewById(R.id.tv_subs_user_fund)).getText().toString());
    }

    /**
     * Function 507 lists 5000 first, but the screen must keep the record's 10000 and its deposit,
     * 33000.00.
     */
    @Test
    public void aModifiedSubscriptionKeepsItsOwnQuantityWhenTheQuantitiesCome() {
        // the subscription of 10000 shares, opened from the subscription records to modify it
        IPOSubscribeActivity activity = openToModify("0");

        assertEquals("10000", ((TextView) activity.findViewById(R.id.tv_new_share_subs_number)).getText().toString());
        assertEquals("33000.00", ((TextView) activity.findViewById(R.id.tv_new_share_subs_amount)).getText().toString());
    }

    /**
     * SHARE sets fin_min_amount to 10000, so of the quantities 5000 and 10000 only 10000 is left
     * in the popup.
     */
    @Test
    public void aModifiedFinancedSubscriptionOffersOnlyTheFinancedQuantities() {
        // a financed subscription (type 1) of 10000 shares; financing starts at 10000 shares, so 5000 is no choice
        IPOSubscribeActivity activity = openToModify("1");
        Screen.tap(activity.findViewById(R.id.tv_new_share_subs_number));

        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        Screen.layOut(content);
        assertEquals("10000|33000.00|", Screen.texts(content.findViewById(R.id.pop_content_id), "|"));
    }
}
