/*
 * Taps the market tab's search, edit and index-bar buttons in MarketActivity and checks which
 * screen each one starts, by the class name in the next started intent. setUp grants the
 * optional-stock and quote features and writes the index quote answer (command 153) for both quote
 * hosts before the server starts. tearDown stops the server and restores the features and the
 * quote host.
 */
package com.telrerel.yxg.view.activities.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.telrerel.yxg.MainLoop;
import com.telrerel.yxg.R;
import com.telrerel.yxg.Screen;
import com.telrerel.yxg.config.AppSettings;
import com.telrerel.yxg.config.FeatureSwitch;
import com.telrerel.yxg.network.net.interceptor.DuplicateRequestInterceptor;
import com.telrerel.yxg.view.activities.find.MarketActivity;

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

import server.StandInServer;

/**
 * The market tab's own buttons as a user taps them: search opens the search screen, the optional-stock
 * page's edit opens the stock management and a tapped index of the index bar opens its detail.
 */
@RunWith(RobolectricTestRunner.class)
public class MarketTapsTest {
    /**
     * Three indexes on markets 0, 1000 and 2005, each with only now and last close.
     */
    private static final String INDEXES = "{\"code\":0,\"reqtype\":153,\"reqid\":0,\"servertime\":\"2024-01-02 10:30:00\",\"data\":{\"symbol\":["
            + "{\"market\":0,\"code\":\"000001\",\"name\":\"上证指数\",\"now\":3010.5,\"lastclose\":3000.0},"
            + "{\"market\":1000,\"code\":\"399001\",\"name\":\"深证成指\",\"now\":9800.0,\"lastclose\":9850.0},"
            + "{\"market\":2005,\"code\":\"HSI\",\"name\":\"恒生指数\",\"now\":17000.0,\"lastclose\":16900.0}]}}";

    @Rule
    public final TemporaryFolder data = new TemporaryFolder();
    private StandInServer server;
    private List<String> granted;

    @Before
    public void setUp() throws Exception {
        // Empties the interceptor's static record of recent requests left by earlier tests.
        DuplicateRequestInterceptor.recentRequests.clear();
        granted = FeatureSwitch.getEnabledNames();
        List<String> names = new ArrayList<>(granted);
        // The optional-stock page and its edit button need this grant, and the index bar needs the
        // quote grant.
        names.add(FeatureSwitch.Feature.yxg_market_optional.name());
        names.add(FeatureSwitch.Feature.yxg_market_price.name());
        FeatureSwitch.setEnabledNames(names);
        // The same answer for the api and crm hosts, so the bar still fills after a failed request
        // has switched the quote host.
        for (String host : new String[] {"api", "crm"}) {
            File file = new File(data.getRoot(), host + "/POST/quote/api/153");
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), INDEXES.getBytes(StandardCharsets.UTF_8));
        }
        server = new StandInServer(data.getRoot()).start();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        FeatureSwitch.setEnabledNames(granted);
        if (AppSettings.isVariant()) AppSettings.toggleVariant();
    }

    private static MarketActivity open() {
        MarketActivity activity = Robolectric.buildActivity(MarketActivity.class).setup().get();
        MainLoop.idle();
        return activity;
    }

    private static String next(Activity activity) {
        // Robolectric hands out each started intent once, so successive taps are checked in the
        // order they fire.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("a screen opens", next);
        return next.getComponent().getClassName();
    }

    @Test
    public void searchAndEditOpenTheirScreens() {
        MarketActivity activity = open();

        // Each tap is checked at once against the intent it started.
        Screen.tap(activity.findViewById(R.id.search_iv));
        assertEquals(NewSearchActivity.class.getName(), next(activity));
        Screen.tap(activity.findViewById(R.id.edit_iv));
        assertEquals(OptionalStockActivity.class.getName(), next(activity));
    }

    @Test
    public void theIndexBarOpensTheTappedIndex() {
        MarketActivity activity = open();
        // Waits until the bar shows the first index's name from the answer, so the tapped entries
        // are filled.
        MainLoop.until(() -> "上证指数".contentEquals(((TextView) activity.findViewById(R.id.shanghai_index_name_tv)).getText()));

        // Both the first and the second index entry open StockIndexActivity.
        Screen.tap(activity.findViewById(R.id.shanghai_index_linear));
        assertEquals(StockIndexActivity.class.getName(), next(activity));
        Screen.tap(activity.findViewById(R.id.shenzhen_index_linear));
        assertEquals(StockIndexActivity.class.getName(), next(activity));
    }
}
