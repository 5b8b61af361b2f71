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
import com.telrerel.yxg.config.FeatureSwitch;
import com.telrerel.yxg.config.UserConfig;
import com.telrerel.yxg.network.chat.ChatSocketClientTest;
import com.telrerel.yxg.network.net.interceptor.DuplicateRequestInterceptor;
import com.telrerel.yxg.utils.OptionalStockListUtil;
import com.telrerel.yxg.view.activities.market.MoreRankingListActivity;
import com.telrerel.yxg.view.activities.market.PlateRankActivity;
import com.telrerel.yxg.view.fragment.market.quotation.hk.MoreHotListActivity;

import java.io.File;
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

import server.StandInServer;

/**
 * The market tab's lists as a user works them, on the start data: the A-share page's plate head folds its plates and
 * its more opens the plate ranking, a rank head unfolds its stocks; the HK page's section more opens its list; the
 * watchlist's price and change heads sort.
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

    private static String nextStarted(MainActivity activity) {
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
    public void theHkSectionsMoreOpensItsList() {
        MainActivity activity = openMarketTab();
        ((ViewPager) activity.findViewById(R.id.quotation_optional_viewpager)).setCurrentItem(1);
        MainLoop.idle();
        View root = activity.getWindow().getDecorView();
        MainLoop.until(() -> shown(root, R.id.more_layout_id) != null);

        Screen.tap(shown(root, R.id.more_layout_id));
        assertTrue(Arrays.asList(MoreHotListActivity.class.getName(), MoreRankingListActivity.class.getName()).contains(nextStarted(activity)));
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
