package com.telrerel.yxg.view.fragment.market.quotation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.telrerel.lib_network.util.GsonUtil;
import com.telrerel.yxg.MainLoop;
import com.telrerel.yxg.view.widget.kchart.data.KChartDataManager;
import com.telrerel.yxg.config.UserConfig;
import com.telrerel.yxg.module.bean.stock.StockDetailBean;
import com.telrerel.yxg.module.bean.ZyIndicatorListEntity;
import com.telrerel.yxg.module.bean.stock.ZyIndicatorData;
import com.telrerel.yxg.view.activities.market.KlineLandscapeActivity;
import com.telrerel.yxg.view.widget.kchart.indicator2.IndicatorPermissions;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import server.StandInServer;

/**
 * A composite indicator on the landscape K-line is computed by the indicator script that the app
 * stores at start from its assets (JsInitTask), run through the J2V8 engine on the loaded K-lines
 * and the stock's finance data.
 */
@RunWith(RobolectricTestRunner.class)
public class JsIndicatorTest {

    /**
     * The stock's quote, which also answers any command the dispatcher does not match.
     */
    private static final String SYMBOL = "{\"code\":0,\"reqid\":1,\"servertime\":\"2026-01-09 15:00:00\",\"data\":{\"symbol\":["
            + "{\"code\":\"600519\",\"market\":1,\"tradecode\":\"600519\",\"name\":\"贵州茅台\",\"now\":1520,\"lastclose\":1500}]}}";
    // K-lines: a header row, then the bars
    private static final String KLINES = "{\"code\":0,\"reqid\":1,\"servertime\":\"2026-01-09 15:00:00\",\"data\":{\"kline\":["
            + "[\"time\",\"open\",\"high\",\"low\",\"close\",\"volume\",\"amount\"],"
            + "[\"2026-01-09 00:00:00\",1500,1530,1490,1520,30000,45000000],"
            + "[\"2026-01-08 00:00:00\",1480,1505,1470,1500,28000,41000000]]}}";
    private static final String FINANCE = "{\"code\":0,\"reqid\":1,\"data\":{\"market\":1,\"code\":\"600519\"}}";
    /**
     * A reply with an empty market list.
     */
    private static final String MARKETS = "{\"code\":0,\"reqid\":1,\"servertime\":\"2026-01-09 15:00:00\",\"data\":{\"market\":[]}}";

    private final MockWebServer quotes = new MockWebServer();

    @Before
    public void startServer() throws Exception {
        // the quote host answers by the command in the body: finance (64), K-lines (150), market
        // infos (50), otherwise the stock's quote
        quotes.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Only /quote/api paths get a JSON reply; every other path gets 404.
                if (!request.getPath().startsWith("/quote/api")) return new MockResponse().setResponseCode(404);
                // The body is read once; matching is by substring, checked in the order 64, 150,
                // 50.
                String body = request.getBody().readUtf8();
                String answer = body.contains("\"reqtype\":64") ? FINANCE : body.contains("\"reqtype\":150") ? KLINES
                        : body.contains("\"reqtype\":50") ? MARKETS : SYMBOL;
                return new MockResponse().setHeader("Content-Type", "application/json").setBody(answer);
            }
        });
        quotes.start(InetAddress.getByName("127.0.0.1"), StandInServer.HTTP_PORTS.get("api"));
    }

    @After
    public void restore() throws Exception {
        quotes.shutdown();
        // the indicator list and the K-line caches are process-wide
        clearMaps(IndicatorPermissions.SingletonHolder.instance);
        clearMaps(KChartDataManager.Holder2.instance);
    }

    /**
     * Clears each Map-typed field that the holder's class declares, private ones included through
     * setAccessible; fields of other types and fields from superclasses are left alone.
     */
    private static void clearMaps(Object holder) throws Exception {
        for (Field field : holder.getClass().getDeclaredFields()) {
            if (!Map.class.isAssignableFrom(field.getType())) continue;
            field.setAccessible(true);
            ((Map<?, ?>) field.get(holder)).clear();
        }
    }

    @Test
    public void compositeIndicatorIsComputedByTheStoredScript() throws Exception {
        // the user's indicators as the favour list stores them: one composite (mode 1), granted
        UserConfig.saveZyPermission(GsonUtil.getInstance().fromJson("{\"data\":[{\"item_code\":\"i_test_js\","
                + "\"item_name\":\"组合指标\",\"granted\":1,\"params\":{\"mode\":1}}]}", ZyIndicatorListEntity.class));
        // Loads the indicator list from what was just saved, so the chosen code is known before
        // the screen opens.
        IndicatorPermissions.SingletonHolder.instance.loadIndicators();
        StockDetailBean stock = new StockDetailBean();
        // This symbol, with its .SS suffix, is the key that the result is looked up under below.
        stock.symbol = "600519.SS";
        stock.code = "600519";
        stock.market = 1;
        ArrayList<StockDetailBean> stocks = new ArrayList<>();
        stocks.add(stock);
        // as KlineLandscapeActivity.start passes them: the day K-line page, the chosen indicator, the stock list
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KlineLandscapeActivity.class)
                .putExtra("BUNDLE_PAGE", 2).putExtra("BUNDLE_INDICATOR", "i_test_js")
                .putParcelableArrayListExtra("BUNDLE_STOCK_LIST", stocks).putExtra("BUNDLE_POSITION", 0);
        // setup runs create, start and resume; loading and the script run go on after it returns,
        // hence the wait.
        Robolectric.buildActivity(KlineLandscapeActivity.class, intent).setup();
        // Polls the cache for this stock, this indicator code and the Day1 period until a result
        // appears.
        MainLoop.until(() -> KChartDataManager.Holder2.instance.getIndicatorData("600519.SS", "i_test_js", "Day1") != null);

        ZyIndicatorData result = KChartDataManager.Holder2.instance.getIndicatorData("600519.SS", "i_test_js", "Day1");
        assertNotNull("the script's result is cached for the stock", result);
        // The title equals the stored item_name, which ties the result to the indicator saved
        // above.
        assertEquals("组合指标", result.getInfo().getTitle());
    }
}
