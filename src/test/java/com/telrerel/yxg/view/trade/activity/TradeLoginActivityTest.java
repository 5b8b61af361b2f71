/*
 * Runs TradeLoginActivity against two local MockWebServers bound to the hosts and ports of the API
 * and CRM URLs. The main server's dispatcher reads the MF number from each Handle.aspx body and
 * answers 201 with the loginReply the test set and any other function with ACCOUNT_REPLY; it also
 * serves the key exchange and the 2FA paths. The backup server records each function with a crm:
 * prefix and also answers loginReply. logIn types the credentials, submits, drains the loop and
 * checks that the first trade body was that login. assertNoTradeSession checks the cache and the
 * stored password are empty.
 */
package com.telrerel.yxg.view.trade.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import com.telrerel.yxg.BuildConfig;
import com.telrerel.yxg.MainLoop;
import com.telrerel.yxg.R;
import com.telrerel.yxg.utils.market.PreferencesUtils;
import com.telrerel.yxg.utils.market.Tools;
import com.telrerel.yxg.view.trade.util.TradeAccountCache;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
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
import org.robolectric.shadows.ShadowToast;

/**
 * The trade login screen against a local trade server: account login (function 201 on
 * /hs/trans/Handle.aspx), the fund-account query (406) and the 2FA device check. A rejected
 * password, a server error and an empty answer show a message and leave no trade session.
 */
@RunWith(RobolectricTestRunner.class)
public class TradeLoginActivityTest {
    /**
     * Main host, started on the API URL's host and port.
     */
    private final MockWebServer api = new MockWebServer();
    /**
     * Backup host, started on the CRM URL's host and port.
     */
    private final MockWebServer crm = new MockWebServer();
    /** Trade function numbers ("MF") in the order the servers got them, "crm:" before the backup host's. */
    private final List<String> functions = new CopyOnWriteArrayList<>();
    /** Bodies of the trade requests to the main host, in order. */
    private final List<String> tradeBodies = new CopyOnWriteArrayList<>();
    /**
     * Each test sets this before logIn; both dispatchers hand it back for the login call.
     */
    private MockResponse loginReply;
    /**
     * volatile because the server thread writes it and the test thread reads it.
     */
    private volatile String preBindBody;

    /**
     * The first result row names the columns. Account 80001001 is listed second but has main_flag
     * 1, and the success test expects it to be selected.
     */
    private static final String ACCOUNT_REPLY = "{\"code\":0,\"message\":\"ok\",\"client_id\":\"C10001\",\"branch_no\":\"1\","
            + "\"session_no\":1001,\"fund_account\":\"80001001\",\"exchange_type\":\"K\",\"warning_flag\":0,"
            + "\"result\":[[\"fund_account\",\"asset_prop_description\",\"main_flag\"],"
            + "[\"80001002\",\"保证金账户\",\"0\"],[\"80001001\",\"现金账户\",\"1\"]]}";

    @Before
    public void setUp() throws Exception {
        // Resets TradeAccountCache before each test; the account list becomes an empty list rather
        // than null.
        TradeAccountCache.setLoggedIn(false);
        TradeAccountCache.setAccountInfo(null);
        TradeAccountCache.setSelectedItem(null);
        TradeAccountCache.setAccounts(new ArrayList<>());
        api.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                String body = request.getBody().readUtf8();
                if (path.startsWith("/hs/trans/Handle.aspx")) {
                    // Bodies without an MF give "", and those get ACCOUNT_REPLY like any function
                    // other than 201.
                    String mf = function(body);
                    functions.add(mf);
                    tradeBodies.add(body);
                    // A 406 fund-account query therefore always gets ACCOUNT_REPLY, whatever
                    // loginReply is.
                    return "201".equals(mf) ? loginReply : new MockResponse().setBody(ACCOUNT_REPLY);
                }
                if (path.startsWith("/gateway/param/save_key")) {
                    return new MockResponse().setBody("{\"code\":0,\"message\":\"ok\",\"result\":\"key-token\"}");
                }
                if (path.startsWith("/2fa/getConfig")) {
                    return new MockResponse().setBody("{\"code\":0,\"message\":\"ok\",\"result\":[{\"orgCode\":\"SERVICE_TEL\",\"account\":\"(852) 0000 0000\"}]}");
                }
                if (path.startsWith("/2fa/preBindDevice")) {
                    // Kept only to show that the 2FA device check was called.
                    preBindBody = body;
                    return new MockResponse().setBody("{\"code\":200,\"message\":\"bound\",\"maxLimit\":3,\"bindCount\":1,\"type\":3,"
                            + "\"mobile\":\"13800000001\",\"email\":\"\"}");
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        crm.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                functions.add("crm:" + function(request.getBody().readUtf8()));
                return loginReply;
            }
        });
        HttpUrl apiUrl = HttpUrl.get(BuildConfig.API_URL);
        api.start(InetAddress.getByName(apiUrl.host()), apiUrl.port());
        HttpUrl crmUrl = HttpUrl.get(BuildConfig.CRM_URL);
        crm.start(InetAddress.getByName(crmUrl.host()), crmUrl.port());
    }

    @After
    public void tearDown() throws Exception {
        api.shutdown();
        crm.shutdown();
    }

    /**
     * Returns the digits of the first "MF" field, for example "201" from {"MF":201,...}, or ""
     * when there is none.
     */
    private static String function(String body) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\"MF\":(\\d+)").matcher(body);
        return m.find() ? m.group(1) : "";
    }

    /** Opens the trade login screen, types account and password and taps submit. */
    private TradeLoginActivity logIn(String account, String password) throws Exception {
        TradeLoginActivity activity = Robolectric.buildActivity(TradeLoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_account_id)).setText(account);
        ((EditText) activity.findViewById(R.id.et_password_id)).setText(password);
        // Submits through performClick rather than a simulated touch.
        activity.findViewById(R.id.btn_submit_id).performClick();
        MainLoop.idle();
        assertFalse("no login request", tradeBodies.isEmpty());
        // Only the first trade body is checked: it must be function 201 carrying exactly the typed
        // account and password.
        String body = tradeBodies.get(0);
        assertTrue(body, body.contains("\"MF\":201") && body.contains("\"account\":\"" + account + "\"")
                && body.contains("\"password\":\"" + password + "\""));
        return activity;
    }

    private static void assertNoTradeSession() {
        assertFalse(TradeAccountCache.isLoggedIn());
        assertNull(TradeAccountCache.getAccountInfo());
        assertNull(TradeAccountCache.getSelectedItem());
        // The stored password under trade_account/key_password must be the empty string. Because
        // the default is also "", an absent entry passes as well.
        assertEquals("", PreferencesUtils.getString(Tools.get().getAppContext(), "trade_account", "key_password", ""));
    }

    @Test
    public void aWrongPasswordShowsTheServersMessageAndStoresNoTradeSession() throws Exception {
        // The reply has a non-zero code of its own, and its message is expected in the toast word
        // for word.
        loginReply = new MockResponse().setBody("{\"code\":152002,\"message\":\"交易密码错误，还可尝试4次\"}");
        TradeLoginActivity activity = logIn("80001001", "000000");

        assertEquals("交易密码错误，还可尝试4次", ShadowToast.getTextOfLatestToast());
        assertNoTradeSession();
        // The rejection stops the flow: no fund-account query, no retry on the backup host.
        assertEquals(List.of("201"), functions);
        // The screen stays open and starts nothing after a rejection.
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void theRightPasswordLogsInSelectsTheMainFundAccountAndOpensTheRiskDisclosure() throws Exception {
        loginReply = new MockResponse().setBody(ACCOUNT_REPLY);
        TradeLoginActivity activity = logIn("80001001", "123456");

        assertTrue(TradeAccountCache.isLoggedIn());
        // Client C10001 and session 1001 come from the top of ACCOUNT_REPLY; the two accounts and
        // the main one come from its result table.
        assertEquals("C10001", TradeAccountCache.getAccountInfo().clientId);
        assertEquals(1001, TradeAccountCache.getAccountInfo().sessionNo);
        assertEquals(2, TradeAccountCache.getAccounts().size());
        assertEquals("80001001", TradeAccountCache.getSelectedItem().fundAccount);
        assertEquals("80001001", TradeAccountCache.getAccountName());
        // The login is followed by exactly one 406 query and no call to the backup host.
        assertEquals(List.of("201", "406"), functions);
        // The login passed the 2FA device check (its body is AES-encrypted with the exchanged key).
        assertNotNull(preBindBody);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(RiskDisclosureActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aServerErrorShowsItsMessageAndStoresNoTradeSession() throws Exception {
        // An HTTP 500 whose JSON body carries a message; that message, "down", is expected in the
        // toast.
        loginReply = new MockResponse().setResponseCode(500).setBody("{\"code\":500,\"message\":\"down\"}");
        TradeLoginActivity activity = logIn("80001001", "123456");

        assertEquals("down", ShadowToast.getTextOfLatestToast());
        assertNoTradeSession();
        assertEquals(List.of("201"), functions);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void anEmptyAnswerIsRetriedOnTheBackupHostThenShownAsAFailure() throws Exception {
        // Code 2018 is the trade server's "no data": the login goes on with the second login type
        // on the backup host, and only when that is empty too does the user see the message.
        loginReply = new MockResponse().setBody("{\"code\":2018,\"message\":\"未找到交易账户\"}");
        TradeLoginActivity activity = logIn("80001009", "123456");

        // The backup host is called once, only after the main host's empty answer.
        assertEquals(List.of("201", "crm:201"), functions);
        assertEquals("未找到交易账户", ShadowToast.getTextOfLatestToast());
        assertNoTradeSession();
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aSecondSubmitAfterTheBackupHostFailedStartsAgainOnTheMainHost() throws Exception {
        // The main host answers "no data", the backup host fails; the next tap must try the main
        // host first again, not the backup host alone.
        loginReply = new MockResponse().setBody("{\"code\":2018,\"message\":\"未找到交易账户\"}");
        // Replaces the backup dispatcher so the retry there fails with a 500.
        crm.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                functions.add("crm:" + function(request.getBody().readUtf8()));
                return new MockResponse().setResponseCode(500).setBody("{\"code\":500,\"message\":\"down\"}");
            }
        });
        TradeLoginActivity activity = logIn("80001009", "123456");
        assertEquals(List.of("201", "crm:201"), functions);

        // Second submit on the same screen.
        activity.findViewById(R.id.btn_submit_id).performClick();
        MainLoop.idle();

        // The second tap repeats the whole sequence, the main host first and then the backup host.
        assertEquals(List.of("201", "crm:201", "201", "crm:201"), functions);
        assertNoTradeSession();
    }
}
