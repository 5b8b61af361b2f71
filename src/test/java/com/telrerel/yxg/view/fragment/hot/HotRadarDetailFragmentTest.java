package com.telrerel.yxg.view.fragment.hot;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import com.google.gson.Gson;
import com.telrerel.yxg.MainLoop;
import com.telrerel.yxg.Screen;
import com.telrerel.yxg.module.bean.HotSelectStockEntity;
import com.telrerel.yxg.network.net.interceptor.DuplicateRequestInterceptor;
import com.telrerel.yxg.view.activities.hot.HotRadarDetailActivity;
import com.yxg.zms.prod.R;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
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

/** A radar's detail page: the radar's stocks, answered by the server, fill the table with their quotes as it opens. */
@RunWith(RobolectricTestRunner.class)
public class HotRadarDetailFragmentTest {
    /**
     * One radar with one block, parsed by Gson into the entity that the screen receives as a
     * Parcelable extra.
     */
    private static final String RADAR = "{\"radars\":[{\"code\":\"radar_fund\",\"title\":\"资金雷达\",\"remark\":\"主力资金净流入居前的板块\","
            + "\"blocks\":[{\"codeX\":\"BK0447\",\"title\":\"半导体\",\"colorHex\":\"#E93030\",\"dzCode\":\"BK0447\",\"dzMarketId\":\"57002\",\"flash\":\"0\"}]}]}";

    @Rule
    public final TemporaryFolder data = new TemporaryFolder();
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // A static list, so it carries over between tests; clearing it starts each test with an
        // empty record.
        DuplicateRequestInterceptor.recentRequests.clear();
        server = new StandInServer(data.getRoot()).start();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /**
     * Writes body at path under the data root and creates the folders it needs; writing to the
     * same path again replaces the earlier answer.
     */
    private void put(String path, String body) throws Exception {
        File file = new File(data.getRoot(), path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), body.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void theTableShowsTheRadarsStocksWhenItOpens() throws Exception {
        // The detail answer gives only symbols and market ids; names and prices come from the
        // quote answer below.
        put("api/GET/api/v2/sc/quant/radar/detail", "{\"code\":0,\"msg\":\"ok\",\"data\":[{\"symbol\":\"600584\",\"dzMarketId\":\"1\"},"
                + "{\"symbol\":\"002371\",\"dzMarketId\":\"1001\"}]}");
        put("api/POST/quote/api/51", "{\"code\":0,\"reqtype\":51,\"reqid\":0,\"servertime\":\"2026-12-15 15:00:00\",\"data\":{\"symbol\":["
                + "{\"code\":\"600584\",\"market\":1,\"name\":\"长电科技\",\"dec\":2,\"now\":38.52,\"lastclose\":37.1},"
                + "{\"code\":\"002371\",\"market\":1001,\"name\":\"北方华创\",\"dec\":2,\"now\":412.3,\"lastclose\":405.66}]}}");
        // The cast makes Java pick the putExtra overload that stores a Parcelable.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HotRadarDetailActivity.class)
                .putExtra("BUNDLE_KEY_DATA", (Parcelable) new Gson().fromJson(RADAR, HotSelectStockEntity.class))
                .putExtra("BUNDLE_KEY_PERIOD", "Min60").putExtra("BUNDLE_KEY_DATE", "2026-12-15").putExtra("BUNDLE_KEY_TIME", "15:00");
        HotRadarDetailActivity activity = Robolectric.buildActivity(HotRadarDetailActivity.class, intent).setup().get();
        View rowHeaders = activity.findViewById(R.id.row_header_recycler_view);
        // The second name shows only after both answers have arrived and the list has been laid
        // out, so each pass lays it out again.
        MainLoop.until(() -> {
            Screen.layOut(rowHeaders);
            return Screen.texts(rowHeaders, "\n").contains("北方华创");
        });

        String names = Screen.texts(rowHeaders, "\n");
        // Each header row reads name, then code, joined by the newline passed to texts.
        assertTrue(names, names.contains("长电科技\n600584\n") && names.contains("北方华创\n002371\n"));
        String cells = Screen.texts(activity.findViewById(R.id.cell_recycler_view), "\n");
        // Change over last close: (38.52 - 37.1) / 37.1 ≈ 0.03827, shown as 3.83%; (412.3 -
        // 405.66) / 405.66 ≈ 0.01637, shown as 1.64%.
        assertTrue(cells, cells.contains("3.83%") && cells.contains("1.64%"));
        // Each list needs a nonzero size and a top-left corner inside a 1080 by 1920 area; on
        // failure the message gives the list's size and position.
        for (int id : new int[] {R.id.row_header_recycler_view, R.id.cell_recycler_view}) {
            View list = activity.findViewById(id);
            int[] at = new int[2];
            list.getLocationInWindow(at);
            assertTrue(list + " " + list.getWidth() + "x" + list.getHeight() + " at " + at[1],
                    list.getWidth() > 0 && list.getHeight() > 0 && at[0] < 1080 && at[1] < 1920);
        }
    }
}
