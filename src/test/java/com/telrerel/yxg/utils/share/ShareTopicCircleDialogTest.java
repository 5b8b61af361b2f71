/*
 * Drives the topic-circle share sheet twice on one activity against ApiAnswers, which answers the
 * circle list from the start data and accepts the send. Each sheet is opened through open, which
 * builds an article, shows the sheet and idles the main loop so the circle list can arrive.
 * circles finds the list and lays it out before rows are counted or tapped. The test shares once,
 * waits for the first sheet to close, then opens a second sheet and checks that it stays open and
 * again lists one circle.
 */
package com.telrerel.yxg.utils.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.telrerel.yxg.MainLoop;
import com.telrerel.yxg.R;
import com.telrerel.yxg.Screen;
import com.telrerel.yxg.module.bean.TopicCircleShareBean;
import com.telrerel.yxg.view.activities.ApiAnswers;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Sharing an article to the user's topic circles from the bottom sheet, twice on one screen. */
@RunWith(RobolectricTestRunner.class)
public class ShareTopicCircleDialogTest {
    private final ApiAnswers api = new ApiAnswers();

    @Before
    public void setUp() throws Exception {
        // start clears the interceptor's recent requests and binds to the API host, so it has to
        // run before the sheet sends anything.
        api.start();
        // Only these two keys have answers; any other request the sheet makes gets a 404 from
        // ApiAnswers.
        api.answer("POST /api/v2/tc/room/listRoom", ApiAnswers.startData("POST/api/v2/tc/room/listRoom"));
        api.answer("POST /api/v2/tc/messages/sendNewMessage", "{\"code\":0,\"msg\":\"ok\"}");
    }

    @After
    public void tearDown() throws Exception {
        api.stop();
    }

    private static ShareTopicCircleDialog open(FragmentActivity activity) {
        TopicCircleShareBean article = new TopicCircleShareBean();
        article.setKindId(1);
        article.setDetailId("A1");
        article.setCategoryKey("news");
        ShareTopicCircleDialog dialog = new ShareTopicCircleDialog(activity, article, "A1", activity.getWindow().getDecorView());
        dialog.show();
        // Idling lets the listRoom answer reach the sheet before the caller counts its rows.
        MainLoop.idle();
        return dialog;
    }

    private static RecyclerView circles(ShareTopicCircleDialog dialog) {
        RecyclerView list = dialog.findViewById(R.id.recycler_view);
        // Rows become child views only once the list is laid out, so getChildAt(0) in the test
        // depends on this.
        Screen.layOut(list);
        return list;
    }

    @Test
    public void aSecondShareOnTheSameScreenListsEachCircleOnceAndStaysOpen() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ShareTopicCircleDialog first = open(activity);
        assertEquals(1, circles(first).getAdapter().getItemCount());
        View circle = circles(first).getChildAt(0);
        Screen.tap(circle);
        Screen.layOut(circles(first));
        Screen.tap(first.findViewById(R.id.btn_submit));
        // The send completes asynchronously, so the loop runs until the sheet has closed itself;
        // the next line then confirms it.
        MainLoop.until(() -> !first.isShowing());
        assertFalse(first.isShowing());

        ShareTopicCircleDialog second = open(activity);
        assertTrue(second.isShowing());
        assertEquals(1, circles(second).getAdapter().getItemCount());
    }
}
