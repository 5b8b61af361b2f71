/*
 * Checks that settings screens store each choice and that a new instance of the screen reads it
 * back. Notification toggles go through KeyValueStore under the keys the test reads directly.
 * Domain overrides go through UrlConfig and can be reset to the BuildConfig defaults. A third test
 * walks through the account-cancel flow against ApiAnswers: it sends the SMS code, sees the
 * countdown, then submits the code. Storage persists for the whole process, so the notify test
 * starts from whatever is stored and toggles it back, and the domain test ends with a reset.
 */
package com.telrerel.yxg.view.activities.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import com.telrerel.lib_common.util.storage.KeyValueStore;
import com.telrerel.yxg.BuildConfig;
import com.telrerel.yxg.MainLoop;
import com.telrerel.yxg.R;
import com.telrerel.yxg.Screen;
import com.telrerel.yxg.account.UserManager;
import com.telrerel.yxg.config.UrlConfig;
import com.telrerel.yxg.config.UserConfig;
import com.telrerel.yxg.module.bean.UserBean;
import com.telrerel.yxg.view.activities.ApiAnswers;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The personal centre's settings: each toggle is stored under the key it is read from, and a reopened screen shows it. */
@RunWith(RobolectricTestRunner.class)
public class PersonSettingsTest {

    /**
     * Each call builds a new instance through the full lifecycle, so it reads the stored values
     * afresh.
     */
    private static NotifySettingActivity openNotify() {
        return Robolectric.buildActivity(NotifySettingActivity.class).setup().get();
    }

    private static DomainSwitchActivity openDomain() {
        return Robolectric.buildActivity(DomainSwitchActivity.class).setup().get();
    }

    @Test
    public void notifySwitchesAreStoredAndShownAgainAfterReopening() {
        KeyValueStore store = KeyValueStore.StoreHolder.instance;
        NotifySettingActivity screen = openNotify();
        CompoundButton notice = screen.findViewById(R.id.notice_switch);
        CompoundButton sound = screen.findViewById(R.id.sound_switch);
        // Earlier tests may have left values behind, so the test starts from whatever is stored;
        // true applies only when the key is absent.
        boolean noticeBefore = store.getBoolean("AppStore_NOTICE_ON", true);
        boolean soundBefore = store.getBoolean("AppStore_SOUND_ON", true);
        assertEquals(noticeBefore, notice.isChecked());
        assertEquals(soundBefore, sound.isChecked());

        notice.performClick();
        sound.performClick();
        assertEquals(!noticeBefore, notice.isChecked());
        // The fallback passed here is the old value, so the assertion passes only if the key was
        // actually written with the flipped value.
        assertEquals(!noticeBefore, store.getBoolean("AppStore_NOTICE_ON", noticeBefore));
        assertEquals(!soundBefore, store.getBoolean("AppStore_SOUND_ON", soundBefore));
        // UserManager reports the same flag, which shows it reads the key the switch writes.
        assertEquals(!noticeBefore, UserManager.getInstance().isNotificationEnabled());

        // A new instance shows the state comes from storage and not from the old switch object.
        NotifySettingActivity reopened = openNotify();
        assertEquals(!noticeBefore, ((CompoundButton) reopened.findViewById(R.id.notice_switch)).isChecked());
        assertEquals(!soundBefore, ((CompoundButton) reopened.findViewById(R.id.sound_switch)).isChecked());

        // A second tap turns each back.
        ((CompoundButton) reopened.findViewById(R.id.notice_switch)).performClick();
        ((CompoundButton) reopened.findViewById(R.id.sound_switch)).performClick();
        // After the second tap the values are back where they started; the fallback !soundBefore
        // again forces a check that a real write happened.
        assertEquals(noticeBefore, ((CompoundButton) openNotify().findViewById(R.id.notice_switch)).isChecked());
        assertEquals(soundBefore, store.getBoolean("AppStore_SOUND_ON", !soundBefore));
    }

    @Test
    public void savedDomainsAreReadBackByUrlConfigAndTheReopenedScreenAndResetRestoresTheDefaults() {
        DomainSwitchActivity screen = openDomain();
        // The API field starts from the current API base and is left unedited, so saving must keep
        // BuildConfig.API_URL.
        assertEquals(UrlConfig.getApiUrl(), ((EditText) screen.findViewById(R.id.edit_uc)).getText().toString());
        ((EditText) screen.findViewById(R.id.edit_cms)).setText("http://127.0.0.1:1/cms-switched/");
        ((EditText) screen.findViewById(R.id.edit_crm)).setText("http://127.0.0.1:1/crm-switched/");
        screen.findViewById(R.id.btn_save).performClick();
        // Saving closes the screen, and UrlConfig returns the two overrides from then on.
        assertTrue(screen.isFinishing());
        assertEquals("http://127.0.0.1:1/cms-switched/", UrlConfig.getCmsUrl());
        assertEquals("http://127.0.0.1:1/crm-switched/", UrlConfig.getCrmUrl());
        assertEquals(BuildConfig.API_URL, UrlConfig.getApiUrl());

        DomainSwitchActivity reopened = openDomain();
        assertEquals("http://127.0.0.1:1/cms-switched/", ((EditText) reopened.findViewById(R.id.edit_cms)).getText().toString());
        assertEquals("http://127.0.0.1:1/crm-switched/", ((EditText) reopened.findViewById(R.id.edit_crm)).getText().toString());

        // Reset restores the BuildConfig defaults both in UrlConfig and in what a newly opened
        // screen shows.
        reopened.findViewById(R.id.btn_reset).performClick();
        assertEquals(BuildConfig.CMS_URL, UrlConfig.getCmsUrl());
        assertEquals(BuildConfig.CRM_URL, UrlConfig.getCrmUrl());
        assertEquals(BuildConfig.CMS_URL, ((EditText) openDomain().findViewById(R.id.edit_cms)).getText().toString());
    }

    @Test
    public void cancelAccountAsksForTheCancelCodeAndTheCodeStepGoesOn() throws Exception {
        // This test starts its own server and logs in itself; the finally block undoes both even
        // when an assertion fails.
        ApiAnswers api = new ApiAnswers().start();
        // startData supplies a prepared answer for this key; the later check expects the apply
        // request to carry a token value taken from it.
        api.answer("POST /api/v2/uc/sms/biz/sms_cancel_verify", ApiAnswers.startData("POST/api/v2/uc/sms/biz/sms_cancel_verify"));
        UserBean user = new UserBean();
        user.setMobile("13812345678");
        ApiAnswers.logIn(user);
        try {
            DestroyAccountConfirmActivity screen = Robolectric.buildActivity(DestroyAccountConfirmActivity.class).setup().get();
            TextView send = screen.findViewById(R.id.btn_send_sms);
            Screen.tap(send);
            // After a successful send the button text becomes a countdown starting at 120, so
            // waiting for it orders the assertions after the response.
            MainLoop.until(() -> send.getText().toString().startsWith("120"));
            // requests("") is put into the failure message so a failure lists every recorded
            // request.
            assertTrue("the code is asked for: " + api.requests(""), api.requests("POST /api/v2/uc/sms/biz/sms_cancel_verify ").stream()
                    .anyMatch(r -> r.contains("13812345678")));
            assertTrue("the countdown runs: " + send.getText(), send.getText().toString().startsWith("120"));

            ((EditText) screen.findViewById(R.id.et_confirm_sms)).setText("1234");
            // Next step sends the entered code; the wait holds until the apply request has been
            // recorded.
            Screen.tap(screen.findViewById(R.id.btn_next_step));
            MainLoop.until(() -> !api.requests("POST /api/v2/uc/account/cancel/apply ").isEmpty());
            assertTrue("the cancel goes out with the code's token: " + api.requests(""), api.requests("POST /api/v2/uc/account/cancel/apply ").stream()
                    .anyMatch(r -> r.contains("sms-tok")));
        } finally {
            api.stop();
            UserConfig.getInstance().logout();
        }
    }
}
