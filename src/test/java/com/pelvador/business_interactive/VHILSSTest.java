/*
 * Builds a VHILSS under Robolectric with a room callback that ignores every event, and picks
 * VHILSS.UHD. It then attaches a render view so that a local stream exists, and checks the frame
 * resolution written into that stream's options.
 */
package com.pelvador.business_interactive;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.pelvador.vhallrtc.client.Room;
import com.pelvador.vhallrtc.client.Stream;
import com.pelvador.vhallrtc.client.VHRenderView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The local stream's capture size follows the definition chosen before the view is set. */
@RunWith(RobolectricTestRunner.class)
public class VHILSSTest {

    @Test
    public void theUltraHighDefinitionCapturesTheLargestSize() {
        Context context = RuntimeEnvironment.getApplication();
        // Every callback is empty because only the local stream's options are checked.
        VHILSS ilss = new VHILSS(context, false, new Rtc.RoomCallback() {
            @Override
            public void onDidConnect() {
            }

            @Override
            public void onDidPublishStream() {
            }

            @Override
            public void onDidUnPublishStream() {
            }

            @Override
            public void onDidSubscribeStream(Stream stream, VHRenderView view) {
            }

            @Override
            public void onDidRoomStatus(Room room, Room.VHRoomStatus vhRoomStatus) {
            }

            @Override
            public void onDidError() {
            }

            @Override
            public void onDidRemoveStream(Room room, Stream stream) {
            }
        });
        // The definition is chosen before setLocalView, in the order the test requires for the
        // local stream to pick it up.
        ilss.setDefinition(VHILSS.UHD);
        ilss.setLocalView(new VHRenderView(context), Stream.PelvadorStreamType.PelvadorStreamTypeAudioAndVideo, "");

        // optInt on the stream's JSON options gives 0 when frameResolutionType is missing, so a
        // missing key fails the comparison instead of passing.
        assertEquals(Stream.PelvadorFrameResolutionValue.PelvadorFrameResolution640x480.getValue(),
                ilss.getLocalStream().streamOption.optInt("frameResolutionType"));
    }
}
