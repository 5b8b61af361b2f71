/*
 * Two Robolectric tests against ApiAnswers, which is started with a logged-in user before each
 * test and stopped, with the user logged out, after it. One test sets text in the circle's search
 * box and taps clear. The other opens a circle post's detail screen through its start helper from
 * a host activity, taps like, waits until the PUT vote request has arrived, and checks that
 * exactly one vote was sent and that it names the post's content id.
 */
package com.telrerel.yxg.view.activities.topiccircle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import com.google.gson.Gson;
import com.telrerel.yxg.MainLoop;
import com.telrerel.yxg.R;
import com.telrerel.yxg.Screen;
import com.telrerel.yxg.config.UserConfig;
import com.telrerel.yxg.module.bean.GeneralDetailsBean;
import com.telrerel.yxg.module.bean.UserBean;
import com.telrerel.yxg.view.activities.ApiAnswers;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

/** The circle's message search clears its typed words; a circle post's like sends the vote. */
// a phone's 1080x1920 window, the size Screen lays the screen out at, so the screen's own relayouts (its updates) leave the views where a tap aims
@Config(qualifiers = "w1080dp-h1920dp")
@RunWith(RobolectricTestRunner.class)
public class CircleSearchAndLikeTapsTest {
    /**
     * JUnit builds a new test instance for each test, so every test gets its own ApiAnswers.
     */
    private final ApiAnswers api = new ApiAnswers();

    @Before
    public void setUp() throws Exception {
        api.start();
        ApiAnswers.logIn(new Gson().fromJson("{\"mobile\":\"13800000001\",\"roleCode\":\"ROLE_USER\"}", UserBean.class));
    }

    @After
    public void tearDown() throws Exception {
        UserConfig.getInstance().logout();
        api.stop();
    }

    @Test
    public void theSearchsClearEmptiesTheTypedWords() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicCircleSearchActivity.class)
                .putExtra("room_code", "room-c1").putExtra("room_talk", true).putExtra("title", "Circle");
        TopicCircleSearchActivity activity = Robolectric.buildActivity(TopicCircleSearchActivity.class, intent).setup().get();
        MainLoop.idle();
        EditText input = activity.findViewById(R.id.search_input);
        // The text is set directly, not typed key by key, so the clear button has words to remove.
        input.setText("bank");

        Screen.tap(activity.findViewById(R.id.search_clear));
        assertEquals("", input.getText().toString());
    }

    @Test
    public void aPostsLikeSendsTheVote() {
        // Only this test also logs in the chat socket client.
        com.telrerel.yxg.network.chat.ChatSocketClientTest.logIn();
        api.answer("PUT /api/v2/yxg/client/vote", "{\"code\":0,\"msg\":\"ok\",\"data\":[]}");
        // The post's detail_id (206) and content_id (c206) differ, so the check below shows which
        // of the two ids the vote sends.
        GeneralDetailsBean post = new Gson().fromJson("{\"detail_id\":\"206\",\"content_id\":\"c206\",\"category_key\":\"circle\",\"type\":\"article\","
                + "\"media_type\":\"text\",\"title\":\"Banks hold the 20-day line\",\"content\":\"600000 Bank\",\"owner_name\":\"Teacher Li\"}", GeneralDetailsBean.class);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TopicCircleDetailMessageActivity.start(host, post);
        TopicCircleDetailMessageActivity activity = Robolectric.buildActivity(TopicCircleDetailMessageActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        MainLoop.idle();

        Screen.tap(activity.findViewById(R.id.fl_container_like));
        MainLoop.until(() -> !api.requests("PUT /api/v2/yxg/client/vote").isEmpty());
        List<String> votes = api.requests("PUT /api/v2/yxg/client/vote");
        // Exactly one request is expected, so a single tap that sends the vote twice fails this
        // test.
        assertEquals(1, votes.size());
        assertTrue(votes.get(0), votes.get(0).contains("article_id=c206"));
    }
}
