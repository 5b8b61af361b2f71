/*
 * Opens the hot-stock screen with a single trade date, yesterday, served by a StandInServer, and
 * on each of its two tabs taps the date control and then the monitor-range entry. The shared check
 * gets the tab's page view by fragment type, along with the id of that tab's date control, which
 * differs between the tabs. It expects a showing dialog after the date tap. After the entry tap it
 * expects a started MonitorRangeActivity whose hots_mode extra names the tab's mode.
 */
package com.telrerel.yxg.view.activities.hot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.telrerel.yxg.MainLoop;
import com.telrerel.yxg.R;
import com.telrerel.yxg.Screen;
import com.telrerel.yxg.network.net.interceptor.DuplicateRequestInterceptor;
import com.telrerel.yxg.view.fragment.hot.HotspotStockContentFragment;
import com.telrerel.yxg.view.fragment.hot.QuantificationPatternFragment;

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
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;

/**
 * The hot-stock screen's bars as a user taps them: on both tabs the date opens the trade-date picker and
 * the monitor-range entry opens the range screen with the tab's query.
 */
@RunWith(RobolectricTestRunner.class)
public class HotspotTapsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        // DuplicateRequestInterceptor keeps recent requests in a static collection; clearing it
        // keeps earlier tests' entries out of this one.
        DuplicateRequestInterceptor.recentRequests.clear();
        File data = folder.newFolder("data");
        File dates = new File(data, "api/GET/api/v2/sc/quant/trade_dates");
        dates.getParentFile().mkdirs();
        String yesterday = LocalDate.now().minusDays(1).format(DateTimeFormatter.ofPattern("yyyyMMdd"));
        // The only trade date is the day before today.
        Files.write(dates.toPath(), ("{\"code\":0,\"data\":[\"" + yesterday + "\"]}").getBytes(StandardCharsets.UTF_8));
        server = new StandInServer(data).start();
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
    }

    private static HotspotStockSelectionActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HotspotStockSelectionActivity.class).putExtra("title", "热点狙击");
        HotspotStockSelectionActivity activity = Robolectric.buildActivity(HotspotStockSelectionActivity.class, intent).setup().get();
        MainLoop.idle();
        return activity;
    }

    private static View page(HotspotStockSelectionActivity activity, Class<? extends Fragment> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Returns the view of the first fragment of the given type. If none is found the call
            // fails, e.g. when the tab's page was never created.
            if (type.isInstance(fragment)) return fragment.getView();
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static void assertDatePickerAndRangeScreen(HotspotStockSelectionActivity activity, View page, int date, String mode) {
        Screen.tap(page.findViewById(date));
        assertTrue("the trade-date picker shows", ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The picker is dismissed before the second tap, so the entry tap reaches a screen with no
        // dialog open.
        ShadowDialog.getLatestDialog().dismiss();

        Screen.tap(page.findViewById(R.id.monitor_relative));
        // Gives null when nothing was started, which the next assertion reports as the range
        // screen not opening.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("the monitor range opens", next);
        assertEquals(MonitorRangeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(mode, next.getStringExtra("hots_mode"));
    }

    @Test
    public void rotationTabsDateAndMonitorRangeOpenTheirScreens() {
        HotspotStockSelectionActivity activity = open();
        assertDatePickerAndRangeScreen(activity, page(activity, HotspotStockContentFragment.class), R.id.date_layout, "rotate");
    }

    @Test
    public void quantificationTabsDateAndMonitorRangeOpenTheirScreens() {
        HotspotStockSelectionActivity activity = open();
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(1, false);
        // The page is switched without animation, and idling lets the second tab's fragment create
        // its view before page looks it up.
        MainLoop.idle();
        assertDatePickerAndRangeScreen(activity, page(activity, QuantificationPatternFragment.class), R.id.date_select_layout, "indicator");
    }
}
