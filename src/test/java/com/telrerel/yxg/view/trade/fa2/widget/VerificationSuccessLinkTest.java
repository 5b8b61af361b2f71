/*
 * Checks that the bind success dialog of VerificationDialog leads to WebActivity when its sub
 * title is tapped. Setup seeds a trade account and saves a 2FA config list with a single
 * SERVICE_TEL entry, whose account holds a local service page address. Teardown saves an empty
 * list and clears the account. The test uses the device list as host, calls verifySuccess with an
 * empty callback, taps the resulting ConfirmDialog's sub title and waits for the activity to
 * record a started screen.
 */
package com.telrerel.yxg.view.trade.fa2.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import com.telrerel.yxg.MainLoop;
import com.telrerel.yxg.R;
import com.telrerel.yxg.Screen;
import com.telrerel.yxg.network.net.interceptor.DuplicateRequestInterceptor;
import com.telrerel.yxg.view.trade.fa2.DeviceListActivity;
import com.telrerel.yxg.view.trade.fa2.VerificationConfig;
import com.telrerel.yxg.view.trade.fa2.model.DeviceKeyInfo;
import com.telrerel.yxg.view.trade.util.TradeAccountCache;
import com.telrerel.yxg.web.WebActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;

/** The 2FA dialog's bind success: its service link, tapped as a user does, opens the service page. */
@RunWith(RobolectricTestRunner.class)
public class VerificationSuccessLinkTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        DuplicateRequestInterceptor.recentRequests.clear();
        server = new StandInServer(new File("start/data")).start();
        TradeAccountCache.saveCredentials("80001001", "", false);
        DeviceKeyInfo serviceTel = new DeviceKeyInfo();
        serviceTel.orgCode = "SERVICE_TEL";
        serviceTel.account = "http://127.0.0.1:18081/service.html";
        List<DeviceKeyInfo> config = new ArrayList<>();
        config.add(serviceTel);
        // The list is saved both as objects and as the same list in Gson JSON.
        VerificationConfig.saveConfigList(config, new Gson().toJson(config));
    }

    @After
    public void tearDown() throws Exception {
        // Saving an empty list and an empty string removes the SERVICE_TEL entry so it does not
        // carry over into later tests.
        VerificationConfig.saveConfigList(new ArrayList<>(), "");
        TradeAccountCache.saveCredentials("", "", true);
        server.stop();
    }

    @Test
    public void theServiceLinkOpensTheServicePage() {
        Activity activity = Robolectric.buildActivity(DeviceListActivity.class).setup().get();
        MainLoop.idle();
        // An anonymous subclass with no overrides, so it acts as a plain VerificationDialog built
        // on the device list activity.
        VerificationDialog verification = new VerificationDialog(activity) {
        };
        verification.verifySuccess((content, code, message) -> {
        });
        ConfirmDialog success = (ConfirmDialog) ShadowDialog.getLatestDialog();
        MainLoop.idle(); // the dialog's window takes its views at the next frame
        Screen.tap(success.findViewById(R.id.sub_title_id));
        // peek leaves the recorded intent in place, so getNextStartedActivity below can still take
        // it; the wait covers a start that happens only after pending looper work.
        MainLoop.until(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
    }
}
