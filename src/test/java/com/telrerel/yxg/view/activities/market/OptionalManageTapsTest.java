/*
 * Drives the optional-stock activity against a server started on a temporary folder, where each
 * test writes the response bodies it needs as files whose paths mirror the method and endpoint.
 * Before each test, the shared watchlist singleton is seeded with the groups parsed from GROUPS
 * and the interceptor's static request record is cleared; after each test, the singleton is reset
 * to null. Tests tap real views through Screen, wait on MainLoop until the list or the server's
 * received requests change, then match server.httpReceived entries by their request line and body
 * text.
 */
package com.telrerel.yxg.view.activities.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telrerel.yxg.MainLoop;
import com.telrerel.yxg.R;
import com.telrerel.yxg.Screen;
import com.telrerel.yxg.module.bean.MyGroupsBean;
import com.telrerel.yxg.network.net.interceptor.DuplicateRequestInterceptor;
import com.telrerel.yxg.utils.OptionalStockListUtil;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/**
 * The optional-stock management as a user works it: select all and delete takes the group's stocks off
 * through the server, a tapped row is selected and deleted alone or copied to a chosen group, and the groups page's new-group entry asks for the
 * new group's name and a group's delete asks first.
 */
@RunWith(RobolectricTestRunner.class)
public class OptionalManageTapsTest {
    /**
     * Group 1 holds two stocks, 600000.SS then 00700.HK, so row 1 in the list is 00700.HK; group 2
     * is empty and is the only group with allowDeleted set.
     */
    private static final String GROUPS = "[{\"groupId\":1,\"groupName\":\"我的自选\",\"stocks\":["
            + "{\"symbol\":\"600000.SS\",\"code\":\"600000\",\"name\":\"示例银行\",\"marketId\":1},"
            + "{\"symbol\":\"00700.HK\",\"code\":\"00700\",\"name\":\"示例科技\",\"marketId\":2002}]},"
            + "{\"groupId\":2,\"groupName\":\"港股\",\"allowDeleted\":true,\"stocks\":[]}]";

    @Rule
    public final TemporaryFolder data = new TemporaryFolder();
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // recentRequests is static and outlives each test, so it is emptied before this test makes
        // any requests.
        DuplicateRequestInterceptor.recentRequests.clear();
        // Only removeStock gets a prepared answer here; a test that needs another endpoint writes
        // its own file before calling open().
        File removed = new File(data.getRoot(), "api/POST/api/v2/sc/stocks/my/group/removeStock");
        removed.getParentFile().mkdirs();
        Files.write(removed.toPath(), "{\"code\":0,\"msg\":\"ok\",\"data\":null}".getBytes(StandardCharsets.UTF_8));
        server = new StandInServer(data.getRoot()).start();
        // The TypeToken keeps the generic list type, so Gson builds MyGroupsBean objects rather
        // than maps.
        List<MyGroupsBean> groups = new Gson().fromJson(GROUPS, new TypeToken<List<MyGroupsBean>>() { }.getType());
        OptionalStockListUtil.getInstance().setList(groups);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        // Empties the singleton so the groups seeded in setUp do not carry over into other test
        // classes.
        OptionalStockListUtil.getInstance().setList(null);
    }

    /**
     * setup() takes the activity through create, start and resume; the idle afterwards runs the
     * tasks those steps posted to the main loop.
     */
    private static OptionalStockActivity open() {
        OptionalStockActivity activity = Robolectric.buildActivity(OptionalStockActivity.class).setup().get();
        MainLoop.idle();
        return activity;
    }

    @Test
    public void selectAllAndDeleteTakeTheStocksOff() {
        OptionalStockActivity activity = open();
        RecyclerView rows = activity.findViewById(R.id.option_stock_rv);
        assertEquals(2, rows.getAdapter().getItemCount());

        // Selecting all before delete makes the delete act on both rows; the count is polled
        // because the rows are not gone at once after the tap.
        Screen.tap(activity.findViewById(R.id.select_all_linear));
        Screen.tap(activity.findViewById(R.id.delete_linear));
        MainLoop.until(() -> rows.getAdapter().getItemCount() == 0);
        assertEquals(0, rows.getAdapter().getItemCount());
    }

    @Test
    public void aTappedRowIsSelectedAndDeleteTakesItOff() {
        OptionalStockActivity activity = open();
        RecyclerView rows = activity.findViewById(R.id.option_stock_rv);
        // Lays the RecyclerView out so its row views exist; without layout, getChildAt would have
        // no child to return.
        Screen.layOut(rows);

        // Child 1 is the second row, 00700.HK, so the removeStock body must list only that symbol.
        Screen.tap(rows.getChildAt(1).findViewById(R.id.root_layout));
        Screen.tap(activity.findViewById(R.id.delete_linear));
        MainLoop.until(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertTrue("only the tapped stock is taken off: " + server.httpReceived, server.httpReceived.stream()
                .anyMatch(r -> r.startsWith("POST /api/v2/sc/stocks/my/group/removeStock ") && r.contains("[\"00700.HK\"]")));
    }

    @Test
    public void aStockToppedAgainIsSentOnce() {
        OptionalStockActivity activity = open();
        RecyclerView rows = activity.findViewById(R.id.option_stock_rv);
        // Each pass re-lays out the rows because topping reorders them, then taps whichever stock
        // sits second: 00700.HK, then 600000.SS, then 00700.HK again, which leaves the order
        // 00700.HK, 600000.SS.
        for (int i = 0; i < 3; i++) {
            Screen.layOut(rows);
            Screen.tap(rows.getChildAt(1).findViewById(R.id.top_img));
        }
        String order = "\"symbols\":[\"00700.HK\",\"600000.SS\"]";
        // Waits for a request whose body carries that final order; the assertion then pins it to
        // the topStock endpoint.
        MainLoop.until(() -> server.httpReceived.stream().anyMatch(r -> r.contains(order)));
        assertTrue("00700.HK, topped twice, is sent once: " + server.httpReceived, server.httpReceived.stream()
                .anyMatch(r -> r.startsWith("POST /api/v2/sc/stocks/my/group/topStock ") && r.contains(order)));
    }

    @Test
    public void newGroupAsksForTheGroupsName() {
        OptionalStockActivity activity = open();
        ((ViewPager) activity.findViewById(R.id.optional_manage_viewpager)).setCurrentItem(1, false);
        MainLoop.idle();

        Screen.tap(activity.findViewById(R.id.new_group_linear));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("the new-group dialog shows", dialog != null && dialog.isShowing());
        // The name field inside the dialog is what tells the new-group dialog apart from any other
        // dialog.
        assertNotNull(dialog.findViewById(R.id.new_group_name_et));
    }

    @Test
    public void aGroupsDeleteAsksFirst() {
        OptionalStockActivity activity = open();
        ((ViewPager) activity.findViewById(R.id.optional_manage_viewpager)).setCurrentItem(1, false);
        MainLoop.idle();
        RecyclerView groups = activity.findViewById(R.id.group_manage_recycler);
        Screen.layOut(groups);

        // Child 1 is group 2, the one marked allowDeleted; the tap must show a confirmation dialog
        // first.
        Screen.tap(groups.getChildAt(1).findViewById(R.id.delete_frame));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("the delete dialog shows", dialog != null && dialog.isShowing());
        // Comparing the title with the string resource tells the delete confirmation apart from
        // other dialogs.
        assertEquals(activity.getString(R.string.str_delete_group_tip), ((TextView) dialog.findViewById(R.id.title_tv)).getText().toString());
    }

    @Test
    public void copyToCopiesTheTappedStockToTheChosenGroup() throws Exception {
        File added = new File(data.getRoot(), "api/POST/api/v2/sc/stocks/my/group/addStock");
        // Copies the prepared addStock answer from the project's start/data folder, read relative
        // to the working directory, before the activity opens.
        Files.copy(new File("start/data/api/POST/api/v2/sc/stocks/my/group/addStock").toPath(), added.toPath());
        OptionalStockActivity activity = open();
        RecyclerView rows = activity.findViewById(R.id.option_stock_rv);
        Screen.layOut(rows);

        Screen.tap(rows.getChildAt(1).findViewById(R.id.root_layout));
        Screen.tap(activity.findViewById(R.id.copy_linear));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("the group choice shows", dialog != null && dialog.isShowing());
        RecyclerView groups = dialog.findViewById(R.id.recycler_view);
        Screen.layOut(groups);
        // Tapping the first row of the group choice must lead to a request with groupId "2", sent
        // as a string, which the check below pins.
        Screen.tap(groups.getChildAt(0));
        // Polls for the success toast, then checks the request the copy sent.
        MainLoop.until(() -> "复制成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue("the stock is copied to 港股: " + server.httpReceived, server.httpReceived.stream()
                .anyMatch(r -> r.startsWith("POST /api/v2/sc/stocks/my/group/addStock ") && r.contains("[\"00700.HK\"]")
                        && r.contains("\"groupId\":\"2\"")));
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }
}
