/*
 * Checks the split payment page against a local mock server bound to the app's API host and port,
 * so the app's real network client talks to it. The dispatcher records each request as "METHOD
 * path body", answers the payment routes (or leaves them with a 404 when routes is null) and the
 * online payment, and gives 404 for the rest. Each test opens the page with an order, taps or
 * types, idles the main loop and asserts on the recorded requests or the remaining-amount text.
 */
package com.telrerel.yxg.view.activities.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import com.google.gson.Gson;
import com.telrerel.yxg.BuildConfig;
import com.telrerel.yxg.MainLoop;
import com.telrerel.yxg.R;
import com.telrerel.yxg.Screen;
import com.telrerel.yxg.module.bean.OrderInfoBean;
import com.telrerel.yxg.network.net.interceptor.DuplicateRequestInterceptor;
import java.net.InetAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Paying part of an order: the steps, the typed amount and the tapped route set what is paid, and the payment request carries them. */
@RunWith(RobolectricTestRunner.class)
public class SplitPayActivityTest {
    /**
     * 100 to pay with nothing paid and a step size of 10, the numbers the amount checks below are
     * traced from.
     */
    private static final String ORDER = "{\"order_no\":\"NO1\",\"navi_code\":\"OrderPay\",\"package_code\":\"PK1\",\"package_name\":\"Basic plan\","
            + "\"service_time\":\"12 months\",\"has_paid\":false,\"pay_status\":0,\"order_price\":100,\"pay_price\":100,\"paid_price\":0,"
            + "\"to_pay_amount\":100,\"pay_price_step_size\":10,\"product_id\":\"1\"}";
    /**
     * Two routes, the first marked selected, so the test that taps the second shows that the tap
     * decides the route.
     */
    private static final String ROUTES = "{\"code\":0,\"msg\":\"ok\",\"data\":{\"payment_routes\":["
            + "{\"name\":\"weixin-app\",\"title\":\"WeChat\",\"routeCode\":\"wx-1\",\"selected\":true},"
            + "{\"name\":\"alipay-app\",\"title\":\"Alipay\",\"routeCode\":\"ali-1\"}]}}";

    private final MockWebServer server = new MockWebServer();
    /**
     * Written on the server's threads and read by the test thread, hence a list that is safe to
     * use from both.
     */
    private final List<String> requests = new CopyOnWriteArrayList<>();
    /** The answer to the payment routes; null leaves them unanswered. */
    private volatile String routes = ROUTES;

    @Before
    public void setUp() throws Exception {
        // Cleared before and after each test so what earlier requests left in it can't change how
        // this test's requests are handled.
        DuplicateRequestInterceptor.recentRequests.clear();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getRequestUrl().encodedPath();
                requests.add(request.getMethod() + " " + path + " " + request.getBody().readUtf8());
                // Leaving routes null makes the routes request fall through to the 404.
                if (path.equals("/api/v1/client/orders/NO1/payments/routes") && routes != null) return new MockResponse().setBody(routes);
                if (path.equals("/api/v1/client/orders/NO1/payments/online")) return new MockResponse().setBody("{\"code\":0,\"msg\":\"ok\",\"data\":"
                        + "{\"appId\":\"wx-app\",\"partnerId\":\"p-1\",\"prepayId\":\"prepay-1\",\"nonceStr\":\"n\",\"timestamp\":\"1\",\"sign\":\"s\"}}");
                return new MockResponse().setResponseCode(404);
            }
        });
        HttpUrl api = HttpUrl.get(BuildConfig.API_URL);
        // Binding to the host and port of API_URL is what makes the app's own requests reach this
        // server.
        server.start(InetAddress.getByName(api.host()), api.port());
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        DuplicateRequestInterceptor.recentRequests.clear();
    }

    private static SplitPayActivity open(String order) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SplitPayActivity.class)
                .putExtra("serializable", new Gson().fromJson(order, OrderInfoBean.class));
        SplitPayActivity activity = Robolectric.buildActivity(SplitPayActivity.class, intent).setup().get();
        MainLoop.idle();
        return activity;
    }

    @Test
    public void aPartPaymentSendsTheTypedAmountByTheTappedRoute() {
        SplitPayActivity activity = open(ORDER);
        EditText amount = activity.findViewById(R.id.pay_amount_edit);

        // the plus step adds the order's step size
        Screen.tap(activity.findViewById(R.id.add_pay_frame));
        assertEquals("10", amount.getText().toString());
        amount.setText("35");
        // 100 still to pay minus the typed 35 leaves 65, shown with two decimals.
        assertEquals("¥65.00", ((TextView) activity.findViewById(R.id.remaining_amount_text)).getText().toString());
        Screen.tap(activity.findViewById(R.id.ali_pay_relative));
        Screen.tap(activity.findViewById(R.id.go_pay_tv));
        MainLoop.idle();

        // The space after the path keeps the match to exactly this path, since each record is
        // method, path and body separated by spaces.
        List<String> pay = requests.stream().filter(r -> r.startsWith("POST /api/v1/client/orders/NO1/payments/online ")).collect(Collectors.toList());
        assertEquals(requests.toString(), 1, pay.size());
        // Expected: the typed 35 sent as 35.00, marked as a split payment, with route ali-1 from
        // the tapped row.
        assertTrue(pay.get(0), pay.get(0).contains("amount=35.00") && pay.get(0).contains("split=1") && pay.get(0).contains("route_code=ali-1"));
    }

    @Test
    public void anOrderWithNothingPaidYetOpensWithItsWholeAmountToPay() {
        // no paid price at all
        SplitPayActivity activity = open(ORDER.replace("\"paid_price\":0,", ""));

        // With paid_price missing, the remaining amount is still the full 100.
        assertEquals("¥100.00", ((TextView) activity.findViewById(R.id.remaining_amount_text)).getText().toString());
    }

    @Test
    public void aPayTapBeforeThePaymentRoutesComeSendsNothing() {
        routes = null;
        SplitPayActivity activity = open(ORDER);
        ((EditText) activity.findViewById(R.id.pay_amount_edit)).setText("35");

        Screen.tap(activity.findViewById(R.id.go_pay_tv));
        MainLoop.idle();
        // Without routes the pay tap must not reach the online payment path.
        assertTrue(requests.toString(), requests.stream().noneMatch(r -> r.contains("/payments/online")));
    }

    @Test
    public void anOrderWithoutPaymentRoutesOpens() {
        routes = "{\"code\":0,\"msg\":\"ok\",\"data\":{\"payment_routes\":[]}}";
        SplitPayActivity activity = open(ORDER);

        // An empty route list still lets the page open and show the full 100 to pay.
        assertEquals("¥100.00", ((TextView) activity.findViewById(R.id.remaining_amount_text)).getText().toString());
    }
}
