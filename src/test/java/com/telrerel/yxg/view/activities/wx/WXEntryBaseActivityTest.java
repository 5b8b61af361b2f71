/*
 * Checks that the WeChat callback screen finishes after it is handed an answer, both for a
 * mini-program launch that succeeded and for a share that failed to send.
 */
package com.telrerel.yxg.view.activities.wx;

import static org.junit.Assert.assertTrue;

import com.telrerel.yxg.utils.wx.WXService;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The WeChat callback screen closes once WeChat's answer has been handled. */
@RunWith(RobolectricTestRunner.class)
public class WXEntryBaseActivityTest {

    private static WXEntryBaseActivity open() {
        // Registration with WXService comes before the screen is built, and each test builds a
        // fresh screen.
        WXService.getInstance().regToWx(RuntimeEnvironment.getApplication());
        return Robolectric.buildActivity(WXEntryBaseActivity.class).setup().get();
    }

    @Test
    public void aMiniProgramLaunchAnswerClosesTheScreen() {
        WXEntryBaseActivity entry = open();
        WXLaunchMiniProgram.Resp resp = new WXLaunchMiniProgram.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        // The answer is passed straight to onResp, standing in for WeChat's callback.
        entry.onResp(resp);
        assertTrue(entry.isFinishing());
    }

    @Test
    public void aShareThatFailedToSendClosesTheScreen() {
        WXEntryBaseActivity entry = open();
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        // A failed send is still expected to close the screen.
        resp.errCode = BaseResp.ErrCode.ERR_SENT_FAILED;
        entry.onResp(resp);
        assertTrue(entry.isFinishing());
    }
}
