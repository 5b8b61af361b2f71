/*
 * Gives every Rtc.RoomCallback method an empty body. A subclass then overrides only the room
 * events it cares about, and the events it does not override are ignored.
 */
package com.pelvador.business_interactive;

import com.pelvador.vhallrtc.client.Room;
import com.pelvador.vhallrtc.client.Stream;
import com.pelvador.vhallrtc.client.VHRenderView;

/**
 * 房间回调的空实现
 */
class SimpleRoomCallBack implements Rtc.RoomCallback {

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
}
