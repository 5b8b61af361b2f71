/*
 * Stand-in for Alibaba Cloud HTTPDNS (com.alibaba.sdk.android.httpdns; the SDK is not served and
 * its DNS servers can't be reached here): resolves host names through the system resolver on a
 * background thread and caches the IPv4/IPv6 address for 60 s. getIpByHostAsync never waits: it
 * answers from the cache (an expired address only when expired IPs are enabled) and otherwise
 * returns null and starts a lookup. Only the members the app calls.
 */
package com.alibaba.sdk.android.httpdns;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

public class HttpDnsService {

    private static final long TTL_MILLIS = 60_000L;
    private static final Pattern IPV4 = Pattern.compile("\\d{1,3}(\\.\\d{1,3}){3}");

    private static final class Entry {
        final String ip;
        final long expiresAt;

        Entry(String ip, long expiresAt) {
            this.ip = ip;
            this.expiresAt = expiresAt;
        }
    }

    private final Map<String, Entry> cache = new ConcurrentHashMap<>();
    private final Set<String> pending = ConcurrentHashMap.newKeySet();
    private final ExecutorService executor = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "httpdns-lookup");
        thread.setDaemon(true);
        return thread;
    });
    private volatile boolean expiredIpEnabled;

    HttpDnsService(InitConfig config) {
        this.expiredIpEnabled = config.enableExpiredIp;
    }

    /** Whether an expired address may still be returned while it is looked up again. */
    public void setExpiredIPEnabled(boolean enabled) {
        this.expiredIpEnabled = enabled;
    }

    /** Looks the hosts up in the background, so their addresses are cached before first use. */
    public void setPreResolveHosts(ArrayList<String> hosts) {
        if (hosts == null) {
            return;
        }
        for (String host : hosts) {
            startLookup(host);
        }
    }

    /**
     * The cached address of the host, or null when none is cached yet (a lookup is then started).
     * An IP literal is returned as it is.
     */
    public String getIpByHostAsync(String host) {
        if (host == null || host.isEmpty()) {
            return null;
        }
        if (IPV4.matcher(host).matches() || host.indexOf(':') >= 0) {
            return host;
        }
        Entry entry = cache.get(host);
        if (entry != null && entry.expiresAt > System.currentTimeMillis()) {
            return entry.ip;
        }
        startLookup(host);
        return entry != null && expiredIpEnabled ? entry.ip : null;
    }

    private void startLookup(String host) {
        if (host == null || host.isEmpty() || !pending.add(host)) {
            return;
        }
        executor.execute(() -> {
            try {
                InetAddress address = InetAddress.getByName(host);
                cache.put(host, new Entry(address.getHostAddress(), System.currentTimeMillis() + TTL_MILLIS));
            } catch (UnknownHostException | SecurityException e) {
                // No address: callers fall back to the system resolver themselves.
            } finally {
                pending.remove(host);
            }
        });
    }
}
