package com.pelvador.livenative;

/**
 * @className: R
 * <p>
 * @packageName: com.pelvador.livenative
 * <p>
 * @description: 资源管理
 */
public final class R {
    private R() {
    }

    /**
     * @className: string
     * <p>
     * @packageName: com.pelvador.livenative.R
     */
    public static final class string {
        public final static int app_name = 2131820621;

        private string() {}
    }
}
