/*
 * Checks that JumpNavigator sends a short_video jump to ShortVideoActivity, once from a
 * GeneralDetailsBean and once from a BannerBean, each launched from a bare Activity. Each test
 * takes the next started intent from the host's Robolectric shadow and compares its target class
 * and its content-id and category extras.
 */
package com.telrerel.yxg.view.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.telrerel.yxg.module.bean.BannerBean;
import com.telrerel.yxg.module.bean.GeneralDetailsBean;
import com.telrerel.yxg.view.activities.video.ShortVideoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A short_video jump opens the short video screen, whether the builder attached the whole detail
 * (guide variant), only put it in the params (general details) or has no detail at all (banner).
 */
@RunWith(RobolectricTestRunner.class)
public class JumpNavigatorShortVideoTest {

    @Test
    public void detailJumpOpensShortVideoWithItsContentId() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        GeneralDetailsBean detail = new GeneralDetailsBean();
        detail.setJump_type("short_video");
        detail.setCategory_key("sv_daily");
        detail.setContent_id("c9");
        detail.setTitle("Daily clip");

        // The bean's category_key and content_id are expected to come out as the CATEGORY and
        // CONTENT_ID extras, c9 and sv_daily here.
        JumpNavigator.jumpFromGeneralDetails(host, detail);

        Intent opened = shadowOf(host).getNextStartedActivity();
        assertNotNull("the jump opens a screen", opened);
        assertEquals(ShortVideoActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("c9", opened.getStringExtra(ShortVideoActivity.CONTENT_ID));
        assertEquals("sv_daily", opened.getStringExtra(ShortVideoActivity.CATEGORY));
    }

    @Test
    public void bannerJumpOpensShortVideoOfItsCategory() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        BannerBean banner = new BannerBean();
        banner.setJump_type("short_video");
        banner.setTitle("Clips");
        // The banner has no content-id field; its category travels only in the jump_params map
        // under category_key.
        banner.jump_params.put("category_key", "sv_daily");

        // The third argument is passed as null; the jump has to work without it.
        JumpNavigator.jumpFromBanner(host, banner, null);

        Intent opened = shadowOf(host).getNextStartedActivity();
        assertNotNull("the banner opens a screen", opened);
        assertEquals(ShortVideoActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("sv_daily", opened.getStringExtra(ShortVideoActivity.CATEGORY));
        // With no content id anywhere on the banner, the extra is absent, so getStringExtra
        // returns null.
        assertNull(opened.getStringExtra(ShortVideoActivity.CONTENT_ID));
    }
}
