/*
 * Stand-in for the native index library com.zscf.api.ndk (a private Android-only native library,
 * not served): the native calculator is never available here, so IndexMathTool takes its own path.
 */
package com.zscf.api.ndk;

public final class IndexNdkApi {

    private IndexNdkApi() {
    }

    /** Whether the native calculator is loaded: never, here. */
    public static boolean isAvailable() {
        return false;
    }

    /** The native calculation; callers check isAvailable() first, so this is never reached. */
    public static String calculate(String request) {
        throw new UnsupportedOperationException("native index library is not available");
    }
}
