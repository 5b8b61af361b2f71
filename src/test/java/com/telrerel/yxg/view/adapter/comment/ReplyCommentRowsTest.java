/*
 * Checks that a received-comment row, once it has been bound, shows the unpin label after its
 * comment is marked as placed and the row is refreshed with a partial update.
 */
package com.telrerel.yxg.view.adapter.comment;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.R;
import com.telrerel.yxg.Screen;
import com.telrerel.yxg.module.bean.ReplyCommentBean;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The received-comments rows as a moderator's actions refresh them. */
@RunWith(RobolectricTestRunner.class)
public class ReplyCommentRowsTest {

    @Test
    public void pinningAPendingCommentShowsItsUnpinLabel() {
        RecyclerView list = Screen.list();
        // The adapter takes its context from the list, so its rows inflate in the same screen the
        // list lays out in.
        ReplyCommentAdapter adapter = new ReplyCommentAdapter((Activity) list.getContext(), null);
        ReplyCommentBean comment = new ReplyCommentBean();
        comment.setId(7);
        comment.setContent("Nice call");
        comment.setStatus(10);
        // The list is filled before setAdapter, so the first layout binds this comment into row 0.
        adapter.replyList = new ArrayList<>();
        adapter.replyList.add(comment);
        list.setAdapter(adapter);
        Screen.layOut(list);

        // the pin answer sets placed_status and the screen refreshes the row with payload 1
        comment.setPlaced_status(1);
        adapter.notifyItemChanged(0, 1);
        Screen.layOut(list);
        // Runs any work the rebind posted to the main thread before the label is read.
        ShadowLooper.idleMainLooper();

        // The expected text is the unpin label.
        assertEquals("取消置顶", ((TextView) list.getChildAt(0).findViewById(R.id.tv_top)).getText().toString());
    }
}
