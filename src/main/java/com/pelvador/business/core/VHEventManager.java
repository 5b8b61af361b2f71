/*
 * Process-wide singleton that broadcasts internal SDK events to registered listeners. notifyEvent
 * calls each listener synchronously on the caller's thread, in registration order.
 */
package com.pelvador.business.core;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * SDK 内部事件分发（例如美颜初始化结果）
 */
public class VHEventManager {

    /**
     * 事件监听
     */
    public interface EventListener {
        void onEvent(int code, String msg, String type, Object data);
    }

    private static final VHEventManager INSTANCE = new VHEventManager();

    /**
     * Dispatch iterates a snapshot, so listeners can add or remove themselves during notifyEvent.
     */
    private final List<EventListener> listeners = new CopyOnWriteArrayList<>();

    private VHEventManager() {
    }

    public static VHEventManager share() {
        return INSTANCE;
    }

    public void addListener(EventListener listener) {
        // Null and duplicate listeners are ignored, so a listener is notified once per event.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(EventListener listener) {
        listeners.remove(listener);
    }

    public void notifyEvent(int code, String msg, String type, Object data) {
        for (EventListener listener : listeners) {
            listener.onEvent(code, msg, type, data);
        }
    }
}
