package com.telrerel.yxg.view.adapter.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.R;
import com.telrerel.yxg.Screen;
import com.telrerel.yxg.module.bean.ReplyCommentBean;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The video comment rows as a like on a quoted reply refreshes them. */
@RunWith(RobolectricTestRunner.class)
public class CommentListRowsTest {

    @Test
    public void aLikeOnAQuotedReplyShowsOnItsOwnRow() {
        RecyclerView list = Screen.list();
        CommentListAdapter adapter = new CommentListAdapter((Activity) list.getContext(), false);
        // a quoted entry without a nickname gets no row, so the named reply is the first row
        ReplyCommentBean unnamed = new ReplyCommentBean();
        ReplyCommentBean reply = new ReplyCommentBean();
        reply.setNickname("Li");
        reply.setRef_content("Buy");
        reply.setLike_sum(2);
        ReplyCommentBean comment = new ReplyCommentBean();
        comment.setNickname("Wang");
        comment.setContent("Up");
        comment.setRef_content_list(new ArrayList<>(Arrays.asList(unnamed, reply)));
        adapter.replies = new ArrayList<>(Arrays.asList(comment));
        list.setAdapter(adapter);
        Screen.layOut(list);

        // the like answer raises the reply's count and the screen refreshes the row with payload 11
        reply.setLike_sum(3);
        reply.setIs_like(1);
        adapter.notifyItemChanged(0, 11);
        Screen.layOut(list);

        CommentListAdapter.CommentViewHolder row =
                (CommentListAdapter.CommentViewHolder) list.findViewHolderForAdapterPosition(0);
        assertEquals("3", ((TextView) row.binding.llReplies.getChildAt(0).findViewById(R.id.tv_count)).getText().toString());
    }

    @Test
    public void aTapOnACommentRowReachesTheScreenAsTheRowTap() {
        RecyclerView list = Screen.list();
        CommentListAdapter adapter = new CommentListAdapter((Activity) list.getContext(), false);
        ReplyCommentBean comment = new ReplyCommentBean();
        comment.setNickname("Wang");
        comment.setContent("Up");
        adapter.replies = new ArrayList<>(Arrays.asList(comment));
        ReplyCommentBean[] tapped = new ReplyCommentBean[1];
        int[] tappedId = new int[1];
        adapter.commentListener = (view, bean) -> {
            tappedId[0] = view.getId();
            tapped[0] = bean;
        };
        list.setAdapter(adapter);
        Screen.layOut(list);

        // the comment screens open the reply and pin menu for a tap on ll_item_onclick
        Screen.tap(list.findViewHolderForAdapterPosition(0).itemView);
        assertEquals(R.id.ll_item_onclick, tappedId[0]);
        assertSame(comment, tapped[0]);
    }
}
