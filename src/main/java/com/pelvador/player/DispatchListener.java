/*
 * Callbacks from the dispatch module: a stop notice, and events tagged with a url.
 */
package com.pelvador.player;

/**
 * 分发模块回调
 */
public interface DispatchListener {

    void onStop();

    void onEvent(int type, String msg, String url);
}
