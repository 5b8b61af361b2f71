/*
 * Runs a Looper on its own thread and routes its messages to a callback that can be replaced at
 * any time. run() prepares the looper, then creates the Handler and publishes it under this
 * object's monitor with notifyAll. getThreadHandler and getLooper block on that monitor until
 * those values exist, so they must only be called after start(); before start, or after the thread
 * ends, they return null. quit stops the loop, after which isStop reports true.
 */
package com.telrerel.yxg.utils.market;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.text.TextUtils;

import com.telrerel.lib_common.util.log.LogUtils;

public class HandlerThread extends Thread {

    private static final String NAME = "HandlerThread";
    /**
     * Volatile because other threads poll it through isStop, canDo and the wait loop.
     */
    private volatile boolean isStop = false;
    private Handler mHandler;
    private Handler.Callback mCallback;
    private Looper mLooper;
    /**
     * Holds -1 whenever the loop is not running.
     */
    private int mTid = -1;

    public HandlerThread(Handler.Callback callback, String name) {
        super(TextUtils.isEmpty(name) ? NAME : name);
        setCallback(callback);
    }

    @Override
    public void run() {
        isStop = false;
        mTid = Process.myTid();
        LogUtils.e(NAME, "start " + getName() + "(tid=" + mTid + ")!");
        // Must come before new Handler(), which binds to the current thread's looper and cannot be
        // created without one.
        Looper.prepare();
        synchronized (this) {
            mHandler = new Handler(new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    // The callback is read for each message, so setCallback takes effect on later
                    // messages; with no callback, messages count as unhandled.
                    return mCallback != null && mCallback.handleMessage(msg);
                }
            });
            mLooper = Looper.myLooper();
            notifyAll();
        }
        Looper.loop();
        isStop = true;
        LogUtils.e(NAME, "exit " + getName() + "(hasCode()=" + mTid + ") !");
        mTid = -1;
    }

    /**
     * If called before run() has created the handler, this does nothing and the loop still starts.
     */
    public void quit() {
        if (mHandler != null) {
            mHandler.getLooper().quit();
        }
    }

    public boolean isStop() {
        return isStop;
    }

    public interface Creator {

        HandlerThread getHandlerThread();

        void startHandlerThread();

        void quit();

    }

    public Handler getThreadHandler() {
        if (!isAlive()) {
            return null;
        }
        synchronized (this) {
            // Waiting also ends if the thread dies or the loop has already stopped, so a caller
            // can still receive null.
            while (isAlive() && !isStop && mHandler == null) {
                try {
                    wait();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return mHandler;
    }

    public Looper getLooper() {
        if (!isAlive()) {
            return null;
        }
        synchronized (this) {
            while (isAlive() && mLooper == null) {
                try {
                    wait();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return mLooper;
    }

    public void setCallback(Handler.Callback callback) {
        mCallback = callback;
    }

    /**
     * Non-blocking check that the loop is running and its handler is already published.
     */
    public boolean canDo(){
        return !isStop && mHandler != null ;
    }

    @Override
    public String toString() {
        return super.toString();
    }
    public int getThreadId(){
        return mTid;
    }
}
