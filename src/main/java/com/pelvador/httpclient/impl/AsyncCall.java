package com.pelvador.httpclient.impl;

import com.pelvador.httpclient.core.IVHNetCallback;

/**
 * 在工作线程执行的请求
 */
public abstract class AsyncCall implements Runnable {

    protected final IVHNetCallback callback;

    public AsyncCall(IVHNetCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        execute();
    }

    public abstract void execute();
}
