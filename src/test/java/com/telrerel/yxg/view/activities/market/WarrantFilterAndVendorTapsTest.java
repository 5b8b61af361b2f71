/*
 * Taps through three market screens, warrants, the broker chooser and the more-brokers list, each
 * opened on its own from an intent, with ApiAnswers serving the API replies. setUp marks the trade
 * account as logged out, which is why a broker row leads to the trade login screen. Each test
 * opens its activity with open, which points the intent at the class and lets the main loop settle
 * before assertions. VENDORS is the single broker both list tests expect as their only row.
 */
package com.telrerel.yxg.view.activities.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.MainLoop;
import com.telrerel.yxg.R;
import com.telrerel.yxg.Screen;
import com.telrerel.yxg.module.bean.BaseStock;
import com.telrerel.yxg.view.activities.ApiAnswers;
import com.telrerel.yxg.view.trade.activity.TradeLoginActivity;
import com.telrerel.yxg.view.trade.util.TradeAccountCache;
import com.telrerel.yxg.view.widget.market.LineView;
import com.telrerel.yxg.view.widget.market.UnderlineTextView;
import com.telrerel.yxg.web.WebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The warrants' extra filter's reset and confirm, the broker chooser's back arrow and rows, and the more-brokers list's open-account
 * button, tapped as a user does.
 */
@RunWith(RobolectricTestRunner.class)
public class WarrantFilterAndVendorTapsTest {
    /**
     * One broker row with a web open_url, so each list shows exactly one row.
     */
    private static final String VENDORS = "{\"code\":0,\"msg\":\"ok\",\"data\":[{\"name\":\"示例证券\",\"code\":\"rfzq\",\"market\":\"HK\","
            + "\"open_summary\":\"线上开户\",\"trade_summary\":\"港股交易\",\"pro_name\":\"示例证券\",\"open_url\":\"http://127.0.0.1:18081/a.html\",\"mode\":\"web\"}]}";

    private final ApiAnswers api = new ApiAnswers();

    @Before
    public void setUp() throws Exception {
        api.start();
        // A logged-out account is what makes the broker row start the trade login screen.
        TradeAccountCache.setLoggedIn(false);
    }

    @After
    public void tearDown() throws Exception {
        api.stop();
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // Sets the intent's class itself, so callers pass only extras.
        T activity = Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
        MainLoop.idle();
        return activity;
    }

    @Test
    public void theWarrantFiltersResetClearsItAndConfirmClosesIt() {
        BaseStock stock = new BaseStock();
        stock.code = "00700";
        stock.marketId = 2002;
        stock.name = "示例科技";
        stock.symbol = "00700.HK";
        // The warrant screen reads its stock from the "object" extra.
        WarrantActivity activity = open(WarrantActivity.class, new Intent().putExtra("object", stock));
        FrameLayout form = activity.findViewById(R.id.warrant_search_layout_id);

        UnderlineTextView filter = activity.findViewById(R.id.filtrate_id);
        // Opens the extra filter form, whose fields exist only after this tap.
        Screen.tap(filter);
        LineView strike = activity.findViewById(R.id.warrant_strike_price_line);
        // Fills the strike price range with 5 and 8 so the reset has values to clear.
        strike.setInputValues(5, 8);
        Screen.tap(activity.findViewById(R.id.warrant_filter_reset));
        // A cleared field reads back as NaN, not zero.
        assertTrue("emptied", Double.isNaN(strike.getFirstValue()) && Double.isNaN(strike.getSecondValue()));

        Screen.tap(activity.findViewById(R.id.warrant_filter_submit));
        // Confirming removes the filter form from its container, leaving it with no children.
        assertEquals(0, form.getChildCount());
    }

    @Test
    public void theBrokerChoosersRowAsksForTheTradeLoginAndItsBackArrowCloses() {
        api.answer("GET /api/v2/yxg/client/trade", VENDORS);
        VendorChooseActivity activity = open(VendorChooseActivity.class, new Intent());
        RecyclerView rows = activity.findViewById(R.id.vendor_choose_recycler);
        // Lays the list out on each check until the single VENDORS row is bound.
        MainLoop.until(() -> Screen.layOut(rows) != null && rows.getChildCount() == 1);

        Screen.tap(rows.getChildAt(0).findViewById(R.id.vendor_choose_root));
        // The row's root view is tapped, not the row itself.
        assertEquals(TradeLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        Screen.tap(activity.findViewById(R.id.back_iv));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theMoreBrokersOpenAccountButtonOpensTheBrokersPage() {
        api.answer("GET /api/v2/yxg/client/trade/vendors", VENDORS);
        MoreVendorsActivity activity = open(MoreVendorsActivity.class, new Intent());
        RecyclerView rows = activity.findViewById(R.id.more_vendors_recycler);
        // Same wait as the chooser; this screen asks a different path for the broker list.
        MainLoop.until(() -> Screen.layOut(rows) != null && rows.getChildCount() == 1);

        Screen.tap(rows.getChildAt(0).findViewById(R.id.open_account_bt));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
    }
}
