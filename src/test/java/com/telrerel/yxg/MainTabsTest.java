/*
 * Launches the app's launcher activity under Robolectric against a StandInServer serving files
 * from target/server-data, and checks the bottom bar against NavConfig. It covers tab count and
 * titles, the destination and fragment each tab selects, a logged-out tap that opens login
 * instead, and the storing of a refreshed emoji list. Each test starts a fresh server in
 * startServer and has to call launch, because stopServer destroys the controller that launch sets.
 * Session state lives in UserConfig, so logIn or logout runs before launch.
 */
package com.telrerel.yxg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Menu;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.telrerel.lib_common.app.NavConfig;
import com.telrerel.lib_common.ui.navigator.AppBottomBar;
import com.telrerel.lib_common.ui.navigator.BottomBar;
import com.telrerel.lib_common.ui.navigator.Destination;
import com.telrerel.yxg.config.UserConfig;
import com.telrerel.yxg.module.bean.LocalEmojiEntity;
import com.telrerel.yxg.module.bean.LoginSessionBean;
import com.telrerel.yxg.module.bean.UserBean;
import com.telrerel.yxg.view.activities.login.LoginActivity;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import server.StandInServer;

/** Start reaches the main tabs: the launcher's bottom bar shows the configured tabs, each shows its fragment. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    private StandInServer server;
    private ActivityController<MainActivity> controller;

    @Before
    public void startServer() throws Exception {
        // A relative path, resolved against the working directory; the emoji test writes a reply
        // file under it.
        File data = new File("target/server-data");
        data.mkdirs();
        // start returns the server itself, so the started server is what gets stored.
        server = new StandInServer(data).start();
    }

    @After
    public void stopServer() throws Exception {
        // the app's login LiveData outlives the test: a main screen left open would answer the next test's logins
        controller.pause().stop().destroy();
        server.stop();
    }

    private MainActivity launch() {
        // The launcher is resolved from the manifest rather than named, so the test also checks
        // that the manifest's launcher is MainActivity.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertNotNull("the manifest names a launcher", launcher);
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
        // setup runs the activity through create, start, resume and visible; the idle afterwards
        // runs main-looper work posted during those steps.
        controller = Robolectric.buildActivity(MainActivity.class, launcher).setup();
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    private static NavController nav(MainActivity activity) {
        // The nav host's controller gives the current destination, which the tests compare by id
        // with NavConfig's destinations.
        return NavHostFragment.findNavController(
                activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment));
    }

    /**
     * The host's primary navigation child is the tab fragment shown at the moment.
     */
    private static Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** A saved session, and, as the login flow does (enterMain), the default study hall when none was chosen. */
    private static void logIn() {
        LoginSessionBean session = new LoginSessionBean();
        UserBean user = new UserBean();
        user.setMobile("13800000000");
        session.setUser(user);
        session.setJwt("jwt");
        session.setSessionId("s1");
        UserConfig.saveSession(session);
        UserConfig.getInstance().saveXueGuan(null);
    }

    @Test
    public void startShowsConfiguredTabsAndEachTabShowsItsFragment() throws Exception {
        logIn();

        MainActivity activity = launch();
        AppBottomBar bar = activity.findViewById(R.id.nav_view);
        Menu menu = bar.getMenu();
        BottomBar config = NavConfig.getBottomBar();
        // One menu item for each configured tab.
        assertEquals(config.tabs.size(), menu.size());
        // The first configured tab is the home the activity has to open on; its pageUrl is the key
        // into NavConfig's destination map.
        Destination home = NavConfig.getDestinations().get(config.tabs.get(0).pageUrl);
        assertEquals(home.id, nav(activity).getCurrentDestination().getId());
        assertEquals(home.className, shown(activity).getClass().getName());

        for (int i = 0; i < config.tabs.size(); i++) {
            BottomBar.Tab tab = config.tabs.get(i);
            Destination destination = NavConfig.getDestinations().get(tab.pageUrl);
            assertEquals(tab.title, menu.getItem(i).getTitle().toString());
            // the bar ignores taps within 200 ms of the last switch
            Thread.sleep(210);
            ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
            // Selecting by id goes through the bar's own selection handling, and the idle after it
            // lets the navigation commit.
            bar.setSelectedItemId(destination.id);
            ShadowLooper.idleMainLooper();
            // The message names the tab's pageUrl, so a failure shows which tab went wrong.
            assertEquals(tab.pageUrl, destination.id, nav(activity).getCurrentDestination().getId());
            assertEquals(destination.className, shown(activity).getClass().getName());
            assertEquals(destination.id, bar.getSelectedItemId());
        }
    }

    @Test
    public void loggedOutTabTapOpensLoginAndStaysOnHome() {
        UserConfig.getInstance().logout();
        MainActivity activity = launch();
        int start = nav(activity).getCurrentDestination().getId();
        AppBottomBar bar = activity.findViewById(R.id.nav_view);
        Destination market = NavConfig.getDestinations().get("main/tabs/market");
        // Drains the activities started during launch, so the next one read is the one the tap
        // starts.
        while (shadowOf(activity).getNextStartedActivity() != null) { }

        bar.setSelectedItemId(market.id);
        ShadowLooper.idleMainLooper();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("a logged-out tap opens login", next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // A logged-out tap neither navigates nor leaves the market item selected.
        assertEquals(start, nav(activity).getCurrentDestination().getId());
        assertTrue(bar.getSelectedItemId() != market.id);
    }

    /** Emoji check: a server entry without a picture is skipped, and the new list is still stored. */
    @Test
    public void emojiEntryWithoutPictureStillStoresTheNewList() throws Exception {
        logIn();
        // A stored list whose only entry has an older updateTime than the reply's, so a stored
        // update has to overwrite it.
        UserConfig.saveEmojiData(new com.google.gson.Gson().fromJson(
                "{\"data\":[{\"emojiName\":\"[赞]\",\"imgUrl\":\"http://127.0.0.1:18081/img/emoji-zan.png\",\"updateTime\":\"2026-12-01 00:00:00\"}]}",
                LocalEmojiEntity.class));
        File emojis = new File("target/server-data/api/GET/api/v2/uc/apps/emojis");
        emojis.getParentFile().mkdirs();
        // The reply's only entry has an empty imgUrl and a newer updateTime.
        java.nio.file.Files.write(emojis.toPath(), ("{\"code\":0,\"msg\":\"ok\",\"data\":["
                + "{\"emojiName\":\"[赞]\",\"imgUrl\":\"\",\"updateTime\":\"2026-12-02 00:00:00\"}]}")
                .getBytes(java.nio.charset.StandardCharsets.UTF_8));
        try {
            launch();
            // as the login flow does once the main screen watches the user: the user is emitted again
            UserConfig.getInstance().saveXueGuan(null);
            // Waits up to 30 s for the newer time to be stored; if it never is, the assert below
            // reports it.
            MainLoop.until(() -> "2026-12-02 00:00:00".equals(UserConfig.getEmojiData().getData().get(0).getUpdateTime()));
            assertEquals("2026-12-02 00:00:00", UserConfig.getEmojiData().getData().get(0).getUpdateTime());
        } finally {
            // Deleting the file keeps later tests from getting this reply.
            emojis.delete();
        }
    }
}
