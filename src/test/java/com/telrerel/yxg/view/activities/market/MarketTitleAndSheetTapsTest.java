/*
 * Taps title-bar and sheet buttons on RankingListActivity, StockIndexActivity,
 * HkStockDetailActivity and StockDetailLandscapeActivity, and checks that a screen finishes, that
 * the next started intent names the expected screen, or that a sheet closes with a toast. setUp
 * replaces the whole feature list with the quote grant alone and starts the server with no
 * answers. Quote answers are written per test through quotes, for both quote hosts. A screen
 * opened from a list is built from the intent a plain activity started.
 */
package com.telrerel.yxg.view.activities.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import com.telrerel.yxg.MainLoop;
import com.telrerel.yxg.R;
import com.telrerel.yxg.Screen;
import com.telrerel.yxg.config.AppSettings;
import com.telrerel.yxg.config.FeatureSwitch;
import com.telrerel.yxg.module.bean.BaseStock;
import com.telrerel.yxg.module.bean.stock.StockDetailBean;
import com.telrerel.yxg.network.net.interceptor.DuplicateRequestInterceptor;
import com.telrerel.yxg.utils.OptionalStockListUtil;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import server.StandInServer;

/**
 * Market screens' title bars and sheets: the shared title bar's back closes a list, the stock detail's search opens the
 * search, the HK detail's more sheet answers its broker-queue row, the landscape chart closes.
 */
// a phone's 1080x1920 window, the size Screen lays the screen out at, so the screen's own relayouts (its updates) leave the views where a tap aims
@Config(qualifiers = "w1080dp-h1920dp")
@RunWith(RobolectricTestRunner.class)
public class MarketTitleAndSheetTapsTest {
    @Rule
    public final TemporaryFolder data = new TemporaryFolder();
    private StandInServer server;
    private List<String> granted;

    @Before
    public void setUp() throws Exception {
        DuplicateRequestInterceptor.recentRequests.clear();
        granted = FeatureSwitch.getEnabledNames();
        // quote screens open only when the server has granted quotes
        FeatureSwitch.setEnabledNames(Arrays.asList(FeatureSwitch.Feature.yxg_market_price.name()));
        server = new StandInServer(data.getRoot()).start();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        FeatureSwitch.setEnabledNames(granted);
        // Clears the optional-stock singleton the HK detail may fill.
        OptionalStockListUtil.getInstance().setList(null);
        // a failed quote request switches the quote host; switch it back
        if (AppSettings.isVariant()) AppSettings.toggleVariant();
    }

    /** The quote answer (command 153), also for the variant quote host. */
    private void quotes(String body) throws Exception {
        // Writes e.g. api/POST/quote/api/153 and crm/POST/quote/api/153 with the same body, so a
        // switch of quote host still finds the answer.
        for (String host : Arrays.asList("api", "crm")) {
            File file = new File(data.getRoot(), host + "/POST/quote/api/153");
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), body.getBytes(StandardCharsets.UTF_8));
        }
    }

    private static String nextStarted(Activity activity) {
        // Robolectric hands out each started intent once, so this reads the intent the last tap
        // fired.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("nothing opened", next);
        return next.getComponent().getClassName();
    }

    /**
     * HK row: code 00700, market 2002, symbol 00700.HK.
     */
    private static BaseStock hkStock() {
        BaseStock stock = new BaseStock();
        stock.code = "00700";
        stock.marketId = 2002;
        stock.name = "TECH";
        stock.symbol = "00700.HK";
        return stock;
    }

    @Test
    public void theSharedTitleBarsBackClosesTheList() {
        // The ranking list opens with no answers written; only its title bar is used.
        RankingListActivity activity = Robolectric.buildActivity(RankingListActivity.class).setup().get();
        MainLoop.idle();

        // The back button is looked up inside the shared title layout.
        Screen.tap(activity.findViewById(R.id.app_base_title_layout_id).findViewById(R.id.back_icon_layout_id));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theStockDetailsSearchOpensTheSearch() {
        // A market 1 bean with an .SS symbol; no quote answer is written for it, and the search
        // button is tapped all the same.
        StockDetailBean bean = new StockDetailBean();
        bean.symbol = "600000.SS";
        bean.code = "600000";
        bean.market = 1;
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        // Starts the detail on index 0 of a one-bean list, read back from the plain activity's
        // shadow.
        StockIndexActivity.startStockDetail(list, Collections.singletonList(bean), 0);
        StockIndexActivity activity = Robolectric.buildActivity(StockIndexActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        MainLoop.idle();

        Screen.tap(activity.findViewById(R.id.search_rl));
        assertEquals(NewSearchActivity.class.getName(), nextStarted(activity));
    }

    @Test
    public void theHkDetailsMoreSheetsBrokerQueueRowAnswers() throws Exception {
        // the stock's own quote, which shows the bottom bar's more
        quotes("{\"code\":0,\"reqtype\":153,\"reqid\":0,\"servertime\":\"2024-01-02 10:30:00\","
                + "\"data\":{\"symbol\":[{\"market\":2002,\"code\":\"00700\",\"name\":\"TECH\",\"dec\":3,\"lotsize\":100,\"now\":380.2,\"lastclose\":376.0}]}}");
        // A plain activity plays the list the detail starts from.
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        HkStockDetailActivity.start(list, Collections.singletonList(hkStock()));
        MainLoop.idle();
        HkStockDetailActivity activity = Robolectric.buildActivity(HkStockDetailActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        MainLoop.idle();

        Screen.tap(activity.findViewById(R.id.ll_more));
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Tapping the broker-queue row closes the sheet and answers with a toast.
        Screen.tap(sheet.findViewById(R.id.ll_dalishi));
        assertFalse("sheet closed", sheet.isShowing());
        // the broker queue needs the level-2 quote right, which this user lacks
        assertEquals(activity.getString(R.string.option_hk_leve2), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theLandscapeChartsCloseEndsIt() {
        List<BaseStock> stocks = new ArrayList<>(Collections.singletonList(hkStock()));
        Activity detail = Robolectric.buildActivity(Activity.class).setup().get();
        // Opens on stock 0 with the one-day chart and the MA and VOL indicators; the false flag
        // and the trailing 1 are passed as they stand.
        StockDetailLandscapeActivity.start(detail, stocks, 0, R.id.chart_one_day, false, "MA", "VOL", 1);
        StockDetailLandscapeActivity activity = Robolectric.buildActivity(StockDetailLandscapeActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        MainLoop.idle();

        // The close button alone ends the landscape chart.
        Screen.tap(activity.findViewById(R.id.close_id));
        assertTrue(activity.isFinishing());
    }
}
