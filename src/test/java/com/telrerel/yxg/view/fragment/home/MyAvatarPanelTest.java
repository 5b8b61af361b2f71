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

/** The personal centre's avatar opens the picture panel, whose album entry opens the system's picture chooser. */
@RunWith(RobolectricTestRunner.class)
public class MyAvatarPanelTest {
    private final ApiAnswers api = new ApiAnswers();
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() throws Exception {
        api.start();
        ApiAnswers.logIn(new Gson().fromJson("{\"mobile\":\"13800000001\",\"nickName\":\"Me\",\"roleCode\":\"ROLE_USER\"}", UserBean.class));
        XueGuanBean.XueguanListBean hall = new XueGuanBean.XueguanListBean();
        hall.setName("test");
        hall.setXueguan_code("xg_7");
        UserConfig.getInstance().saveXueGuan(hall);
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

    @Test
    public void theAvatarsPanelPicksFromTheAlbum() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        MainLoop.idle();
        ((AppBottomBar) activity.findViewById(R.id.nav_view)).setSelectedItemId(NavConfig.getDestinations().get("main/tabs/my").id);
        MainLoop.idle();
        while (shadowOf(activity).getNextStartedActivity() != null) { }

        Screen.tap(activity.findViewById(R.id.iv_avatar));
        Dialog panel = ShadowDialog.getLatestDialog();
        assertTrue("picture panel shown", panel != null && panel.isShowing());
        Screen.tap(panel.findViewById(R.id.photodialog_btn_native));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("album opened", next);
        assertEquals(Intent.ACTION_CHOOSER, next.getAction());
        assertTrue("panel closed", !panel.isShowing());
    }
}
