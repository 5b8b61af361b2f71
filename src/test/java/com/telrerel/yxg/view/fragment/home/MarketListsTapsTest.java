package com.telrerel.yxg.view.fragment.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.telrerel.lib_common.app.NavConfig;
import com.telrerel.lib_common.ui.navigator.AppBottomBar;
import com.telrerel.yxg.MainActivity;
import com.telrerel.yxg.MainLoop;
import com.telrerel.yxg.R;
import com.telrerel.yxg.Screen;
import com.telrerel.yxg.config.AppSettings;
import com.telrerel.yxg.config.FeatureSwitch;
import com.telrerel.yxg.config.UserConfig;
import com.telrerel.yxg.module.bean.StockRankEntity;
import com.telrerel.yxg.network.chat.ChatSocketClientTest;
import com.telrerel.yxg.network.net.interceptor.DuplicateRequestInterceptor;
import com.telrerel.yxg.utils.OptionalStockListUtil;
import com.telrerel.yxg.view.activities.market.MoreRankingListActivity;
import com.telrerel.yxg.view.activities.market.HkStockDetailActivity;
import com.telrerel.yxg.view.activities.market.PlateRankActivity;
import com.telrerel.yxg.view.activities.market.RankingListActivity;
import com.telrerel.yxg.view.adapter.market.quotation.AStockMarketAdapter;
import com.telrerel.yxg.view.widget.market.NavigationMenu;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import server.StandInServer;

/**
 * The market tab's lists as a user works them, on the start data: the A-share page's plate head folds its plates and
 * its more opens the plate ranking, a rank head unfolds its stocks, the ranks that answer show when one answers empty;
 * the HK page's section more opens its list, whose rows show prices, and its menu's ranking shows the ranking sections,
 * whose rows open the HK detail; the watchlist's price and change heads sort.
 */
// a phone's 1080x1920 window, the size Screen lays the screen out at, so the screen's own relayouts leave the rows where a tap aims
@Config(qualifiers = "w1080dp-h1920dp")
@RunWith(RobolectricTestRunner.class)
public class MarketListsTapsTest {
    private StandInServer server;
    private ActivityController<MainActivity> main;
    private List<String> granted;

    @Before
    public void setUp() throws Exception {
        DuplicateRequestInterceptor.recentRequests.clear();
        server = new StandInServer(new File("start/data")).start();
        ChatSocketClientTest.logIn();
        granted = FeatureSwitch.getEnabledNames();
        List<String> names = new ArrayList<>(granted);
        names.add(FeatureSwitch.Feature.yxg_market_price.name());
        FeatureSwitch.setEnabledNames(names);
    }

    @After
    public void tearDown() throws Exception {
        main.pause().stop().destroy();
        FeatureSwitch.setEnabledNames(granted);
        UserConfig.getInstance().logout();
        OptionalStockListUtil.getInstance().setList(null);
        server.stop();
        // a failed quote request switches the quote host; switch it back
        if (AppSettings.isVariant()) AppSettings.toggleVariant();
    }

    private MainActivity openMarketTab(FeatureSwitch.Feature... pages) {
        List<String> names = new ArrayList<>(FeatureSwitch.getEnabledNames());
        for (FeatureSwitch.Feature page : pages) names.add(page.name());
        FeatureSwitch.setEnabledNames(names);
        main = Robolectric.buildActivity(MainActivity.class).setup();
        MainLoop.idle();
        ((AppBottomBar) main.get().findViewById(R.id.nav_view)).setSelectedItemId(NavConfig.getDestinations().get("main/tabs/market").id);
        MainLoop.idle();
        while (shadowOf(main.get()).getNextStartedActivity() != null) { } // what the start opened
        return main.get();
    }

    /** The first view with the id under root that a user sees, after laying the window out. */
    private static View shown(View root, int id) {
        Screen.layOut(root);
        return find(root, id);
    }

    private static View find(View root, int id) {
        int[] at = new int[2];
        root.getLocationInWindow(at);
        if (root.getId() == id && root.isShown() && root.getHeight() > 0 && at[0] >= 0 && at[0] < 1080 && at[1] >= 0 && at[1] < 1920) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static String nextStarted(android.app.Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("nothing opened", next);
        return next.getComponent().getClassName();
    }

    @Test
    public void theAShareHeadsFoldTheirListsAndMoreOpensThePlateRanking() {
        MainActivity activity = openMarketTab();
        View root = activity.getWindow().getDecorView();
        MainLoop.until(() -> shown(root, R.id.head_recycler) != null);
        View plates = shown(root, R.id.head_recycler);
        ViewGroup head = (ViewGroup) plates.getParent();

        Screen.tap(head.findViewById(R.id.root_rl));
        assertEquals("the plate head folds its plates", View.GONE, plates.getVisibility());
        Screen.tap(head.findViewById(R.id.more_img));
        assertEquals(PlateRankActivity.class.getName(), nextStarted(activity));

        // a rank head (rise, fall) folds or unfolds its stocks under it
        View parent = head;
        while (!(parent instanceof RecyclerView)) parent = (View) parent.getParent();
        RecyclerView list = (RecyclerView) parent;
        MainLoop.until(() -> list.getAdapter().getItemCount() > 1);
        int rows = list.getAdapter().getItemCount();
        list.scrollToPosition(1); // the first rank head, under the index and plate header
        Screen.layOut(list);
        View rankHead = null;
        for (int i = 0; i < list.getChildCount() && rankHead == null; i++) {
            View row = list.getChildAt(i);
            if (row.findViewById(R.id.on_off_img) != null && row.findViewById(R.id.head_recycler) == null) rankHead = row;
        }
        assertNotNull("a rank head shows", rankHead);
        Screen.tap(rankHead.findViewById(R.id.name_tv));
        assertNotEquals("its stocks fold or unfold", rows, list.getAdapter().getItemCount());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theOtherRankHeadsShowWhenOneRankAnswersEmpty() throws Exception {
        // the four ranks are one request (reqtype 53 at /quote/api) that the data can't tell apart, so each stand-in host
        // fails the five-minute fall rank's (type 28, desc 0) and answers the others from start/data
        Field servers = StandInServer.class.getDeclaredField("httpServers");
        servers.setAccessible(true);
        for (MockWebServer http : (List<MockWebServer>) servers.get(server)) {
            Dispatcher files = http.getDispatcher();
            http.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                    String sent = request.getBody().clone().readUtf8();
                    boolean fiveMinuteFall = sent.contains("\"reqtype\":53") && sent.contains("\"type\":28") && sent.contains("\"desc\":0");
                    return fiveMinuteFall ? new MockResponse().setResponseCode(500) : files.dispatch(request);
                }
            });
        }
        MainActivity activity = openMarketTab();
        View root = activity.getWindow().getDecorView();
        MainLoop.until(() -> shown(root, R.id.head_recycler) != null);
        View parent = (View) shown(root, R.id.head_recycler).getParent();
        while (!(parent instanceof RecyclerView)) parent = (View) parent.getParent();
        RecyclerView list = (RecyclerView) parent;

        MainLoop.until(() -> list.getAdapter().getItemCount() > 1); // the ranks come after the index and plate header
        List<String> heads = new ArrayList<>();
        for (Object item : ((AStockMarketAdapter) list.getAdapter()).getData()) {
            if (item instanceof StockRankEntity) heads.add(((StockRankEntity) item).getTitle());
        }
        assertEquals("the heads of the ranks that answered", Arrays.asList("涨幅榜", "跌幅榜", "五分钟涨幅榜"), heads);
    }

    @Test
    public void theHkPagesSectionsStackAndTheirMoreOpensItsList() {
        MainActivity activity = openMarketTab();
        ((ViewPager) activity.findViewById(R.id.quotation_optional_viewpager)).setCurrentItem(1);
        MainLoop.idle();
        View root = activity.getWindow().getDecorView();
        MainLoop.until(() -> shown(root, R.id.more_layout_id) != null);
        // the page's ranking sections lie one under the other
        ViewGroup sections = (ViewGroup) shown(root, R.id.ranking_layout_id);
        int[] first = new int[2];
        int[] second = new int[2];
        sections.getChildAt(0).getLocationInWindow(first);
        sections.getChildAt(1).getLocationInWindow(second);
        assertTrue("the sections lie one under the other: " + first[1] + ", " + second[1], first[1] < second[1]);

        Screen.tap(sections.getChildAt(0).findViewById(R.id.more_layout_id));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MoreRankingListActivity.class.getName(), next.getComponent().getClassName());
        // its rows show the quote answer's prices in their columns
        MoreRankingListActivity list = Robolectric.buildActivity(MoreRankingListActivity.class, next).setup().get();
        View listRoot = list.getWindow().getDecorView();
        MainLoop.until(() -> Screen.texts(Screen.layOut(listRoot), "|").contains("|412.600|"));
        assertTrue(Screen.texts(listRoot, "|"), Screen.texts(listRoot, "|").contains("|412.600|"));
        list.finish();
    }

    /** The first shown view under root of the given type. */
    private static <T extends View> T shownOf(View root, Class<T> type) {
        if (type.isInstance(root) && root.isShown()) return type.cast(root);
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = shownOf(((ViewGroup) root).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void theHkMenusRankingShowsItsSectionsWhoseRowsOpenTheHkDetail() {
        MainActivity activity = openMarketTab();
        ((ViewPager) activity.findViewById(R.id.quotation_optional_viewpager)).setCurrentItem(1);
        MainLoop.idle();
        View root = activity.getWindow().getDecorView();
        MainLoop.until(() -> shownOf(root, NavigationMenu.class) != null);
        NavigationMenu menu = shownOf(root, NavigationMenu.class);

        Screen.tap(menu.getChildAt(menu.getChildCount() - 1)); // the ranking, the menu's last entry
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RankingListActivity.class.getName(), next.getComponent().getClassName());
        RankingListActivity ranking = Robolectric.buildActivity(RankingListActivity.class, next).setup().get();
        View rankingRoot = ranking.getWindow().getDecorView();
        MainLoop.until(() -> shown(rankingRoot, R.id.stock_name_id) != null);
        // the first section's title, and under it on the screen the next section's
        View sections = shown(rankingRoot, R.id.stock_name_id);
        while (sections.getId() != R.id.ranking_layout_id) sections = (View) sections.getParent();
        int[] first = new int[2];
        int[] second = new int[2];
        ((ViewGroup) sections).getChildAt(0).findViewById(R.id.title_id).getLocationInWindow(first);
        ((ViewGroup) sections).getChildAt(1).findViewById(R.id.title_id).getLocationInWindow(second);
        assertTrue("the sections lie one under the other: " + first[1] + ", " + second[1], first[1] < second[1] && second[1] < 1920);
        Screen.tap(shown(rankingRoot, R.id.stock_name_id));
        MainLoop.until(() -> shadowOf(ranking).peekNextStartedActivity() != null); // started from the app's executor
        assertEquals(HkStockDetailActivity.class.getName(), nextStarted(ranking));
        ranking.finish();
    }

    @Test
    public void theWatchlistsHeadsSortByPriceAndChange() {
        // the watchlist is the market tab's first page when the server grants it
        MainActivity activity = openMarketTab(FeatureSwitch.Feature.yxg_market_optional);
        View root = activity.getWindow().getDecorView();
        MainLoop.until(() -> shown(root, R.id.price_sort_linear) != null);

        Screen.tap(shown(root, R.id.price_sort_linear));
        assertEquals("sorted by price", 1, OptionalStockListUtil.getInstance().getSortType());
        Screen.tap(shown(root, R.id.elasticity_sort_linear));
        assertEquals("sorted by change", 2, OptionalStockListUtil.getInstance().getSortType());
        assertEquals("rising first", 1, OptionalStockListUtil.getInstance().getSortState());
        Screen.tap(shown(root, R.id.elasticity_sort_linear));
        Screen.tap(shown(root, R.id.elasticity_sort_linear));
        assertEquals("unsorted again", 0, OptionalStockListUtil.getInstance().getSortState());
    }
}
