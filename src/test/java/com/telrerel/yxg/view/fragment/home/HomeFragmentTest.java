/*
 * Runs the main screen end to end against a StandInServer that answers requests from the files
 * under start/data, with a saved login session. openMainLoggedIn saves the session, starts
 * MainActivity and completes the study-hall choice that the session check starts, because
 * Robolectric records started activities without launching them. The first test compares the shown
 * fast entries with the titles in the same data file the server answers from, then follows the
 * avatar into the personal centre; the second switches to the discover tab and taps a row's
 * button. tearDown destroys the activity, logs out, resets the feature switches and stops the
 * server, so the next test starts without this one's state.
 */
package com.telrerel.yxg.view.fragment.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.telrerel.lib_common.app.NavConfig;
import com.telrerel.lib_common.ui.navigator.AppBottomBar;
import com.telrerel.yxg.MainActivity;
import com.telrerel.yxg.MainLoop;
import com.telrerel.yxg.R;
import com.telrerel.yxg.Screen;
import com.telrerel.yxg.config.FeatureSwitch;
import com.telrerel.yxg.config.UserConfig;
import com.telrerel.yxg.module.bean.LoginSessionBean;
import com.telrerel.yxg.module.bean.UserBean;
import com.telrerel.yxg.view.activities.person.PersonCenterActivity;
import com.telrerel.yxg.view.activities.person.SelectXueGuanActivity;
import com.telrerel.yxg.web.WebActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import server.StandInServer;

/** The home tab shows what the server holds: once the session is confirmed and the study hall chosen, its fast entries. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    /**
     * The root of the answer files, relative to the directory the tests run in.
     */
    private static final File DATA = new File("start/data");
    private StandInServer server;
    private ActivityController<MainActivity> main;

    @Before
    public void startServer() throws Exception {
        // The interceptor keeps its recent requests in a static collection, so without clearing
        // it, requests sent by earlier tests in the same run could be taken as duplicates of this
        // test's requests.
        com.telrerel.yxg.network.net.interceptor.DuplicateRequestInterceptor.recentRequests.clear(); // earlier tests' requests
        server = new StandInServer(DATA).start();
    }

    @After
    public void restore() throws Exception {
        // main is set by openMainLoggedIn, which both tests call first.
        main.pause().stop().destroy();
        UserConfig.getInstance().logout();
        FeatureSwitch.reset();
        server.stop();
    }

    /** Logs in, opens the main screen and makes the study-hall choice that the confirmed session asks for. */
    private void openMainLoggedIn() {
        // A minimal session with a mobile number and a JWT; saveSession stores it so that
        // MainActivity starts as logged in.
        LoginSessionBean session = new LoginSessionBean();
        UserBean user = new UserBean();
        user.setMobile("13800000001");
        session.setUser(user);
        session.setJwt("jwt");
        UserConfig.saveSession(session);

        main = Robolectric.buildActivity(MainActivity.class).setup();
        MainLoop.idle();
        // the confirmed session opens the study-hall choice over the main screen; the system would start it
        Intent next;
        // Skips every recorded intent until one targets SelectXueGuanActivity; if the queue runs
        // out first, next is null and the assertion below fails.
        while ((next = shadowOf(main.get()).getNextStartedActivity()) != null
                && !SelectXueGuanActivity.class.getName().equals(next.getComponent().getClassName())) { }
        assertNotNull("the session check opens the study-hall choice", next);
        // The choice screen is built by hand from the recorded intent in place of the system
        // start, so the choice completes and the home tab's requests can go out.
        Robolectric.buildActivity(SelectXueGuanActivity.class, next).setup();
        MainLoop.idle();
    }

    @Test
    public void homeShowsTheFastEntriesOfItsDataFileAndItsAvatarOpensThePersonalCentre() throws Exception {
        openMainLoggedIn();
        // the home tab's requests go out after the choice; give their answers time to arrive
        ViewGroup fastEntries = main.get().findViewById(R.id.rv_fast_entry);
        MainLoop.until(() -> fastEntries.getChildCount() > 0);

        String shown = Screen.texts(fastEntries, "\n");
        // The file path repeats the request method and path, the layout that the server answers
        // from.
        String file = new String(Files.readAllBytes(new File(DATA, "api/GET/api/v2/yxg/client/ad/fast_entrance").toPath()),
                StandardCharsets.UTF_8);
        // Each title in the file's data array must appear followed by the separator; the trailing
        // newline stops a title from matching only the start of a longer text, so with shown texts
        // "A\nAB\n" a title "AB" matches "AB\n" but a title "ABC" would not.
        for (JsonElement entry : JsonParser.parseString(file).getAsJsonObject().getAsJsonArray("data")) {
            String title = entry.getAsJsonObject().get("title").getAsString();
            assertTrue(title + " in " + shown, shown.contains(title + "\n"));
        }

        // the avatar in the title bar opens the personal centre, which shows the "my" page
        Screen.tap(main.get().findViewById(R.id.view_title_bar).findViewById(R.id.fr_titleBar_left));
        // The avatar tap only records the intent; the personal centre is then built from it by
        // hand.
        Intent centre = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(PersonCenterActivity.class.getName(), centre.getComponent().getClassName());
        PersonCenterActivity page = Robolectric.buildActivity(PersonCenterActivity.class, centre).setup().get();
        MainLoop.idle();
        View my = page.getSupportFragmentManager().findFragmentById(R.id.person_center_fragment).getView();
        Screen.layOut(my);
        // A height over 1000 pixels together with some text shows that the fragment rendered a
        // filled page and not an empty one.
        assertTrue(my.getHeight() > 1000 && Screen.texts(my, "\n").length() > 0);
    }

    @Test
    public void aDiscoverRowsButtonOpensItsPage() throws Exception {
        openMainLoggedIn();
        // Real time and then the main looper's clock are both moved past the 200 ms window before
        // the tab switch.
        Thread.sleep(210); // the bottom bar ignores a switch within 200 ms of the last
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        ((AppBottomBar) main.get().findViewById(R.id.nav_view)).setSelectedItemId(NavConfig.getDestinations().get("main/tabs/find").id);
        // The discover list may not exist until the tab's fragment is created, so the condition
        // checks that it is there before laying it out and counting its rows.
        MainLoop.until(() -> main.get().findViewById(R.id.rc_find) != null
                && ((RecyclerView) Screen.layOut(main.get().findViewById(R.id.rc_find)).findViewById(R.id.rc_find)).getChildCount() > 0);
        RecyclerView rows = main.get().findViewById(R.id.rc_find);

        View button = rows.getChildAt(0).findViewById(R.id.bt_find);
        assertTrue(Screen.texts(button, "\n").contains("查看\n")); // the row's first button, its word from columns
        Screen.tap(button);
        Intent page;
        // Skips any other started intents until the one for WebActivity, as in openMainLoggedIn.
        while ((page = shadowOf(main.get()).getNextStartedActivity()) != null
                && !WebActivity.class.getName().equals(page.getComponent().getClassName())) { }
        assertNotNull("the row's button opens its page", page);
        // The web_url extra carries the address that the row's data gives for its button.
        assertEquals("http://127.0.0.1:18081/a.html", page.getStringExtra("web_url"));
    }
}
