package com.telrerel.lib_common.util.launcher.task;

// 描述：启动任务，由 Application 在启动时执行。

public abstract class LaunchTask implements Runnable {

    /**
     * True when the task runs only in the app's main process. Tasks that override this to false
     * run in every process.
     */
    public boolean onlyInMainProcess() {
        return true;
    }
}
