/*
 * Taps through the video screens and fragments as a user would, with each request answered by a
 * local StandInServer from files written into a temporary folder. setUp clears the static request
 * memory, starts the server and logs in; tearDown dismisses the static loading dialog, drains the
 * main looper and stops the server. Screens are started from the intents their static start
 * methods record on a plain host activity, and fragments are put into a bare FragmentActivity.
 * find searches nested fragment managers for the fragment to tap, next reads which screen a tap
 * opened, and MainLoop.until waits for asynchronous answers before each check.
 */
package com.telrerel.yxg.view.activities.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.telrerel.lib_common.ui.loading.LoadingDialog;
import com.telrerel.lib_network.util.GsonUtil;
import com.telrerel.yxg.MainLoop;
import com.telrerel.yxg.R;
import com.telrerel.yxg.Screen;
import com.telrerel.yxg.comment.CommentViewModel;
import com.telrerel.yxg.module.bean.GeneralDetailsBean;
import com.telrerel.yxg.network.chat.ChatSocketClientTest;
import com.telrerel.yxg.network.net.interceptor.DuplicateRequestInterceptor;
import com.telrerel.yxg.utils.video.VideoTaskManager;
import com.telrerel.yxg.view.activities.person.StudyHistoryActivity;
import com.telrerel.yxg.view.activities.teacher.TeacherHomeActivity;
import com.telrerel.yxg.view.fragment.collection.CollectionRecommendFragment;
import com.telrerel.yxg.view.fragment.collection.ShortVideoFragment;
import com.telrerel.yxg.view.fragment.home.VideoCollectFragment;
import com.telrerel.yxg.view.fragment.teacher.TeacherCourseVideoFragment;
import com.telrerel.yxg.view.fragment.shortvideo.ShortVideoCollectionFragment;
import com.telrerel.yxg.view.fragment.shortvideo.ShortVideoCommentDialogFragment;
import com.telrerel.yxg.view.fragment.shortvideo.ShortVideoListFragment;
import com.telrerel.yxg.view.fragment.video.ProgramIntroductionFragment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.stream.Stream;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/**
 * The video screens' entries as a user taps them: the teacher row of a program's and a short video's
 * introduction opens the teacher's home, a short video plays, its like and collection reach the server and its sheets open and close, a teacher's course group shows
 * with its summary, the collection tab's study history opens, its recommendations show an answer without a list, and its
 * short-video tab comes back when its screen is recreated.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoScreensTapsTest {
    /**
     * One group, g1, holding one short video, 203, by owner 301; every short-video test writes it
     * as the answer to the short-articles list request.
     */
    private static final String SHORT = "{\"code\":0,\"msg\":\"ok\",\"data\":[{\"group_id\":\"g1\",\"group_name\":\"Short clips\",\"group_articles\":["
            + "{\"content_id\":\"203\",\"title\":\"Short: three signals\",\"owner_id\":\"301\",\"owner_name\":\"Teacher Li\",\"category_key\":\"short\","
            + "\"source_url\":\"http://127.0.0.1:18080/video/203.mp4\",\"jump_params\":{\"sdk_video_vodid\":\"vod-203\",\"sdk_video_vendor\":\"pelvador\"}}]}]}";

    @Rule
    public final TemporaryFolder data = new TemporaryFolder();
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // The interceptor's set is static, so requests from an earlier test are cleared before
        // this one sends any.
        DuplicateRequestInterceptor.recentRequests.clear();
        server = new StandInServer(data.getRoot()).start();
        ChatSocketClientTest.logIn();
    }

    @After
    public void tearDown() throws Exception {
        // The loading dialog is dismissed and the posted work drained here, since no activity
        // controller is kept to tear the screens down.
        LoadingDialog.dismiss();
        ShadowLooper.idleMainLooper();
        server.stop();
    }

    /**
     * Writes body at a path under the folder, creating missing parents; for example
     * "api/PUT/api/v2/yxg/client/vote" becomes the body returned for that PUT.
     */
    private void answer(String path, String body) throws Exception {
        File file = new File(data.getRoot(), path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), body.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Fails with "a screen opens" when the tap started nothing; otherwise gives the class name to
     * compare with the expected screen's class.
     */
    private static String next(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("a screen opens", next);
        return next.getComponent().getClassName();
    }

    /**
     * Depth-first: each fragment of this manager is checked, then, before the next one, the
     * fragments inside it; the first match wins and null means none. Only added fragments are
     * searched inside, since getChildFragmentManager throws for a fragment that is not attached.
     */
    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
            T inner = fragment.isAdded() ? find(fragment.getChildFragmentManager(), type) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    @Test
    public void aProgramsTeacherRowOpensTheTeachersHome() {
        // owner_id and owner_name give the introduction its teacher row.
        GeneralDetailsBean program = GsonUtil.getGson().fromJson("{\"detail_id\":\"202\",\"content_id\":\"c202\",\"category_key\":\"program\","
                + "\"title\":\"Program\",\"owner_id\":\"301\",\"owner_name\":\"Teacher Li\",\"access_deny\":0,\"jump_type\":\"video_pelvador\","
                + "\"jump_params\":{\"sdk_video_vodid\":\"vod-202\",\"sdk_video_vendor\":\"video_pelvador\"}}", GeneralDetailsBean.class);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ProgramVideoActivity.startActivitys(host, "program", "102", "202", program);
        ProgramVideoActivity video = Robolectric.buildActivity(ProgramVideoActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        MainLoop.idle();
        ((ViewPager) video.findViewById(R.id.course_viewpager)).setCurrentItem(0, false);
        MainLoop.idle();

        Screen.tap(find(video.getSupportFragmentManager(), ProgramIntroductionFragment.class).getView().findViewById(R.id.teacher_info_linear));
        assertEquals(TeacherHomeActivity.class.getName(), next(video));
    }

    @Test
    public void aShortVideosCollectionSheetOpensTheTeacherAndCloses() throws Exception {
        // Written before the screen starts, so its first list request already finds the answer.
        answer("api/GET/api/v2/yxg/client/articles/short", SHORT);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // This start passes true, whereas shortVideo() passes false, and the test then waits for
        // the collection sheet to appear among the fragments.
        ShortVideoActivity.start(host, true, "short", "203", "Short");
        ShortVideoActivity video = Robolectric.buildActivity(ShortVideoActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        MainLoop.until(() -> find(video.getSupportFragmentManager(), ShortVideoCollectionFragment.class) != null);
        ShortVideoCollectionFragment sheet = find(video.getSupportFragmentManager(), ShortVideoCollectionFragment.class);
        ((ViewPager) sheet.getView().findViewById(R.id.short_video_collection_viewpager)).setCurrentItem(0, false);
        MainLoop.idle();

        Screen.tap(sheet.getView().findViewById(R.id.teacher_info_linear));
        assertEquals(TeacherHomeActivity.class.getName(), next(video));
        Screen.tap(sheet.getView().findViewById(R.id.fl_cancle));
        // The sheet counts as closed when it has no dialog or its dialog is no longer showing.
        assertFalse("the sheet closes", sheet.getDialog() != null && sheet.getDialog().isShowing());
    }

    @Test
    public void aShortVideosCommentButtonOpensItsSheetWhichCloses() throws Exception {
        answer("api/GET/api/v2/yxg/client/articles/short", SHORT);
        ShortVideoActivity video = shortVideo();
        // The comment button exists only once the video list has loaded.
        MainLoop.until(() -> video.findViewById(R.id.iv_short_video_comment) != null);

        Screen.tap(video.findViewById(R.id.iv_short_video_comment));
        // Lets the transaction that shows the comment sheet commit before the fragments are
        // searched.
        MainLoop.idle();
        DialogFragment sheet = find(video.getSupportFragmentManager(), ShortVideoCommentDialogFragment.class);
        assertNotNull("the comment sheet opens", sheet);
        Screen.tap(sheet.getView().findViewById(R.id.fl_cancle));
        // The sheet counts as closed when it has no dialog or its dialog is no longer showing.
        assertFalse("the sheet closes", sheet.getDialog() != null && sheet.getDialog().isShowing());
    }

    @Test
    public void aShortVideoPlaysAndItsLikeAndCollectionReachTheServer() throws Exception {
        answer("api/GET/api/v2/yxg/client/articles/short", SHORT);
        Path sdk = Paths.get("start/data/api/POST/v3"); // the video platform's answers of the start data
        // try-with-resources closes the stream Files.walk keeps open on the folder.
        try (Stream<Path> files = Files.walk(sdk)) {
            // The stream is cast to an Iterable so the loop body can call readAllBytes, whose
            // checked IOException a stream lambda could not throw; each file keeps its path
            // relative to the copied folder.
            for (Path file : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                answer("api/POST/v3/" + sdk.relativize(file), new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
            }
        }
        // The vote answer reports a like with like_sum 1, the count the like label must then show.
        answer("api/PUT/api/v2/yxg/client/vote", "{\"code\":0,\"data\":[{\"is_like\":1,\"like_sum\":1}]}");
        // The collect answer marks the video collected.
        answer("api/PUT/api/v2/yxg/client/collect", "{\"code\":0,\"data\":{\"is_collection\":1}}");
        // Robolectric's MediaInfo gives every source a 60000 ms length and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0)); // the phone plays the video
        ShortVideoActivity video = shortVideo();
        MainLoop.until(() -> video.findViewById(R.id.loading_view).getVisibility() != View.VISIBLE);
        // GONE is required, so a loading image that is only made INVISIBLE fails the check.
        assertEquals("the video plays and the loading image goes", View.GONE, video.findViewById(R.id.loading_view).getVisibility());

        Screen.tap(video.findViewById(R.id.iv_short_video_like));
        // Read right after the tap, without a wait, so the count must change when the tap is
        // handled.
        assertEquals("1", ((TextView) video.findViewById(R.id.tv_short_video_like_num)).getText().toString());
        // A ViewModelProvider on the list fragment returns the model stored for that fragment, so
        // this reads the forward result the fragment's like request sets.
        CommentViewModel page = new ViewModelProvider(find(video.getSupportFragmentManager(), ShortVideoListFragment.class)).get(CommentViewModel.class);
        MainLoop.until(() -> page.getForwardResult().getValue() != null);
        assertNotNull("the like reaches the server", page.getForwardResult().getValue());
        TextView collections = video.findViewById(R.id.tv_short_video_collection_num);
        Screen.tap(video.findViewById(R.id.iv_short_video_collection));
        // The collection count changes only after the server's answer, so here the test waits for
        // it.
        MainLoop.until(() -> "1".contentEquals(collections.getText()));
        assertEquals("the collection reaches the server", "1", collections.getText().toString());
    }

    @Test
    public void aCollectionWithoutGroupsShowsTheShareErrorAndCloses() throws Exception {
        // A code 0 answer whose list is empty, so the collection has no groups to show.
        answer("api/GET/api/v2/yxg/client/articles/short", "{\"code\":0,\"msg\":\"ok\",\"data\":[]}");
        ShortVideoActivity video = shortVideo();
        // The screen finishing is the wait's end condition.
        MainLoop.until(video::isFinishing);

        assertTrue("the page closes instead of loading for ever", video.isFinishing());
        assertEquals(video.getString(R.string.str_share_error), ShadowToast.getTextOfLatestToast());
    }

    /** The short video screen of the "short" collection, as a list of videos opens it. */
    private static ShortVideoActivity shortVideo() {
        // shortVideo() serves every test that opens the "short" collection from a list, so the
        // manager is cleared each time.
        VideoTaskManager.getInstance().destroy(); // no video task of an earlier test waits in the queue
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ShortVideoActivity.start(host, false, "short", "203", "Short");
        return Robolectric.buildActivity(ShortVideoActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    @Test
    public void aTeachersCourseGroupShowsWithItsSummary() throws Exception {
        // The teacher's home lists a single tab, the course tab, so its course fragment is the one
        // that shows.
        answer("api/GET/api/v2/yxg/client/teacher/home", "{\"code\":0,\"data\":{\"teacher\":{\"name\":\"Teacher Li\",\"qyUserId\":\"301\","
                + "\"tab_list\":[{\"name\":\"Courses\",\"code\":\"yxg_course\"}]}}}");
        // One course group, Basics, with the summary the test expects right under the group's
        // name.
        answer("api/GET/api/v2/yxg/client/teacher/courses", "{\"code\":0,\"data\":[{\"group_id\":\"g1\",\"group_name\":\"Basics\","
                + "\"summary\":\"Three lessons\",\"category_key\":\"course\",\"group_articles\":[{\"title\":\"Lesson one\",\"detail_id\":\"d1\","
                + "\"category_key\":\"course\"}]}]}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TeacherHomeActivity.startActivitys(host, "301");
        TeacherHomeActivity home = Robolectric.buildActivity(TeacherHomeActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // courseList gives null until the course fragment's view is attached, so both checks are
        // needed before the count is read.
        MainLoop.until(() -> courseList(home) != null && courseList(home).getChildCount() > 0);
        RecyclerView list = courseList(home);
        // Texts are joined with newlines, so "Basics" directly followed by "Three lessons" shows
        // the summary sits under its group; on failure the message lists everything shown.
        assertTrue(Screen.texts(list, "\n"), Screen.texts(list, "\n").contains("Basics\nThree lessons\n"));
    }

    /** The shown course tab's list, laid out. */
    private static RecyclerView courseList(TeacherHomeActivity home) {
        Fragment courses = find(home.getSupportFragmentManager(), TeacherCourseVideoFragment.class);
        // Null while the fragment is missing, has no view yet, or its view is not attached to the
        // window.
        if (courses == null || courses.getView() == null || !courses.getView().isAttachedToWindow()) return null;
        RecyclerView list = courses.getView().findViewById(R.id.teacher_course_video_recyclerview);
        // Laid out so the RecyclerView creates the child views the texts are read from.
        Screen.layOut(list);
        return list;
    }

    @Test
    public void theCollectionTabsStudyHistoryOpens() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        VideoCollectFragment collect = new VideoCollectFragment();
        // Marked user-visible before it is added, as a pager would mark the tab it shows.
        collect.setUserVisibleHint(true);
        // commitNow attaches the fragment and creates its view before the next line runs.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, collect).commitNow();
        MainLoop.idle();

        Screen.tap(activity.findViewById(R.id.study_history_view));
        assertEquals(StudyHistoryActivity.class.getName(), next(activity));
    }

    @Test
    public void theShortVideoTabComesBackWhenItsScreenIsRecreated() {
        // The controller is kept because recreate is called on it.
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        // Added with a null argument; what the check below finds after recreate is the instance
        // the fragment manager restores, not this one.
        screen.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ShortVideoFragment(null)).commitNow();
        MainLoop.idle();

        // recreate destroys the activity and builds a new one from its saved state.
        screen.recreate();
        MainLoop.idle();
        assertNotNull("the short-video tab is restored", find(screen.get().getSupportFragmentManager(), ShortVideoFragment.class));
    }

    @Test
    public void theRecommendTabShowsAnAnswerWithoutAList() throws Exception {
        // A code 0 answer whose data is null rather than a list.
        answer("api/GET/api/v2/yxg/client/recommend", "{\"code\":0,\"msg\":\"ok\",\"data\":null}");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new CollectionRecommendFragment()).commitNow();
        MainLoop.idle();

        // The refresh layout stays visible instead of the tab failing on the missing list.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.collection_recommend_refreshlayout).getVisibility());
    }
}
