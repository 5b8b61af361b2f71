/*
 * Robolectric tests for the taps around the circle chat: the chat dialog's back, outside and
 * expand areas, and the photo entry in the private chat's keyboard panel. Before each test the
 * recent-request record is cleared, a StandInServer is started on a new temporary folder and the
 * chat client is logged in; after it, the server is stopped. Back and outside taps finish the
 * dialog, so openDialog builds a new dialog for each tap.
 */
package com.telrerel.yxg.view.activities.topiccircle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.telrerel.yxg.MainLoop;
import com.telrerel.yxg.R;
import com.telrerel.yxg.Screen;
import com.telrerel.yxg.network.chat.ChatSocketClientTest;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

/**
 * Entries around the circle chat: the chat dialog's back, outside and expand areas, and the chat keyboard's photo entry.
 */
@RunWith(RobolectricTestRunner.class)
public class CircleEntriesTapsTest {
    private StandInServer server;
    private File data;

    @Before
    public void setUp() throws Exception {
        com.telrerel.yxg.network.net.interceptor.DuplicateRequestInterceptor.recentRequests.clear();
        data = Files.createTempDirectory("circle-entries").toFile();
        server = new StandInServer(data).start();
        ChatSocketClientTest.logIn();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /**
     * Builds the dialog for room room-d1 with app code 30, then idles the main loop so that work
     * posted during setup runs before any tap.
     */
    private ChatDialogActivity openDialog() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatDialogActivity.class)
                .putExtra("box_id", 1).putExtra("room_id", "room-d1").putExtra("app_code", 30).putExtra("title_name", "Circle");
        ChatDialogActivity dialog = Robolectric.buildActivity(ChatDialogActivity.class, intent).setup().get();
        MainLoop.idle();
        return dialog;
    }

    @Test
    public void theChatDialogsBackAndOutsideCloseItAndExpandOpensTheFullCircle() {
        ChatDialogActivity dialog = openDialog();
        Screen.tap(dialog.findViewById(R.id.back_view));
        assertTrue("back closes the dialog", dialog.isFinishing());

        // A new dialog is needed for each check, because the earlier one is already finishing.
        dialog = openDialog();
        Screen.tap(dialog.findViewById(R.id.outside_view));
        assertTrue("a tap above the dialog closes it", dialog.isFinishing());

        dialog = openDialog();
        Screen.tap(dialog.findViewById(R.id.expand_view));
        Intent full = shadowOf(dialog).getNextStartedActivity();
        assertEquals(TopicCircleActivity.class.getName(), full.getComponent().getClassName());
        // The expand area hands the room to the full circle screen through the room_id extra.
        assertEquals("room-d1", full.getStringExtra("room_id"));
    }

    @Test
    public void theKeyboardsPhotoEntryOpensThePicker() {
        // Grants camera and image-reading permissions up front, so the tap on the photo entry runs
        // as it does for a user who has allowed them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrivateWorkChatActivity.class)
                .putExtra(PrivateWorkChatActivity.RoomId, "room-k1").putExtra(PrivateWorkChatActivity.AppCode, 63);
        PrivateWorkChatActivity chat = Robolectric.buildActivity(PrivateWorkChatActivity.class, intent).setup().get();
        MainLoop.idle();
        // The add button opens the keyboard panel that holds the photo entry, so it must be tapped
        // first.
        Screen.tap(chat.findViewById(R.id.iv_chat_add));

        Screen.tap(chat.findViewById(R.id.view_photo));
        Intent picker = shadowOf(chat).getNextStartedActivity();
        assertTrue("the photo entry opens a picture picker: " + picker, picker != null && String.valueOf(picker.getType()).startsWith("image"));
    }
}
