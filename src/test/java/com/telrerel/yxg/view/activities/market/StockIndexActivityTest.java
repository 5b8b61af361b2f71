/*
 * Drives the stock detail screen under Robolectric against a StandInServer that serves files
 * written into a temporary folder, where the first path segment picks the host and the next ones
 * the method and request path. Each test writes the answers it needs with answer or serve, then
 * openDetail launches the detail activity the way a list does and returns its page fragment. Chart
 * checks draw the K-line into a Recorder and match its rectangles against each KLINE bar's open
 * and close, so a count of 3 means every server bar got a body. setUp and tearDown reset the
 * static state the tests share: recent requests, K-line caches, feature switches, the watchlist
 * singleton and the quote host variant.
 */
package com.telrerel.yxg.view.activities.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.telrerel.yxg.MainLoop;
import com.telrerel.yxg.R;
import com.telrerel.yxg.Screen;
import com.telrerel.yxg.config.AppSettings;
import com.telrerel.yxg.config.FeatureSwitch;
import com.telrerel.yxg.module.bean.stock.StockDetailBean;
import com.telrerel.yxg.network.net.interceptor.DuplicateRequestInterceptor;
import com.telrerel.yxg.utils.OptionalStockListUtil;
import com.telrerel.yxg.view.fragment.market.quotation.DayKFragment;
import com.telrerel.yxg.view.fragment.market.quotation.FifteenMinuteKFragment;
import com.telrerel.yxg.view.fragment.market.quotation.FiveRangeFragment;
import com.telrerel.yxg.view.fragment.market.quotation.MinuteKFragment;
import com.telrerel.yxg.view.fragment.market.quotation.StockIndexDetailsFragment;
import com.telrerel.yxg.view.widget.kchart.KChartCanvasView;
import com.telrerel.yxg.view.widget.kchart.data.KChartDataManager;
import com.telrerel.yxg.view.widget.kchart.view.MinuteView;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import server.StandInServer;

/**
 * The stock detail screen: opened from a list of stocks, it shows the quote the quote server gives
 * (command 153), the minute chart of its trend (152, after the market's sessions, 50) and, on the day K-line tab, draws one
 * candle per bar the server gives (command 150), each chart at a usable size on the phone's screen, the minute chart with the
 * ten order book levels beside it; after the day K-line, the index button opens the landscape K-line turned and drawn for
 * landscape; the minute tab's choice switches to that minute K-line; add to watchlist saves the stock to the user's group.
 */
@RunWith(RobolectricTestRunner.class)
public class StockIndexActivityTest {
    /**
     * Quote for 600000 with a five-level book on each side: sellprice0..4 and buyprice0..4, with
     * their volumes, feed the order book levels 1 to 5.
     */
    private static final String QUOTE = "{\"code\":0,\"reqtype\":153,\"reqid\":0,\"servertime\":\"2024-01-02 10:30:00\",\"data\":{\"symbol\":"
            + "[{\"market\":1,\"code\":\"600000\",\"name\":\"BANK\",\"dec\":2,\"now\":10.52,\"open\":10.30,\"high\":10.60,\"low\":10.25,"
            + "\"lastclose\":10.28,\"volume\":1234500,\"amount\":12987000,\"sellprice0\":10.52,\"sellvol0\":500,\"buyprice0\":10.51,\"buyvol0\":300,"
            + "\"sellprice1\":10.53,\"sellvol1\":510,\"sellprice2\":10.54,\"sellvol2\":520,\"sellprice3\":10.55,\"sellvol3\":530,\"sellprice4\":10.56,\"sellvol4\":540,"
            + "\"buyprice1\":10.50,\"buyvol1\":310,\"buyprice2\":10.49,\"buyvol2\":320,\"buyprice3\":10.48,\"buyvol3\":330,\"buyprice4\":10.47,\"buyvol4\":340}]}}";
    /**
     * Header row only, with no closing brackets, so KLINE and the empty-kline test can each finish
     * the array their own way.
     */
    private static final String HEAD = "{\"code\":0,\"reqtype\":150,\"reqid\":1,\"servertime\":\"2024-01-02 10:30:00\",\"data\":{\"kline\":"
            + "[[\"time\",\"open\",\"high\",\"low\",\"close\",\"volume\",\"amount\"]";
    /**
     * Three daily bars whose open and close pairs bodiesOfKlineBars lists in the same order.
     */
    private static final String KLINE = HEAD
            + ",[\"2024-01-02 00:00:00\",10.30,10.60,10.25,10.52,1234500,12987000]"
            + ",[\"2023-12-29 00:00:00\",10.40,10.45,10.20,10.28,1100000,11300000]"
            + ",[\"2023-12-28 00:00:00\",10.10,10.42,10.05,10.40,980000,9900000]]}}";
    /** The market's sessions, like the trend's minutes, count minutes from midnight UTC (90 is 09:30 in Shanghai); days read "yyyy-M-d H:m:s". */
    private static final String MARKET = "{\"code\":0,\"reqtype\":50,\"reqid\":1,\"servertime\":\"2024-01-02 10:30:00\",\"data\":{\"market\":[{\"market\":1,"
            + "\"marketname\":\"SH\",\"bigmarket\":1,\"type\":1,\"timezone\":8,\"opentime\":90,\"tradeday\":\"2024-01-02\",\"tradetime\":[\"2023-12-28 0:0:0\","
            + "\"2023-12-29 0:0:0\",\"2024-1-2 0:0:0\",\"2024-1-3 0:0:0\"],\"openclosetime\":[{\"open\":90,\"close\":210},{\"open\":300,\"close\":420}]}]}}";
    /**
     * Three trend points at minutes 90, 91 and 92, inside the first session (90 to 210), rising
     * from 10.30 to 10.52.
     */
    private static final String TREND = "{\"code\":0,\"reqtype\":152,\"reqid\":0,\"servertime\":\"2024-01-02 10:30:00\",\"data\":{\"market\":1,\"code\":\"600000\","
            + "\"day\":\"2024-1-2 0:0:0\",\"prevclose\":10.28,\"prevsettle\":0,\"trend\":[[\"time\",\"now\",\"avg\",\"volume\",\"amount\"],"
            + "[90,10.30,10.30,1000,1030000],[91,10.41,10.36,2000,2082000],[92,10.52,10.41,1500,1578000]]}}";

    @Rule
    public final TemporaryFolder data = new TemporaryFolder();
    private StandInServer server;
    private List<String> granted;

    /** Draws nothing; keeps the top and bottom of each rectangle drawn. */
    private static final class Recorder extends Canvas {
        /**
         * Filled by every drawRect in call order; a redraw appends, so a caller that polls must
         * clear it first.
         */
        final List<float[]> rects = new ArrayList<>();

        @Override
        public void drawRect(float left, float top, float right, float bottom, Paint paint) {
            rects.add(new float[]{top, bottom});
        }
    }

    @Before
    public void setUp() throws Exception {
        DuplicateRequestInterceptor.recentRequests.clear();
        clearKlineCache();
        // Kept so tearDown can restore exactly the switches that were on before this test.
        granted = FeatureSwitch.getEnabledNames();
        // stock details open only when the server has granted quotes
        List<String> names = new ArrayList<>(granted);
        names.add(FeatureSwitch.Feature.yxg_market_price.name());
        FeatureSwitch.setEnabledNames(names);
        // Started after setUp's resets; each test writes its answer files later, before opening
        // the detail.
        server = new StandInServer(data.getRoot()).start();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        FeatureSwitch.setEnabledNames(granted);
        clearKlineCache();
        // addToWatchlist fills this singleton; clearing it keeps the next test's watchlist wait
        // from passing on old data.
        OptionalStockListUtil.getInstance().setList(null);
        // a failed quote request switches the quote host; switch it back
        if (AppSettings.isVariant()) AppSettings.toggleVariant();
    }

    private static void clearKlineCache() throws Exception {
        KChartCanvasView.clearRendererCache(); // the renderers cached for an earlier test's chart draw on that chart
        // klineCache is private, so reflection reaches the map held by the manager's Holder2
        // instance and empties it; bars kept from an earlier test's load would otherwise be drawn
        // instead of this test's answer.
        java.lang.reflect.Field cache = KChartDataManager.class.getDeclaredField("klineCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(KChartDataManager.Holder2.instance)).clear();
    }

    /** Answers a quote request on the quote host and on its variant, which the app turns to after a failed one. */
    private void answer(String reqType, String body) throws Exception {
        serve("api/POST/quote/api/" + reqType, body);
        serve("crm/POST/quote/api/" + reqType, body);
    }

    private void serve(String path, String body) throws Exception {
        // The file sits under the served root at the given path, so the server's answer for that
        // request is this body.
        File file = new File(data.getRoot(), path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), body.getBytes(StandardCharsets.UTF_8));
    }

    /** Fails unless the view, laid out on the 1080x1920 screen, is at least the given size and lies on the screen. */
    private static void assertOnScreen(View view, int minWidth, int minHeight) {
        Screen.layOut(view);
        // Position within the window, so the bounds check below tests the view's place on the
        // whole 1080x1920 screen, not in its parent.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        String where = view.getWidth() + "x" + view.getHeight() + " at " + at[0] + "," + at[1];
        assertTrue(where, view.getWidth() >= minWidth && view.getHeight() >= minHeight);
        assertTrue(where, at[0] >= 0 && at[1] >= 0 && at[0] + view.getWidth() <= 1080 && at[1] + view.getHeight() <= 1920);
    }

    /**
     * Returns the first child fragment of the given type that is visible, or null, which lets
     * MainLoop.until wait for a tab to be shown.
     */
    private static <T extends Fragment> T child(Fragment page, Class<T> type) {
        for (Fragment f : page.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isVisible()) return type.cast(f);
        }
        return null;
    }

    /** Opens the detail of 600000.SS as a list item does, and returns its page. */
    private static StockIndexDetailsFragment openDetail() throws Exception {
        StockDetailBean bean = new StockDetailBean();
        bean.symbol = "600000.SS";
        bean.code = "600000";
        bean.market = 1;
        android.app.Activity list = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        // A one-item list at index 0, so the detail shows this bean.
        StockIndexActivity.startStockDetail(list, Collections.singletonList(bean), 0);
        // The launching activity only records the intent; the detail activity is built from it by
        // hand below.
        Intent intent = Shadows.shadowOf(list).getNextStartedActivity();
        assertNotNull("detail started", intent);
        StockIndexActivity activity = Robolectric.buildActivity(StockIndexActivity.class, intent).setup().get();
        // Lets the quote request and its answer run before the caller reads the page.
        MainLoop.idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof StockIndexDetailsFragment) return (StockIndexDetailsFragment) f;
        }
        throw new AssertionError("no detail page");
    }

    private static String text(Fragment page, int id) {
        return ((TextView) page.getView().findViewById(id)).getText().toString();
    }

    /** Switches to the day K-line tab, draws its chart and returns the chart. */
    private static KChartCanvasView drawDayChart(StockIndexDetailsFragment page, Recorder canvas) throws Exception {
        // Index 2 is the tab the day K-line fragment is expected on; the assertion below fails
        // otherwise.
        page.switchPages(2);
        MainLoop.idle();
        DayKFragment day = null;
        // Keeps the last DayKFragment found, whether or not it is visible.
        for (Fragment f : page.getChildFragmentManager().getFragments()) {
            if (f instanceof DayKFragment) day = (DayKFragment) f;
        }
        assertNotNull("day K-line tab shown", day);
        KChartCanvasView chart = day.getView().findViewById(R.id.kline_view);
        // Fixed exact 1080x900 size and layout before drawing, so the chart has a height to map
        // prices onto and priceToY agrees with the drawn rectangles.
        chart.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY));
        chart.layout(0, 0, 1080, 900);
        chart.draw(canvas);
        return chart;
    }

    /** How many of KLINE's bars (open, close) have a candle body between those prices on the chart's scale. */
    private static int bodiesOfKlineBars(Recorder canvas, KChartCanvasView chart) {
        // Open and close of each KLINE row, in its order.
        float[][] bars = {{10.30f, 10.52f}, {10.40f, 10.28f}, {10.10f, 10.40f}};
        int found = 0;
        for (float[] bar : bars) {
            // The higher of open and close gives the body's top; e.g. the first bar (10.30 up to
            // 10.52) needs a rectangle with top priceToY(10.52) and bottom priceToY(10.30).
            float top = chart.priceToY(Math.max(bar[0], bar[1]));
            float bottom = chart.priceToY(Math.min(bar[0], bar[1]));
            for (float[] r : canvas.rects) {
                // Half a pixel of tolerance on both edges; the break counts each bar at most once
                // even when several rectangles match.
                if (Math.abs(r[0] - top) < 0.5f && Math.abs(r[1] - bottom) < 0.5f) {
                    found++;
                    break;
                }
            }
        }
        return found;
    }

    @Test
    public void showsTheServersQuoteAndDrawsACandlePerServerBar() throws Exception {
        answer("153", QUOTE);
        answer("150", KLINE);
        StockIndexDetailsFragment page = openDetail();

        assertEquals("10.52", text(page, R.id.current_price_tv));
        // Expected text follows from QUOTE: 10.52 less lastclose 10.28 is +0.24, and 0.24 / 10.28
        // is about 2.33%.
        assertEquals("+0.24 +2.33%", text(page, R.id.range_tv));
        assertEquals("10.30", text(page, R.id.open_price_tv));

        Recorder canvas = new Recorder();
        KChartCanvasView chart = drawDayChart(page, canvas);
        assertEquals("a body per server bar", 3, bodiesOfKlineBars(canvas, chart));
    }

    @Test
    public void aKlineServerErrorLeavesTheChartEmptyWhileTheQuoteShows() throws Exception {
        answer("153", QUOTE);
        // The chart's request gets a server error while the quote request still succeeds.
        answer("150", "HTTP 500\n");
        StockIndexDetailsFragment page = openDetail();
        Recorder canvas = new Recorder();
        KChartCanvasView chart = drawDayChart(page, canvas);

        assertEquals("10.52", text(page, R.id.current_price_tv));
        assertEquals("no candles", 0, bodiesOfKlineBars(canvas, chart));
    }

    @Test
    public void anEmptyKlineDrawsNoCandles() throws Exception {
        answer("153", QUOTE);
        // Closing right after the header row leaves a kline with no bars.
        answer("150", HEAD + "]}}");
        Recorder canvas = new Recorder();
        KChartCanvasView chart = drawDayChart(openDetail(), canvas);

        assertEquals("no candles", 0, bodiesOfKlineBars(canvas, chart));
    }

    @Test
    public void drawsTheMinuteChartThenOnTheDayTabTheKlineAtAUsableSizeOnThePhoneScreen() throws Exception {
        answer("153", QUOTE);
        answer("50", MARKET);
        answer("152", TREND);
        answer("150", KLINE);
        StockIndexDetailsFragment page = openDetail();
        MinuteView minute = page.getView().findViewById(R.id.minute_view);
        // Waits until the trend answer has been turned into minute points, which needs both the
        // market sessions (50) and the trend (152).
        MainLoop.until(() -> minute.getMinuteDataHelper().minuteList != null && !minute.getMinuteDataHelper().minuteList.isEmpty());

        assertNotNull("minute chart shown first", child(page, MinuteKFragment.class));
        assertOnScreen(minute, 800, 250);
        List<com.telrerel.yxg.module.bean.stock.MinuteBean> points = minute.getMinuteDataHelper().minuteList;
        // First and last points match TREND's first and last "now" values.
        assertEquals(10.30f, points.get(0).getCurrent(), 0.001f);
        assertEquals(10.52f, points.get(points.size() - 1).getCurrent(), 0.001f);
        // beside it, the order book: a row per level, sell 5 to 1 over buy 1 to 5, each price with its volume
        FiveRangeFragment book = child(child(page, MinuteKFragment.class), FiveRangeFragment.class);
        // Waits for buy level 5, which comes from buyprice4, as a sign the whole book has been
        // filled.
        MainLoop.until(() -> "10.47".equals(text(book, R.id.buy_price5_tv)));
        for (String side : new String[] {"sell", "buy"}) {
            for (int level = 1; level <= 5; level++) {
                for (String field : new String[] {"_price", "_amount"}) {
                    // Builds ids such as sell_price1_tv or buy_amount5_tv, so each of the 20 price
                    // and volume views must be at least 20x10 and on screen.
                    assertOnScreen(book.getView().findViewById(book.getResources().getIdentifier(side + field + level + "_tv", "id", book.getContext().getPackageName())), 20, 10);
                }
            }
        }
        // Sell level 5 shows sellvol4 from QUOTE.
        assertEquals("540", text(book, R.id.sell_amount5_tv));

        CommonNavigator periods = (CommonNavigator) ((MagicIndicator) page.getView().findViewById(R.id.magic_indicator)).getNavigator();
        // Tapping the tab's title, as a user does, rather than switching pages directly.
        Screen.tap((View) periods.getPagerTitleView(2));
        MainLoop.until(() -> child(page, DayKFragment.class) != null);
        DayKFragment day = child(page, DayKFragment.class);
        assertNotNull("the day tab shows the day K-line", day);
        KChartCanvasView chart = day.getView().findViewById(R.id.kline_view);
        assertOnScreen(chart, 1000, 250);
        Recorder canvas = new Recorder();
        // Redraws until the loaded bars show, clearing the rectangles first so each count comes
        // from a single draw.
        MainLoop.until(() -> {
            canvas.rects.clear();
            chart.draw(canvas);
            return bodiesOfKlineBars(canvas, chart) == 3;
        });
        assertEquals("a body per server bar", 3, bodiesOfKlineBars(canvas, chart));
    }

    @Test
    public void theMinuteTabsChoiceSwitchesToThatMinuteKline() throws Exception {
        answer("153", QUOTE);
        answer("150", KLINE);
        StockIndexDetailsFragment page = openDetail();

        CommonNavigator periods = (CommonNavigator) ((MagicIndicator) page.getView().findViewById(R.id.magic_indicator)).getNavigator();
        // Title 5 opens a dialog of minute periods instead of switching straight to a chart.
        Screen.tap((View) periods.getPagerTitleView(5));
        Dialog choices = ShadowDialog.getLatestDialog();
        assertTrue("the minute choice shows", choices != null && choices.isShowing());
        // tv_ftMinute is the 15-minute choice, as the assertion below expects.
        Screen.tap(choices.findViewById(R.id.tv_ftMinute));
        assertFalse("a choice closes it", choices.isShowing());
        MainLoop.until(() -> child(page, FifteenMinuteKFragment.class) != null);
        assertNotNull("the chart shows the 15-minute K-line", child(page, FifteenMinuteKFragment.class));
    }

    @Test
    public void afterTheDayKlineTheIndexButtonOpensTheLandscapeKlineTurnedAndDrawnForLandscape() throws Exception {
        answer("153", QUOTE);
        answer("150", KLINE);
        StockIndexDetailsFragment page = openDetail();
        CommonNavigator periods = (CommonNavigator) ((MagicIndicator) page.getView().findViewById(R.id.magic_indicator)).getNavigator();
        Screen.tap((View) periods.getPagerTitleView(2));
        MainLoop.until(() -> child(page, DayKFragment.class) != null);

        // The day tab is shown before the tap, so the landscape screen is opened from the day
        // K-line.
        Screen.tap(page.getView().findViewById(R.id.btn_index));
        Intent intent = Shadows.shadowOf(page.getActivity()).getNextStartedActivity();
        assertEquals(KlineLandscapeActivity.class.getName(), intent.getComponent().getClassName());
        // Screen.turnFor is given the intent before the landscape activity is built from it.
        Screen.turnFor(intent);
        KlineLandscapeActivity landscape = Robolectric.buildActivity(KlineLandscapeActivity.class, intent).setup().get();
        MainLoop.idle();
        KChartCanvasView chart = landscape.findViewById(R.id.kline_view);
        Screen.layOut(chart);
        assertFalse("the landscape chart lays out its own drawing, not the portrait day K-line's", chart.portrait);
        assertTrue("it takes the screen's height: " + chart.getHeight(), chart.getHeight() > 700);
    }

    @Test
    public void addToWatchlistSavesTheStockToTheUsersGroup() throws Exception {
        answer("153", QUOTE);
        // Answers request type 64 with capital figures for the same stock the detail asks about.
        answer("64", "{\"code\":0,\"reqtype\":64,\"reqid\":0,\"data\":{\"market\":1,\"code\":\"600000\",\"allCapital\":2935000,\"circCapital\":2935000}}");
        // One group with id 7 and no stocks; the list this fills is what the wait below checks
        // before the add is tapped.
        serve("api/GET/api/v2/sc/stocks/my/groups", "{\"code\":0,\"msg\":\"ok\",\"data\":[{\"groupId\":7,\"groupName\":\"Mine\",\"stocks\":[]}]}");
        serve("api/POST/api/v2/sc/stocks/my/group/saveStock", "{\"code\":0,\"msg\":\"ok\",\"data\":null}");
        StockIndexDetailsFragment page = openDetail();
        // The add must not be tapped before the groups have loaded into the watchlist singleton.
        MainLoop.until(() -> !OptionalStockListUtil.getInstance().getList().isEmpty());

        Screen.tap(page.getView().findViewById(R.id.add_optional_linear));
        MainLoop.until(() -> "添加自选股成功".equals(ShadowToast.getTextOfLatestToast())); // shown once the save is answered
        assertEquals("添加自选股成功", ShadowToast.getTextOfLatestToast());
    }
}
