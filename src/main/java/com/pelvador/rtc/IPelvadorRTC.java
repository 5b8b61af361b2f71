/*
 * Contract for an interactive room session: create camera or screen-capture local streams, enter
 * the room with a token and strategy, subscribe to remote streams, switch their dual stream,
 * publish or unpublish, then leave and release. Room events go to the Room.RoomDelegate set
 * through setListener.
 */
package com.pelvador.rtc;

import android.media.projection.MediaProjection;

import com.pelvador.vhallrtc.client.FinishCallback;
import com.pelvador.vhallrtc.client.Room;
import com.pelvador.vhallrtc.client.Stream;

import org.json.JSONObject;

/**
 * 互动房间接口
 */
public interface IPelvadorRTC {

    void setDataReport(JSONObject paramsObject);

    Stream createLocalStream(JSONObject paramsObject, String streamType);

    /**
     * Variant that takes a codec type and spatial layer count instead of a JSON parameter object.
     */
    Stream createLocalStream(int codecType, String streamType, int numSpatialLayers);

    Stream createScreenLocalStream(MediaProjection mediaProjection, JSONObject paramsObject, String streamType);

    Stream createScreenLocalStream(MediaProjection mediaProjection, String streamType, int numSpatialLayers);

    void enterRoom(String token, String strategy);

    void subscribeStream(Stream stream);

    void unsubscribeStream(Stream stream);

    void switchDualStream(Stream stream, int flag, FinishCallback delegate);

    void publish();

    void unpublish();

    void leaveRoom();

    void release();

    void setListener(Room.RoomDelegate delegate);
}
