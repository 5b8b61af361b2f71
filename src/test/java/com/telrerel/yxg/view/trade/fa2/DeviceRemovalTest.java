/*
 * Runs 2FA device removal end to end against a StandInServer serving the start/data tree. The
 * device list loads two rows, and the second row's device is passed to VerificationActivity.start.
 * The intent that call records is then used to build the verification screen. Each test taps send,
 * waits for the send control's text to change, types a code, taps submit and waits for the screen
 * to finish; the second test recreates the verification activity first. Setup seeds the trade
 * account and the 2FA contact phone before any screen opens, and teardown clears the account and
 * stops the server.
 */
package com.telrerel.yxg.view.trade.fa2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.MainLoop;
import com.telrerel.yxg.R;
import com.telrerel.yxg.Screen;
import com.telrerel.yxg.network.net.interceptor.DuplicateRequestInterceptor;
import com.telrerel.yxg.view.trade.fa2.model.AccountStatus;
import com.telrerel.yxg.view.trade.fa2.model.DeviceItem;
import com.telrerel.yxg.view.trade.fa2.widget.DeviceListAdapter;
import com.telrerel.yxg.view.trade.util.TradeAccountCache;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/** Removing a 2FA device on start/data: the verification screen sends a code, removes the device with it, and the device list says so. */
@RunWith(RobolectricTestRunner.class)
public class DeviceRemovalTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // The interceptor's record of recent requests is static and outlives a test, so it is
        // cleared before each one so that requests from an earlier test in the same process are
        // not still recorded.
        DuplicateRequestInterceptor.recentRequests.clear();
        server = new StandInServer(new File("start/data")).start();
        // what the trade login leaves: the account, and the phone its 2FA check reported
        TradeAccountCache.saveCredentials("80001001", "", false);
        // Only the mobile field is set; the saved status is what gives the verification screen a
        // phone to send the code to.
        AccountStatus status = new AccountStatus();
        status.mobile = "13800000001";
        VerificationConfig.saveContacts(status);
    }

    @After
    public void tearDown() throws Exception {
        // Overwrites the seeded account with empty values so later tests in the same process do
        // not start logged into it.
        TradeAccountCache.saveCredentials("", "", true);
        server.stop();
    }

    @Test
    public void codeRemovesTheDevice() {
        DeviceListActivity list = Robolectric.buildActivity(DeviceListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycle_view_id);
        // Waits until both rows are laid out; getItem(1) below needs a second row to exist.
        MainLoop.until(() -> rows.getChildCount() == 2);
        // the row's delete button, once confirmed, opens the verification for that device
        DeviceItem device = ((DeviceListAdapter) rows.getAdapter()).getItem(1);
        // start only asks the list activity to launch the screen, and Robolectric records that
        // intent instead of creating an activity, so the test takes the recorded intent and builds
        // the screen from it, extras included.
        VerificationActivity.start(list, device);
        Intent next = shadowOf(list).getNextStartedActivity();
        VerificationActivity verify = Robolectric.buildActivity(VerificationActivity.class, next).setup().get();

        TextView send = verify.findViewById(R.id.trade_2fa_verify_send_code_id);
        // The send control's text before the tap; the wait below takes a change in that text as
        // the sign that the code request has answered, so the code is typed only after that.
        String idle = send.getText().toString();
        Screen.tap(send);
        MainLoop.until(() -> !idle.equals(send.getText().toString()));
        ((EditText) verify.findViewById(R.id.trade_2fa_verify_input_auth_code_id)).setText("123456");
        Screen.tap(verify.findViewById(R.id.trade_2fa_verify_submit_id));
        // Submitting sends the code to remove the device, and the screen finishing is the signal
        // that the removal has completed.
        MainLoop.until(verify::isFinishing);

        assertTrue("the verification screen closes once the device is removed", verify.isFinishing());
        // The latest toast must carry the list's unbind success string, read through the list's
        // own resources.
        assertEquals(list.getString(R.string.trade_2fa_unbind_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void codeRemovesTheDeviceAfterTheScreenTurns() {
        DeviceListActivity list = Robolectric.buildActivity(DeviceListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycle_view_id);
        MainLoop.until(() -> rows.getChildCount() == 2);
        VerificationActivity.start(list, ((DeviceListAdapter) rows.getAdapter()).getItem(1));
        ActivityController<VerificationActivity> controller =
                Robolectric.buildActivity(VerificationActivity.class, shadowOf(list).getNextStartedActivity()).setup();
        controller.recreate(); // the user turns the phone while verifying
        // After recreate, get() returns the new instance, so the views below are looked up on the
        // recreated screen and not on the one that was destroyed.
        VerificationActivity verify = controller.get();

        TextView send = verify.findViewById(R.id.trade_2fa_verify_send_code_id);
        String idle = send.getText().toString();
        Screen.tap(send);
        MainLoop.until(() -> !idle.equals(send.getText().toString()));
        ((EditText) verify.findViewById(R.id.trade_2fa_verify_input_auth_code_id)).setText("123456");
        Screen.tap(verify.findViewById(R.id.trade_2fa_verify_submit_id));
        MainLoop.until(verify::isFinishing);

        // the turned screen still reports to the device list, which says the device is removed
        assertEquals(list.getString(R.string.trade_2fa_unbind_success), ShadowToast.getTextOfLatestToast());
    }
}
