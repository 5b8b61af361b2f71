package com.telrerel.yxg.view.activities.scheme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.telrerel.yxg.MainActivity;
import com.telrerel.yxg.MainLoop;
import com.telrerel.yxg.Screen;
import com.telrerel.yxg.config.UserConfig;
import com.telrerel.yxg.module.bean.LoginSessionBean;
import com.telrerel.yxg.module.bean.UserBean;
import com.telrerel.yxg.view.activities.ApiAnswers;
import com.telrerel.yxg.view.activities.find.MarketActivity;
import com.telrerel.yxg.view.activities.login.LoginActivity;
import com.telrerel.yxg.view.activities.nopermission.NoPermissionActivity;
import com.telrerel.yxg.view.activities.topiccircle.TopicCircleDetailMessageActivity;
import com.telrerel.yxg.web.WebActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A push/scheme link routes to its screen; logged-out links go to login, denied ones to NoPermission. */
@RunWith(RobolectricTestRunner.class)
public class SchemeRoutingTest {

    /**
     * Saves a session holding a user and a JWT so routing treats the user as logged in.
     */
    private static void logIn() {
        LoginSessionBean session = new LoginSessionBean();
        UserBean user = new UserBean();
        user.setMobile("13800000000");
        session.setUser(user);
        session.setJwt("jwt");
        UserConfig.saveSession(session);
    }

    /** Opens the link the way the system does and returns the activity it starts. */
    private static Intent follow(String link) {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        // Resolves against the app's manifest, so this fails if the intent filter stops matching
        // yxg links.
        List<ResolveInfo> handlers = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(view, 0);
        boolean declared = false;
        for (ResolveInfo info : handlers) {
            // Other handlers may also match here; aLinkHasOneTarget checks that NewSchemeActivity
            // is the only one.
            declared |= NewSchemeActivity.class.getName().equals(info.activityInfo.name);
        }
        assertTrue("the manifest routes yxg:// links to NewSchemeActivity", declared);
        // The explicit class lets Robolectric build the activity with the same data the system
        // would deliver.
        view.setClass(RuntimeEnvironment.getApplication(), NewSchemeActivity.class);
        Activity scheme = Robolectric.buildActivity(NewSchemeActivity.class, view).setup().get();
        MainLoop.until(() -> shadowOf(scheme).peekNextStartedActivity() != null); // a message link starts its screen once the detail is in
        // Consumes the intent that peekNextStartedActivity only looked at.
        Intent next = shadowOf(scheme).getNextStartedActivity();
        assertNotNull(link + " starts a screen", next);
        return next;
    }

    @Test
    public void loggedInLinksOpenTheirScreens() {
        logIn();
        assertEquals(MarketActivity.class.getName(),
                follow("yxg://app/market").getComponent().getClassName());

        // sourceUrl arrives percent-encoded and must reach web_url decoded, for example %3A%2F%2F
        // becomes ://.
        Intent web = follow("yxg://app/common_web?sourceUrl=http%3A%2F%2F127.0.0.1%3A18081%2Fa.html&title=T");
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://127.0.0.1:18081/a.html", web.getStringExtra("web_url"));
    }

    @Test
    public void aPageOfAnotherSiteOpensInTheBrowserAndTheAppsOwnInItsWebScreen() {
        logIn();
        // A foreign host yields ACTION_VIEW with no component, handing the page to whichever app
        // views the URL.
        Intent outside = follow("yxg://app/common_web?sourceUrl=http%3A%2F%2Fpages.other.test%2Fa.html&title=T");
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertNull(outside.getComponent());
        assertEquals("http://pages.other.test/a.html", outside.getDataString());

        // Without a path the link still routes by sourceUrl, following the same host rule.
        Intent noPath = follow("yxg://app/?sourceUrl=http%3A%2F%2Fpages.other.test%2Fa.html");
        assertNull(noPath.getComponent());
        assertEquals("http://pages.other.test/a.html", noPath.getDataString());

        Intent own = follow("yxg://app/?sourceUrl=http%3A%2F%2F127.0.0.1%3A18081%2Fa.html");
        assertEquals(WebActivity.class.getName(), own.getComponent().getClassName());
        assertEquals("http://127.0.0.1:18081/a.html", own.getStringExtra("web_url"));
    }

    @Test
    public void messageLinkShowsTheMessageFromTheServer() throws Exception {
        logIn();
        UserConfig.getInstance().saveXueGuan(null); // the default study hall, as the login leaves it
        ApiAnswers api = new ApiAnswers().start();
        try {
            // Serves the article detail that the message route fetches before it starts its
            // screen.
            api.answer("GET /api/v2/yxg/client/articles/article/m1", ApiAnswers.startData("GET/api/v2/yxg/client/articles/article/m1"));
            Intent message = follow("yxg://app/message?detail_id=m1&category_key=kgs_twitter");
            assertEquals(TopicCircleDetailMessageActivity.class.getName(), message.getComponent().getClassName());
            Activity screen = Robolectric.buildActivity(TopicCircleDetailMessageActivity.class, message).setup().get();
            MainLoop.idle();
            // layOut prepares the decor view so texts can collect its rendered strings, joined by
            // newlines, which also serve as the failure message.
            String shown = Screen.texts(Screen.layOut(screen.getWindow().getDecorView()), "\n");
            assertTrue(shown, shown.contains("Banks hold the 20-day line, watch 600000 at the open."));
            assertTrue(shown, shown.contains("Teacher Li"));
        } finally {
            api.stop();
        }
    }

    @Test
    public void linkWithoutAPathClosesQuietly() {
        logIn();
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("yxg://app"));
        // Built directly instead of through follow, because follow asserts that a screen starts
        // and this link must start none.
        view.setClass(RuntimeEnvironment.getApplication(), NewSchemeActivity.class);
        Activity scheme = Robolectric.buildActivity(NewSchemeActivity.class, view).setup().get();
        assertTrue(scheme.isFinishing());
        assertNull(shadowOf(scheme).getNextStartedActivity());
    }

    @Test
    public void loggedOutLinkOpensLogin() {
        // With no session, the market link that logged-in users reach opens login instead.
        UserConfig.getInstance().logout();
        assertEquals(LoginActivity.class.getName(),
                follow("yxg://app/market").getComponent().getClassName());
    }

    @Test
    public void deniedLinkOpensNoPermission() {
        logIn();
        // With access_deny=1 the link goes to NoPermissionActivity carrying the title, not to the
        // page in sourceUrl.
        Intent next = follow("yxg://app/common_web?access_deny=1&title=Locked&sourceUrl=http%3A%2F%2Fx");
        assertEquals(NoPermissionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Locked", next.getStringExtra(NoPermissionActivity.NO_TITLE));
    }

    @Test
    public void aLinkHasOneTarget() {
        List<ResolveInfo> handlers = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(new Intent(Intent.ACTION_VIEW, Uri.parse("yxg://app/market")), 0);
        // With exactly one handler, the system starts NewSchemeActivity without offering a
        // chooser.
        assertEquals(1, handlers.size());
        assertEquals(NewSchemeActivity.class.getName(), handlers.get(0).activityInfo.name);
    }

    @Test
    public void pushClickForwardsToMainScreen() {
        // Built without an intent, as for a bare push click.
        Activity tpns = Robolectric.buildActivity(TpnsRountActivity.class).setup().get();
        Intent next = shadowOf(tpns).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(tpns.isFinishing());
    }
}
