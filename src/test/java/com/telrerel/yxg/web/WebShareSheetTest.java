/*
 * Opens WebActivity through WebActivity.start, taps the title bar's right button, then taps the
 * sheet's share_wx_friend_linear entry, and checks the results with Robolectric's dialog and toast
 * shadows. Setup logs in and sets UserConfig.shareLink; teardown clears the link and logs out, so
 * later tests start without either.
 */
package com.telrerel.yxg.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import com.telrerel.lib_common.ui.titlebar.ZyTitleBar;
import com.telrerel.yxg.MainLoop;
import com.telrerel.yxg.R;
import com.telrerel.yxg.Screen;
import com.telrerel.yxg.config.UserConfig;
import com.telrerel.yxg.network.chat.ChatSocketClientTest;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A shared web page's share button opens the share sheet, whose WeChat entry goes on to WeChat (absent here, which it says). */
@RunWith(RobolectricTestRunner.class)
public class WebShareSheetTest {

    @Before
    public void setUp() {
        ChatSocketClientTest.logIn();
        // the app's share link, which the sheet fetches when it has none
        UserConfig.getInstance().shareLink = "http://127.0.0.1:18081/reg";
    }

    @After
    public void tearDown() {
        UserConfig.getInstance().shareLink = "";
        UserConfig.getInstance().logout();
    }

    @Test
    public void theShareSheetsWechatEntryGoesOnToWechat() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        WebActivity.start(host, "http://127.0.0.1:18081/page.html", "Market notes", "", true, true);
        WebActivity web = Robolectric.buildActivity(WebActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // MainLoop.idle lets queued work finish before the first tap.
        MainLoop.idle();

        Screen.tap(((ZyTitleBar) web.findViewById(R.id.ztb_web_title)).getRightRoot());
        // getLatestDialog gives the last dialog created. Null, or a dialog that is not showing,
        // means the tap did not open the sheet.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue("share sheet shown", sheet != null && sheet.isShowing());
        Screen.tap(sheet.findViewById(R.id.share_wx_friend_linear));
        // The toast is compared as an exact string, so any change to its text fails this test.
        assertEquals("您未安装微信", ShadowToast.getTextOfLatestToast());
    }
}
