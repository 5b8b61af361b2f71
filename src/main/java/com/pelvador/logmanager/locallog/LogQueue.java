/*
 * Holds log messages in one unbounded LinkedBlockingQueue that outlives any executor. start()
 * quits the current LogExecutor and builds a new one over that same queue, so messages added while
 * no executor runs stay in the queue for the next one.
 */
package com.pelvador.logmanager.locallog;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * 队列管理者
 */
public class LogQueue {

    private LogExecutor logExecutor;

    private final LinkedBlockingQueue<LogMsg> mLogQueue = new LinkedBlockingQueue<LogMsg>();

    /**
     * 新增消息到队列
     * @param logMsg
     */
    public void add(LogMsg logMsg) {
        try {
            mLogQueue.add(logMsg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 启动服务
     */
    public void start() {
        // stop() runs first so the earlier executor is asked to quit before a second one is handed
        // the same queue.
        stop();
        try {
            logExecutor = new LogExecutor(mLogQueue);
            logExecutor.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 停止Loger服务
     */
    public void stop() {
        try {
            if (logExecutor != null) {
                logExecutor.quit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



}
