/*
 * Starts a stubbed API, logs in a user parsed from JSON, stores a current hall and grants the
 * camera and media permissions. Then it opens the main screen on its my tab. One test taps each
 * menu row and reads the activity that row started, then checks that the update row sends one
 * upgrade request and that the clean-cache row shows a dialog. Another taps the avatar, picks the
 * album entry in the panel and expects a chooser intent with the panel closed. The last logs out
 * and opens the person centre by itself, expecting the login screen. Each test keeps the screen it
 * built in controller for tearDown to destroy.
 */
package com.telrerel.yxg.view.fragment.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import com.google.gson.Gson;
import com.telrerel.yxg.MainActivity;
import com.telrerel.yxg.MainLoop;
import com.telrerel.yxg.R;
import com.telrerel.yxg.Screen;
import com.telrerel.yxg.config.UserConfig;
import com.telrerel.yxg.module.bean.UserBean;
import com.telrerel.yxg.module.bean.XueGuanBean;
import com.telrerel.yxg.view.activities.ApiAnswers;
import com.telrerel.yxg.view.activities.login.LoginActivity;
import com.telrerel.yxg.view.activities.person.DomainSwitchActivity;
import com.telrerel.yxg.view.activities.person.InviteXueGuanActivity;
import com.telrerel.yxg.view.activities.person.MyCollectionActivity;
import com.telrerel.yxg.view.activities.person.MyCommentsActivity;
import com.telrerel.yxg.view.activities.person.PersonCenterActivity;
import com.telrerel.yxg.view.activities.person.RecentlyViewedActivity;
import com.telrerel.yxg.view.activities.person.SettingActivity;
import com.telrerel.yxg.view.activities.person.SwitchXueGuanActivity;
import com.telrerel.lib_common.ui.navigator.AppBottomBar;
import com.telrerel.lib_common.app.NavConfig;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The my tab: each menu row opens its screen, and the avatar opens the picture panel, whose album entry opens the system's picture chooser. */
@RunWith(RobolectricTestRunner.class)
public class MyAvatarPanelTest {
    /**
     * Stubbed API for the test: started and stopped around each test; answer registers a reply,
     * and requests lists the calls made to a route.
     */
    private final ApiAnswers api = new ApiAnswers();
    /**
     * The activity the running test opened; the type is a wildcard because the tests open
     * different activity classes.
     */
    private ActivityController<?> controller;

    @Before
    public void setUp() throws Exception {
        api.start();
        // A user with only mobile, nick name and role filled in, parsed with Gson as a server
        // reply would be.
        ApiAnswers.logIn(new Gson().fromJson("{\"mobile\":\"13800000001\",\"nickName\":\"Me\",\"roleCode\":\"ROLE_USER\"}", UserBean.class));
        XueGuanBean.XueguanListBean hall = new XueGuanBean.XueguanListBean();
        hall.setName("test");
        hall.setXueguan_code("xg_7");
        // A hall with a name and a code is stored as the user's current one before any screen
        // opens.
        UserConfig.getInstance().saveXueGuan(hall);
        // Granted up front, so the panel's entries do not stop at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
    }

    @After
    public void tearDown() throws Exception {
        // the app's login LiveData outlives the test: a main screen left open would answer the next test's logins
        controller.pause().stop().destroy();
        UserConfig.getInstance().logout();
        api.stop();
    }

    private MainActivity openMyTab() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Stored at once, so tearDown can destroy this screen even when a later assertion fails.
        controller = main;
        MainActivity activity = main.get();
        // Idles before the tab is chosen so the bottom bar is built; the tab's own id comes from
        // the navigation config's destinations.
        MainLoop.idle();
        ((AppBottomBar) activity.findViewById(R.id.nav_view)).setSelectedItemId(NavConfig.getDestinations().get("main/tabs/my").id);
        MainLoop.idle();
        // Drains the intents that start-up launched, so opened reads only what a row started.
        while (shadowOf(activity).getNextStartedActivity() != null) { }
        return activity;
    }

    /** Taps the row and names the screen it starts. */
    private static String opened(MainActivity activity, int id) {
        Screen.tap(activity.findViewById(id));
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Returns null when the tap started nothing, so a failing row shows as the expected class
        // name against null instead of throwing.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void menuRowsOpenTheirScreens() {
        MainActivity activity = openMyTab();
        // Each call consumes one started intent, so the rows are checked one at a time in this
        // order.
        assertEquals(MyCollectionActivity.class.getName(), opened(activity, R.id.my_collection_layout));
        assertEquals(MyCommentsActivity.class.getName(), opened(activity, R.id.my_comment_layout));
        assertEquals(RecentlyViewedActivity.class.getName(), opened(activity, R.id.my_see_layout));
        assertEquals(SwitchXueGuanActivity.class.getName(), opened(activity, R.id.switch_xue_guan_layout));
        assertEquals(InviteXueGuanActivity.class.getName(), opened(activity, R.id.invite_xue_guan_layout));
        assertEquals(DomainSwitchActivity.class.getName(), opened(activity, R.id.domain_switch_layout));
        assertEquals(SettingActivity.class.getName(), opened(activity, R.id.setting_row));

        // The reply is registered before the tap so the update check finds it; the count
        // afterwards shows that exactly one request went out.
        api.answer("GET /api/v2/uc/apps/upgrade", "{\"code\":0,\"msg\":\"ok\"}");
        Screen.tap(activity.findViewById(R.id.ll_person_update));
        MainLoop.idle();
        assertEquals(1, api.requests("GET /api/v2/uc/apps/upgrade").size());
        Screen.tap(activity.findViewById(R.id.clean_cache_row));
        // getLatestDialog gives the newest dialog shown, which here is the one opened by the
        // clean-cache tap.
        assertTrue("clean-cache dialog shown", ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theAvatarsPanelPicksFromTheAlbum() {
        MainActivity activity = openMyTab();
        Screen.tap(activity.findViewById(R.id.iv_avatar));
        // The panel is a dialog, so its buttons are looked up on the dialog and not on the
        // activity.
        Dialog panel = ShadowDialog.getLatestDialog();
        assertTrue("picture panel shown", panel != null && panel.isShowing());
        Screen.tap(panel.findViewById(R.id.photodialog_btn_native));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("album opened", next);
        assertEquals(Intent.ACTION_CHOOSER, next.getAction());
        // The album choice both starts the chooser and closes the panel.
        assertTrue("panel closed", !panel.isShowing());
    }

    @Test
    public void thePersonCentreWithNoUserLoggedInOpensTheLogin() {
        // Drops the login made in setUp, so the centre opens with no session.
        UserConfig.getInstance().logout();
        ActivityController<PersonCenterActivity> centre = Robolectric.buildActivity(PersonCenterActivity.class).setup();
        // Stored for tearDown, which then destroys this screen instead of a main screen.
        controller = centre;
        MainLoop.idle();
        Intent next = shadowOf(centre.get()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next == null ? null : next.getComponent().getClassName());
    }
}
