package com.pelvador.framework;

/**
 * 框架层 SDK 单例（消息服务、公共参数和 host）
 */
public class PelvadorSDK extends PelvadorBaseSDK {

    private static volatile PelvadorSDK sInstance;

    private PelvadorSDK() {
        super();
    }

    /**
     * Installs this class as the base SDK instance on first use. If the base instance was created
     * earlier as a plain PelvadorBaseSDK, that is a programming error.
     */
    public static PelvadorSDK getInstance() {
        if (sInstance == null) {
            synchronized (PelvadorSDK.class) {
                if (sInstance == null) {
                    PelvadorBaseSDK instance = newInstance(new PelvadorSDK());
                    if (!(instance instanceof PelvadorSDK)) {
                        throw new IllegalStateException("PelvadorBaseSDK was created before PelvadorSDK");
                    }
                    sInstance = (PelvadorSDK) instance;
                }
            }
        }
        return sInstance;
    }
}
