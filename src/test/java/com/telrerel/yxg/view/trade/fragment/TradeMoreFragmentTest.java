/*
 * Checks the trade exit on TradeMoreFragment when the server answers with code 2018. Setup serves
 * a temporary folder that holds only the MF 203 answer and seeds a logged-in account. The test
 * shows the fragment in a plain activity, taps exit, confirms in the dialog that opens and waits
 * until the server has received an MF 203 request. It then expects the cache to be logged out and
 * the loading dialog to be closed.
 */
package com.telrerel.yxg.view.trade.fragment;

import static org.junit.Assert.assertFalse;

import androidx.fragment.app.FragmentActivity;

import com.telrerel.yxg.MainLoop;
import com.telrerel.yxg.R;
import com.telrerel.yxg.Screen;
import com.telrerel.yxg.module.bean.stock.TAccountInfo;
import com.telrerel.yxg.network.net.interceptor.DuplicateRequestInterceptor;
import com.telrerel.yxg.view.trade.util.TradeAccountCache;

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
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;

/** The trade "more" page: its exit logs out of the trade account. */
@RunWith(RobolectricTestRunner.class)
public class TradeMoreFragmentTest {
    @Rule
    public final TemporaryFolder data = new TemporaryFolder();
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        DuplicateRequestInterceptor.recentRequests.clear();
        // the exit request (MF 203) is answered with the empty code
        File exit = new File(data.getRoot(), "api/POST/hs/trans/Handle.aspx/203");
        // mkdirs creates the api/POST/hs/trans/Handle.aspx folders under the temporary root, so
        // the write below has somewhere to go.
        exit.getParentFile().mkdirs();
        Files.write(exit.toPath(), "{\"code\":2018,\"message\":\"empty data\"}".getBytes(StandardCharsets.UTF_8));
        server = new StandInServer(data.getRoot()).start();
        TAccountInfo account = new TAccountInfo();
        account.clientId = "C10001";
        account.fundAccount = "80001001";
        account.sessionNo = 1001;
        TradeAccountCache.setAccountInfo(account);
        TradeAccountCache.setLoggedIn(true);
    }

    @After
    public void tearDown() throws Exception {
        TradeAccountCache.setLoggedIn(false);
        TradeAccountCache.setAccountInfo(null);
        server.stop();
    }

    @Test
    public void anEmptyAnswerToTheExitStillLogsOut() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TradeMoreFragment more = new TradeMoreFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, more).commitNow();
        more.onFragmentShown(); // as the trade screens show their page

        Screen.tap(more.getView().findViewById(R.id.trade_exit_id));
        // Right after the exit tap, the latest dialog is the exit confirmation.
        Screen.tap(ShadowDialog.getLatestDialog().findViewById(R.id.confirm));
        // httpReceived holds the request texts the server got; a match on "MF":203 shows that the
        // exit request was sent.
        MainLoop.until(() -> server.httpReceived.stream().anyMatch(r -> r.contains("\"MF\":203")));
        // The request reaching the server does not mean its answer has been handled, so pending
        // main-thread work runs before the checks.
        MainLoop.idle();

        assertFalse("still logged in", TradeAccountCache.isLoggedIn());
        // After the answer, the latest dialog is the exit's loading dialog, which must have been
        // dismissed.
        assertFalse("the exit's loading dialog still shows", ShadowDialog.getLatestDialog().isShowing());
    }
}
