package com.telrerel.yxg.view.activities.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.telrerel.yxg.MainLoop;
import com.telrerel.yxg.R;
import com.telrerel.yxg.Screen;
import com.telrerel.yxg.config.AppSettings;
import com.telrerel.yxg.config.FeatureSwitch;
import com.telrerel.yxg.module.bean.BaseStock;
import com.telrerel.yxg.module.bean.stock.StockDetailBean;
import com.telrerel.yxg.network.net.interceptor.DuplicateRequestInterceptor;
import com.telrerel.yxg.web.WebActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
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
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;

/**
 * The quote screens' taps: the HK order book's headline opens the further quotes, and the landscape
 * K-line's fold, adjustment, PC tip and close buttons reach their handlers.
 */
@RunWith(RobolectricTestRunner.class)
public class QuoteScreensTapsTest {
    private static final String QUOTE = "{\"code\":0,\"reqtype\":153,\"reqid\":0,\"servertime\":\"2024-01-02 10:30:00\",\"data\":{\"symbol\":"
            + "[{\"market\":2002,\"code\":\"00700\",\"name\":\"TECH\",\"dec\":3,\"lotsize\":100,\"now\":380.2,\"open\":378.0,\"high\":382.0,"
            + "\"low\":377.4,\"lastclose\":376.0,\"volume\":1234500,\"amount\":469000000}]}}";

    @Rule
    public final TemporaryFolder data = new TemporaryFolder();
    private StandInServer server;
    private List<String> granted;

    @Before
    public void setUp() throws Exception {
        DuplicateRequestInterceptor.recentRequests.clear();
        granted = FeatureSwitch.getEnabledNames();
        List<String> names = new ArrayList<>(granted);
        names.add(FeatureSwitch.Feature.yxg_market_price.name());
        FeatureSwitch.setEnabledNames(names);
        for (String host : new String[] {"api", "crm"}) {
            File file = new File(data.getRoot(), host + "/POST/quote/api/153");
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), QUOTE.getBytes(StandardCharsets.UTF_8));
        }
        server = new StandInServer(data.getRoot()).start();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        FeatureSwitch.setEnabledNames(granted);
        if (AppSettings.isVariant()) AppSettings.toggleVariant();
    }

    @Test
    public void theHkOrderBooksHeadlineOpensTheFurtherQuotes() {
        BaseStock stock = new BaseStock();
        stock.code = "00700";
        stock.marketId = 2002;
        stock.name = "TECH";
        stock.symbol = "00700.HK";
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        HkStockDetailActivity.start(list, Collections.singletonList(stock));
        MainLoop.idle();
        HkStockDetailActivity activity = Robolectric.buildActivity(HkStockDetailActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        MainLoop.idle();
        View more = activity.findViewById(R.id.handicap_content_layout_id);
        assertEquals(View.GONE, more.getVisibility());

        Screen.tap(activity.findViewById(R.id.stock_title_linear));
        assertEquals(View.VISIBLE, more.getVisibility());
    }

    @Test
    public void theLandscapeKlinesButtonsReachTheirHandlers() {
        StockDetailBean stock = new StockDetailBean();
        stock.symbol = "600000.SS";
        stock.code = "600000";
        stock.market = 1;
        stock.name = "示例银行";
        ArrayList<StockDetailBean> stocks = new ArrayList<>();
        stocks.add(stock);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KlineLandscapeActivity.class)
                .putExtra("BUNDLE_PAGE", 2).putParcelableArrayListExtra("BUNDLE_STOCK_LIST", stocks).putExtra("BUNDLE_POSITION", 0);
        Activity activity = Robolectric.buildActivity(KlineLandscapeActivity.class, intent).setup().get();
        MainLoop.idle();

        Screen.tap(activity.findViewById(R.id.qfq_linear));
        assertTrue("the price adjustment choice shows", ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        Screen.tap(activity.findViewById(R.id.ll_tips_use_pc));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("the PC tip opens its page", next);
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        Screen.tap(activity.findViewById(R.id.rl_fold));
        assertEquals("fold hides the indicator lists", View.GONE, activity.findViewById(R.id.ll_right_container).getVisibility());
        Screen.tap(activity.findViewById(R.id.close_frame));
        assertTrue("close leaves the landscape K-line", activity.isFinishing());
    }
}
