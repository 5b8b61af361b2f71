/*
 * Walks through registration from the login screen against ApiAnswers, which answers the SMS and
 * signup requests from the start data. The test taps the register link and builds RegisterActivity
 * from the intent the login screen started. It enters a phone number and requests a code, then
 * enters the code, checks the agreement box and registers. After each step it reads the recorded
 * request bodies; at the end it checks that the user is logged in and that SelectXueGuanActivity
 * is started next.
 */
package com.telrerel.yxg.view.activities.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import com.telrerel.yxg.MainLoop;
import com.telrerel.yxg.R;
import com.telrerel.yxg.Screen;
import com.telrerel.yxg.config.AppSettings;
import com.telrerel.yxg.config.UserConfig;
import com.telrerel.yxg.view.activities.ApiAnswers;
import com.telrerel.yxg.view.activities.person.SelectXueGuanActivity;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Registering from the login screen: the register link, the SMS code and the register button. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    private final ApiAnswers api = new ApiAnswers();

    @Before
    public void setUp() throws Exception {
        api.start();
        // the start data's answers
        api.answer("POST /api/v2/uc/sms", ApiAnswers.startData("POST/api/v2/uc/sms/_"));
        api.answer("POST /api/v2/uc/session/signup", ApiAnswers.startData("POST/api/v2/uc/session/signup"));
        AppSettings.isUserAgreedByDefault();
    }

    @After
    public void tearDown() throws Exception {
        // Logging out clears the session that signup stores, so later tests start logged out.
        UserConfig.getInstance().logout();
        api.stop();
    }

    @Test
    public void theRegisterLinkOpensRegistrationWhichSendsTheCodeAndRegisters() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Screen.tap(login.findViewById(R.id.btn_register));
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());

        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, next).setup().get();
        ((EditText) register.findViewById(R.id.et_phone)).setText("13800000009");
        Screen.tap(register.findViewById(R.id.tv_send_sms));
        MainLoop.idle();
        // The trailing space matches only the exact sms path, since keys are "METHOD /path body",
        // and excludes any longer path that begins with it.
        List<String> sms = api.requests("POST /api/v2/uc/sms ");
        assertEquals(1, sms.size());
        // The body must carry both the typed phone number and signup.
        assertTrue(sms.get(0), sms.get(0).contains("13800000009") && sms.get(0).contains("signup"));

        ((EditText) register.findViewById(R.id.et_sms_code)).setText("123456");
        ((CheckBox) register.findViewById(R.id.cb_agreement)).setChecked(true);
        Screen.tap(register.findViewById(R.id.btn_register));
        MainLoop.idle();
        List<String> signup = api.requests("POST /api/v2/uc/session/signup");
        assertEquals(1, signup.size());
        // Besides the typed code, the body must contain sms-tok, which is not entered on the
        // screen.
        assertTrue(signup.get(0), signup.get(0).contains("123456") && signup.get(0).contains("sms-tok"));
        // A successful signup leaves a stored session.
        assertTrue(UserConfig.isLoggedIn());
        assertEquals(SelectXueGuanActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
