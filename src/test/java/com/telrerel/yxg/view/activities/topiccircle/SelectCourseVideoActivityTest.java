/*
 * Opens the course-video picker the way a calling screen does and checks what it hands back when
 * send is tapped. The host's start call is recorded on its shadow, and that recorded intent builds
 * the picker, so the picker sees the same extras a real caller puts in.
 */
package com.telrerel.yxg.view.activities.topiccircle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.telrerel.yxg.R;
import com.telrerel.yxg.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The video picker's send button returns the checked videos to the screen that opened it. */
@RunWith(RobolectricTestRunner.class)
public class SelectCourseVideoActivityTest {
    @Test
    public void sendReturnsTheSelectionToTheCaller() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SelectCourseVideoActivity.start(host);
        // getNextStartedActivityForResult is read rather than getNextStartedActivity because start
        // opens the picker for a result, and the picker is built only from what start placed in
        // that intent.
        SelectCourseVideoActivity picker = Robolectric.buildActivity(SelectCourseVideoActivity.class,
                shadowOf(host).getNextStartedActivityForResult().intent).setup().get();

        Screen.tap(picker.findViewById(R.id.send_tv));
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // Only the presence of the selectVideos extra is checked, so an empty selection would pass
        // as well.
        assertNotNull(shadowOf(picker).getResultIntent().getSerializableExtra(SelectCourseVideoActivity.selectVideos));
    }
}
