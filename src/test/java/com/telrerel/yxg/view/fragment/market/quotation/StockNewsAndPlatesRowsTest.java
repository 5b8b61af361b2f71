package com.telrerel.yxg.view.fragment.market.quotation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.MainLoop;
import com.telrerel.yxg.R;
import com.telrerel.yxg.Screen;
import com.telrerel.yxg.network.net.interceptor.DuplicateRequestInterceptor;
import com.telrerel.yxg.db.stock.StockDbManager;
import com.telrerel.yxg.view.activities.market.NoticeDetailActivity;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/** The stock detail's news and plate pages, on the start data: a news row opens the news, a plate answers its tap. */
@RunWith(RobolectricTestRunner.class)
public class StockNewsAndPlatesRowsTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        DuplicateRequestInterceptor.recentRequests.clear();
        server = new StandInServer(new File("start/data")).start();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /** Shows the page as the stock detail's pager does and waits for its first row. */
    private static RecyclerView open(FragmentActivity activity, String symbol, String title, int type) {
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, StockNewsNoticeFragment.create("示例银行", "600000", symbol, title, type)).commitNow();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        MainLoop.until(() -> {
            Screen.layOut(list);
            return list.getChildCount() > 0 && list.getChildAt(list.getChildCount() - 1).findViewById(type == 3 ? R.id.itme_blacks : R.id.root_rl) != null;
        });
        return list;
    }

    @Test
    public void aNewsRowOpensTheNews() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecyclerView list = open(activity, "600000.SS", "新闻", 0);

        Screen.tap(list.getChildAt(0).findViewById(R.id.root_rl));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("the news opens", next);
        assertEquals(NoticeDetailActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aPlateAnswersItsTap() {
        // the plate page reads the stock from the local stock table the start fills
        MainLoop.until(() -> StockDbManager.getStockBySymbol("600000.SS") != null);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecyclerView list = open(activity, "600000.SS", "板块", 3);

        Screen.tap(list.getChildAt(list.getChildCount() - 1).findViewById(R.id.itme_blacks));
        // the start data's plate code (BK0447) lacks the market part the plate page needs
        assertEquals("该板块数据异常", ShadowToast.getTextOfLatestToast());
    }
}
