/*
 * Exercises several quote screens against a server started on a temporary folder, which answers
 * quote command 153 for one HK stock under both the api and crm prefixes. setUp also turns on one
 * extra feature switch and saves the previous list; tearDown restores that list, empties the
 * watchlist singleton and turns the app variant back off if it is on. Helpers open each screen the
 * way the app does, calling its static start from a plain host activity, or turning the screen for
 * the intent, before building and idling. Tests then tap views through Screen and check
 * visibility, dialogs, started intents or server.httpReceived.
 */
package com.telrerel.yxg.view.activities.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.telrerel.yxg.MainLoop;
import com.telrerel.yxg.R;
import com.telrerel.yxg.Screen;
import com.telrerel.yxg.config.AppSettings;
import com.telrerel.yxg.config.FeatureSwitch;
import com.telrerel.yxg.module.bean.BaseStock;
import com.telrerel.yxg.module.bean.stock.StockDetailBean;
import com.telrerel.yxg.network.net.interceptor.DuplicateRequestInterceptor;
import com.telrerel.yxg.utils.OptionalStockListUtil;
import com.telrerel.yxg.view.fragment.market.quotation.hk.HSHKPagerFragment;
import com.telrerel.yxg.web.WebActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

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
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/**
 * The quote screens' taps: the HK order book's headline opens the further quotes, and the HK detail's group choice
 * closes, or adds the stock to the tapped group; the landscape K-line's fold, adjustment, PC tip and close buttons reach their handlers, and a price adjustment
 * choice closes on a choice; the 沪深港通 page's four tabs, side by side, show their stocks with prices under titles that lie
 * side by side, and a row opens the stock; the landscape chart, opened turned as its manifest entry asks, fits the screen, its more arrow
 * opens the order book dialog, which shows its values and whose close closes it, its index setting opens the settings, and a pick
 * in its minute menu loads that period's K-line (command 150).
 */
@RunWith(RobolectricTestRunner.class)
public class QuoteScreensTapsTest {
    /**
     * One HK stock, 00700 on market 2002, with dec 3, so its prices show three decimals, as the
     * 380.200 check on the 沪深港通 page expects.
     */
    private static final String QUOTE = "{\"code\":0,\"reqtype\":153,\"reqid\":0,\"servertime\":\"2024-01-02 10:30:00\",\"data\":{\"symbol\":"
            + "[{\"market\":2002,\"code\":\"00700\",\"name\":\"TECH\",\"dec\":3,\"lotsize\":100,\"now\":380.2,\"open\":378.0,\"high\":382.0,"
            + "\"low\":377.4,\"lastclose\":376.0,\"volume\":1234500,\"amount\":469000000}]}}";

    @Rule
    public final TemporaryFolder data = new TemporaryFolder();
    private StandInServer server;
    /**
     * The feature names enabled before the test, put back in tearDown so the added switch does not
     * leak into other tests.
     */
    private List<String> granted;

    @Before
    public void setUp() throws Exception {
        DuplicateRequestInterceptor.recentRequests.clear();
        granted = FeatureSwitch.getEnabledNames();
        // Copies the list before adding to it, so granted stays unchanged for the restore.
        List<String> names = new ArrayList<>(granted);
        names.add(FeatureSwitch.Feature.yxg_market_price.name());
        FeatureSwitch.setEnabledNames(names);
        // The same answer is written under both prefixes, so it is found whichever base path the
        // request uses.
        answer("api/POST/quote/api/153", QUOTE);
        answer("crm/POST/quote/api/153", QUOTE);
        server = new StandInServer(data.getRoot()).start();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        FeatureSwitch.setEnabledNames(granted);
        OptionalStockListUtil.getInstance().setList(null);
        if (AppSettings.isVariant()) AppSettings.toggleVariant();
    }

    private void answer(String path, String body) throws Exception {
        File file = new File(data.getRoot(), path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), body.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Matches the stock in QUOTE: code 00700, market 2002, name TECH.
     */
    private static BaseStock hkStock() {
        BaseStock stock = new BaseStock();
        stock.code = "00700";
        stock.marketId = 2002;
        stock.name = "TECH";
        stock.symbol = "00700.HK";
        return stock;
    }

    private static HkStockDetailActivity openHkDetail() {
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        // Going through start rather than building the intent by hand gives the detail exactly the
        // extras start puts in; the idle lets the start settle before the next started intent is
        // read.
        HkStockDetailActivity.start(list, Arrays.asList(hkStock()));
        MainLoop.idle();
        HkStockDetailActivity activity = Robolectric.buildActivity(HkStockDetailActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        MainLoop.idle();
        return activity;
    }

    private static Activity openLandscapeKline() {
        StockDetailBean stock = new StockDetailBean();
        stock.symbol = "600000.SS";
        stock.code = "600000";
        stock.market = 1;
        stock.name = "示例银行";
        ArrayList<StockDetailBean> stocks = new ArrayList<>();
        stocks.add(stock);
        // Page 2, with a one-stock list and position 0 pointing at its only entry.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KlineLandscapeActivity.class)
                .putExtra("BUNDLE_PAGE", 2).putParcelableArrayListExtra("BUNDLE_STOCK_LIST", stocks).putExtra("BUNDLE_POSITION", 0);
        // Must come before buildActivity, because setup lays the views out in the orientation in
        // force at that moment.
        Screen.turnFor(intent);
        Activity activity = Robolectric.buildActivity(KlineLandscapeActivity.class, intent).setup().get();
        MainLoop.idle();
        return activity;
    }

    private static StockDetailLandscapeActivity openLandscapeChart() {
        Activity detail = Robolectric.buildActivity(Activity.class).setup().get();
        // Starts at index 0 of a one-stock list, on the one-day chart with MA and VOL.
        StockDetailLandscapeActivity.start(detail, new ArrayList<>(Collections.singletonList(hkStock())), 0, R.id.chart_one_day, false, "MA", "VOL", 1);
        Intent intent = shadowOf(detail).getNextStartedActivity();
        Screen.turnFor(intent);
        StockDetailLandscapeActivity activity = Robolectric.buildActivity(StockDetailLandscapeActivity.class, intent).setup().get();
        MainLoop.idle();
        return activity;
    }

    @Test
    public void theHkOrderBooksHeadlineOpensTheFurtherQuotes() {
        HkStockDetailActivity activity = openHkDetail();
        View more = activity.findViewById(R.id.handicap_content_layout_id);
        // The further quotes start hidden, so it is the tap below that shows them.
        assertEquals(View.GONE, more.getVisibility());

        Screen.tap(activity.findViewById(R.id.stock_title_linear));
        assertEquals(View.VISIBLE, more.getVisibility());
    }

    @Test
    public void theLandscapeKlinesButtonsReachTheirHandlers() {
        Activity activity = openLandscapeKline();

        Screen.tap(activity.findViewById(R.id.qfq_linear));
        assertTrue("the price adjustment choice shows", ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Closed before the next tap, so each later check starts from the bare screen.
        ShadowDialog.getLatestDialog().dismiss();
        Screen.tap(activity.findViewById(R.id.ll_tips_use_pc));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("the PC tip opens its page", next);
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        Screen.tap(activity.findViewById(R.id.rl_fold));
        assertEquals("fold hides the indicator lists", View.GONE, activity.findViewById(R.id.ll_right_container).getVisibility());
        // Tapped last, after every other check, because it finishes the activity.
        Screen.tap(activity.findViewById(R.id.close_frame));
        assertTrue("close leaves the landscape K-line", activity.isFinishing());
    }

    @Test
    public void theLandscapeChartFitsTheScreenAndItsMoreOpensTheOrderBookDialogWhoseCloseClosesIt() {
        StockDetailLandscapeActivity activity = openLandscapeChart();
        ViewGroup chart = activity.findViewById(R.id.chart_view_id);
        // Laid out explicitly so the children have real bounds to measure.
        Screen.layOut(chart);
        int[] at = new int[2];
        chart.getLocationInWindow(at);
        int bottom = 0;
        // Only visible panels count toward the lowest bottom edge.
        for (int i = 0; i < chart.getChildCount(); i++) {
            if (chart.getChildAt(i).getVisibility() == View.VISIBLE) bottom = Math.max(bottom, chart.getChildAt(i).getBottom());
        }
        // A bottom above 500 rules out collapsed panels; the window offset plus the lowest bottom
        // must stay within the 1080 px screen height, so an offset of 60 allows panels that end by
        // 1020.
        assertTrue("the chart's panels end on the 1080 px high screen: " + at[1] + "+" + bottom, bottom > 500 && at[1] + bottom <= 1080);

        Screen.tap(activity.findViewById(R.id.activity_arrow_layout_id));
        Dialog more = ShadowDialog.getLatestDialog();
        assertTrue("the order book dialog shows", more != null && more.isShowing());
        TextView value = more.findViewById(R.id.item1_value_id);
        // Laying out the value view gives it a measured size, so a zero width or height means it
        // did not show.
        Screen.layOut(value);
        assertTrue("its values show", value.getHeight() > 0 && value.getWidth() > 0 && value.getText().length() > 0);
        Screen.tap(more.findViewById(R.id.close_id));
        assertFalse("close closes it", more.isShowing());
    }

    @Test
    public void theLandscapeChartsIndexSettingOpensTheSettings() {
        StockDetailLandscapeActivity activity = openLandscapeChart();

        Screen.tap(activity.findViewById(R.id.chart_index_setting_id));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("the index settings open", next);
        assertEquals(IndexSettingActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void theLandscapeChartsMinuteMenuPickLoadsThatPeriod() {
        StockDetailLandscapeActivity activity = openLandscapeChart();

        Screen.tap(activity.findViewById(R.id.minutes_id));
        // The minute menu is a popup window, so it is read from the application's latest popup
        // rather than from a dialog.
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ArrayList<View> picks = new ArrayList<>();
        // Exactly one view must carry the 60 minute label, so the tap below is unambiguous.
        menu.findViewsWithText(picks, activity.getString(R.string.chart_60minute2), View.FIND_VIEWS_WITH_TEXT);
        assertEquals("the menu offers 60 minutes", 1, picks.size());
        Screen.tap(picks.get(0));
        // The test expects command 150 with klinetype 3 for the 60 minute pick, and both parts
        // must appear in the same request body.
        Predicate<String> sixty = r -> r.contains("\"reqtype\":150") && r.contains("\"klinetype\":3");
        MainLoop.until(() -> server.httpReceived.stream().anyMatch(sixty));
        assertTrue("a 60 minute K-line request: " + server.httpReceived, server.httpReceived.stream().anyMatch(sixty));
    }

    @Test
    public void aPriceAdjustmentChoiceClosesTheChoice() {
        Activity activity = openLandscapeKline();

        // Each choice reopens the dialog first, because the previous choice closed it.
        for (int choice : new int[] {R.id.ll_front_fq, R.id.ll_behind_fq, R.id.ll_no_fq}) {
            Screen.tap(activity.findViewById(R.id.qfq_linear));
            Dialog choices = ShadowDialog.getLatestDialog();
            assertTrue("the price adjustment choice shows", choices != null && choices.isShowing());
            Screen.tap(choices.findViewById(choice));
            assertFalse("a choice closes it", choices.isShowing());
        }
    }

    /** Taps add to watchlist on the HK detail, with two groups, and returns the group choice it shows. */
    private Dialog openGroupChoice() throws Exception {
        // Two empty groups, G and H, answer the groups request, and saveStock answers success so a
        // pick can finish.
        answer("api/GET/api/v2/sc/stocks/my/groups", "{\"code\":0,\"data\":[{\"groupId\":1,\"groupName\":\"G\",\"stocks\":[]},"
                + "{\"groupId\":2,\"groupName\":\"H\",\"stocks\":[]}]}");
        answer("api/POST/api/v2/sc/stocks/my/group/saveStock", "{\"code\":0,\"msg\":\"ok\",\"data\":null}");
        HkStockDetailActivity activity = openHkDetail();
        // Holds the latest dialog from before the tap; the wait below ends only when a different
        // dialog is latest, which tells the group choice apart from earlier dialogs.
        Dialog before = ShadowDialog.getLatestDialog();

        Screen.tap(activity.findViewById(R.id.ll_add_optional));
        MainLoop.until(() -> ShadowDialog.getLatestDialog() != before);
        Dialog groups = ShadowDialog.getLatestDialog();
        assertNotSame("the group choice shows", before, groups);
        assertTrue(groups.isShowing());
        return groups;
    }

    @Test
    public void theGroupChoicesCloseClosesIt() throws Exception {
        Dialog groups = openGroupChoice();
        Screen.tap(groups.findViewById(R.id.close_relative));
        assertFalse("close closes it", groups.isShowing());
    }

    @Test
    public void theSecondGroupsRowAddsTheStockToThatGroup() throws Exception {
        Dialog groups = openGroupChoice();
        RecyclerView rows = groups.findViewById(R.id.recycler_view);
        Screen.layOut(rows);

        // Child 1 is the second group, H with id 2, so the save body must carry groupIds [2].
        Screen.tap(rows.getChildAt(1));
        MainLoop.until(() -> "添加自选股成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue("saved to the second group: " + server.httpReceived, server.httpReceived.stream()
                .anyMatch(r -> r.startsWith("POST /api/v2/sc/stocks/my/group/saveStock ") && r.contains("\"groupIds\":[2]")));
    }

    /** The 沪深港通 page's page of the tab. */
    private static View hshkPage(HSHKStockActivity activity, int tab) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Pages are told apart by their "type" argument, which the caller gives as the tab's
            // index in tabs.
            if (f instanceof HSHKPagerFragment && f.getArguments().getInt("type") == tab) return f.getView();
        }
        throw new AssertionError("no page " + tab);
    }

    @Test
    public void theHshkTabsShowTheirStocksWithPricesAndARowOpensTheStock() throws Exception {
        // The list pages ask for command 53, answered with the same one-stock body under both
        // prefixes.
        answer("api/POST/quote/api/53", QUOTE);
        answer("crm/POST/quote/api/53", QUOTE);
        HSHKStockActivity activity = Robolectric.buildActivity(HSHKStockActivity.class).setup().get();
        MainLoop.idle();
        ViewPager pager = activity.findViewById(R.id.view_pager_id);
        // The order here matches pager positions 0 to 3, as the getCurrentItem check asserts.
        int[] tabs = {R.id.hshk_hk_sh_id, R.id.hshk_hk_sz_id, R.id.hshk_sh_hk_id, R.id.hshk_sz_hk_id};
        // Walks from the last tab to the first, ending on tab 0, whose page the row tap below
        // uses.
        for (int tab = tabs.length - 1; tab >= 0; tab--) {
            Screen.tap(activity.findViewById(tabs[tab]));
            assertEquals("the tab shows its page", tab, pager.getCurrentItem());
            View page = hshkPage(activity, tab);
            ListView rows = page.findViewById(R.id.right_container_listview);
            // Each page loads its own rows, so its adapter is polled until it has at least one.
            MainLoop.until(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0);
            Screen.layOut(page);
            ViewGroup titles = page.findViewById(R.id.other_title_container);
            // The first title must end at or before the point where the second begins, so the two
            // do not overlap.
            assertTrue("the column titles lie side by side", titles.getChildAt(0).getRight() <= titles.getChildAt(1).getLeft());
            ViewGroup prices = (ViewGroup) rows.getChildAt(0);
            // Prices sit in the right-hand list; now 380.2 with dec 3 shows as 380.200.
            assertEquals("its stock's price shows", "380.200", ((TextView) prices.getChildAt(0)).getText().toString());
        }

        // Names sit in the left-hand list, so its first row carries TECH.
        View row = ((ListView) hshkPage(activity, 0).findViewById(R.id.left_container_listview)).getChildAt(0);
        assertTrue(Screen.texts(row, "|").contains("TECH"));
        Screen.tap(row);
        MainLoop.idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("the row opens the stock", next);
        assertEquals(StockIndexActivity.class.getName(), next.getComponent().getClassName());
        // Reads back the stock list the intent carries, to check that it holds the tapped row's
        // code.
        ArrayList<StockDetailBean> stocks = next.getParcelableArrayListExtra("BUNDLE_STOCK_LIST");
        assertEquals("00700", stocks.get(0).code);
    }
}
