/*
 * Walks an order through the payment screens under Robolectric, with a MockWebServer bound to the
 * host and port of BuildConfig.API_URL so the app's requests reach it. Its dispatcher records
 * every request as method, path and body and answers from three fields that a test may replace
 * before opening a page: orderReply, routesReply and payReply. Tests open the order page from a
 * serialized order or by number, tap through to the full-payment page, and then count recorded
 * requests by prefix to see what was sent. No test reaches a paid order: the tests check the
 * requests, dialogs, toasts and the lack of a started activity.
 */
package com.telrerel.yxg.view.activities.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;
import com.google.gson.Gson;
import com.telrerel.lib_common.ui.loading.LoadingDialog;
import com.telrerel.yxg.BuildConfig;
import com.telrerel.yxg.MainLoop;
import com.telrerel.yxg.R;
import com.telrerel.yxg.Screen;
import com.telrerel.yxg.module.bean.OrderInfoBean;
import com.telrerel.yxg.network.net.interceptor.DuplicateRequestInterceptor;
import com.telrerel.yxg.view.activities.ApiAnswers;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Paying an order: the order page's rows open the full-payment and split pages; the full-payment page
 * loads the routes, takes the tapped one, offers the transfer and submits the payment; the pay SDK
 * cannot complete it, so the order stays unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderPaymentTest {
    /**
     * The order both as the extra and inside orderReply; its number NO1 is the one the
     * dispatcher's paths expect.
     */
    private static final String ORDER = "{\"order_no\":\"NO1\",\"navi_code\":\"OrderPay\",\"package_name\":\"Basic plan\","
            + "\"service_time\":\"12 months\",\"has_paid\":false,\"pay_status\":0,\"pay_price\":100,\"to_pay_amount\":100}";
    /**
     * Two routes; the first is marked selected, so its routeCode wx-1 is paid with unless another
     * is tapped.
     */
    private static final String ROUTES = "{\"code\":0,\"msg\":\"ok\",\"data\":{\"payment_routes\":["
            + "{\"name\":\"weixin-app\",\"title\":\"WeChat\",\"routeCode\":\"wx-1\",\"selected\":true},"
            + "{\"name\":\"alipay-app\",\"title\":\"Alipay\",\"routeCode\":\"ali-1\"}]}}";

    private final MockWebServer server = new MockWebServer();
    private final List<String> requests = new ArrayList<>();
    /**
     * Set to null by a test to make the order lookup fail with 500.
     */
    private String orderReply = "{\"code\":0,\"msg\":\"ok\",\"data\":" + ORDER + "}";
    private String routesReply = ROUTES;
    /**
     * A parseable pay answer whose fields the pay SDK is handed.
     */
    private MockResponse payReply = new MockResponse().setBody("{\"code\":0,\"msg\":\"ok\",\"data\":"
            + "{\"appId\":\"wx-app\",\"partnerId\":\"p-1\",\"prepayId\":\"prepay-1\",\"nonceStr\":\"n\",\"timestamp\":\"1\",\"sign\":\"s\"}}");

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                synchronized (requests) {
                    // Stored as "METHOD path body", so requests(prefix) can match on method and
                    // path together.
                    requests.add(request.getMethod() + " " + request.getRequestUrl().encodedPath() + " " + request.getBody().readUtf8());
                }
                // The more specific paths are checked first, because the bare order prefix below
                // also matches them.
                if (path.startsWith("/api/v1/client/orders/NO1/payments/routes")) return new MockResponse().setBody(routesReply);
                // A copy per request, so the same reply can be served more than once.
                if (path.startsWith("/api/v1/client/orders/NO1/payments/online")) return payReply.clone();
                if (path.startsWith("/api/v1/client/orders/NO1")) {
                    return orderReply == null ? new MockResponse().setResponseCode(500) : new MockResponse().setBody(orderReply);
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        HttpUrl api = HttpUrl.get(BuildConfig.API_URL);
        // Binds to the exact host and port the app is built to call, so no other setup is needed
        // to redirect it.
        server.start(InetAddress.getByName(api.host()), api.port());
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        // a failed request stays registered for 2 s and would turn the next test's identical one away
        DuplicateRequestInterceptor.recentRequests.clear();
    }

    private List<String> requests(String prefix) {
        List<String> found = new ArrayList<>();
        // Synchronized because the dispatcher adds from the server's thread while the test reads.
        synchronized (requests) {
            for (String r : requests) if (r.startsWith(prefix)) found.add(r);
        }
        return found;
    }

    /** The order page as OrderNavigator opens it for "OrderPay": the order under "serializable". */
    private static OrderPayActivity openOrderPage() {
        // OrderInfoBean parsed from ORDER, passed as a Serializable extra.
        Intent intent = new Intent().putExtra("serializable", new Gson().fromJson(ORDER, OrderInfoBean.class));
        intent.setClass(org.robolectric.RuntimeEnvironment.getApplication(), OrderPayActivity.class);
        return Robolectric.buildActivity(OrderPayActivity.class, intent).setup().get();
    }

    /** Taps "pay in full" on the order page and opens the payment page it asks for. */
    private static AllPayActivity openFullPayment(OrderPayActivity orderPage) {
        // The "pay in full" row; the page it asks for is checked and built by hand from the
        // recorded intent.
        Screen.tap(orderPage.findViewById(R.id.all_pay_relative));
        Intent started = shadowOf(orderPage).getNextStartedActivity();
        assertEquals(AllPayActivity.class.getName(), started.getComponent().getClassName());
        AllPayActivity payPage = Robolectric.buildActivity(AllPayActivity.class, started).setup().get();
        // Lets the routes request and its answer land before the caller reads the page.
        MainLoop.idle();
        return payPage;
    }

    @Test
    public void aPaymentTheSdkCannotCompleteLeavesTheOrderUnpaidOnTheOrderPage() {
        OrderPayActivity orderPage = openOrderPage();
        TextView amount = orderPage.findViewById(R.id.tv_pay_amount);
        assertEquals("NO1", ((TextView) orderPage.findViewById(R.id.tv_order_no)).getText().toString());
        assertEquals("¥100.00", amount.getText().toString());

        AllPayActivity payPage = openFullPayment(orderPage);
        // Opening the payment page asks for the routes exactly once.
        assertEquals(1, requests("GET /api/v1/client/orders/NO1/payments/routes").size());
        assertEquals("WeChat", ((TextView) payPage.findViewById(R.id.wx_name_tv)).getText().toString());
        // performClick instead of Screen.tap, calling the click handler directly.
        payPage.findViewById(R.id.buy_now_tv).performClick();
        MainLoop.idle();

        List<String> pay = requests("POST /api/v1/client/orders/NO1/payments/online");
        assertEquals(1, pay.size());
        // The body is checked for the selected route's code wx-1 and the order's amount 100.
        assertTrue(pay.get(0), pay.get(0).contains("route_code=wx-1") && pay.get(0).contains("amount=100"));
        // WeChat is not installed: nothing is sent to it and no paid page follows.
        assertEquals(payPage.getString(R.string.str_no_install_wx), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(payPage).getNextStartedActivity());
        assertFalse(payPage.isFinishing());

        // Back on the order page the order is looked up again and is still to be paid.
        shadowOf(orderPage).receiveResult(new Intent(orderPage, AllPayActivity.class), Activity.RESULT_CANCELED, null);
        MainLoop.idle();
        // The trailing space matches only the bare order path, since the recorded form puts a
        // space before the body, e.g. "GET /api/v1/client/orders/NO1 " but not
        // ".../NO1/payments/routes".
        assertEquals(1, requests("GET /api/v1/client/orders/NO1 ").size());
        assertEquals("¥100.00", amount.getText().toString());
        assertNull(shadowOf(orderPage).getNextStartedActivity());
    }

    @Test
    public void theSplitRowOpensSplitPayment() {
        OrderPayActivity orderPage = openOrderPage();
        Screen.tap(orderPage.findViewById(R.id.split_pay_relative));
        assertEquals(SplitPayActivity.class.getName(), shadowOf(orderPage).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aTappedRouteIsTheOnePaidWithAndTheTransferRowOffersTheTransfer() throws Exception {
        // Both answers come from the app's start data files instead of the fields' defaults.
        routesReply = ApiAnswers.startData("GET/api/v1/client/orders/NO1/payments/routes");
        payReply = new MockResponse().setBody(ApiAnswers.startData("POST/api/v1/client/orders/NO1/payments/online"));
        AllPayActivity payPage = openFullPayment(openOrderPage());
        Screen.tap(payPage.findViewById(R.id.transfer_account_relative));
        Dialog transfer = ShadowDialog.getLatestDialog();
        // The transfer row opens a dialog offering to show the account.
        assertTrue(transfer.findViewById(R.id.look_account_tv).isShown());

        // Choosing the second route before buying, so the submitted code must change to ali-1.
        Screen.tap(payPage.findViewById(R.id.ali_pay_relative));
        LoadingDialog.dismiss(); // one an earlier test left showing would keep this page's from showing
        Screen.tap(payPage.findViewById(R.id.buy_now_tv));
        MainLoop.idle();
        List<String> pay = requests("POST /api/v1/client/orders/NO1/payments/online");
        assertEquals(1, pay.size());
        assertTrue(pay.get(0), pay.get(0).contains("route_code=ali-1"));
        // the start data's answer parses: the page waits on the pay SDK, which its empty pay body never starts, so the order stays unpaid
        Dialog waiting = ShadowDialog.getLatestDialog();
        // The dialog now showing is a new one, not the transfer dialog.
        assertTrue(waiting != transfer && waiting.isShowing());
        assertNull(shadowOf(payPage).getNextStartedActivity());
    }

    @Test
    public void aServerErrorOnSubmittingStartsNoPayment() {
        // A bare 500 with no body for the pay submission only; routes and the order still answer
        // normally.
        payReply = new MockResponse().setResponseCode(500);
        AllPayActivity payPage = openFullPayment(openOrderPage());
        payPage.findViewById(R.id.buy_now_tv).performClick();
        MainLoop.idle();

        assertEquals(1, requests("POST /api/v1/client/orders/NO1/payments/online").size());
        // the answer is not parsed: the app's error handler reports it
        assertTrue(ShadowToast.showedToast("数据解析异常"));
        assertNull(shadowOf(payPage).getNextStartedActivity());
    }

    @Test
    public void withNoPaymentRoutesTheBuyButtonSubmitsNothing() {
        // An empty route list, so there is no route to submit with.
        routesReply = "{\"code\":0,\"msg\":\"ok\",\"data\":{\"payment_routes\":[]}}";
        AllPayActivity payPage = openFullPayment(openOrderPage());
        payPage.findViewById(R.id.buy_now_tv).performClick();
        MainLoop.idle();

        // The prefix covers every POST under orders, so any payment attempt would fail this.
        assertTrue(requests("POST /api/v1/client/orders").isEmpty());
    }

    @Test
    public void anOrderLoadedByNumberCanBePaid() {
        // Only the order number is passed; the page must load the order itself.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), OrderPayActivity.class).putExtra("orderNo", "NO1");
        OrderPayActivity orderPage = Robolectric.buildActivity(OrderPayActivity.class, intent).setup().get();
        MainLoop.idle();

        assertEquals("NO1", ((TextView) orderPage.findViewById(R.id.tv_order_no)).getText().toString());
        // Passes if the full-payment row starts the payment page, which openFullPayment asserts.
        openFullPayment(orderPage);
    }

    @Test
    public void anOrderThatFailsToLoadByNumberShowsNothingAndCannotBePaid() {
        // Null makes the dispatcher answer the order lookup with 500.
        orderReply = null;
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), OrderPayActivity.class).putExtra("orderNo", "NO1");
        OrderPayActivity orderPage = Robolectric.buildActivity(OrderPayActivity.class, intent).setup().get();
        MainLoop.idle();

        // Exactly one lookup of the bare order path, counted with the trailing space.
        assertEquals(1, requests("GET /api/v1/client/orders/NO1 ").size());
        assertFalse("NO1".equals(((TextView) orderPage.findViewById(R.id.tv_order_no)).getText().toString()));
        // Without a loaded order the full-payment row starts nothing.
        Screen.tap(orderPage.findViewById(R.id.all_pay_relative));
        assertNull(shadowOf(orderPage).getNextStartedActivity());
    }
}
