/*
 * Checks the message center's two lists and the notice page under Robolectric, against a
 * StandInServer serving files from a temporary folder. setUp writes the inbox home answer before
 * starting the server and logs in through ChatSocketClientTest, so every test opens the center
 * with the same two boxes. Each list test waits until its first row is bound, lets later answers
 * settle, lays out again and then taps the row, checking which activity the tap starts. The last
 * test serves an empty notice list and checks that a pull for more ends.
 */
package com.telrerel.yxg.view.activities.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telrerel.yxg.MainLoop;
import com.telrerel.yxg.R;
import com.telrerel.yxg.Screen;
import com.telrerel.yxg.network.chat.ChatSocketClientTest;
import com.telrerel.yxg.network.net.interceptor.DuplicateRequestInterceptor;
import com.telrerel.yxg.view.activities.topiccircle.PrivateWorkChatActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

/** The message center's rows as a user taps them: a chat box opens its chat, a top box its notices, and a notice its page. */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterRowsTest {
    /**
     * Two boxes: the "notice" box is marked ifTop and is expected in the top list, while the "cs"
     * box is not and is expected in the main list.
     */
    private static final String INBOX = "{\"code\":0,\"msg\":\"ok\",\"data\":["
            + "{\"inboxId\":1,\"title\":\"System notices\",\"totalUnread\":2,\"lastMessage\":\"Your plan starts today\",\"boxCode\":\"notice\",\"ifTop\":true,\"appCode\":20},"
            + "{\"inboxId\":2,\"title\":\"Customer service\",\"totalUnread\":0,\"lastMessage\":\"How can we help?\",\"boxCode\":\"cs\",\"ifTop\":false,\"appCode\":10}]}";

    @Rule
    public final TemporaryFolder data = new TemporaryFolder();
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // Clears the registry of recent requests so one left by an earlier test cannot turn this
        // test's identical request away.
        DuplicateRequestInterceptor.recentRequests.clear();
        // Written before the server starts, so the first inbox request already finds its answer.
        File home = new File(data.getRoot(), "api/GET/api/v2/uc/inbox/home");
        home.getParentFile().mkdirs();
        Files.write(home.toPath(), INBOX.getBytes(StandardCharsets.UTF_8));
        server = new StandInServer(data.getRoot()).start();
        // Logs in before any activity is built, so the center's requests go out as a logged-in
        // user.
        ChatSocketClientTest.logIn();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    @Test
    public void aChatBoxRowOpensItsChat() {
        MessageCenterActivity center = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        RecyclerView boxes = center.findViewById(R.id.message_recycler);
        MainLoop.until(() -> {
            Screen.layOut(boxes);
            // Lays the list out on each check, since a row gets a holder only once laid out.
            return boxes.findViewHolderForAdapterPosition(0) != null;
        });
        MainLoop.idle(); // the inbox is asked for twice: let the second answer settle before tapping
        // Lays out again after the second answer, which can rebind the rows, so the row tapped is
        // the current one.
        Screen.layOut(boxes);
        View row = boxes.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.root_rl);
        // The row's text joined with newlines; the message prints it if the name is missing.
        assertTrue(Screen.texts(row, "\n"), Screen.texts(row, "\n").contains("Customer service\n"));

        Screen.tap(row);
        Intent next = shadowOf(center).getNextStartedActivity();
        assertNotNull("the chat opens", next);
        assertEquals(PrivateWorkChatActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aTopRowOpensItsNoticesAndANoticeOpensItsPage() throws Exception {
        // Notice list for page 0, taken from the start data file rather than written here.
        File notices = new File(data.getRoot(), "api/GET/api/v2/uc/inbox/notices/0");
        notices.getParentFile().mkdirs();
        Files.copy(new File("start/data/api/GET/api/v2/uc/inbox/notices/0").toPath(), notices.toPath());
        MessageCenterActivity center = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        RecyclerView top = center.findViewById(R.id.message_top_recycler);
        MainLoop.until(() -> {
            Screen.layOut(top);
            return top.findViewHolderForAdapterPosition(0) != null;
        });
        MainLoop.idle();
        Screen.layOut(top);
        View row = top.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_root_relative);
        // The top list's first row is the ifTop box.
        assertTrue(Screen.texts(row, "\n"), Screen.texts(row, "\n").contains("System notices\n"));

        Screen.tap(row);
        Intent next = shadowOf(center).getNextStartedActivity();
        assertNotNull("the notices open", next);
        assertEquals(NoticeCenterActivity.class.getName(), next.getComponent().getClassName());

        NoticeCenterActivity page = Robolectric.buildActivity(NoticeCenterActivity.class, next).setup().get();
        RecyclerView list = page.findViewById(R.id.notice_center_recycler);
        MainLoop.until(() -> {
            Screen.layOut(list);
            return list.findViewHolderForAdapterPosition(0) != null;
        });
        // Tapped on its item_linear view, which the test expects to start the notice's page.
        View notice = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_linear);
        assertTrue(Screen.texts(notice, "\n"), Screen.texts(notice, "\n").contains("Your plan starts today\n"));
        Screen.tap(notice);
        assertNotNull("the notice's page opens", shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void anEmptyNoticeListEndsAPullForMore() throws Exception {
        File notices = new File(data.getRoot(), "api/GET/api/v2/uc/inbox/notices/0");
        notices.getParentFile().mkdirs();
        Files.write(notices.toPath(), "{\"code\":0,\"msg\":\"ok\",\"data\":[]}".getBytes(StandardCharsets.UTF_8));
        // Box id 1 and code "notice" match the ifTop box from INBOX.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NoticeCenterActivity.class)
                .putExtra(NoticeCenterActivity.BOX_ID, 1).putExtra(NoticeCenterActivity.BOX_CODE, "notice");
        NoticeCenterActivity page = Robolectric.buildActivity(NoticeCenterActivity.class, intent).setup().get();
        MainLoop.idle();
        SmartRefreshLayout layout = page.findViewById(R.id.smart_refresh_layout);
        // autoLoadmore reports whether a load-more started; the empty page-0 answer must then end
        // it.
        assertTrue("a load-more starts", layout.autoLoadmore());
        MainLoop.idle();
        assertFalse("the load-more ends", layout.isLoading());
    }
}
