package com.telrerel.yxg.view.fragment.hotplate;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import androidx.fragment.app.Fragment;
import com.telrerel.yxg.MainLoop;
import com.telrerel.yxg.R;
import com.telrerel.yxg.module.bean.HangyeBean;
import com.telrerel.yxg.network.net.interceptor.DuplicateRequestInterceptor;
import com.telrerel.yxg.view.activities.hot.MonitorRangeActivity;
import com.telrerel.yxg.view.fragment.hot.MonitorRangeBaseFragment;
import com.telrerel.yxg.view.fragment.hot.MonitorRangePlateFragment;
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
import org.robolectric.RuntimeEnvironment;
import server.StandInServer;

/** The concept boards' name header sorts the boards by the pinyin initial of their names. */
@RunWith(RobolectricTestRunner.class)
public class PlateSortTest {
    /**
     * A fresh folder for each test; data is a subfolder of it.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private File data;
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        DuplicateRequestInterceptor.recentRequests.clear();
        data = folder.newFolder("data");
        server = new StandInServer(data).start();
        // An empty zone answer, so the screen's zone request gets a reply that holds no data.
        File zone = new File(data, "api/GET/api/v2/sc/quant/zone");
        zone.getParentFile().mkdirs();
        Files.write(zone.toPath(), "{\"code\":0,\"data\":{}}".getBytes(StandardCharsets.UTF_8));
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
        // Restored after each test, so the next test starts from this value whichever plate tab
        // this one left selected.
        MonitorRangeBaseFragment.blockid = 24; // a static: the plate tabs set it
    }

    private PlateConceptFragment openConceptBoards(String... titles) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MonitorRangeActivity.class)
                .putExtra("hots_data_time", "2026-01-02").putExtra("hots_mode", "rotate").putExtra("hots_period", "Min60")
                .putExtra("hots_strategy_code", "i_qstz").putExtra("hots_time", "15:00");
        MonitorRangeActivity activity = Robolectric.buildActivity(MonitorRangeActivity.class, intent).setup().get();
        // Each click is followed by idle, so the page it adds is in place before the next click or
        // lookup.
        MainLoop.idle();
        activity.findViewById(R.id.monitor_range_plate).performClick();
        MainLoop.idle();
        activity.findViewById(R.id.text_concept).performClick();
        MainLoop.idle();

        // The concept fragment sits in the plate page's child fragment manager, so both levels are
        // searched; concept stays null if no such fragment was added.
        PlateConceptFragment concept = null;
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            if (page instanceof MonitorRangePlateFragment) {
                for (Fragment board : page.getChildFragmentManager().getFragments()) {
                    if (board instanceof PlateConceptFragment) {
                        concept = (PlateConceptFragment) board;
                    }
                }
            }
        }
        List<HangyeBean> boards = new ArrayList<>();
        for (String title : titles) {
            HangyeBean board = new HangyeBean();
            board.setTitle(title);
            // Every board gets an empty score list, so the title is the only thing that differs
            // between boards.
            board.setIndicatorScores(new ArrayList<>());
            boards.add(board);
        }
        concept.initViewHangYe(boards);
        MainLoop.idle();
        return concept;
    }

    /**
     * Joins the titles with single spaces in list order, which is the order the assertions
     * compare.
     */
    private static String titles(List<HangyeBean> boards) {
        StringBuilder shown = new StringBuilder();
        for (HangyeBean board : boards) {
            shown.append(board.getTitle()).append(' ');
        }
        return shown.toString().trim();
    }

    @Test
    public void aNameStartingWithAFullWidthLetterSortsWithoutACrash() {
        // 白 starts with B and 银 with Y, so descending order puts Y before B; the full-width Ａ
        // keeps its own code and sorts above both.
        PlateConceptFragment concept = openConceptBoards("白酒", "Ａ股", "银行");

        concept.getView().findViewById(R.id.hanye_name).performClick();

        // The first tap sorts by name in descending order; the full-width letter has no pinyin and keeps its own code.
        assertEquals("Ａ股 银行 白酒", titles(concept.hangyeList));
    }

    @Test
    public void theNameHeaderStartsOverAfterTheRotationHeader() {
        // Name tap, rotation tap, name tap: the last name tap again gives descending order, 银 (Y)
        // before 煤 (M) before 白 (B).
        PlateConceptFragment concept = openConceptBoards("白酒", "银行", "煤炭");
        concept.getView().findViewById(R.id.hanye_name).performClick();
        concept.getView().findViewById(R.id.right_rotation).performClick();

        concept.getView().findViewById(R.id.hanye_name).performClick();

        assertEquals("银行 煤炭 白酒", titles(concept.hangyeList));
    }
}
