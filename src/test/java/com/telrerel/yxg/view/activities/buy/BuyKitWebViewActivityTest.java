/*
 * Opens the plan's buying guide for a logged-in user, with the product list taken from the start
 * data and an orders answer written by each test, then reads the buy bar. setUp logs a user in
 * after starting the server and before any screen is built. tearDown logs out and stops the
 * server, which also clears the interceptor's recent requests, so later tests start with no user.
 * openGuide builds the activity from an intent carrying the plan's extras, waits until ApiAnswers
 * has recorded the orders request, and then idles once more.
 */
package com.telrerel.yxg.view.activities.buy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;
import com.telrerel.yxg.MainLoop;
import com.telrerel.yxg.R;
import com.telrerel.yxg.config.UserConfig;
import com.telrerel.yxg.module.bean.UserBean;
import com.telrerel.yxg.view.activities.ApiAnswers;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The plan's buying guide: once the plans and the user's orders are in, the buy button is enabled, and reads "继续订单" for a
 * plan the user already ordered.
 */
@RunWith(RobolectricTestRunner.class)
public class BuyKitWebViewActivityTest {
    private final ApiAnswers api = new ApiAnswers();

    @Before
    public void setUp() throws Exception {
        api.start();
        UserBean user = new UserBean();
        user.setMobile("13800000001");
        ApiAnswers.logIn(user);
        // The product list is the only shared answer; any other path the guide asks for gets a
        // 404.
        api.answer("POST /apiv2/product/list", ApiAnswers.startData("POST/apiv2/product/list"));
    }

    @After
    public void tearDown() throws Exception {
        UserConfig.getInstance().logout();
        api.stop();
    }

    @Test
    public void anOrderWithoutAPlanCodeStillLetsTheLaterOrdersAndTheBuyButtonThrough() {
        // ApiAnswers keys answers by method and path with no query, so this answer matches
        // whatever query the guide adds. The first order has an empty package_code; the second has
        // PK1.
        api.answer("GET /api/v1/client/orders", "{\"code\":0,\"msg\":\"ok\",\"data\":{\"orders\":["
                + "{\"order_no\":\"NO2\",\"package\":{\"package_code\":\"\",\"package_name\":\"Trial\"}},"
                + "{\"order_no\":\"NO1\",\"package\":{\"package_code\":\"PK1\",\"package_name\":\"Basic plan\",\"product_id\":\"1\"}}]}}");
        BuyKitWebViewActivity guide = openGuide();

        assertTrue(guide.findViewById(R.id.buy_bar).findViewById(R.id.buy_layout).isEnabled());
        assertEquals("继续订单", ((TextView) guide.findViewById(R.id.buy_bar).findViewById(R.id.buy_tv)).getText().toString());
    }

    @Test
    public void anOrdersAnswerWithoutDataStillEnablesTheBuyButton() {
        // A null data field takes the place of the orders object here.
        api.answer("GET /api/v1/client/orders", "{\"code\":0,\"msg\":\"ok\",\"data\":null}");
        BuyKitWebViewActivity guide = openGuide();

        assertTrue(guide.findViewById(R.id.buy_bar).findViewById(R.id.buy_layout).isEnabled());
    }

    private BuyKitWebViewActivity openGuide() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BuyKitWebViewActivity.class)
                .putExtra("title", "Basic plan").putExtra("categoryKey", "basic").putExtra("category_name", "Basic")
                .putExtra("access_level", "1").putExtra("guide_url", "http://127.0.0.1:18081/guide.html");
        BuyKitWebViewActivity guide = Robolectric.buildActivity(BuyKitWebViewActivity.class, intent).setup().get();
        // Looping until the orders request is recorded, then idling once more, lets its answer
        // reach the buy bar before the caller asserts.
        MainLoop.until(() -> !api.requests("GET /api/v1/client/orders").isEmpty());
        MainLoop.idle();
        return guide;
    }
}
