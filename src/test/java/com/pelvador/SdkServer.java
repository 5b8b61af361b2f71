/*
 * Serves as test support for the SDK: a local server that answers each request path with the reply
 * a test registered, or 404, and keeps the last request seen on each path. start must run before
 * url or initSdk, because the address comes from the started server. initSdk points the SDK at
 * that address before initialising it. The static helpers decode a form body, poll the main looper
 * until a condition holds, and give the lowercase hex MD5 of a UTF-8 string.
 */
package com.pelvador;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.pelvador.business.PelvadorSDK;
import com.pelvador.framework.connect.PelvadorConnectService;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Test support (not a test): a local server for the SDK's hosts that answers each path with the
 * body a test gives it (404 otherwise) and keeps the last request per path; the SDK pointed at it.
 */
public final class SdkServer {

    public final MockWebServer server = new MockWebServer();
    /**
     * Keyed by encoded path; a later reply for the same path replaces the earlier one.
     */
    public final Map<String, MockResponse> replies = new ConcurrentHashMap<>();
    /**
     * A later request on the same path overwrites the earlier one. Concurrent maps are used
     * because the dispatcher runs on the server's threads.
     */
    public final Map<String, RecordedRequest> received = new ConcurrentHashMap<>();

    public SdkServer start() throws IOException {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getRequestUrl().encodedPath();
                received.put(path, request);
                MockResponse reply = replies.get(path);
                return reply != null ? reply : new MockResponse().setResponseCode(404);
            }
        });
        // Starts on a free port chosen by MockWebServer, not on a fixed address.
        server.start();
        return this;
    }

    public void reply(String path, String json) {
        replies.put(path, new MockResponse().setBody(json));
    }

    public String url() {
        // The base address with a trailing slash.
        return server.url("/").toString();
    }

    /** Binds the message service (as the SDK's author asks under Robolectric) and inits the SDK against this server. */
    public Application initSdk(String appKey, String appSecret) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PelvadorConnectService.class),
                Robolectric.setupService(PelvadorConnectService.class).onBind(new Intent()));
        // The host is set before init, so requests made during init already go to this server.
        PelvadorSDK.setApiHost(url());
        PelvadorSDK.init(app, appKey, appSecret);
        // Runs the work that init posted to the main looper before returning.
        ShadowLooper.idleMainLooper();
        return app;
    }

    public void shutdown() throws IOException {
        server.shutdown();
    }

    /** The form fields of a recorded request, in order. */
    public static Map<String, String> form(RecordedRequest request) {
        Map<String, String> fields = new LinkedHashMap<>();
        // Reads a clone of the recorded body, so the original stays unread and can be decoded
        // again.
        String body = request.getBody().clone().readUtf8();
        // An empty body splits into one empty piece, which is skipped, so the result is an empty
        // map.
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            try {
                // Both name and value are URL-decoded as UTF-8, so "a+b%3D" becomes "a b=". A
                // repeated name keeps its first position but takes the last value.
                fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (java.io.UnsupportedEncodingException e) {
                throw new AssertionError(e);
            }
        }
        return fields;
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // The deadline is 30 000 ms by the wall clock. Each round idles the main looper and then
        // sleeps 10 ms so work from other threads can arrive.
        long end = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    public static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            // The 16-byte digest becomes 32 characters: masking gives 0 to 255, and each byte is
            // written as two lowercase hex digits, with a leading zero where needed.
            for (byte b : java.security.MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new AssertionError(e);
        }
    }
}
