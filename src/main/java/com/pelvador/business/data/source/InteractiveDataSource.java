/*
 * Declares two interactive calls: switching a user's device and taking a user off the mic. Each
 * reports through a RequestCallback.
 */
package com.pelvador.business.data.source;

import com.pelvador.business.data.RequestCallback;

/**
 * 互动操作数据源
 */
public interface InteractiveDataSource {

    void onSwitchDevice(String join_uid, String webinar_id, int device, int type, String receive_uid, RequestCallback callback);

    void onDownMic(String join_uid, String webinar_id, String receive_uid, RequestCallback callback);
}
