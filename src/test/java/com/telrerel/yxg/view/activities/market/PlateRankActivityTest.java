/*
 * Opens the plate list activity against a server started on a temporary folder and feeds it quote
 * answers written as files under api/POST/quote/api/<reqType>. setUp starts the server and writes
 * the 1203 digest for every test. Each test adds any further reqTypes before building the
 * activity, so the answers it provides decide what the list shows.
 */
package com.telrerel.yxg.view.activities.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;
import com.telrerel.yxg.MainLoop;
import com.telrerel.yxg.R;
import com.telrerel.yxg.Screen;
import com.telrerel.yxg.network.net.interceptor.DuplicateRequestInterceptor;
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
import server.StandInServer;

/** The plate list: the plate digest (1203) names the plates, their info (1201) fills the rows with the plates' rise. */
@RunWith(RobolectricTestRunner.class)
public class PlateRankActivityTest {

    @Rule
    public final TemporaryFolder data = new TemporaryFolder();
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        DuplicateRequestInterceptor.recentRequests.clear();
        server = new StandInServer(data.getRoot()).start();
        put("1203", "{\"Status\":0,\"ReqType\":1203,\"Data\":[{\"BlockID\":447,\"BlockCode\":\"BK0447\",\"BlockName\":\"Chips\",\"BlockMarket\":57002}]}");
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /**
     * Creates the parent folders first because the temporary folder starts empty; writing again
     * for the same reqType overwrites the earlier file.
     */
    private void put(String reqType, String body) throws Exception {
        File file = new File(data.getRoot(), "api/POST/quote/api/" + reqType);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), body.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void rowsShowEachPlateWithItsRise() throws Exception {
        // AvgRise 0.021 is what the row shows: 0.021 × 100 with two decimals and a plus sign gives
        // "+2.10%". The leading stock's own rise from the 153 answer, (10.52 − 10.28) / 10.28,
        // would give about +2.33%, so the check tells the two apart.
        put("1201", "{\"Status\":0,\"ReqType\":1201,\"Data\":[{\"ID\":447,\"BlockName\":\"Chips\",\"BlockCode\":\"BK0447\","
                + "\"BlockMarket\":57002,\"StrName\":\"BANK\",\"Code\":\"600000\",\"Market\":1,\"AvgRise\":0.021}]}");
        put("153", "{\"code\":0,\"reqtype\":153,\"reqid\":0,\"servertime\":\"2024-01-02 10:30:00\",\"data\":{\"symbol\":[{\"market\":1,\"code\":\"600000\",\"name\":\"BANK\",\"dec\":2,"
                + "\"now\":10.52,\"lastclose\":10.28}]}}");
        PlateRankActivity activity = Robolectric.buildActivity(PlateRankActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.trade_recycler);
        MainLoop.until(() -> list.getChildCount() > 0);

        // The newline after each expected text means it must end a shown text, not merely begin
        // one.
        String shown = Screen.texts(list, "\n");
        assertTrue(shown, shown.contains("Chips\n"));
        assertTrue(shown, shown.contains("+2.10%\n"));
    }

    @Test
    public void noPlateInfoLeavesTheListEmpty() {
        // Only the 1203 digest is answered here, so with no 1201 info the adapter stays at zero
        // items.
        PlateRankActivity activity = Robolectric.buildActivity(PlateRankActivity.class).setup().get();
        MainLoop.idle();
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.trade_recycler)).getAdapter().getItemCount());
    }
}
