/*
 * Runs a MockWebServer on the API's own host and port. It answers the SMS send path with a token,
 * the mobile session path with whatever loginReply holds, and 404 for anything else. logIn opens
 * the login screen, finds its SMS fragment, sends the code, types it, ticks the box and taps
 * login, checking each request's path and body on the way. One test stores a full session and
 * checks it in both user stores, checks that it survives a reopened login screen, and checks that
 * logout clears it. The other sends a rejected code and checks that the server's message shows and
 * that nothing is stored.
 */
package com.telrerel.yxg.view.fragment.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import androidx.fragment.app.Fragment;
import com.telrerel.yxg.BuildConfig;
import com.telrerel.yxg.MainLoop;
import com.telrerel.yxg.R;
import com.telrerel.yxg.account.UserManager;
import com.telrerel.yxg.config.AppSettings;
import com.telrerel.yxg.config.UserConfig;
import com.telrerel.yxg.view.activities.login.LoginActivity;
import java.net.InetAddress;
import java.util.concurrent.TimeUnit;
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

/** SMS-code login on the login screen's SMS tab: send code, log in, session stored; logout clears it. */
@RunWith(RobolectricTestRunner.class)
public class SmsLoginFragmentTest {
    private final MockWebServer server = new MockWebServer();
    /**
     * Set by each test before logIn; the dispatcher reads it when the login request arrives.
     */
    private String loginReply;

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // getPath includes the query string, so the paths are matched with startsWith.
                String path = request.getPath();
                if (path.startsWith("/api/v2/uc/sms/signin")) {
                    return new MockResponse().setBody("{\"code\":0,\"msg\":\"ok\",\"data\":{\"smsToken\":\"sms-tok\"}}");
                }
                if (path.startsWith("/api/v2/uc/session/mobile")) {
                    return new MockResponse().setBody(loginReply);
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        HttpUrl api = HttpUrl.get(BuildConfig.API_URL);
        server.start(InetAddress.getByName(api.host()), api.port());
        AppSettings.isUserAgreedByDefault();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** Opens the login screen, sends the code for the phone, types the code and taps login. */
    private LoginActivity logIn(String phone, String code) throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View sms = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Finds the SMS tab's fragment by its type among the screen's fragments; its view
            // holds the fields.
            if (f instanceof SmsLoginFragment) sms = f.getView();
        }
        ((EditText) sms.findViewById(R.id.et_login_phone)).setText(phone);
        // The phone is typed before the send tap, because the send request has to carry it.
        sms.findViewById(R.id.btn_login_send_sms).performClick();
        MainLoop.idle();
        // Waits up to two seconds for each recorded request.
        RecordedRequest send = server.takeRequest(2, TimeUnit.SECONDS);
        while (!send.getPath().startsWith("/api/v2/uc/")) send = server.takeRequest(2, TimeUnit.SECONDS); // past the app's start-up requests
        assertTrue(send.getPath(), send.getPath().startsWith("/api/v2/uc/sms/signin"));
        // The send request's body must carry the typed phone number.
        assertTrue(send.getBody().readUtf8().contains(phone));
        ((EditText) sms.findViewById(R.id.et_login_sms)).setText(code);
        ((CheckBox) sms.findViewById(R.id.check_box)).setChecked(true);
        sms.findViewById(R.id.btn_login).performClick();
        MainLoop.idle();
        RecordedRequest login = server.takeRequest(2, TimeUnit.SECONDS);
        while (!login.getPath().startsWith("/api/v2/uc/")) login = server.takeRequest(2, TimeUnit.SECONDS);
        assertTrue(login.getPath(), login.getPath().startsWith("/api/v2/uc/session/mobile"));
        String body = login.getBody().readUtf8();
        // The login request must carry the typed code and the token that the send step got back.
        assertTrue(body, body.contains(code) && body.contains("sms-tok"));
        return activity;
    }

    @Test
    public void smsLoginStoresTheSessionWhichSurvivesAReopenAndLogoutClearsIt() throws Exception {
        // A success reply with a token, a CMS token, a session id and a user whose only field is
        // the mobile.
        loginReply = "{\"code\":0,\"msg\":\"ok\",\"data\":{\"jwt\":\"jwt-1\",\"cmsToken\":\"cms-1\","
                + "\"sessionId\":\"sid-1\",\"user\":{\"mobile\":\"13800000001\"}}}";
        logIn("13800000001", "123456");

        // Checked through both UserConfig and UserManager, which each report the session.
        assertTrue(UserConfig.isLoggedIn());
        assertTrue(UserManager.getInstance().isLogin());
        assertEquals("jwt-1", UserManager.getInstance().getToken());
        assertEquals("cms-1", UserConfig.getCmsToken());
        assertEquals("13800000001", UserManager.getInstance().getUser().getMobile());
        assertEquals("sid-1", UserConfig.getSessionId());

        // A newly opened login screen reads the stored session and closes itself.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertTrue(again.isFinishing());

        UserConfig.getInstance().logout();
        assertFalse(UserManager.getInstance().isLogin());
        // After logout the tokens read as empty strings and the user as null; the session id only
        // has to differ from the old one.
        assertEquals("", UserManager.getInstance().getToken());
        assertEquals("", UserConfig.getCmsToken());
        assertNull(UserManager.getInstance().getUser());
        assertFalse("sid-1".equals(UserConfig.getSessionId()));
        // A login screen opened after logout stays open.
        assertFalse(Robolectric.buildActivity(LoginActivity.class).setup().get().isFinishing());
    }

    @Test
    public void aRejectedCodeStoresNoSessionAndShowsTheServersMessage() throws Exception {
        // A nonzero code with a message and no data.
        loginReply = "{\"code\":20001,\"msg\":\"验证码错误\"}";
        LoginActivity activity = logIn("13800000002", "000000");

        // The server's msg is shown unchanged as a toast.
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(UserManager.getInstance().isLogin());
        assertEquals("", UserManager.getInstance().getToken());
        assertNull(UserManager.getInstance().getUser());
        // After a rejected code the login screen stays open.
        assertFalse(activity.isFinishing());
    }
}
