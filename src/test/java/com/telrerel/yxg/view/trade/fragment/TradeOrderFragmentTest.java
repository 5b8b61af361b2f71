package com.telrerel.yxg.view.trade.fragment;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import com.cyvivio.app.main.trade.activity.TradeOrderActivity;
import com.telrerel.yxg.MainLoop;
import com.telrerel.yxg.R;
import com.telrerel.yxg.Screen;
import com.telrerel.yxg.config.AppSettings;
import com.telrerel.yxg.module.bean.BaseStock;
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

/** The trade order screen takes the lot size of the stock's quote (command 153), and a tap on its form closes the stock search's results. */
@RunWith(RobolectricTestRunner.class)
public class TradeOrderFragmentTest {
    private static final String QUOTE = "{\"code\":0,\"reqtype\":153,\"reqid\":0,\"servertime\":\"2024-01-02 10:30:00\",\"data\":{\"symbol\":"
            + "[{\"market\":2002,\"code\":\"00001\",\"name\":\"CKH\",\"dec\":3,\"lotsize\":500,\"now\":45.2,\"lastclose\":45.0,"
            + "\"buyprice0\":45.15,\"buyvol0\":3000,\"sellprice0\":45.2,\"sellvol0\":5000}]}}";

    @Rule
    public final TemporaryFolder data = new TemporaryFolder();
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        DuplicateRequestInterceptor.recentRequests.clear();
        for (String host : new String[]{"api", "crm"}) {
            File file = new File(data.getRoot(), host + "/POST/quote/api/153");
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), QUOTE.getBytes(StandardCharsets.UTF_8));
        }
        server = new StandInServer(data.getRoot()).start();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        if (AppSettings.isVariant()) AppSettings.toggleVariant();
    }

    @Test
    public void theOrderOpensWithOneLotOfTheQuote() {
        BaseStock stock = new BaseStock();
        stock.code = "00001";
        stock.marketId = 2002;
        stock.name = "CKH";
        stock.dec = 3;
        Intent intent = new Intent().putExtra("object", stock).putExtra("arg", "B").putExtra("type", 0);
        TradeOrderActivity activity = Robolectric.buildActivity(TradeOrderActivity.class, intent).setup().get();
        MainLoop.until(() -> "500".equals(((TextView) activity.findViewById(R.id.order_amount_edit)).getText().toString()));

        assertEquals("500", ((TextView) activity.findViewById(R.id.order_amount_edit)).getText().toString());
        assertEquals(activity.getString(R.string.stock_amount_unit, "500"),
                ((TextView) activity.findViewById(R.id.order_amount_unit)).getText().toString());
    }

    @Test
    public void aTapOnTheFormClosesTheSearchResults() {
        TradeOrderActivity activity = Robolectric.buildActivity(TradeOrderActivity.class, new Intent()).setup().get();
        MainLoop.idle();
        View results = activity.findViewById(R.id.fl_search_result);
        results.setVisibility(View.VISIBLE); // as a search that found stocks leaves it

        Screen.tap(activity.findViewById(R.id.order_zd));
        assertEquals(View.GONE, results.getVisibility());
    }
}
