package com.telrerel.yxg.view.fragment.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.telrerel.lib_common.app.NavConfig;
import com.telrerel.lib_common.ui.navigator.AppBottomBar;
import com.telrerel.yxg.MainActivity;
import com.telrerel.yxg.MainLoop;
import com.telrerel.yxg.R;
import com.telrerel.yxg.Screen;
import com.telrerel.yxg.config.FeatureSwitch;
import com.telrerel.yxg.config.UserConfig;
import com.telrerel.yxg.module.bean.stock.StockDetailBean;
import com.telrerel.yxg.network.chat.ChatSocketClientTest;
import com.telrerel.yxg.network.net.interceptor.DuplicateRequestInterceptor;
import com.telrerel.yxg.view.activities.market.StockIndexActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import server.StandInServer;

/** The market tab: its index cards show the three indices and open the chosen index's detail; its HK page shows its menu pager. */
@RunWith(RobolectricTestRunner.class)
public class MarketTabTest {
    @Rule
    public final TemporaryFolder data = new TemporaryFolder();
    private StandInServer server;
    private ActivityController<MainActivity> main;
    /**
     * The feature names enabled before the test, kept so tearDown can hand exactly that list back.
     */
    private List<String> granted;

    @Before
    public void setUp() throws Exception {
        // A static list, so it carries over between tests in one process; clearing it starts this
        // test with an empty record.
        DuplicateRequestInterceptor.recentRequests.clear();
        File quotes = new File(data.getRoot(), "api/POST/quote/api/153");
        quotes.getParentFile().mkdirs();
        Files.write(quotes.toPath(), ("{\"code\":0,\"reqtype\":153,\"reqid\":0,\"servertime\":\"2026-12-16 10:30:00\",\"data\":{\"symbol\":["
                + "{\"market\":0,\"code\":\"000001\",\"name\":\"上证指数\",\"dec\":2,\"now\":3050.5,\"lastclose\":3040.1},"
                + "{\"market\":1000,\"code\":\"399001\",\"name\":\"深证成指\",\"dec\":2,\"now\":9800.2,\"lastclose\":9790.0},"
                + "{\"market\":1000,\"code\":\"399006\",\"name\":\"创业板指\",\"dec\":2,\"now\":1900.3,\"lastclose\":1895.0}]}}")
                .getBytes(StandardCharsets.UTF_8));
        // Started only after the answer file exists, so the first quote request already finds it.
        server = new StandInServer(data.getRoot()).start();
        ChatSocketClientTest.logIn();
        granted = FeatureSwitch.getEnabledNames();
        // A copy is extended, not the saved list, so granted still holds the names from before the
        // test.
        List<String> names = new ArrayList<>(granted);
        names.add(FeatureSwitch.Feature.yxg_market_price.name()); // stock details open only when quotes are granted
        FeatureSwitch.setEnabledNames(names);
    }

    @After
    public void tearDown() throws Exception {
        // Runs in reverse of setUp: the screen goes down first, then the feature names, the login
        // and the server.
        main.pause().stop().destroy();
        FeatureSwitch.setEnabledNames(granted);
        UserConfig.getInstance().logout();
        server.stop();
    }

    @Test
    public void anIndexCardOpensTheIndexAndTheHkPageShowsItsMenu() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // Runs the main looper's pending work so the bottom bar exists before a tab is selected.
        MainLoop.idle();
        ((AppBottomBar) main.get().findViewById(R.id.nav_view)).setSelectedItemId(NavConfig.getDestinations().get("main/tabs/market").id);
        // Waits for the view to exist and for its text to hold 3050, the whole part of the served
        // 3050.5, so the card is tapped only once the loaded data shows.
        MainLoop.until(() -> main.get().findViewById(R.id.shanghai_index_tv) != null
                && ((TextView) main.get().findViewById(R.id.shanghai_index_tv)).getText().toString().contains("3050"));

        // Drains every activity that start-up launched, so the next intent read after the tap is
        // the tap's own.
        while (shadowOf(main.get()).getNextStartedActivity() != null) { } // what the start opened
        Screen.tap(main.get().findViewById(R.id.shanghai_index_linear));
        Intent detail = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(StockIndexActivity.class.getName(), detail.getComponent().getClassName());
        // The card passes its stocks as a parcelable list under this key.
        ArrayList<StockDetailBean> stocks = detail.getExtras().getParcelableArrayList("BUNDLE_STOCK_LIST");
        // The served Shanghai entry, code 000001 in market 0, comes first in the list with the .SS
        // suffix on its symbol.
        assertEquals("000001.SS", stocks.get(0).symbol);

        ((ViewPager) main.get().findViewById(R.id.quotation_optional_viewpager)).setCurrentItem(1);
        // Lets the pager attach its second page before the menu is looked up.
        MainLoop.idle();
        View menu = main.get().findViewById(R.id.view_pager_id);
        // Measures the menu, so a zero height means the menu had no room rather than that it was
        // never laid out.
        Screen.layOut(menu);
        assertTrue("the HK page's menu has room", menu.getHeight() > 0 && menu.isShown());
    }
}
