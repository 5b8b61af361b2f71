/*
 * Keeps at most one HandlerThread, created with no callback, and starts a new one when the current
 * one has stopped. Posted Runnables still run on it, but plain messages do nothing until
 * setCallback is called on the thread.
 */
package com.telrerel.yxg.utils.market;

public class HandlerThreadHelper implements HandlerThread.Creator {

    private HandlerThread mHandlerThread;
    private String mName;

    public HandlerThreadHelper(String name) {
        mName = name;
    }

    public HandlerThread getHandlerThread() {
        return mHandlerThread;
    }

    public void startHandlerThread() {
        // A thread that is still running is kept as it is; only a stopped thread is replaced.
        if (mHandlerThread != null && mHandlerThread.isStop()) {
            mHandlerThread = null;
            startHandlerThreadImpl();
        } else if (mHandlerThread == null) {
            startHandlerThreadImpl();
        }
    }

    private void startHandlerThreadImpl() {
        if (mHandlerThread == null) {
            synchronized (this) {
                if (mHandlerThread == null) {
                    mHandlerThread = new HandlerThread(null, mName);
                    mHandlerThread.start();
                }
            }
        }
    }

    public void quit() {
        if (mHandlerThread != null) {
            mHandlerThread.quit();
        }
    }
}
