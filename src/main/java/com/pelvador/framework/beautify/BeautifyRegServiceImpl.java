/*
 * Wraps a beautify access token as an IVHService with an empty channel id. On join,
 * PelvadorConnectService passes the token to beautify init instead of joining a channel, and both
 * callbacks here ignore their events.
 */
package com.pelvador.framework.beautify;

import com.pelvador.framework.connect.IVHService;
import com.pelvador.message.ConnectServer;

/**
 * 美颜鉴权：作为一个业务加入消息服务，由服务用 access token 初始化美颜
 */
public class BeautifyRegServiceImpl implements IVHService {

    private final String accessToken;

    public BeautifyRegServiceImpl(String accessToken) {
        this.accessToken = accessToken;
    }

    @Override
    public String getChannelId() {
        return "";
    }

    @Override
    public String getAccessToken() {
        return accessToken;
    }

    @Override
    public void onMessage(String message) {
    }

    @Override
    public void onConnectStateChanged(ConnectServer.State state, int code) {
    }
}
