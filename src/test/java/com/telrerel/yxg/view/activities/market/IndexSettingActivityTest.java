/*
 * Drives the indicator settings with Robolectric: the settings screen's add and modify buttons
 * each start IndexAddOrModifyActivity, whose group column and indicator list the tests tap, and a
 * modify row starts IndexParamModifyActivity. Results are read back through IndexCacheUtils and
 * IndexManager rather than from the views. Each started screen is built by hand from the intent
 * the previous one fired. tearDown removes the thread-local flags the screens set on the test's
 * thread so they do not carry into the next test.
 */
package com.telrerel.yxg.view.activities.market;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.telrerel.yxg.MainLoop;
import com.telrerel.yxg.R;
import com.telrerel.yxg.Screen;
import com.telrerel.yxg.chart.ThreadLocalFlags;
import com.telrerel.yxg.module.bean.IndexCacheData;
import com.telrerel.yxg.utils.market.IndexCacheUtils;
import com.telrerel.yxg.utils.market.IndexManager;
import java.io.File;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Indicator settings: adding lists the groups and indicators of assets/sys_index.xml and stores the chosen ones; changing a
 * parameter stores it in the app's indicator file.
 */
@RunWith(RobolectricTestRunner.class)
public class IndexSettingActivityTest {

    @After
    public void tearDown() {
        // the screens set these on the test's thread
        ThreadLocalFlags.loadingFlag.remove();
        ThreadLocalFlags.refreshFlag.remove();
        ThreadLocalFlags.visibleFlag.remove();
    }

    /** Opens the settings, taps the button with the given id and opens the indicator screen it starts, its groups loaded. */
    private static ActivityController<IndexAddOrModifyActivity> openFromSettings(IndexSettingActivity settings, int button) {
        // The tap only fires an intent; the started screen is built from it below.
        Screen.tap(settings.findViewById(button));
        Intent intent = shadowOf(settings).getNextStartedActivity();
        ActivityController<IndexAddOrModifyActivity> controller = Robolectric.buildActivity(IndexAddOrModifyActivity.class, intent).setup();
        LinearLayout groups = controller.get().findViewById(R.id.index_addition_left_layout_id);
        // Waits for the groups to fill the left column, then runs whatever work is still queued.
        MainLoop.until(() -> groups.getChildCount() > 0);
        MainLoop.idle();
        return controller;
    }

    /** The row of the indicator list with the given title. */
    private static View row(IndexAddOrModifyActivity screen, String title) {
        RecyclerView list = screen.findViewById(R.id.recycle_view_id);
        // Lays out the list so its visible rows are bound to children.
        Screen.layOut(list);
        // A row's texts joined by newlines start with its title line; matching the title plus a
        // newline keeps a title such as AB from matching a row titled ABC.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Screen.texts(list.getChildAt(i), "\n").startsWith(title + "\n")) return list.getChildAt(i);
        }
        // Only laid-out children are searched, so a title off screen also fails here, with every
        // row's texts in the message.
        throw new AssertionError(title + " not in " + Screen.texts(list, "|"));
    }

    @Test
    public void addingListsTheGroupsOfSysIndexAndStoresTheChosenIndicators() {
        IndexSettingActivity settings = Robolectric.buildActivity(IndexSettingActivity.class).setup().get();
        IndexAddOrModifyActivity add = openFromSettings(settings, R.id.index_setting_add_id).get();
        ViewGroup groups = add.findViewById(R.id.index_addition_left_layout_id);
        // The five groups of the indicator file, each followed by the separator.
        assertEquals("均线型|路径型|趋势型|超买超卖型|成交量型|", Screen.texts(groups, "|"));

        // Index 3 is the fourth group, whose list holds the indicator tapped next.
        Screen.tap(groups.getChildAt(3).findViewById(R.id.index_addition_title_id));
        MainLoop.idle();
        Screen.tap(row(add, "相对强弱").findViewById(R.id.index_addition_title_layout_id));
        Screen.tap(add.findViewById(R.id.index_addition_submit_id));

        StringBuilder sub = new StringBuilder();
        // The stored list read back by readSubSkillList, its ids each followed by a space.
        for (IndexCacheData data : IndexCacheUtils.readSubSkillList(settings)) sub.append(data.id).append(' ');
        assertEquals("VOL MACD KDJ ", sub.toString());
    }

    @Test
    public void changingAParameterWritesItToTheIndicatorFile() {
        IndexSettingActivity settings = Robolectric.buildActivity(IndexSettingActivity.class).setup().get();
        ActivityController<IndexAddOrModifyActivity> modify = openFromSettings(settings, R.id.index_setting_modify_id);
        Screen.tap(row(modify.get(), "移动平均线").findViewById(R.id.index_addition_title_layout_id));
        Intent intent = shadowOf(modify.get()).getNextStartedActivity();
        IndexParamModifyActivity params = Robolectric.buildActivity(IndexParamModifyActivity.class, intent).setup().get();
        MainLoop.idle();
        // The parameter screen opens for the MA row's first period.
        Screen.tap(params.findViewById(R.id.index_modify_add_id)); // the first period, 5, becomes 6
        Screen.tap(params.findViewById(R.id.index_modify_submit_id));
        MainLoop.idle();
        modify.pause().stop().destroy(); // leaving the screen hands the changed group on to be written

        File stored = new File(settings.getFilesDir(), "sys_index_guest.xml");
        // Waits until the indicator file in the app's files folder exists, then lets queued work
        // finish before reading it.
        MainLoop.until(stored::isFile);
        MainLoop.idle();
        // MA's first parameter default, 5 before the tap, now reads 6.
        assertEquals("6", IndexManager.getManager().getGroup(settings).findIndexBy("MA").paramList.get(0).defaultStr);
    }
}
