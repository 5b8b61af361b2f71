/*
 * Taps through the radar's date row, the monitor range's done button and its concept tab, each
 * against a StandInServer started on a fresh data folder. startServer clears the interceptor's
 * static recent requests, so entries left by earlier tests do not carry into these. stopServer
 * puts the static MonitorRangeBaseFragment.blockid back to 24, because the concept tab changes it
 * and the value would otherwise outlive the test in the same process. put writes an answer file
 * under the data folder.
 */
package com.telrerel.yxg.view.activities.hot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import androidx.fragment.app.Fragment;
import com.telrerel.yxg.MainLoop;
import com.telrerel.yxg.R;
import com.telrerel.yxg.Screen;
import com.telrerel.yxg.network.net.interceptor.DuplicateRequestInterceptor;
import com.telrerel.yxg.view.fragment.hot.MonitorRangeBaseFragment;
import com.telrerel.yxg.view.fragment.hot.MonitorRangePlateFragment;
import com.telrerel.yxg.view.fragment.hotplate.PlateConceptFragment;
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

/** The radar's date row opens the trade-date picker; the monitor range's done hands the choice back and closes. */
@RunWith(RobolectricTestRunner.class)
public class HotRadarTapsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private File data;
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        DuplicateRequestInterceptor.recentRequests.clear();
        data = folder.newFolder("data");
        server = new StandInServer(data).start();
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
        MonitorRangeBaseFragment.blockid = 24; // a static: the plate tabs set it
    }

    private void put(String path, String body) throws Exception {
        File file = new File(data, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), body.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void theDateRowOpensTheDatePicker() throws Exception {
        DateTimeFormatter day = DateTimeFormatter.ofPattern("yyyyMMdd");
        LocalDate today = LocalDate.now();
        // Yesterday and a date thirty days ahead, in yyyyMMdd form, as in the radar list tests.
        put("api/GET/api/v2/sc/quant/trade_dates", "{\"code\":0,\"data\":[\"" + day.format(today.minusDays(1)) + "\",\"" + day.format(today.plusDays(30)) + "\"]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HotRadarActivity.class).putExtra("title", "热点雷达");
        HotRadarActivity activity = Robolectric.buildActivity(HotRadarActivity.class, intent).setup().get();
        MainLoop.idle();

        Screen.tap(activity.findViewById(R.id.date_select_view));
        // getLatestDialog gives the last dialog created, or null if none was; the check below
        // fails on either null or a hidden dialog.
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue("date picker shown", picker != null && picker.isShowing());
    }

    @Test
    public void doneHandsTheRangeBackAndCloses() {
        // No answers are written for this test; it needs only the done button, not any loaded
        // data.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MonitorRangeActivity.class)
                .putExtra("hots_data_time", "2026-01-02").putExtra("hots_mode", "rotate").putExtra("hots_period", "Min60")
                .putExtra("hots_strategy_code", "i_qstz").putExtra("hots_time", "15:00");
        MonitorRangeActivity activity = Robolectric.buildActivity(MonitorRangeActivity.class, intent).setup().get();
        MainLoop.idle();

        Screen.tap(activity.findViewById(R.id.monitor_range_complete));
        assertTrue(activity.isFinishing());
        // Only the result code is checked, not any data in the result intent.
        assertEquals(1002, shadowOf(activity).getResultCode());
    }

    @Test
    public void theConceptTabShowsTheConceptBoards() throws Exception {
        // Empty zone data, so no board list loads; only which child page is visible matters here.
        put("api/GET/api/v2/sc/quant/zone", "{\"code\":0,\"data\":{}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MonitorRangeActivity.class)
                .putExtra("hots_data_time", "2026-01-02").putExtra("hots_mode", "rotate").putExtra("hots_period", "Min60")
                .putExtra("hots_strategy_code", "i_qstz").putExtra("hots_time", "15:00");
        MonitorRangeActivity activity = Robolectric.buildActivity(MonitorRangeActivity.class, intent).setup().get();
        MainLoop.idle();
        activity.findViewById(R.id.monitor_range_plate).performClick();
        MainLoop.idle(); // the stored board (none: radar) is shown after 2 s

        activity.findViewById(R.id.text_concept).performClick();
        MainLoop.idle();

        // Scans the plate page's child fragments and keeps the last one that is not hidden, so a
        // hidden concept page or a different visible page fails the check below.
        Fragment shown = null;
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            if (page instanceof MonitorRangePlateFragment) {
                for (Fragment board : page.getChildFragmentManager().getFragments()) {
                    if (!board.isHidden()) {
                        shown = board;
                    }
                }
            }
        }
        assertTrue("concept boards shown, not " + shown, shown instanceof PlateConceptFragment);
        assertEquals(20, MonitorRangeBaseFragment.blockid); // 20 is the concept board for the requests and the stored choice
    }
}
