/*
 * Checks the trade tab's profit rate when the account money query fails. Setup copies start/data
 * into a temporary folder, replaces the MF 402 answer with an HTTP 500 and serves that copy. It
 * then seeds a logged-in account with a selected fund account. The test adds TradeMainFragment to
 * a plain activity, waits for the holdings list to show a row, taps the holdings sort and expects
 * the profit rate text to read "--".
 */
package com.telrerel.yxg.view.trade.fragment;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.telrerel.yxg.MainLoop;
import com.telrerel.yxg.R;
import com.telrerel.yxg.Screen;
import com.telrerel.yxg.module.bean.stock.TAccountInfo;
import com.telrerel.yxg.network.net.interceptor.DuplicateRequestInterceptor;
import com.telrerel.yxg.view.trade.request.bean.AccountDetail;
import com.telrerel.yxg.view.trade.util.TradeAccountCache;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.stream.Stream;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/** The trade tab on start/data: the account's money and the holdings with their profit. */
@RunWith(RobolectricTestRunner.class)
public class TradeMainFragmentTest {
    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        DuplicateRequestInterceptor.recentRequests.clear();
        // start/data, but the account's money query (MF 402) fails
        Path data = folder.getRoot().toPath();
        Path from = new File("start/data").toPath();
        try (Stream<Path> files = Files.walk(from)) {
            // Files.walk yields the root first and each directory before its contents, so a
            // directory is created, as an empty copy, before any file inside it is copied.
            for (Path file : (Iterable<Path>) files::iterator) {
                Path to = data.resolve(from.relativize(file).toString());
                // The root maps to the temporary folder, which already exists, so this check skips
                // it instead of letting the copy fail.
                if (!Files.exists(to, LinkOption.NOFOLLOW_LINKS)) {
                    // NOFOLLOW_LINKS copies a symbolic link as a link, not as the file it points
                    // to.
                    Files.copy(file, to, StandardCopyOption.COPY_ATTRIBUTES, LinkOption.NOFOLLOW_LINKS);
                }
            }
        }
        // Written after the copy, so it overwrites the copied 402 answer in the temporary folder
        // only and leaves start/data untouched.
        Files.write(data.resolve("api/POST/hs/trans/Handle.aspx/402"), "HTTP 500\n{}".getBytes(StandardCharsets.UTF_8));
        server = new StandInServer(data.toFile()).start();
        TAccountInfo account = new TAccountInfo();
        account.clientId = "C10001";
        account.fundAccount = "80001001";
        account.exchangeType = "K";
        account.sessionNo = 1001;
        TradeAccountCache.setAccountInfo(account);
        AccountDetail selected = new AccountDetail();
        selected.fundAccount = "80001001";
        selected.assetProp = "0";
        // The selected item and the account info carry the same fund account.
        TradeAccountCache.setSelectedItem(selected);
        TradeAccountCache.setLoggedIn(true);
    }

    @After
    public void tearDown() throws Exception {
        TradeAccountCache.setLoggedIn(false);
        TradeAccountCache.setSelectedItem(null);
        TradeAccountCache.setAccountInfo(null);
        server.stop();
    }

    @Test
    public void withoutTheMarketValueTheProfitRateStaysAPlaceholder() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TradeMainFragment trade = new TradeMainFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, trade).commitNow();
        ListView holdings = trade.mHoldFragment.hvScrollview.listView;
        // Waits until the holdings list is laid out and holds at least one row.
        MainLoop.until(() -> Screen.layOut(holdings) != null && holdings.getChildCount() > 0);

        // sorting the holdings reports their profit
        Screen.tap(trade.mHoldFragment.getView().findViewById(R.id.hold_sort_layout));
        MainLoop.idle();

        // The placeholder "--" must still show after sorting, with the money query failed.
        assertEquals("--", trade.tvProfitValueRate.getText().toString());
    }
}
