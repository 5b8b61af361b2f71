/*
 * Checks the hot-radar and monitor-range screens against a StandInServer that each test starts on
 * a fresh temporary data folder. Each test writes its answers as files with put; tradeDates writes
 * the trade-date list from LocalDate values. The test then opens the screen through Robolectric,
 * idles the main loop, and reads either the texts of the laid-out views or the items of the list
 * adapters. Trade dates are computed from today, so the radar's choice of a day holds on any run.
 * assertAllRowsShown is used by the plate test and the zone test to check that both side-by-side
 * lists lay out every row.
 */
package com.telrerel.yxg.view.activities.hot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.telrerel.lib_common.util.storage.SpHelper;
import com.telrerel.yxg.MainLoop;
import com.telrerel.yxg.R;
import com.telrerel.yxg.Screen;
import com.telrerel.yxg.module.bean.HangyeBean;
import com.telrerel.yxg.module.bean.MonitorRangeZoneBean;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/**
 * The hot-radar list and the plate list show their rows from the server: the radar screen picks
 * the last trading day before today and the 15:00 slot by itself and loads that radar; the plate
 * tab of the monitor range loads the boards and their quotes. Then the empty and no-date cases.
 */
@RunWith(RobolectricTestRunner.class)
public class HotListsTest {

    /**
     * Trade dates go to the server as yyyyMMdd with no separators, while the radar's date view is
     * compared against LocalDate.toString.
     */
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyyMMdd");
    /**
     * Two radars: the first has a remark and one block, the second has no remark and no blocks, so
     * the list shows both kinds of row.
     */
    private static final String RADARS = "{\"code\":0,\"data\":{\"radars\":[{\"code\":\"r1\",\"title\":\"资金雷达\","
            + "\"remark\":\"主力资金净流入\",\"blocks\":[{\"codeX\":\"BK0447\",\"title\":\"半导体\",\"dzCode\":\"BK0447\","
            + "\"dzMarketId\":\"57002\"}]},{\"code\":\"r2\",\"title\":\"趋势雷达\",\"blocks\":[]}]}}";
    private static final String BOARDS = "{\"code\":0,\"data\":{\"hangye\":[{\"code\":\"BK0447\",\"title\":\"半导体\","
            + "\"dzCode\":\"BK0447\"},{\"code\":\"BK0473\",\"title\":\"券商\",\"dzCode\":\"BK0473\"}]}}";
    /**
     * Quotes for both boards, matched to them by code. Semiconductors is at 1523.5 and brokers at
     * 862.4, so a price sort puts semiconductors first.
     */
    private static final String QUOTES = "{\"code\":0,\"reqid\":1,\"servertime\":\"20260101150000\",\"data\":{\"symbol\":["
            + "{\"code\":\"BK0447\",\"market\":57004,\"name\":\"半导体\",\"now\":1523.5,\"lastclose\":1498.2},"
            + "{\"code\":\"BK0473\",\"market\":57004,\"name\":\"券商\",\"now\":862.4,\"lastclose\":871.9}]}}";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private File data;
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        // A new folder per test keeps any answer written by one test from being served to another.
        data = folder.newFolder("data");
        server = new StandInServer(data).start();
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
    }

    /**
     * The path is relative to the data folder; mkdirs creates the nested method and path folders
     * before the write.
     */
    private void put(String path, String body) throws Exception {
        File file = new File(data, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), body.getBytes(StandardCharsets.UTF_8));
    }

    private void tradeDates(LocalDate... days) throws Exception {
        StringBuilder list = new StringBuilder();
        // Joins the days as quoted strings separated by commas, with no comma before the first,
        // e.g. three days give "d1","d2","d3".
        for (LocalDate day : days) list.append(list.length() == 0 ? "" : ",").append('"').append(DAY.format(day)).append('"');
        put("api/GET/api/v2/sc/quant/trade_dates", "{\"code\":0,\"data\":[" + list + "]}");
    }

    private static String texts(View view) {
        // Laying out first turns the rows into child views, so their texts can be collected.
        Screen.layOut(view);
        return Screen.texts(view, "\n");
    }

    private static HotRadarActivity openRadar() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HotRadarActivity.class).putExtra("title", "热点雷达");
        HotRadarActivity activity = Robolectric.buildActivity(HotRadarActivity.class, intent).setup().get();
        MainLoop.idle();
        return activity;
    }

    @Test
    public void radarListShowsTheRadarsOfTheLastTradingDay() throws Exception {
        LocalDate today = LocalDate.now();
        // Three days ago, yesterday and thirty days ahead. The date view must show yesterday, so
        // the earlier past date and the future date are both passed over.
        tradeDates(today.minusDays(3), today.minusDays(1), today.plusDays(30));
        put("api/GET/api/v2/sc/quant/radar/home", RADARS);

        HotRadarActivity activity = openRadar();

        assertEquals(today.minusDays(1).toString(), ((TextView) activity.findViewById(R.id.tv_date)).getText().toString());
        String rows = texts(activity.findViewById(R.id.recycler_view));
        // Texts are joined with newlines in view order, so this checks that the title, remark and
        // block name appear one after another in the first radar's row.
        assertTrue(rows, rows.contains("资金雷达\n主力资金净流入\n半导体\n"));
        assertTrue(rows, rows.contains("趋势雷达\n"));
    }

    @Test
    public void plateListShowsTheBoardsWithTheirQuotes() throws Exception {
        put("api/GET/api/v2/sc/quant/zone", BOARDS);
        put("api/POST/quote/api", QUOTES);
        // as the hot-stock screen opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MonitorRangeActivity.class)
                .putExtra("hots_data_time", "2026-01-02").putExtra("hots_mode", "rotate").putExtra("hots_period", "Min60")
                .putExtra("hots_strategy_code", "i_qstz").putExtra("hots_time", "15:00");
        Activity activity = Robolectric.buildActivity(MonitorRangeActivity.class, intent).setup().get();
        MainLoop.idle();

        // The plate tab is clicked directly, and the idle after it lets the zone and quote answers
        // arrive.
        activity.findViewById(R.id.monitor_range_plate).performClick();
        MainLoop.idle();

        // the boards sorted by their latest price, highest first
        ListAdapter rows = ((ListView) activity.findViewById(R.id.fragment_plate_fl).findViewById(R.id.left_list_view)).getAdapter();
        assertEquals(2, rows.getCount());
        assertEquals("半导体", ((HangyeBean) rows.getItem(0)).getTitle());
        // The second row holds the lower quote, 862.4.
        assertEquals(862.4, ((HangyeBean) rows.getItem(1)).getHangyePresentPrice(), 0.001);
        // With boards present, the no-data layout stays hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.fragment_plate_fl).findViewById(R.id.no_data_layout).getVisibility());
        assertAllRowsShown(activity.findViewById(R.id.fragment_plate_fl));
    }

    /** Laid out on the screen, the left (names) and right (prices) lists show every row of their adapters, each whole. */
    private static void assertAllRowsShown(View lists) {
        for (int id : new int[]{R.id.left_list_view, R.id.right_list_view}) {
            ListView list = lists.findViewById(id);
            Screen.layOut(list);
            // A ListView creates child views only for rows that fit, so the child count equals the
            // adapter count only when every row has been laid out.
            assertEquals(list.getAdapter().getCount(), list.getChildCount());
            // The last row's bottom must lie within the list's height, so that row is not cut off.
            assertTrue("the last row lies whole in its list", list.getChildAt(list.getChildCount() - 1).getBottom() <= list.getHeight());
        }
    }

    @Test
    public void zoneListSortsByPriceWhenItsHeaderIsTapped() throws Exception {
        // Three zones and no industry boards. The benchmark comes first in the data, and the
        // assertions check only the two rows below it.
        put("api/GET/api/v2/sc/quant/zone", "{\"code\":0,\"data\":{\"hangye\":[],\"zhanqu\":[{\"title\":\"众赢基准指数\",\"dzCode\":\"ZS0001\"},"
                + "{\"title\":\"券商\",\"dzCode\":\"BK0473\"},{\"title\":\"半导体\",\"dzCode\":\"BK0447\"}]}}");
        SpHelper.getInstance().put("type_plate", 0); // the zone list's board type, as the plate chooser leaves it (zones come with type 0)
        String quotes = "{\"code\":0,\"reqid\":1,\"servertime\":\"20260101150000\",\"data\":{\"symbol\":["
                + "{\"code\":\"ZS0001\",\"market\":57004,\"name\":\"众赢基准指数\",\"now\":1000,\"lastclose\":990},"
                + "{\"code\":\"BK0473\",\"market\":57004,\"name\":\"券商\",\"now\":862.4,\"lastclose\":871.9},"
                + "{\"code\":\"BK0447\",\"market\":57004,\"name\":\"半导体\",\"now\":1523.5,\"lastclose\":1498.2}]}}";
        put("api/POST/quote/api", quotes);
        put("crm/POST/quote/api", quotes); // the variant quote host, where an earlier failed quote request turns the app
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MonitorRangeActivity.class)
                .putExtra("hots_data_time", "2026-01-02").putExtra("hots_mode", "rotate").putExtra("hots_period", "Min60")
                .putExtra("hots_strategy_code", "i_qstz").putExtra("hots_time", "15:00");
        Activity activity = Robolectric.buildActivity(MonitorRangeActivity.class, intent).setup().get();
        MainLoop.idle();
        ListView zones = activity.findViewById(R.id.fragment_monitor_range_fl).findViewById(R.id.left_list_view);
        // The header tap needs rows to sort, so the loop runs until the zone list has an adapter.
        MainLoop.until(() -> zones.getAdapter() != null); // the zones' quotes arrive

        // First tap on the price header: below the benchmark, 1523.5 comes before 862.4.
        Screen.tap(activity.findViewById(R.id.tv_present_price));

        // the zones below the benchmark, highest price first
        ListAdapter rows = zones.getAdapter();
        assertEquals("半导体", ((MonitorRangeZoneBean.DataBean.ZhanquBean) rows.getItem(1)).getTitle());
        assertEquals("券商", ((MonitorRangeZoneBean.DataBean.ZhanquBean) rows.getItem(2)).getTitle());
        // a second tap turns the order round
        Screen.tap(activity.findViewById(R.id.tv_present_price));
        // After the second tap, 862.4 comes first below the benchmark.
        assertEquals("券商", ((MonitorRangeZoneBean.DataBean.ZhanquBean) zones.getAdapter().getItem(1)).getTitle());
        assertAllRowsShown(activity.findViewById(R.id.fragment_monitor_range_fl));
    }

    @Test
    public void radarWithoutRadarsShowsTheEmptyState() throws Exception {
        LocalDate today = LocalDate.now();
        // Yesterday and a future date, as in the first radar test, so a day is picked and the
        // radar request returns an empty list.
        tradeDates(today.minusDays(1), today.plusDays(30));
        put("api/GET/api/v2/sc/quant/radar/home", "{\"code\":0,\"data\":{\"radars\":[]}}");

        HotRadarActivity activity = openRadar();

        // isShown is false when the view or any of its ancestors is not visible, so this holds
        // whichever container hides the list.
        assertFalse(activity.findViewById(R.id.recycler_view).isShown());
    }

    @Test
    public void tradeDatesAllBeforeTodayAskForAManualChoiceAndLoadNoRadar() throws Exception {
        LocalDate today = LocalDate.now();
        // No trade date lies after today. In this case the screen shows the manual-choice toast
        // instead of picking a day.
        tradeDates(today.minusDays(2), today.minusDays(1));
        put("api/GET/api/v2/sc/quant/radar/home", RADARS);

        HotRadarActivity activity = openRadar();

        assertEquals("请手动选择时间", ShadowToast.getTextOfLatestToast());
        // The radar answer is on file, so its title missing from the list shows the screen never
        // loaded it.
        assertFalse(texts(activity.findViewById(R.id.recycler_view)).contains("资金雷达"));
    }

    @Test
    public void plateListWithoutBoardsShowsTheNoDataLayout() throws Exception {
        // The data object has no hangye key, so no boards are listed.
        put("api/GET/api/v2/sc/quant/zone", "{\"code\":0,\"data\":{}}");
        // Day1 period with an empty time, unlike the Min60 and 15:00 used elsewhere.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MonitorRangeActivity.class)
                .putExtra("hots_data_time", "2026-01-02").putExtra("hots_mode", "rotate").putExtra("hots_period", "Day1")
                .putExtra("hots_strategy_code", "i_qstz").putExtra("hots_time", "");
        Activity activity = Robolectric.buildActivity(MonitorRangeActivity.class, intent).setup().get();
        activity.findViewById(R.id.monitor_range_plate).performClick();
        MainLoop.idle();

        View plate = activity.findViewById(R.id.fragment_plate_fl);
        // With no boards, the no-data layout shows and the content layout is gone.
        assertEquals(View.VISIBLE, plate.findViewById(R.id.no_data_layout).getVisibility());
        assertEquals(View.GONE, plate.findViewById(R.id.content_layout).getVisibility());
    }
}
