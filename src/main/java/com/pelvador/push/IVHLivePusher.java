/*
 * Contract for pushing a live stream to a URL, with pause and resume, release, a state query and
 * an event listener.
 */
package com.pelvador.push;

import com.pelvador.player.Constants;
import com.pelvador.player.VHPlayerListener;

/**
 * 推流接口
 */
public interface IVHLivePusher {

    Constants.State getState();

    void start(String url);

    void stop();

    void pause();

    void resume();

    void release();

    void setListener(VHPlayerListener listener);
}
