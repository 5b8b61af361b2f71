/*
 * Drives the personal-centre screens under Robolectric against a local answering server. It checks
 * that taps on rows and buttons start the expected screens, send the expected requests, and show
 * the expected toasts or dialogs. setUp logs in a user with a preset nickname for every test.
 * tearDown logs out and stops the server so no session or canned answers carry into the next test.
 * open builds an activity through its full lifecycle and drains the main looper. opened taps a
 * view and reports what that tap started, so most assertions compare a class name or an intent
 * action.
 */
package com.telrerel.yxg.view.activities.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.telrerel.lib_common.util.file.FileExtensionUtil;
import com.telrerel.yxg.MainLoop;
import com.telrerel.yxg.R;
import com.telrerel.yxg.Screen;
import com.telrerel.yxg.config.UserConfig;
import com.telrerel.yxg.module.bean.UserBean;
import com.telrerel.yxg.view.activities.ApiAnswers;
import com.telrerel.yxg.web.WebActivity;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The personal centre's rows and buttons: changing the nickname, the settings, safety and about-us rows. */
@RunWith(RobolectricTestRunner.class)
public class PersonRowsTest {
    /**
     * Shared answering server: tests register a canned answer per "METHOD path" key and later read
     * back, as strings, the requests that reached that key.
     */
    private final ApiAnswers api = new ApiAnswers();

    @Before
    public void setUp() throws Exception {
        api.start();
        // The preset nickname is what ChangeNameActivity must show in its field before any edit.
        UserBean user = new UserBean();
        user.setMobile("13800000001");
        user.setNickName("Old name");
        ApiAnswers.logIn(user);
    }

    @After
    public void tearDown() throws Exception {
        // Clears the user saved by setUp so the next test starts logged out unless it logs in
        // itself.
        UserConfig.getInstance().logout();
        api.stop();
    }

    private static <T extends Activity> T open(Class<T> type) {
        T activity = Robolectric.buildActivity(type).setup().get();
        // Runs main-thread work posted during setup, such as early network callbacks, so the page
        // has settled before the test reads it.
        MainLoop.idle();
        return activity;
    }

    /** Taps the view and names the screen it starts: its class, or its action for another app's screen. */
    private static String opened(Activity activity, int id) {
        Screen.tap(activity.findViewById(id));
        // getNextStartedActivity consumes the recorded intent, so successive calls on one activity
        // each report only what the latest tap started.
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next == null) return null;
        // An intent with no component targets another app, such as the browser or dialler, so its
        // action is returned in place of a class name.
        return next.getComponent() == null ? next.getAction() : next.getComponent().getClassName();
    }

    @Test
    public void anEmptyNicknameIsRefusedAndANewOneIsSaved() {
        // The limit answer is registered before opening so the page can load its allowance; only
        // the info POST is inspected afterwards.
        api.answer("GET /api/v2/uc/person/nickname/limit", "{\"code\":0,\"msg\":\"ok\",\"data\":{\"elseLimit\":2,\"limitPeriodDates\":30,"
                + "\"limitTimes\":3,\"nextFresh\":\"2027-01-15\"}}");
        api.answer("POST /api/v2/uc/person/info", "{\"code\":0,\"msg\":\"ok\",\"data\":{\"nickName\":\"New name\",\"name\":\"New name\"}}");
        ChangeNameActivity page = open(ChangeNameActivity.class);
        EditText name = page.findViewById(R.id.et_name);
        assertEquals("Old name", name.getText().toString());

        // Clearing through the delete icon also hides the icon, since the field is then empty.
        Screen.tap(page.findViewById(R.id.iv_delete));
        assertEquals("", name.getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.iv_delete).getVisibility());
        Screen.tap(page.findViewById(R.id.btn_submit));
        assertEquals(page.getString(R.string.str_change_name_no_null_tips), ShadowToast.getTextOfLatestToast());
        // An empty name is rejected on the device: the toast appears and no save request reaches
        // the server.
        assertTrue(api.requests("POST /api/v2/uc/person/info").isEmpty());

        name.setText("New name");
        Screen.tap(page.findViewById(R.id.btn_submit));
        // Lets the save response arrive before the stored user and the page's closing are checked.
        MainLoop.idle();
        List<String> saved = api.requests("POST /api/v2/uc/person/info");
        assertEquals(1, saved.size());
        // The request sends the key as lower-case nickname, while the answer and UserBean use
        // nickName.
        assertTrue(saved.get(0), saved.get(0).contains("\"nickname\":\"New name\""));
        assertEquals("New name", UserConfig.getUser().getNickName());
        assertTrue(page.isFinishing());
    }

    @Test
    public void settingsRowsOpenTheirScreens() {
        SettingActivity settings = open(SettingActivity.class);
        assertEquals(ConfirmPhoneActivity.class.getName(), opened(settings, R.id.tv_password));
        assertEquals(AboutUsActivity.class.getName(), opened(settings, R.id.tv_about_us));
        assertEquals(WebActivity.class.getName(), opened(settings, R.id.tv_third_sdk));
        assertEquals(CancellationAccountActivity.class.getName(), opened(settings, R.id.tv_cancellation_account));
    }

    @Test
    public void settingsRowsCheckTheVersionCleanTheCacheAndBindWeChat() {
        // An upgrade answer without data is treated as already up to date, which produces the
        // literal toast asserted below.
        api.answer("GET /api/v2/uc/apps/upgrade", "{\"code\":0,\"msg\":\"ok\"}");
        SettingActivity settings = open(SettingActivity.class);
        Screen.tap(settings.findViewById(R.id.tv_version));
        MainLoop.idle();
        assertEquals(1, api.requests("GET /api/v2/uc/apps/upgrade").size());
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());

        Screen.tap(settings.findViewById(R.id.tv_wx_bind));
        // The bind row shows the not-installed toast instead of starting a bind.
        assertEquals(settings.getString(R.string.str_no_install_wx), ShadowToast.getTextOfLatestToast());

        Screen.tap(settings.findViewById(R.id.tv_cache_size));
        // Tapping the cache size opens a confirmation dialog rather than clearing straight away.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theCacheRowShowsTheSizeOfAllCachesAsOneSum() throws Exception {
        // 1536 + 512 = 2048 bytes, which the row formats as 2.00KB, showing that the two folders
        // are summed rather than one being shown.
        write(FileExtensionUtil.PDF_PATH, "report.pdf", 1536);
        write(FileExtensionUtil.PICTURE_PATH, "chart.png", 512);
        SettingActivity settings = open(SettingActivity.class);
        assertEquals("2.00KB", ((TextView) settings.findViewById(R.id.tv_cache_size)).getText().toString());
    }

    private static void write(String dir, String name, int size) throws Exception {
        File folder = new File(dir);
        folder.mkdirs();
        // Writes zero-filled bytes of the given length; only the file size matters to the cache
        // row.
        Files.write(new File(folder, name).toPath(), new byte[size]);
    }

    @Test
    public void safetyRowsOpenThePasswordAndCancellationScreens() {
        SafetyUsActivity safety = open(SafetyUsActivity.class);
        assertEquals(ConfirmPhoneActivity.class.getName(), opened(safety, R.id.tv_password));
        assertEquals(CancellationAccountActivity.class.getName(), opened(safety, R.id.tv_cancellation_account));
    }

    @Test
    public void aboutUsRowsOpenTheirPagesTheWebsiteAndTheDialler() {
        // The call permission is granted before the screen opens so the phone row goes on to start
        // the dialler.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        AboutUsActivity about = open(AboutUsActivity.class);
        assertEquals(WebActivity.class.getName(), opened(about, R.id.item_fourth));
        assertEquals(WebActivity.class.getName(), opened(about, R.id.item_third));
        assertEquals(WebActivity.class.getName(), opened(about, R.id.item_fifth));
        // ACTION_VIEW with no component means the website row hands its link to another app.
        assertEquals(Intent.ACTION_VIEW, opened(about, R.id.item_second));
        assertEquals(Intent.ACTION_DIAL, opened(about, R.id.item_first));
    }

    @Test
    public void myBulletChatsAnswerWithoutDataShowsTheEmptyPage() {
        api.answer("GET /api/v2/yxg/client/bullet/chat/my/list", "{\"code\":0,\"msg\":\"ok\",\"data\":null}");
        DanmuDetailsActivity page = open(DanmuDetailsActivity.class);
        // Waits until the null-data answer has been handled and the list's refresh layout has been
        // hidden.
        MainLoop.until(() -> page.findViewById(R.id.danmu_refresh).getVisibility() == View.GONE);

        assertEquals(View.GONE, page.findViewById(R.id.danmu_refresh).getVisibility());
    }
}
