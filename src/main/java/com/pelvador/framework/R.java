package com.pelvador.framework;

public final class R {
    private R() {
    }
    public static final class string {

        public final static int app_name = 0x7f11004d;

        private string() {
        }
    }

    public static final class xml {
        public static final int network_security_config = 0x7f140001;

        private xml() {
        }
    }
}
