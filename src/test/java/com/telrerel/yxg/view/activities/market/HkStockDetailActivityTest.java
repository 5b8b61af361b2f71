/*
 * Drives the HK stock detail and the screens it opens through Robolectric, against a local server
 * whose answers are files written under a temporary folder, one per request path. setUp grants the
 * quote feature and writes the quote, day K-line and news-category answers before the server
 * starts. Tests add or overwrite answers before opening the screen that asks for them. Each screen
 * is built from the intent a plain activity started, then the main loop is idled until the answers
 * land and the laid-out views are read. tearDown stops the server and undoes the static state the
 * screens change: the feature list, the optional-stock list, the chosen chart period and the quote
 * host.
 */
package com.telrerel.yxg.view.activities.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.Gson;
import com.telrerel.yxg.MainLoop;
import com.telrerel.yxg.R;
import com.telrerel.yxg.Screen;
import com.telrerel.yxg.callback.BrokerPushCallback;
import com.telrerel.yxg.chart.TouchInterceptState;
import com.telrerel.yxg.config.AppSettings;
import com.telrerel.yxg.config.FeatureSwitch;
import com.telrerel.yxg.module.bean.BaseStock;
import com.telrerel.yxg.module.bean.BrokerSet;
import com.telrerel.yxg.network.net.interceptor.DuplicateRequestInterceptor;
import com.telrerel.yxg.utils.OptionalStockListUtil;
import com.telrerel.yxg.view.activities.ApiAnswers;
import com.telrerel.yxg.view.fragment.market.quotation.AbstractChartFragment;
import com.telrerel.yxg.view.widget.market.SimpleQuotationChartView;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import server.StandInServer;

/**
 * The HK stock detail as a stock list row opens it: the quote (command 153) fills the order book,
 * the day K-line (command 150) is drawn, the bottom bar's add and more and the title bar's arrows
 * work, more's option table (command 79) shows a call's price, bid and ask under their titles, left of the strikes, the teletext tabs show the ticks (command 151) and both pushed broker queues, and the info tabs the server's
 * categories (news/getCategory) with their pages.
 */
@RunWith(RobolectricTestRunner.class)
public class HkStockDetailActivityTest {
    /**
     * One HK symbol with dec 3, so 380.2 shows as 380.200, and a one-level book: buy 3000 shares
     * at 380.2 over 3 brokers, sell 5000 at 380.4 over 2 brokers.
     */
    private static final String QUOTE = "{\"code\":0,\"reqtype\":153,\"reqid\":0,\"servertime\":\"2024-01-02 10:30:00\",\"data\":{\"symbol\":"
            + "[{\"market\":2002,\"code\":\"00700\",\"name\":\"TECH\",\"dec\":3,\"lotsize\":100,\"now\":380.2,\"open\":378.0,\"high\":382.0,"
            + "\"low\":377.4,\"lastclose\":376.0,\"volume\":1234500,\"sellvolume\":400000,\"amount\":469000000,"
            + "\"buyprice0\":380.2,\"buyvol0\":3000,\"buybroker0\":3,\"sellprice0\":380.4,\"sellvol0\":5000,\"sellbroker0\":2}]}}";
    /**
     * The HK market with its trade days and two sessions, answered for command 50 in the teletext
     * tests next to the ticks.
     */
    private static final String MARKETS = "{\"code\":0,\"reqtype\":50,\"reqid\":1,\"servertime\":\"2024-01-02 10:30:00\",\"data\":{\"market\":[{\"market\":2002,"
            + "\"marketname\":\"HK\",\"bigmarket\":2,\"type\":1,\"timezone\":8,\"opentime\":90,\"tradeday\":\"2024-01-02\",\"tradetime\":[\"2023-12-29 0:0:0\","
            + "\"2024-1-2 0:0:0\",\"2024-1-3 0:0:0\"],\"openclosetime\":[{\"open\":90,\"close\":240},{\"open\":300,\"close\":480}]}]}}";
    /**
     * A header row of column names, then three day bars, newest first; the chart test expects
     * exactly these three candles.
     */
    private static final String KLINE = "{\"code\":0,\"reqtype\":150,\"reqid\":1,\"servertime\":\"2024-01-02 10:30:00\",\"data\":{\"kline\":"
            + "[[\"time\",\"open\",\"high\",\"low\",\"close\",\"volume\",\"amount\"]"
            + ",[\"2024-01-02 00:00:00\",378.0,382.0,377.4,380.2,1234500,469000000]"
            + ",[\"2023-12-29 00:00:00\",374.0,377.0,372.0,376.0,1100000,411000000]"
            + ",[\"2023-12-28 00:00:00\",370.0,375.0,369.0,374.0,980000,366000000]]}}";

    /**
     * Root of the server's answer files; JUnit creates it before each test and deletes it after.
     */
    @Rule
    public final TemporaryFolder data = new TemporaryFolder();
    private StandInServer server;
    /**
     * Feature names enabled before the test, put back in tearDown so the added quote grant does
     * not carry into other tests.
     */
    private List<String> granted;

    @Before
    public void setUp() throws Exception {
        // Empties the interceptor's static record of recent requests, which would otherwise
        // outlive the previous test.
        DuplicateRequestInterceptor.recentRequests.clear();
        granted = FeatureSwitch.getEnabledNames();
        // the HK detail opens only when the server has granted quotes
        List<String> names = new ArrayList<>(granted);
        names.add(FeatureSwitch.Feature.yxg_market_price.name());
        FeatureSwitch.setEnabledNames(names);
        // Written before the server starts; a test that needs another quote overwrites the same
        // path.
        answer("api/POST/quote/api/153", QUOTE);
        answer("api/POST/quote/api/150", KLINE);
        // the info tabs' categories: with them the info pages (news, profile, finance) are built
        answer("cms/POST/news/getCategory", "{\"code\":0,\"msg\":\"ok\",\"result\":[{\"id\":\"101\",\"name\":\"NEWS\"}]}");
        server = new StandInServer(data.getRoot()).start();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        FeatureSwitch.setEnabledNames(granted);
        // Clears the optional-stock singleton that the add test fills.
        OptionalStockListUtil.getInstance().setList(null);
        // The chart fragment keeps the chosen period in a private static that the day K-line tap
        // changes; setting it back to the one-day chart makes each test start on the same period.
        java.lang.reflect.Field period = AbstractChartFragment.class.getDeclaredField("sLandscapeSelectId");
        period.setAccessible(true);
        period.setInt(null, R.id.chart_one_day);
        // a failed quote request switches the quote host; switch it back
        if (AppSettings.isVariant()) AppSettings.toggleVariant();
    }

    /** Writes an answer of the stand-in server; quote answers also for the variant quote host. */
    private void answer(String path, String body) throws Exception {
        // A quote path gets a second copy for the other host, e.g. api/POST/quote/api/153 also as
        // crm/POST/quote/api/153, since substring(3) keeps /POST/quote/api/153.
        List<String> paths = path.startsWith("api/POST/quote/") ? Arrays.asList(path, "crm" + path.substring(3)) : Arrays.asList(path);
        for (String p : paths) {
            File file = new File(data.getRoot(), p);
            // Creates the nested folders of the request path before the file is written.
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), body.getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * An HK row as a stock list holds it: market 2002, symbol as the code plus .HK, e.g. 00700.HK.
     */
    private static BaseStock stock(String code, String name) {
        BaseStock stock = new BaseStock();
        stock.code = code;
        stock.marketId = 2002;
        stock.name = name;
        stock.symbol = code + ".HK";
        return stock;
    }

    /** Opens the detail as a stock list row does (HkStockDetailActivity.start with the list's stocks). */
    private static HkStockDetailActivity open(BaseStock... stocks) {
        // A plain activity plays the list, so start's intent can be read back from its shadow
        // rather than launched.
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        HkStockDetailActivity.start(list, Arrays.asList(stocks));
        MainLoop.idle();
        Intent intent = Shadows.shadowOf(list).getNextStartedActivity();
        assertNotNull("detail started", intent);
        // The detail is built from that intent, then idled so the quote and category answers are
        // applied.
        HkStockDetailActivity activity = Robolectric.buildActivity(HkStockDetailActivity.class, intent).setup().get();
        MainLoop.idle();
        // Lays the whole window out so views report real sizes and positions for the size and
        // location checks.
        Screen.layOut(activity.getWindow().getDecorView());
        return activity;
    }

    @Test
    public void aStockRowOpensTheDetailWithTheQuotesOrderBook() {
        HkStockDetailActivity activity = open(stock("00700", "TECH"));
        // NEWS is the one category of the getCategory answer written in setUp.
        assertTrue("the info tabs show the server's category", Screen.texts(activity.getWindow().getDecorView(), "|").contains("NEWS"));

        View book = activity.findViewById(R.id.teletext_tab1_buy_layout_id);
        assertTrue("order book laid out", book.getWidth() > 0 && book.getHeight() > 0);
        String buy = Screen.texts(book, "|");
        // The first buy level reads level 1, price 380.2 at three decimals, volume 3000 in
        // thousands as 3.00千 with its 3 brokers in parentheses, and the next level starts with 2.
        assertTrue(buy, buy.startsWith("1|380.200|3.00千 (3)|2|"));
        assertTrue(Screen.texts(activity.findViewById(R.id.teletext_tab1_sell_layout_id), "|").startsWith("1|380.400|5.00千 (2)|"));
    }

    @Test
    public void aForexsBidAskAndOpenRowsRiseOrFallWithTheirOwnPrices() throws Exception {
        // Overwrites the HK quote with a market 9001 symbol whose last close is 7.1000, with four
        // decimals and no volume fields.
        answer("api/POST/quote/api/153", "{\"code\":0,\"reqtype\":153,\"reqid\":0,\"servertime\":\"2024-01-02 10:30:00\",\"data\":{\"symbol\":"
                + "[{\"market\":9001,\"code\":\"USDCNH\",\"name\":\"FX\",\"dec\":4,\"now\":7.1200,\"open\":7.1500,\"high\":7.1800,"
                + "\"low\":7.0400,\"lastclose\":7.1000,\"buyprice0\":7.0500,\"sellprice0\":7.1500}]}}");
        BaseStock fx = stock("USDCNH", "FX");
        fx.marketId = 9001;
        fx.symbol = "USDCNH.FX";
        HkStockDetailActivity activity = open(fx);
        View rows = activity.findViewById(R.id.taxis_layout_id);
        // On this market the views with ids open_id, transfer_id and volume_id show bid, ask and
        // open, as the assertion below checks.
        TextView bid = rows.findViewById(R.id.open_id), ask = rows.findViewById(R.id.transfer_id), open = rows.findViewById(R.id.volume_id);
        // Waits until the quote answer has filled the bid.
        MainLoop.until(() -> "7.0500".equals(bid.getText().toString()));

        int red = activity.getColor(R.color.color_red), green = activity.getColor(R.color.color_green);
        assertEquals("7.0500 7.1500 7.1500", bid.getText() + " " + ask.getText() + " " + open.getText());
        // Each row is coloured against the last close 7.1000: bid 7.0500 is lower and green, ask
        // and open at 7.1500 are higher and red.
        assertEquals("bid below the last close falls, ask and open above it rise", Arrays.asList(green, red, red),
                Arrays.asList(bid.getCurrentTextColor(), ask.getCurrentTextColor(), open.getCurrentTextColor()));
    }

    @Test
    public void theDayKlineLeavesLoadingAndDrawsTheServersCandles() {
        HkStockDetailActivity activity = open(stock("00700", "TECH"));
        // The day K-line tab asks for command 150, answered by KLINE.
        Screen.tap(activity.findViewById(R.id.chart_day_k));
        MainLoop.idle();

        SimpleQuotationChartView chart = activity.findViewById(R.id.chart_view_id);
        Screen.layOut(chart);
        // KLINE's three rows after its header give three candles.
        assertEquals("the server's bars", 3, chart.klineChart.getCandleLine().getCandles().size());
        assertTrue("K-line drawn at a usable size", chart.klineChart.getWidth() > 0 && chart.klineChart.getHeight() > 0);
        // Once the bars are drawn, no loading text may remain in the chart.
        assertFalse("still loading", Screen.texts(chart.klineChart, "|").contains(activity.getString(R.string.loading_msg)));
    }

    @Test
    public void theBottomBarsAddSavesTheStockAndMoreOpensItsSheet() throws Exception {
        // Adding reads the user's groups and then saves the stock; the groups answer holds one
        // empty group and the save answers success.
        answer("api/GET/api/v2/sc/stocks/my/groups", "{\"code\":0,\"data\":[{\"groupId\":1,\"groupName\":\"G\",\"stocks\":[]}]}");
        answer("api/POST/api/v2/sc/stocks/my/group/saveStock", "{\"code\":0,\"msg\":\"ok\",\"data\":null}");
        HkStockDetailActivity activity = open(stock("00700", "TECH"));

        Screen.tap(activity.findViewById(R.id.ll_add_optional));
        // Waits for the success toast, as the save completes off the tap.
        MainLoop.until(() -> "添加自选股成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("添加自选股成功", ShadowToast.getTextOfLatestToast());
        // After a successful add the button's label changes to the text asserted here.
        assertEquals("设自选", ((TextView) activity.findViewById(R.id.tv_add_optional)).getText().toString());

        Screen.tap(activity.findViewById(R.id.ll_more));
        // The more sheet is a dialog, so it is taken from the latest shown dialog rather than from
        // the activity's views.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertNotNull("more sheet", sheet);
        assertTrue(sheet.isShowing());
        assertNotNull(sheet.findViewById(R.id.ll_dalishi));
    }

    @Test
    public void moresOptionsShowACallsPriceBidAndAskUnderTheirTitlesBesideTheStrikes() throws Exception {
        // Commands 79 and 83 get the answers ApiAnswers.startData keeps for them.
        for (String type : new String[] {"79", "83"}) answer("api/POST/quote/api/" + type, ApiAnswers.startData("POST/quote/api/" + type));
        HkStockDetailActivity detail = open(stock("00700", "TECH"));
        Screen.tap(detail.findViewById(R.id.ll_more));
        // The sheet's options row starts HKOptionActivity, which is built by hand from that
        // intent.
        Screen.tap(ShadowDialog.getLatestDialog().findViewById(R.id.ll_qiquan));
        Activity options = Robolectric.buildActivity(HKOptionActivity.class, Shadows.shadowOf(detail).getNextStartedActivity()).setup().get();
        ViewGroup rows = options.findViewById(R.id.left_bottom_layout_id);
        // Waits until the option rows have been added from the answers.
        MainLoop.until(() -> rows.getChildCount() > 0);
        Screen.layOut(rows);

        // The first row's first child holds the call cells of the first strike.
        ViewGroup call = (ViewGroup) ((ViewGroup) rows.getChildAt(0)).getChildAt(0);
        ViewGroup titles = options.findViewById(R.id.left_top_layout_id);
        // Expected title and cell of columns 4 to 6, joined by a space: price with its volume, bid
        // and ask.
        String[] shown = {"现价(现量) 18.200(20)", "买盘 (30)18.100", "卖盘 18.300(40)"};
        int[] title = new int[2], cell = new int[2], strike = new int[2];
        ((ViewGroup) options.findViewById(R.id.strike_price_layout_id)).getChildAt(0).getLocationInWindow(strike);
        // The strike column starts at or right of the right edge of the calls' scroll area.
        assertTrue("the strikes lie right of the calls", strike[0] >= options.findViewById(R.id.left_ver_scroll_layout_id).getRight());
        for (int column = 4; column <= 6; column++) {
            assertEquals(shown[column - 4], ((TextView) titles.getChildAt(column)).getText() + " " + ((TextView) call.getChildAt(column)).getText());
            titles.getChildAt(column).getLocationInWindow(title);
            call.getChildAt(column).getLocationInWindow(cell);
            // Each title shares its cell's x and lies higher, and the strike shares the cell's y,
            // so call and strike sit on one row.
            assertTrue("its title lies above it, the strike on its row", title[0] == cell[0] && title[1] < cell[1] && strike[1] == cell[1]);
        }
    }

    @Test
    public void theTitleBarsArrowsTurnToTheNextAndPreviousStock() {
        // Two stocks in list order; the arrows move between them.
        HkStockDetailActivity activity = open(stock("00700", "TECH"), stock("00005", "BANK"));
        TextView title = activity.findViewById(R.id.title_id);
        assertEquals("TECH", title.getText().toString());

        // The right arrow moves to the next stock, the left one back to the previous.
        Screen.tap(activity.findViewById(R.id.right_icon_id));
        MainLoop.idle();
        assertEquals("BANK", title.getText().toString());
        Screen.tap(activity.findViewById(R.id.left_icon_id));
        MainLoop.idle();
        assertEquals("TECH", title.getText().toString());
    }

    @Test
    public void aStartIndexPastTheListOpensItsFirstStock() {
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        // Start index 1 lies past a one-stock list, and the detail falls back to the first stock.
        HkStockDetailActivity.start(list, Arrays.asList(stock("00700", "TECH")), 1);
        MainLoop.idle();
        HkStockDetailActivity activity = Robolectric.buildActivity(HkStockDetailActivity.class, Shadows.shadowOf(list).getNextStartedActivity()).setup().get();
        MainLoop.idle();
        assertEquals("TECH", ((TextView) activity.findViewById(R.id.title_id)).getText().toString());
    }

    @Test
    public void theTeletextPagesOlderTicksAreAddedBelowTheShownOnes() throws Exception {
        StringBuilder ticks = new StringBuilder("[[\"time\",\"millisecond\",\"flag\",\"price\",\"volume\",\"amount\",\"type\"]");
        // 250 ticks one second apart: minute 25 + i/60 and second i%60, so i 0 gives 10:25:00 and
        // i 249 gives 10:29:09.
        for (int i = 0; i < 250; i++) {
            ticks.append(String.format(",[\"2024-01-02 10:%02d:%02d\",0,1,380.2,100,38020.0,1]", 25 + i / 60, i % 60));
        }
        // The same file answers each 151 request, so the page of older ticks adds another 250.
        answer("api/POST/quote/api/151", "{\"code\":0,\"reqtype\":151,\"reqid\":1,\"servertime\":\"2024-01-02 10:30:00\",\"data\":{\"market\":2002,"
                + "\"code\":\"00700\",\"day\":\"2024-01-02 00:00:00\",\"prevclose\":376.0,\"prevsettle\":0,\"lasthold\":0,\"tick\":" + ticks + "]}}");
        answer("api/POST/quote/api/50", MARKETS);
        // Fills the shared stock list by hand, as the teletext screen is opened directly with arg
        // 0 rather than from the detail.
        TouchInterceptState.mainStockList.set(Arrays.asList(stock("00700", "TECH")));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HKTeletextActivity.class).putExtra("arg", 0);
        HKTeletextActivity teletext = Robolectric.buildActivity(HKTeletextActivity.class, intent).setup().get();
        MainLoop.idle();
        RecyclerView list = teletext.findViewById(R.id.basic_quotation_layout_id).findViewById(R.id.recycle_view_id);
        // Waits until the first page of 250 ticks is in the adapter.
        MainLoop.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 250);
        Screen.layOut(teletext.getWindow().getDecorView());
        list.scrollToPosition(249); // the list's bottom asks for the ticks before its last one

        // A second page brings the count to 500 or more.
        MainLoop.until(() -> list.getAdapter().getItemCount() >= 500);
        assertTrue("older ticks are added: " + list.getAdapter().getItemCount(), list.getAdapter().getItemCount() >= 500);
    }

    @Test
    public void theTeletextTabsShowTheTicksAndBothBrokerQueues() throws Exception {
        answer("api/POST/quote/api/50", MARKETS);
        // One tick at 380.2 for 2000 shares, with the HK markets answered too.
        answer("api/POST/quote/api/151", "{\"code\":0,\"reqtype\":151,\"reqid\":1,\"servertime\":\"2024-01-02 10:30:00\",\"data\":{\"market\":2002,\"code\":\"00700\","
                + "\"day\":\"2024-01-02 00:00:00\",\"prevclose\":376.0,\"prevsettle\":0,\"lasthold\":0,\"tick\":[[\"time\",\"millisecond\",\"flag\",\"price\",\"volume\","
                + "\"amount\",\"type\"],[\"2024-01-02 10:29:50\",0,1,380.2,2000,760400.0,1]]}}");
        HkStockDetailActivity activity = open(stock("00700", "TECH"));

        // item3_id opens the ticks tab.
        Screen.tap(activity.findViewById(R.id.item3_id));
        ViewGroup tickTab = activity.findViewById(R.id.tab_root_layout_id);
        // The tab's second child holds the tick list as its first child.
        RecyclerView ticks = (RecyclerView) ((ViewGroup) tickTab.getChildAt(1)).getChildAt(0);
        MainLoop.until(() -> ticks.getChildCount() > 0);
        TextView price = ticks.getChildAt(0).findViewById(R.id.price_id);
        TextView volume = ticks.getChildAt(0).findViewById(R.id.volume_id);
        Screen.layOut(ticks);
        // Both texts have a height, and volume starts no further left than price's right edge,
        // allowing one pixel.
        assertTrue("a tick's price and volume show in its row", price.getHeight() > 0 && volume.getHeight() > 0 && volume.getLeft() > price.getRight() - 1);
        assertEquals("380.200", price.getText().toString());

        // item2_id opens the broker-queue tab.
        Screen.tap(activity.findViewById(R.id.item2_id));
        View buy = activity.findViewById(R.id.buy_broker_container_id);
        View sell = activity.findViewById(R.id.sell_broker_container_id);
        // the broker queues as the quote socket pushes them to the tab (its own request may lose to the page's identical one)
        String push = "{\"buy\":[{\"level\":1,\"list\":[{\"name\":\"BUYER\",\"code\":1001}]}],\"sell\":[{\"level\":1,\"list\":[{\"name\":\"SELLER\",\"code\":2001}]}]}";
        ((BrokerPushCallback) ((View) buy.getParent().getParent().getParent()).getTag()).updateBrokerPush(new Gson().fromJson(push, BrokerSet.class));
        // Measures the sell queue after the pushed set of one buyer and one seller at level 1 has
        // been applied through the tab's callback.
        Screen.layOut(sell);
        assertTrue("buy queue shows", buy.getHeight() > 0 && Screen.texts(buy, "|").contains("BUYER"));
        int[] at = new int[2];
        sell.getLocationInWindow(at);
        // The sell queue starts at or right of the buy queue's width and ends within the
        // 1920-pixel window height.
        assertTrue("sell queue shows beside it", Screen.texts(sell, "|").contains("SELLER") && sell.getHeight() > 0 && at[0] >= buy.getWidth() && at[1] + sell.getHeight() <= 1920);
    }
}
