package com.telrerel.yxg;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLooper;

/** Runs the paused main looper in 100 ms steps while the stand-in server's answers arrive on their own threads. */
public final class MainLoop {

    private MainLoop() {
    }

    /** Thirty steps: what a screen's start-up requests and their answers need. */
    public static void idle() {
        step(30, 50, () -> false);
    }

    /**
     * Steps until the condition holds or 30 s pass. In a full run the first chat room a test class opens takes about 13 s
     * to answer, so 15 s was too close.
     */
    public static void until(BooleanSupplier done) {
        step(300, 100, done);
        ShadowLooper.idleMainLooper();
    }

    private static void step(int steps, long sleepMillis, BooleanSupplier done) {
        for (int i = 0; i < steps && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(sleepMillis);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
