package com.pelvador.beautify;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

/*
 * Stand-in for the live-video SDK's native beautify module (not available: it is a native camera
 * filter). Initialisation always reports "unavailable" through the listener's onError, on the main
 * thread; the other calls only keep their flags.
 */
public final class VHBeautifyKit {

    public static final int ERROR_UNAVAILABLE = -1;
    public static final String MSG_UNAVAILABLE = "beautify unavailable";

    private static final VHBeautifyKit INSTANCE = new VHBeautifyKit();

    private boolean beautifyEnable;

    private VHBeautifyKit() {
    }

    public static VHBeautifyKit getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String accessToken, final IVHBeautifyInitListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(ERROR_UNAVAILABLE, MSG_UNAVAILABLE);
            }
        });
    }

    public void setBeautifyEnable(boolean enable) {
        this.beautifyEnable = enable;
    }

    public boolean isBeautifyEnable() {
        return beautifyEnable;
    }

    public void loadFaceProcessor() {
    }

    public void judgeDeviceLevel(WeakReference<Context> context) {
    }

    public void release() {
        beautifyEnable = false;
    }
}
