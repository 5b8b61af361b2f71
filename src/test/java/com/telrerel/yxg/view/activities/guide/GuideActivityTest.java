/*
 * Builds the guide screen, taps its entry button, and checks through the activity's shadow that
 * LoginActivity was the next activity started and that the guide is finishing.
 */
package com.telrerel.yxg.view.activities.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.telrerel.yxg.MainLoop;
import com.telrerel.yxg.R;
import com.telrerel.yxg.Screen;
import com.telrerel.yxg.view.activities.login.LoginActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The guide's entry button leads to the login screen and closes the guide. */
@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

    @Test
    public void theEntryButtonOpensLoginAndClosesTheGuide() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        // Idling lets any work the guide posts on start-up run before the tap.
        MainLoop.idle();
        Screen.tap(guide.findViewById(R.id.btn_entry));
        assertEquals(LoginActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }
}
