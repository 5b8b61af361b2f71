/*
 * Taps the close controls of the 2FA screens and dialogs and checks that each one goes away,
 * against a StandInServer on start/data with a seeded trade account. The first test closes the
 * device list through its back area, then opens the device detail screen for a device parsed from
 * JSON and closes it the same way. The second test shows the confirmation from
 * VerificationDialog.TipDialogHelper, taps its close, and checks that the dialog is gone and that
 * its callback got code -1. It then shows a VerificationDialog and closes it the same way.
 */
package com.telrerel.yxg.view.trade.fa2.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import com.telrerel.yxg.MainLoop;
import com.telrerel.yxg.R;
import com.telrerel.yxg.Screen;
import com.telrerel.yxg.network.net.interceptor.DuplicateRequestInterceptor;
import com.telrerel.yxg.view.trade.fa2.DeviceDetailActivity;
import com.telrerel.yxg.view.trade.fa2.DeviceListActivity;
import com.telrerel.yxg.view.trade.fa2.model.DeviceItem;
import com.telrerel.yxg.view.trade.util.TradeAccountCache;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;

/** The 2FA device screens' back arrows and the 2FA dialogs' close words, tapped as a user does, on start/data. */
@RunWith(RobolectricTestRunner.class)
public class TwoFactorCloseTapsTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        DuplicateRequestInterceptor.recentRequests.clear();
        server = new StandInServer(new File("start/data")).start();
        TradeAccountCache.saveCredentials("80001001", "", false);
    }

    @After
    public void tearDown() throws Exception {
        TradeAccountCache.saveCredentials("", "", true);
        server.stop();
    }

    @Test
    public void theDeviceScreensBackArrowsCloseThem() {
        Activity list = Robolectric.buildActivity(DeviceListActivity.class).setup().get();
        // Runs the main-looper work queued by the screen's setup before the back tap.
        MainLoop.idle();
        Screen.tap(list.findViewById(R.id.back_icon_layout_id));
        assertTrue(list.isFinishing());

        // The device is built from JSON and passed to the detail screen as the "object" extra of
        // the intent that creates it.
        DeviceItem device = new Gson().fromJson("{\"id\":1,\"name\":\"示例手机\",\"devicetoken\":\"dev-1\",\"bindStatus\":1,\"type\":3}", DeviceItem.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceDetailActivity.class).putExtra("object", device);
        Activity detail = Robolectric.buildActivity(DeviceDetailActivity.class, intent).setup().get();
        MainLoop.idle();
        Screen.tap(detail.findViewById(R.id.back_icon_layout_id));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void theDialogsCloseWordsCloseThem() {
        Activity activity = Robolectric.buildActivity(DeviceListActivity.class).setup().get();
        MainLoop.idle();

        // the confirmation's close reports "Close" to its caller
        List<Integer> codes = new ArrayList<>();
        new VerificationDialog.TipDialogHelper(activity).showConfirm("提示", "内容", "确定", (content, code, message) -> codes.add(code));
        // getLatestDialog returns the last dialog shown, so the cast holds only if showConfirm
        // shows a ConfirmDialog.
        ConfirmDialog confirm = (ConfirmDialog) ShadowDialog.getLatestDialog();
        MainLoop.idle(); // the dialog's window takes its views at the next frame
        Screen.tap(confirm.findViewById(R.id.close_id));
        assertFalse(confirm.isShowing());
        // Comparing with List.of(-1) checks that the callback ran exactly once, with code -1.
        assertEquals(List.of(-1), codes);

        // This dialog is built on the same activity and shown directly, with no caller callback to
        // check.
        VerificationDialog verification = new VerificationDialog(activity);
        verification.show();
        MainLoop.idle();
        Screen.tap(verification.findViewById(R.id.trade_close_id));
        assertFalse(verification.isShowing());
    }
}
