package com.telrerel.yxg.config;

/**
 * Network SDK state shared with AppSettings.
 */
public final class SdkConfig {

    private SdkConfig() {
    }

    /**
     * Marks the SDK connection ready after an SSL failure, so later requests connect by IP.
     */
    public static void markSdkReady() {
        AppSettings.initSdkOnSSLError();
    }
}
