/*
 * Runs one daemon thread that takes log messages from a shared blocking queue and appends each
 * content plus a newline to its file, opening and closing the file per message. quit sets a flag
 * and interrupts a blocked take so the loop ends.
 */
package com.pelvador.logmanager.locallog;

import java.io.FileWriter;
import java.io.IOException;
import java.util.concurrent.BlockingQueue;

/**
 * 日志写入线程：依次取出队列中的日志并追加到对应文件
 */
public class LogExecutor extends Thread {

    private final BlockingQueue<LogMsg> mQueue;
    private volatile boolean mQuit = false;

    public LogExecutor(BlockingQueue<LogMsg> queue) {
        super("pelvador-log");
        this.mQueue = queue;
        setDaemon(true);
    }

    public void quit() {
        mQuit = true;
        interrupt();
    }

    @Override
    public void run() {
        while (!mQuit) {
            LogMsg msg;
            try {
                msg = mQueue.take();
            } catch (InterruptedException e) {
                // An interrupt without quit is ignored and the loop waits on the queue again.
                if (mQuit) {
                    return;
                }
                continue;
            }
            // Messages lacking a file or content are dropped.
            if (msg == null || msg.file == null || msg.content == null) {
                continue;
            }
            FileWriter writer = null;
            try {
                // Missing parent directories are created before the writer opens the file in
                // append mode.
                if (msg.file.getParentFile() != null) {
                    msg.file.getParentFile().mkdirs();
                }
                writer = new FileWriter(msg.file, true);
                writer.write(msg.content);
                writer.write('\n');
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (writer != null) {
                    try {
                        writer.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }
    }
}
