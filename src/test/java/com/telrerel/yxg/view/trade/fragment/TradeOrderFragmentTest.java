package com.telrerel.yxg.view.trade.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.cyvivio.app.main.trade.activity.TradeOrderActivity;
import com.google.gson.Gson;
import com.telrerel.yxg.MainLoop;
import com.telrerel.yxg.R;
import com.telrerel.yxg.Screen;
import com.telrerel.yxg.config.AppSettings;
import com.telrerel.yxg.db.stock.StockDbManager;
import com.telrerel.yxg.db.stock.StockDigest;
import com.telrerel.yxg.module.bean.BaseStock;
import com.telrerel.yxg.module.bean.stock.TAccountInfo;
import com.telrerel.yxg.network.net.interceptor.DuplicateRequestInterceptor;
import com.telrerel.yxg.view.trade.request.bean.AccountDetail;
import com.telrerel.yxg.view.trade.request.bean.EntrustInfo2;
import com.telrerel.yxg.view.trade.util.TradeAccountCache;
import java.io.File;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import server.StandInServer;

/**
 * Logged in to two trade accounts, the order screen of a HK stock (quote command 153, 2350 shares to buy): it takes the quote's lot,
 * decimals and name; its form, order types, fraction buttons and account list answer taps, and a modify is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class TradeOrderFragmentTest {
    /**
     * The one quote every test gets back: stock 00001 on market 2002, matching what `openOrder`
     * and the modify entrust ask for, so the screen can bind it.
     */
    private static final String QUOTE = "{\"code\":0,\"reqtype\":153,\"reqid\":0,\"servertime\":\"2024-01-02 10:30:00\",\"data\":{\"symbol\":"
            + "[{\"market\":2002,\"code\":\"00001\",\"name\":\"CKH\",\"dec\":3,\"lotsize\":500,\"now\":45.2,\"lastclose\":45.0,"
            + "\"buyprice0\":45.15,\"buyvol0\":3000,\"sellprice0\":45.2,\"sellvol0\":5000}]}}";

    @Rule
    public final TemporaryFolder data = new TemporaryFolder();
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // `recentRequests` is static and shared by every test, so it is emptied first; otherwise
        // what one test sent could affect what the next one is able to send.
        DuplicateRequestInterceptor.recentRequests.clear();
        // The same quote is written for both the api and the crm host, so either host answers a
        // quote request.
        for (String host : new String[]{"api", "crm"}) {
            File file = new File(data.getRoot(), host + "/POST/quote/api/153");
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), QUOTE.getBytes(StandardCharsets.UTF_8));
        }
        // every trade request (each MF) gets the same answer: 2350 shares can be bought
        File trade = new File(data.getRoot(), "api/POST/hs/trans/Handle.aspx/_");
        trade.getParentFile().mkdirs();
        Files.write(trade.toPath(), "{\"code\":0,\"message\":\"ok\",\"enable_amount\":2350}".getBytes(StandardCharsets.UTF_8));
        // The server is started only after all answer files exist, because tests read from it as
        // soon as a screen opens.
        server = new StandInServer(data.getRoot()).start();
        Gson gson = new Gson();
        // Puts the static account cache in the logged-in state the order screen expects; the first
        // fund account doubles as the one in `TAccountInfo`.
        TradeAccountCache.setAccountInfo(gson.fromJson("{\"client_id\":\"C10001\",\"fund_account\":\"80001001\",\"stock_account\":\"S80001\",\"session_no\":1001}", TAccountInfo.class));
        TradeAccountCache.setAccounts(Arrays.asList(gson.fromJson("{\"fund_account\":\"80001001\",\"asset_prop\":\"0\"}", AccountDetail.class),
                gson.fromJson("{\"fund_account\":\"80002002\",\"asset_prop\":\"M\"}", AccountDetail.class)));
        // Selects the first account (80001001), so a query names the second one (80002002) only
        // after the list tap in the last test.
        TradeAccountCache.setSelectedItem(TradeAccountCache.getAccounts().get(0));
        TradeAccountCache.setLoggedIn(true);
    }

    @After
    public void tearDown() throws Exception {
        // Undoes each static setting made in `setUp`; these live beyond the test instance and
        // would leak into the next class.
        TradeAccountCache.setLoggedIn(false);
        TradeAccountCache.setAccountInfo(null);
        TradeAccountCache.setSelectedItem(null);
        TradeAccountCache.setAccounts(null);
        server.stop();
        // Only flips the variant back if a test left it on, since `toggleVariant` switches it
        // either way.
        if (AppSettings.isVariant()) AppSettings.toggleVariant();
    }

    /** The order screen as a caller opens it with the object and the mode (0 an order, 1 a modify), once the quote has come. */
    private static TradeOrderActivity open(Serializable object, int type) {
        // Mode 0 is a new order and 1 a modify; "B" goes under the "arg" key.
        Intent intent = new Intent().putExtra("object", object).putExtra("arg", "B").putExtra("type", type);
        TradeOrderActivity activity = Robolectric.buildActivity(TradeOrderActivity.class, intent).setup().get();
        // The price step is derived from the quote's `dec`: 3 decimals give 10^-3 = "0.001".
        // Seeing it proves the quote has been bound, so later reads of lot, name and price are not
        // racing the request.
        MainLoop.until(() -> "0.001".equals(text(activity, R.id.order_price_unit)));
        return activity;
    }

    /**
     * Builds a bare stock with the same code, market and decimals as the quote, so the screen's
     * quote request and the canned answer agree.
     */
    private static TradeOrderActivity openOrder() {
        BaseStock stock = new BaseStock();
        stock.code = "00001";
        stock.marketId = 2002;
        stock.name = "CKH";
        stock.dec = 3;
        return open(stock, 0);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The bodies of the trade requests the server got. */
    private List<String> trades() {
        // Each request the server recorded starts with method and path, followed by its body; only
        // the Handle.aspx ones are kept, with the prefix stripped off.
        String handle = "POST /hs/trans/Handle.aspx ";
        return server.httpReceived.stream().filter(r -> r.startsWith(handle)).map(r -> r.substring(handle.length())).collect(Collectors.toList());
    }

    /** Taps the submit button and then the confirm dialog's confirm button; waits for the trade request of the MF number. */
    private String submit(Activity activity, String mf) {
        // The first tap opens the confirm dialog and does not send anything; the request goes out
        // only after the dialog's confirm is tapped.
        Screen.tap(activity.findViewById(R.id.order_ok));
        Screen.tap(ShadowDialog.getLatestDialog().findViewById(R.id.confirm));
        // Waits for the specific MF, because the screen also sends other trade requests, such as
        // the can-buy query, on its own.
        MainLoop.until(() -> trades().stream().anyMatch(b -> b.contains("\"MF\":" + mf)));
        // When nothing matches, a message listing every body is returned instead. Callers pass the
        // result as the assertion message, so a failed check shows what was actually sent.
        return trades().stream().filter(b -> b.contains("\"MF\":" + mf)).findFirst().orElse("no request " + mf + " in " + trades());
    }

    @Test
    public void theOrderOpensWithOneLotOfTheQuote() {
        TradeOrderActivity activity = openOrder();

        // The amount starts at one lot, the quote's `lotsize` of 500, rather than at zero.
        assertEquals("500", text(activity, R.id.order_amount_edit));
        assertEquals(activity.getString(R.string.stock_amount_unit, "500"), text(activity, R.id.order_amount_unit));
    }

    @Test
    public void aTapOnTheFormClosesTheSearchResults() {
        // Opened with an empty intent, so no stock is bound; `MainLoop.idle` stands in for the
        // quote wait that `open` would do.
        TradeOrderActivity activity = Robolectric.buildActivity(TradeOrderActivity.class, new Intent()).setup().get();
        MainLoop.idle();
        View results = activity.findViewById(R.id.fl_search_result);
        results.setVisibility(View.VISIBLE); // as a search that found stocks leaves it

        // A tap anywhere on the form, here the `order_zd` view, is what hides the results.
        Screen.tap(activity.findViewById(R.id.order_zd));
        assertEquals(View.GONE, results.getVisibility());
    }

    @Test
    public void aModifiedOrderKeepsTheDecimalsOfItsStockAndIsSent() {
        // the modify looks the stock up by code in the local stock table, then binds it with the quote
        StockDbManager.saveAll(new Gson().fromJson("{\"symbol\":\"00001.HK\",\"kind\":\"1\",\"dzCode\":\"00001\",\"dzMarket\":\"2002\"}", StockDigest.class));
        // A buy entrust (entrust_no 1002) of 1000 shares at 45.2 carries no stock name; the name
        // has to come from the quote.
        EntrustInfo2 entrust = new Gson().fromJson("{\"entrust_no\":\"1002\",\"stock_code\":\"00001\",\"exchange_type\":\"K\",\"entrust_bs\":\"B\","
                + "\"entrust_prop\":\"e\",\"entrust_amount\":1000,\"entrust_price\":45.2}", EntrustInfo2.class);
        TradeOrderActivity activity = open(entrust, 1);
        // The hint reads code(name), with CKH taken from the quote, so this also proves the
        // entrust's code was matched to the stored stock.
        assertEquals("00001(CKH)", ((TextView) activity.findViewById(R.id.order_code)).getHint().toString());

        ((TextView) activity.findViewById(R.id.order_price_edit)).setText("45.25");
        // MF 302 is the request this modify sends; its body must carry the original entrust number
        // together with the edited price.
        String modify = submit(activity, "302");
        assertEquals(modify, true, modify.contains("\"entrust_no\":\"1002\"") && modify.contains("\"entrust_price\":45.25"));
    }

    @Test
    public void aFailedModifyCanBeSentAgainWithTheSameValues() throws Exception {
        // A file named after the MF number answers that one request in place of the shared `_`
        // answer, so only the modify fails here.
        Files.write(new File(data.getRoot(), "api/POST/hs/trans/Handle.aspx/302").toPath(),
                "{\"code\":-51,\"message\":\"modify failed\"}".getBytes(StandardCharsets.UTF_8));
        StockDbManager.saveAll(new Gson().fromJson("{\"symbol\":\"00001.HK\",\"kind\":\"1\",\"dzCode\":\"00001\",\"dzMarket\":\"2002\"}", StockDigest.class));
        EntrustInfo2 entrust = new Gson().fromJson("{\"entrust_no\":\"1002\",\"stock_code\":\"00001\",\"exchange_type\":\"K\",\"entrust_bs\":\"B\","
                + "\"entrust_prop\":\"e\",\"entrust_amount\":1000,\"entrust_price\":45.2}", EntrustInfo2.class);
        TradeOrderActivity activity = open(entrust, 1);
        ((TextView) activity.findViewById(R.id.order_price_edit)).setText("45.25");
        // The first send gets the failure answer; `idle` lets the screen handle that failure
        // before the second tap.
        submit(activity, "302");
        MainLoop.idle();

        // the retry of the same new price goes to the server again
        Screen.tap(activity.findViewById(R.id.order_ok));
        Screen.tap(ShadowDialog.getLatestDialog().findViewById(R.id.confirm));
        // The count must reach 2: the failed send plus the retry with the identical body.
        MainLoop.until(() -> trades().stream().filter(b -> b.contains("\"MF\":302")).count() == 2);
        assertEquals(2, trades().stream().filter(b -> b.contains("\"MF\":302")).count());
    }

    @Test
    public void theChosenOrderTypeIsSentWithItsOwnValue() {
        TradeOrderActivity activity = openOrder();

        // The type list opens in a popup window, so the row is looked up in the latest popup's
        // content rather than in the activity.
        Screen.tap(activity.findViewById(R.id.order_trade_type));
        ArrayList<View> found = new ArrayList<>();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewsWithText(found, activity.getString(R.string.trade_order_type_LIMIT), View.FIND_VIEWS_WITH_TEXT);
        // 限价盘 is also part of the other limit types' names: tap the row whose name is just that
        found.removeIf(view -> !((TextView) view).getText().toString().equals(activity.getString(R.string.trade_order_type_LIMIT)));
        Screen.tap(found.get(0));
        String order = submit(activity, "301");
        // The request must carry the entrust_prop value that the chosen type maps to.
        assertEquals(order, true, order.contains("\"entrust_prop\":\"h\""));
    }

    @Test
    public void aFractionButtonFillsThatPartOfWhatCanBeBought() {
        TradeOrderActivity activity = openOrder();
        // Waits until the can-buy answer of 2350 is shown, because the fraction buttons work from
        // that figure.
        MainLoop.until(() -> text(activity, R.id.tv_can_buy).contains("2350"));

        Screen.tap(activity.findViewById(R.id.rb_number_half));
        assertEquals("1000", text(activity, R.id.order_amount_edit)); // 4 lots of 500 can be bought, half of them 2
        Screen.tap(activity.findViewById(R.id.rb_number_all));
        // The all button fills the full 2350, which is not rounded down to whole lots, unlike the
        // half button.
        assertEquals("2350", text(activity, R.id.order_amount_edit));
    }

    @Test
    public void theCanBuyQueryNamesTheAccountChosenInTheList() {
        TradeOrderActivity activity = openOrder();

        Screen.tap(activity.findViewById(R.id.account_view_id));
        // Rows in `pop_content_id` follow the order of `TradeAccountCache.getAccounts()`, so child
        // 1 is the second account, 80002002.
        ViewGroup rows = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pop_content_id);
        Screen.tap(rows.getChildAt(1));
        // Picking an account starts a fresh can-buy query (MF 403); the wait keys on the account
        // number, and the check then requires it as the `fund_account` field.
        MainLoop.until(() -> trades().stream().anyMatch(b -> b.contains("\"MF\":403") && b.contains("80002002")));
        assertEquals(true, trades().stream().anyMatch(b -> b.contains("\"MF\":403") && b.contains("\"fund_account\":\"80002002\"")));
    }
}
