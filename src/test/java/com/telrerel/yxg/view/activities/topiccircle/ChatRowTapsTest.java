/*
 * Robolectric tests for taps on chat message rows and for how a row renders its time and text. The
 * private-chat test serves the room login and article answers from a temporary folder through
 * StandInServer. The stock-topic tests use ApiAnswers, which also records each request so a test
 * can wait for the like vote and read it. Every test builds its activity from an explicit intent,
 * waits until the list's adapter has rows, and lays the list out so that child 0 is the first row.
 * tearDown stops whichever server the test started and logs the user out.
 */
package com.telrerel.yxg.view.activities.topiccircle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.telrerel.lib_common.ui.loading.LoadingDialog;
import com.telrerel.yxg.MainLoop;
import com.telrerel.yxg.R;
import com.telrerel.yxg.Screen;
import com.telrerel.yxg.config.UserConfig;
import com.telrerel.yxg.module.bean.UserBean;
import com.telrerel.yxg.network.chat.ChatSocketClientTest;
import com.telrerel.yxg.network.net.interceptor.DuplicateRequestInterceptor;
import com.telrerel.yxg.view.activities.ApiAnswers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import server.StandInServer;

/**
 * Taps on chat message rows: an article message of the private chat opens the article; a stock
 * topic's post sends the like and opens its comments.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatRowTapsTest {
    /**
     * Each test starts only one of the two servers; the other field stays null, and tearDown skips
     * it.
     */
    private StandInServer server;
    private ApiAnswers api;

    @After
    public void tearDown() throws Exception {
        LoadingDialog.dismiss();
        ShadowLooper.idleMainLooper();
        if (server != null) server.stop();
        if (api != null) api.stop();
        // Logs out after every test, so the next test begins with no user logged in.
        UserConfig.getInstance().logout();
    }

    /**
     * Same as the video test's helper, except that the folder is passed in, because each test
     * creates its own.
     */
    private void put(File data, String path, String body) throws Exception {
        File file = new File(data, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), body.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void anArticleMessageOpensTheArticle() throws Exception {
        DuplicateRequestInterceptor.recentRequests.clear();
        File data = Files.createTempDirectory("chatrows").toFile();
        server = new StandInServer(data).start();
        ChatSocketClientTest.logIn();
        // The login answer holds one message of kindId 14, whose media points at article 301;
        // tapping that row's article view fetches article 301, which is answered just below.
        put(data, "chat/login", "{\"code\":0,\"data\":{\"roomCode\":\"room-p1\",\"roomMember\":{\"canTalk\":true,"
                + "\"room\":{\"roomCode\":\"room-p1\",\"title\":\"Teacher Li\"}},\"messages\":[{\"id\":8,\"traceId\":\"t8\","
                + "\"roomCode\":\"room-p1\",\"kindId\":14,\"title\":\"Banks hold the 20-day line\",\"publishTime\":\"1797400800\","
                + "\"medias\":[{\"mediaId\":\"301\",\"bizCategory\":\"article\"}],\"sender\":{\"openId\":\"teacher-1\",\"name\":\"Teacher Li\"}}]}}");
        put(data, "api/GET/api/v2/yxg/client/articles/article/301", "{\"code\":0,\"data\":[{\"detail_id\":\"301\","
                + "\"category_key\":\"article\",\"title\":\"Banks hold the 20-day line\",\"media_type\":\"text\",\"access_deny\":0}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrivateWorkChatActivity.class)
                .putExtra("roomId", "room-p1").putExtra("appCode", 63);
        PrivateWorkChatActivity chat = Robolectric.buildActivity(PrivateWorkChatActivity.class, intent).setup().get();
        RecyclerView list = chat.findViewById(R.id.content_recycler);
        // The adapter may not be set yet when the screen first lays out, so the null check comes
        // before the item count.
        MainLoop.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // Without layout the list has no child views, and getChildAt(0) would return null.
        Screen.layOut(list);

        Screen.tap(list.getChildAt(0).findViewById(R.id.rl_article));
        // peekNextStartedActivity leaves the intent in place, so the assertion below can still
        // take it.
        MainLoop.until(() -> shadowOf(chat).peekNextStartedActivity() != null);
        assertNotNull("the article's detail opens", shadowOf(chat).getNextStartedActivity());
    }

    @Test
    public void aStockPostsLikeSendsTheVoteAndItsCommentOpensThePost() throws Exception {
        api = new ApiAnswers().start();
        ApiAnswers.logIn(new Gson().fromJson("{\"openId\":\"me-open\",\"userId\":9}", UserBean.class));
        // A single post with markJiepan 1, which gives it the like and comment entries; its
        // traceId is t51 and its numeric id is 51.
        api.answer("GET /api/v2/tc/messages/room-c1/stockShow/0", "{\"code\":0,\"msg\":\"ok\",\"data\":[{\"id\":51,\"traceId\":\"t51\","
                + "\"roomCode\":\"room-c1\",\"kindId\":1,\"markJiepan\":1,\"content\":\"600000 Bank: holding above the 20-day line\","
                + "\"sender\":{\"name\":\"Teacher Li\",\"openId\":\"teacher-1\"}}]}");
        api.answer("POST /api/v2/tc/messages/vote", "{\"code\":0,\"msg\":\"ok\"}");
        // Answers the request for the post that the comment screen opens.
        api.answer("GET /api/v2/yxg/client/kgs/twitter", "{\"code\":0,\"msg\":\"ok\",\"data\":[{\"detail_id\":\"206\","
                + "\"content_id\":\"c206\",\"category_key\":\"circle\",\"title\":\"Banks hold the 20-day line\"}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicCircleStockActivity.class)
                .putExtra("stock_code", "600000").putExtra("stock_name", "Bank").putExtra("room_code", "room-c1");
        TopicCircleStockActivity stock = Robolectric.buildActivity(TopicCircleStockActivity.class, intent).setup().get();
        RecyclerView list = stock.findViewById(R.id.content_recycler);
        MainLoop.until(() -> list.getAdapter().getItemCount() > 0);
        Screen.layOut(list);
        // The row is taken once and used for both taps, so the first tap must not re-bind it to
        // another position.
        View row = list.getChildAt(0);

        Screen.tap(row.findViewById(R.id.ll_zan));
        MainLoop.until(() -> !api.requests("POST /api/v2/tc/messages/vote").isEmpty());
        // The vote names the message by its traceId (msgId=t51), not by its numeric id 51.
        assertTrue(api.requests("POST /api/v2/tc/messages/vote").get(0).contains("msgId=t51"));

        Screen.tap(row.findViewById(R.id.ll_comment));
        MainLoop.until(() -> shadowOf(stock).peekNextStartedActivity() != null);
        Intent opened = shadowOf(stock).getNextStartedActivity();
        assertEquals(TopicCircleDetailMessageActivity.class.getName(), opened.getComponent().getClassName());
    }

    /** Opens a stock topic whose list answers with this one post, and returns its laid-out row. */
    private View openStockPost(String post) throws Exception {
        api = new ApiAnswers().start();
        ApiAnswers.logIn(new Gson().fromJson("{\"openId\":\"me-open\",\"userId\":9}", UserBean.class));
        // The given JSON becomes the only element of the data array, so the list has exactly one
        // row.
        api.answer("GET /api/v2/tc/messages/room-c1/stockShow/0", "{\"code\":0,\"msg\":\"ok\",\"data\":[" + post + "]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicCircleStockActivity.class)
                .putExtra("stock_code", "600000").putExtra("stock_name", "Bank").putExtra("room_code", "room-c1");
        TopicCircleStockActivity stock = Robolectric.buildActivity(TopicCircleStockActivity.class, intent).setup().get();
        RecyclerView list = stock.findViewById(R.id.content_recycler);
        MainLoop.until(() -> list.getAdapter().getItemCount() > 0);
        Screen.layOut(list);
        return list.getChildAt(0);
    }

    @Test
    public void aStockPostFromAnEarlierDayShowsItsDate() throws Exception {
        // 2025-03-04 10:15:00 in Shanghai
        View row = openStockPost("{\"id\":52,\"traceId\":\"t52\",\"roomCode\":\"room-c1\",\"kindId\":1,\"content\":\"banks hold\","
                + "\"publishTimeDesc\":1741054500000,\"sender\":{\"name\":\"Teacher Li\",\"openId\":\"teacher-1\"}}");
        // For a post from an earlier day, the row shows the date alone, in yyyy-MM-dd form, rather
        // than a time.
        assertEquals("2025-03-04", ((TextView) row.findViewById(R.id.tv_time)).getText().toString());
    }

    @Test
    public void aStockPostWithACodeNotInTheStockListStillShowsItsEmoji() throws Exception {
        View row = openStockPost("{\"id\":53,\"traceId\":\"t53\",\"roomCode\":\"room-c1\",\"kindId\":1,"
                + "\"content\":\"999999 up \\\\u1f600\",\"sender\":{\"name\":\"Teacher Li\",\"openId\":\"teacher-1\"}}");
        assertEquals("999999 up \uD83D\uDE00", ((TextView) row.findViewById(R.id.tv_content)).getText().toString());
    }
}
