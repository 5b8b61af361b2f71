/*
 * Gives every Rtc.RoomCallbackV2 method an empty body, so a subclass overrides only the events it
 * needs. Compared with the first room callback, most of these methods also receive the Room. The
 * interface adds error status with a message, stream add and update notices, reconnect counts and
 * stream-mix data.
 */
package com.pelvador.business_interactive;

import com.pelvador.vhallrtc.client.Room;
import com.pelvador.vhallrtc.client.Stream;

import org.json.JSONObject;

/**
 * 房间回调（V2）的空实现
 */
class SimpleRoomCallbackV2 implements Rtc.RoomCallbackV2 {

    @Override
    public void onDidConnect(Room room, JSONObject data) {
    }

    @Override
    public void onDidError(Room room, Room.VHRoomErrorStatus status, String message) {
    }

    @Override
    public void onDidPublishStream(Room room, Stream stream) {
    }

    @Override
    public void onDidUnPublishStream(Room room, Stream stream) {
    }

    @Override
    public void onDidSubscribeStream(Room room, Stream stream) {
    }

    @Override
    public void onDidUnSubscribeStream(Room room, Stream stream) {
    }

    @Override
    public void onDidChangeStatus(Room room, Room.VHRoomStatus status) {
    }

    @Override
    public void onDidAddStream(Room room, Stream stream) {
    }

    @Override
    public void onDidRemoveStream(Room room, Stream stream) {
    }

    @Override
    public void onDidUpdateOfStream(Stream stream, JSONObject data) {
    }

    @Override
    public void onReconnect(int count, int total) {
    }

    @Override
    public void onStreamMixed(JSONObject data) {
    }
}
