/*
 * Puts a view into a FrameLayout and wraps it in a StatusViewManager. It then shows the empty
 * placeholder twice with two different messages, letting the main loop run after each. Finally it
 * checks that the placeholder's text_no view holds the second message.
 */
package com.telrerel.yxg.utils.manager;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.telrerel.yxg.MainLoop;
import com.telrerel.yxg.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The placeholders a list screen's status view puts in place of its content.
 */
@RunWith(RobolectricTestRunner.class)
public class StatusViewManagerTest {

    @Test
    public void theEmptyViewShownAgainShowsTheNewMessage() {
        Application app = RuntimeEnvironment.getApplication();
        FrameLayout parent = new FrameLayout(app);
        View content = new View(app);
        parent.addView(content);
        // The content must already have a parent: the placeholder is found by searching that
        // parent, so the manager places it in the content's parent.
        StatusViewManager statusView = new StatusViewManager(app, content);

        statusView.showDataEmpty("最近一个月内暂无浏览记录");
        MainLoop.idle();
        // The second call comes while the empty view from the first is already shown, and its text
        // must still be replaced.
        statusView.showDataEmpty("最近3个月暂无学习历史");
        MainLoop.idle();

        TextView message = parent.findViewById(R.id.text_no);
        assertEquals("最近3个月暂无学习历史", message.getText().toString());
    }
}
