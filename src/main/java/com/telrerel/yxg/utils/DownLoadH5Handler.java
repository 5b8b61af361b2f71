/*
 * Starts the multi-H5 download once the calling thread's queue goes idle with at least 180000 ms
 * passed since BaseActivity.currentTimeMillis. start resets that timestamp and registers the idle
 * handler, so it must run on a thread with a Looper, and any later write to the timestamp restarts
 * the wait.
 */
package com.telrerel.yxg.utils;

import android.os.Looper;
import android.os.MessageQueue;

import com.telrerel.lib_common.view.activity.BaseActivity;

public class DownLoadH5Handler {

    private DownLoadH5Handler() {
    }

    static class Holder {
        public static final DownLoadH5Handler INSTANCE = new DownLoadH5Handler();
    }

    public static DownLoadH5Handler getInstance() {
        return Holder.INSTANCE;
    }


    private boolean isNeedContinue = true;
    private MessageQueue.IdleHandler mIdleHandler = new MessageQueue.IdleHandler() {
        @Override
        public boolean queueIdle() {
            if (System.currentTimeMillis() - BaseActivity.currentTimeMillis >= 180000) {
                isNeedContinue = false;
                //如果没有操作 开始下载
                DownLocalH5Manager.getInstance().downLoadMultipleH5Work();
            }
            // Returning false after the download unregisters the handler; until then it stays and
            // rechecks on every idle.
            return isNeedContinue;
        }
    };

    public void start() {
        isNeedContinue = true;
        Looper.myQueue().addIdleHandler(mIdleHandler);
        BaseActivity.currentTimeMillis = System.currentTimeMillis();
    }

}
