/*
 * Stand-in for Alibaba Cloud HTTPDNS (com.alibaba.sdk.android.httpdns; the SDK is not served and
 * its DNS servers can't be reached here): the settings of one account, kept for HttpDns.getService.
 * Only the members the app calls.
 */
package com.alibaba.sdk.android.httpdns;

import java.util.HashMap;
import java.util.Map;

public class InitConfig {

    private static final Map<String, InitConfig> CONFIGS = new HashMap<>();

    final boolean enableHttps;
    final int timeoutMillis;
    final boolean enableCacheIp;
    final boolean enableExpiredIp;

    private InitConfig(Builder builder) {
        this.enableHttps = builder.enableHttps;
        this.timeoutMillis = builder.timeoutMillis;
        this.enableCacheIp = builder.enableCacheIp;
        this.enableExpiredIp = builder.enableExpiredIp;
    }

    static InitConfig forAccount(String accountId) {
        synchronized (CONFIGS) {
            InitConfig config = CONFIGS.get(accountId);
            return config != null ? config : new Builder().build();
        }
    }

    public static class Builder {
        private boolean enableHttps;
        private int timeoutMillis = 2000;
        private boolean enableCacheIp;
        private boolean enableExpiredIp;

        public Builder setEnableHttps(boolean enableHttps) {
            this.enableHttps = enableHttps;
            return this;
        }

        /** The lookup timeout in milliseconds. */
        public Builder setTimeout(int timeoutMillis) {
            this.timeoutMillis = timeoutMillis;
            return this;
        }

        public Builder setEnableCacheIp(boolean enableCacheIp) {
            this.enableCacheIp = enableCacheIp;
            return this;
        }

        public Builder setEnableExpiredIp(boolean enableExpiredIp) {
            this.enableExpiredIp = enableExpiredIp;
            return this;
        }

        InitConfig build() {
            return new InitConfig(this);
        }

        /** Registers these settings for the account, for the service HttpDns.getService makes. */
        public InitConfig buildFor(String accountId) {
            InitConfig config = build();
            synchronized (CONFIGS) {
                CONFIGS.put(accountId, config);
            }
            return config;
        }
    }
}
