package com.telrerel.yxg.finance;

/**
 * 节流门控：两次通过之间的间隔不小于 {@code intervalMillis} 毫秒。
 * 线程不安全；若被多线程并发调用，需自行保证同步。
 */
public final class ThrottleGate {

    private final long intervalMillis;
    private long lastPassMillis;

    /**
     * @param intervalMillis 两次通过之间需要的最小间隔（毫秒）
     */
    public ThrottleGate(long intervalMillis) {
        this.intervalMillis = intervalMillis;
        this.lastPassMillis = 0L;
    }

    /**
     * 默认 500 ms 节流窗口。
     */
    public ThrottleGate() {
        this(500L);
    }

    /**
     * 请求通过许可。距离上一次通过已足够时刷新时间戳并返回 {@code true}；否则返回 {@code false}。
     */
    public final boolean tryAcquire() {
        long nowMillis = System.currentTimeMillis();
        // Refused calls keep the old timestamp: with 500 ms and a pass at 1000, a call at 1499
        // fails and one at 1500 passes.
        if (nowMillis - lastPassMillis < this.intervalMillis) {
            return false;
        }
        this.lastPassMillis = nowMillis;
        return true;
    }
}
