package com.telrerel.lib_common.util.result;

import java.util.concurrent.ConcurrentHashMap;

// 描述：结果回调登记表。键为 RequestCode 或调用方自定的字符串，同一个键只保留最后登记的回调。

public final class ResultCallbackManager {

    private static final ResultCallbackManager instance = new ResultCallbackManager();

    private final ConcurrentHashMap<Object, ResultCallback<?>> callbacks = new ConcurrentHashMap<>();

    private ResultCallbackManager() {
    }

    public static ResultCallbackManager getInstance() {
        return instance;
    }

    /**
     * Replaces any callback registered under the key. A null key or callback is ignored.
     */
    public void register(Object key, ResultCallback<?> callback) {
        if (key != null && callback != null) {
            callbacks.put(key, callback);
        }
    }

    public void unregister(Object key) {
        if (key != null) {
            callbacks.remove(key);
        }
    }

    /**
     * The callback registered under the key, or null.
     */
    @SuppressWarnings("rawtypes")
    public ResultCallback getCallback(Object key) {
        return key == null ? null : callbacks.get(key);
    }
}
