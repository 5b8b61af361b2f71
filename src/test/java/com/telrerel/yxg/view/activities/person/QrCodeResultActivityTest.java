/*
 * Feeds scanned text to QrCodeResultActivity through its intent extra and checks where it goes. A
 * link on the app's own host with a token starts WebActivity with a scan state and the session id
 * appended, then the activity closes. A link on another host starts nothing and shows the error
 * text.
 */
package com.telrerel.yxg.view.activities.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.telrerel.yxg.R;
import com.telrerel.yxg.config.UserConfig;
import com.telrerel.yxg.web.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A scanned code: the app's own link with a token opens in the web screen with the session; any other is shown as invalid. */
@RunWith(RobolectricTestRunner.class)
public class QrCodeResultActivityTest {

    private static QrCodeResultActivity scan(String code) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QrCodeResultActivity.class)
                .putExtra("QRCODE_RESULT_KEY", code);
        return Robolectric.buildActivity(QrCodeResultActivity.class, intent).setup().get();
    }

    @Test
    public void onlyTheAppsOwnLinkWithATokenOpensWithTheSession() {
        // Logs in through another test's helper, then sets the session id that the opened link
        // must end with.
        com.telrerel.yxg.network.chat.ChatSocketClientTest.logIn();
        UserConfig.saveSessionId("sid-7");

        QrCodeResultActivity own = scan("http://127.0.0.1:18081/h5/scan?token=t1");
        Intent next = shadowOf(own).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        String opened = next.getStringExtra("web_url");
        // For token=t1 and session sid-7, the built URL keeps the scanned link, appends
        // &scanState=0, and ends with &sessionId=sid-7; anything may sit between.
        assertTrue(opened, opened.startsWith("http://127.0.0.1:18081/h5/scan?token=t1&scanState=0") && opened.endsWith("&sessionId=sid-7"));
        assertTrue(own.isFinishing());

        QrCodeResultActivity other = scan("http://login.other.test/scan?token=t1");
        // A foreign host starts no screen at all.
        assertNull(shadowOf(other).getNextStartedActivity());
        assertEquals(other.getString(R.string.str_qrcode_url_error_tips),
                ((TextView) other.findViewById(R.id.tv_result_status)).getText().toString());
    }
}
