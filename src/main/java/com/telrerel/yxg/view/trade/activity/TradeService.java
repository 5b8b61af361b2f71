/*
 * Runs a background loop for as long as the service lives and the trade account stays logged in.
 * Each pass calls submitCancel with the cached password, then waits 10 seconds; replies and errors
 * are only logged. onCreate starts the thread and onDestroy signals it to stop.
 */
package com.telrerel.yxg.view.trade.activity;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.SystemClock;

import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.yxg.callback.ListCallbackAdapter;
import com.telrerel.yxg.view.trade.request.bean.AccountMoneyInfo;
import com.telrerel.yxg.view.trade.util.TradeAccountCache;
import com.telrerel.yxg.view.trade.request.TradeRequests2;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.List;

public class TradeService extends Service {

    /**
     * Created only in onCreate, so once the loop ends on logout it does not restart until the
     * service is created again.
     */
    private TradeHeartBeatThread heartBeatThread;

    @Override
    public void onCreate() {
        super.onCreate();
        heartBeatThread = new TradeHeartBeatThread();
        heartBeatThread.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // SystemClock.sleep does not throw on interrupt, so the loop sees either signal only after
        // the current 10-second sleep ends. Because stopped is volatile, the worker sees this
        // write.
        heartBeatThread.interrupt();
        heartBeatThread.stopped = true;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can be started but not bound.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        PushAutoTrackHelper.onServiceStartCommand(this, intent, flags, startId);
        // With START_NOT_STICKY, the system does not recreate the service on its own after killing
        // the process.
        return START_NOT_STICKY;
    }

    final class TradeHeartBeatThread extends Thread {
        volatile boolean stopped = false;

        @Override
        public final void run() {
            try {
                ListCallbackAdapter<AccountMoneyInfo> listener = new ListCallbackAdapter<AccountMoneyInfo>() {
                    @Override
                    public void onUpdateDataList(
                            final List<AccountMoneyInfo> list, final int code, final String error) {
                        LogUtils.debug("HeartBeatThread",
                                "回包>> code=" + code + ", msg=" + error + ", size=" + list.size());
                    }

                    @Override
                    public void onUpdateError(final int code, final String error) {
                        LogUtils.error("HeartBeatThread", "错误回包>> code=" + code + ", msg=" + error);
                    }
                };
                TradeRequests2 requests2 = new TradeRequests2();
                // Checked before every request, so a logout ends the loop on the next pass.
                while (!stopped && !Thread.currentThread().isInterrupted() && TradeAccountCache.isLoggedIn()) {
                    requests2.submitCancel(TradeAccountCache.getPassword(), "", "", null, listener);
                    SystemClock.sleep(10000);
                }

                LogUtils.debug("HeartBeatThread", "线程结束：isStop=" + stopped
                        + ", isLogin=" + TradeAccountCache.isLoggedIn());

            } catch (Exception e) {
                // Any exception from the request calls ends the thread after its stack trace is
                // printed.
                e.printStackTrace();
            }
        }
    }
}
