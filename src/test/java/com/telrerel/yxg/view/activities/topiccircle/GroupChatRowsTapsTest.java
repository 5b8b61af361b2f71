/*
 * Robolectric tests that open a topic circle with chosen messages and tap its rows the way a user
 * does. Each test writes answer files, including the room login that carries the messages, to a
 * temporary folder served by StandInServer. openCircle starts the circle from a host activity's
 * recorded intent and waits until the list holds exactly those messages. row lays the list out
 * again before taking a view, so views shifted by earlier taps or updates are in place. started
 * waits until the circle has started another screen and returns that intent.
 */
package com.telrerel.yxg.view.activities.topiccircle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.MainLoop;
import com.telrerel.yxg.R;
import com.telrerel.yxg.Screen;
import com.telrerel.yxg.network.chat.ChatSocketClientTest;
import com.telrerel.yxg.view.activities.file.FileBrowserActivity;
import com.telrerel.yxg.view.activities.image.ImageViewActivity;
import com.telrerel.yxg.view.adapter.topiccircle.GroupChatAdapter;
import com.telrerel.yxg.web.WebActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

/**
 * A topic circle's message rows, tapped as a user does: a shared article or video card opens it, a PDF card (alone or
 * under its text) opens the file, a picture opens the viewer, the analysis-comment entry opens the analysis post, and
 * 展开 shows all of a message's emoji replies; a long press on a text bubble shows the message menu.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupChatRowsTapsTest {
    /**
     * The JSON sender field, added to each message so that it comes from a teacher's account.
     */
    private static final String TEACHER = "\"sender\":{\"openId\":\"teacher-1\",\"name\":\"Teacher\"}";
    private StandInServer server;
    private File data;
    /**
     * Set by openCircle and read by started, so started only works after a circle has been opened.
     */
    private TopicCircleActivity circle;

    @Before
    public void setUp() throws Exception {
        com.telrerel.yxg.network.net.interceptor.DuplicateRequestInterceptor.recentRequests.clear();
        data = Files.createTempDirectory("circle-rows").toFile();
        server = new StandInServer(data).start();
        ChatSocketClientTest.logIn();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    private void answer(String path, String body) throws Exception {
        File file = new File(data, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), body.getBytes(StandardCharsets.UTF_8));
    }

    /** Opens a circle whose room login answers with these messages, and returns its laid-out message list. */
    private RecyclerView openCircle(String room, String... messages) throws Exception {
        // The messages are joined with commas into the login answer's messages array, so their
        // order is the order of the list rows.
        answer("chat/login", "{\"code\":0,\"data\":{\"roomCode\":\"" + room + "\",\"roomMember\":{\"canTalk\":true,\"allowDan\":0,"
                + "\"room\":{\"roomCode\":\"" + room + "\",\"title\":\"Circle\"}},\"messages\":[" + String.join(",", messages) + "]}}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TopicCircleActivity.start(host, 1, room, 30, "Circle");
        circle = Robolectric.buildActivity(TopicCircleActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        RecyclerView list = circle.findViewById(R.id.content_recycler);
        // The assertion repeats the waited condition, so if the wait ends with any other count the
        // test fails with the two numbers.
        MainLoop.until(() -> list.getAdapter().getItemCount() == messages.length);
        assertEquals(messages.length, list.getAdapter().getItemCount());
        Screen.layOut(list);
        return list;
    }

    /**
     * findViewHolderForAdapterPosition returns null for a position that is not laid out, which is
     * why row lays the list out before the lookup.
     */
    private static View row(RecyclerView list, int position, int id) {
        Screen.layOut(list);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private Intent started() {
        MainLoop.until(() -> shadowOf(circle).peekNextStartedActivity() != null);
        return shadowOf(circle).getNextStartedActivity();
    }

    @Test
    public void articleAndVideoCardsOpenWhatTheyShare() throws Exception {
        // Both cards below point at article 207 in category news, so this one answer serves both
        // taps.
        answer("api/GET/api/v2/yxg/client/articles/article/207", "{\"code\":0,\"data\":[{\"detail_id\":\"207\",\"category_key\":\"news\","
                + "\"media_type\":\"article\",\"title\":\"Banks hold\",\"access_deny\":0}]}");
        // Message 1 (kindId 14) names the article through detailId and categoryKey, and message 2
        // (kindId 8) names it through its medias; both should open the same web screen.
        RecyclerView list = openCircle("room-r1",
                "{\"id\":1,\"kindId\":14,\"title\":\"Banks hold\",\"detailId\":\"207\",\"categoryKey\":\"news\"," + TEACHER + "}",
                "{\"id\":2,\"kindId\":8,\"title\":\"Replay\",\"medias\":[{\"mediaId\":\"207\",\"bizCategory\":\"news\"}]," + TEACHER + "}");

        Screen.tap(row(list, 0, R.id.content_linear));
        Intent article = started();
        assertEquals("the article card opens the shared article", WebActivity.class.getName(), article.getComponent().getClassName());

        Screen.tap(row(list, 1, R.id.content_linear));
        assertEquals(article.getComponent(), started().getComponent());
    }

    @Test
    public void pdfCardsOpenTheFile() throws Exception {
        // kindId 12 carries this file alone, and kindId 15 carries it under the text "Read this".
        String pdf = "\"medias\":[{\"mediaUrl\":\"http://127.0.0.1:18081/f/report.pdf\",\"mediaName\":\"report.pdf\",\"mediaSize\":2048}]";
        RecyclerView list = openCircle("room-r2",
                "{\"id\":1,\"kindId\":12," + pdf + "," + TEACHER + "}",
                "{\"id\":2,\"kindId\":15,\"title\":\"Read this\"," + pdf + "," + TEACHER + "}");

        Screen.tap(row(list, 0, R.id.pdf_content));
        Intent file = started();
        assertEquals(FileBrowserActivity.class.getName(), file.getComponent().getClassName());
        // the file's screen shows the document in the whole space below its title
        View pdfView = Robolectric.buildActivity(FileBrowserActivity.class, file).setup().get().findViewById(R.id.pdfView);
        Screen.layOut(pdfView);
        int[] at = new int[2];
        pdfView.getLocationInWindow(at);
        // Screen lays the screen out in a 1920-pixel-high window, so a bottom edge at 1920 means
        // the document reaches the window's bottom, and a height over 1500 means it fills most of
        // the space.
        assertTrue(pdfView.getHeight() > 1500 && at[1] + pdfView.getHeight() == 1920);

        Screen.tap(row(list, 1, R.id.pdf_content));
        assertEquals(FileBrowserActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void aPictureOpensTheViewerAtIt() throws Exception {
        RecyclerView list = openCircle("room-r3", "{\"id\":1,\"kindId\":2,\"content\":\"two charts\",\"medias\":["
                + "{\"mediaUrl\":\"http://127.0.0.1:18081/img/a.png\"},{\"mediaUrl\":\"http://127.0.0.1:18081/img/chart.png\"}]," + TEACHER + "}");
        View grid = row(list, 0, R.id.ll_content);
        // Takes the grid's first child, then that child's second child, then its first child,
        // which is the second picture; this path depends on how deeply the grid layout nests its
        // views.
        View second = ((android.view.ViewGroup) ((android.view.ViewGroup) ((android.view.ViewGroup) grid).getChildAt(0)).getChildAt(1)).getChildAt(0);

        Screen.tap(second);
        Intent viewer = started();
        assertEquals(ImageViewActivity.class.getName(), viewer.getComponent().getClassName());
    }

    @Test
    public void theAnalysisCommentEntryOpensTheAnalysisPost() throws Exception {
        // Answers the request for the analysis post that the comment entry opens.
        answer("api/GET/api/v2/yxg/client/kgs/twitter", "{\"code\":0,\"msg\":\"ok\",\"data\":[{\"detail_id\":\"206\",\"content_id\":\"c206\","
                + "\"category_key\":\"circle\",\"media_type\":\"text\",\"title\":\"Banks\",\"owner_name\":\"Teacher Li\"}]}");
        RecyclerView list = openCircle("room-r4",
                "{\"id\":1,\"kindId\":1,\"content\":\"banks hold\",\"traceId\":\"t-1\",\"markJiepan\":1," + TEACHER + "}");

        Screen.tap(row(list, 0, R.id.ll_comment));
        assertEquals(TopicCircleDetailMessageActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void openShowsAllEmojiReplies() throws Exception {
        StringBuilder emojis = new StringBuilder();
        // Builds 60 replies named [e0] to [e59], with a comma before each one except the first,
        // which is more than two lines of replies can show.
        for (int i = 0; i < 60; i++) emojis.append(i == 0 ? "" : ",").append("{\"emojiName\":\"[e").append(i).append("]\",\"totalUp\":1}");
        RecyclerView list = openCircle("room-r5",
                "{\"id\":1,\"kindId\":1,\"content\":\"liked a lot\",\"emojiListVOList\":[" + emojis + "]," + TEACHER + "}");
        View open = row(list, 0, R.id.rl_open);
        assertEquals("more than two lines of replies offer 展开", View.VISIBLE, open.getVisibility());

        Screen.tap(open);
        assertEquals(View.GONE, open.getVisibility());
        // The tap also sets the flag on the adapter's message, so a re-bind keeps all replies
        // shown.
        assertTrue(((GroupChatAdapter) list.getAdapter()).messages.get(0).isOpenMoreEmoji());
    }

    @Test
    public void aLongPressOnATextBubbleOffersCopy() throws Exception {
        // This sender also carries a qyUserId, unlike the shared TEACHER sender.
        RecyclerView list = openCircle("room-r6",
                "{\"id\":1,\"kindId\":1,\"content\":\"banks hold\",\"sender\":{\"openId\":\"teacher-1\",\"qyUserId\":\"t-qy\",\"name\":\"Teacher\"}}");
        View bubble = row(list, 0, R.id.content_linear);
        int[] at = new int[2];
        bubble.getLocationInWindow(at);
        // Aims at the bubble's centre in window coordinates, because touch events are sent to the
        // root view.
        float x = at[0] + bubble.getWidth() / 2f, y = at[1] + bubble.getHeight() / 2f;
        long down = android.os.SystemClock.uptimeMillis();
        View root = bubble.getRootView();
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        // Holds the press for the long-press timeout plus 100 ms, so the long-press callback runs
        // before the finger lifts.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(android.view.ViewConfiguration.getLongPressTimeout() + 100));
        // The up event keeps the down event's start time and position, so the view treats the two
        // as one gesture.
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_UP, x, y, 0));

        android.widget.PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue("the message menu shows", menu != null && menu.isShowing());
        assertEquals(View.VISIBLE, menu.getContentView().findViewById(R.id.cons_copy).getVisibility());
    }

    @Test
    public void aTextWithACodeNotInTheStockListStillShowsItsEmoji() throws Exception {
        RecyclerView list = openCircle("room-r7", "{\"id\":1,\"kindId\":1,\"content\":\"999999 up \\\\u1f600\"," + TEACHER + "}");
        assertEquals("999999 up \uD83D\uDE00", ((android.widget.TextView) row(list, 0, R.id.tv_content)).getText().toString());
    }
}
