package com.telrerel.yxg.utils.market;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import com.telrerel.yxg.R;
import com.telrerel.yxg.module.bean.Group;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The indicator file of assets/sys_index.xml as the indicator screens read it on a device set to Traditional Chinese. */
@RunWith(RobolectricTestRunner.class)
public class XMLContentHandlerTest {

    @Test
    @Config(qualifiers = "zh-rTW")
    public void onATraditionalChineseDeviceTheGroupsTakeTheirLocalNames() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Group group = IndexManager.getManager().getGroup(activity);

        assertEquals(activity.getString(R.string.group_name5), group.indexGroupList.get(0).name);
    }
}
