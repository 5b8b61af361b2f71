/*
 * Drives the app's request stack end to end: a RequestBuilder builds a request, its get or post
 * result is subscribed with callbacks, and a MockWebServer bound to the host and port of
 * BuildConfig.API_URL answers it. Replies are looked up by path in a map each test fills, and the
 * server has to be started in setUp before any test sends. Callbacks run on the paused main
 * looper, so await steps it through MainLoop until a reference is set. The tests cover path
 * filling and query building, routing of errors, lenient int parsing and resending after an API
 * error.
 */
package com.telrerel.lib_network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.telrerel.lib_network.callback.ErrorCallback;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.lib_network.request.RequestBuilder;
import com.telrerel.yxg.BuildConfig;
import com.telrerel.yxg.MainLoop;
import com.telrerel.yxg.config.UserConfig;
import com.telrerel.yxg.module.base.Result;
import java.net.InetAddress;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * RequestBuilder → Request → ApiService, wired by the app's Application (base URL, interceptors,
 * error handler), against a local server on the app's API_URL port.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestLayerTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own server and its own
     * reply map.
     */
    private final MockWebServer server = new MockWebServer();
    /** Answers by path, so the app's own start-up requests on the same port take none of them. */
    private final java.util.Map<String, MockResponse> replies = new java.util.concurrent.ConcurrentHashMap<>();

    /**
     * The type the reply's data object is read into; its fields take the data keys name and age.
     */
    public static class User {
        String name;
        int age;
    }

    @Before
    public void setUp() throws Exception {
        HttpUrl api = HttpUrl.get(BuildConfig.API_URL);
        server.setDispatcher(new okhttp3.mockwebserver.Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // encodedPath leaves out the query string, so a request to /user/42?name=a still
                // finds the /user/42 entry.
                MockResponse reply = replies.get(request.getRequestUrl().encodedPath());
                // Any path with no entry, including the app's own start-up calls, gets a 404
                // rather than a reply meant for a test.
                return reply != null ? reply : new MockResponse().setResponseCode(404);
            }
        });
        // Binding to the exact host and port of API_URL lets the app's configured base URL reach
        // this server unchanged; if that port is already taken, start throws.
        server.start(InetAddress.getByName(api.host()), api.port());
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Returns the value once a callback has set it; if the 30 s of MainLoop.until pass first, it
     * returns null, which the callers' asserts then report.
     */
    private static <T> T await(AtomicReference<T> ref) {
        MainLoop.until(() -> ref.get() != null);
        return ref.get();
    }

    @Test
    public void getFillsPathDropsNullParamsAndParsesIntoTheCallbacksType() throws Exception {
        replies.put("/user/42", new MockResponse().setBody("{\"code\":0,\"msg\":\"ok\",\"data\":{\"name\":\"Li\",\"age\":30}}"));
        AtomicReference<Result<User>> result = new AtomicReference<>();
        RequestBuilder builder = new RequestBuilder();
        // addPathParam fills the {id} placeholder, giving the path user/42.
        builder.url = "user/{id}";
        // The null-valued form param is dropped, and on a GET the remaining one goes into the
        // query, as the path asserted below shows.
        builder.addPathParam("id", 42).addFormParam("name", "a").addFormParam("none", null);
        builder.build().get().subscribe2(new SuccessCallback<Result<User>>() {
            @Override
            public void success(Result<User> response) {
                result.set(response);
            }
        });
        Result<User> user = await(result);
        assertNotNull("success callback reached", user);
        assertEquals("Li", user.getData().name);
        assertEquals(30, user.getData().age);
        // The app's start-up requests can reach the server first, so requests are taken one by one
        // until the first one under /user/.
        RecordedRequest request = server.takeRequest(1, TimeUnit.SECONDS);
        while (!request.getPath().startsWith("/user/")) request = server.takeRequest(1, TimeUnit.SECONDS);
        assertEquals("GET", request.getMethod());
        // bizName=yxg is appended by the request layer; this test never sets it.
        assertEquals("/user/42?name=a&bizName=yxg", request.getPath());
    }

    @Test
    public void anApiErrorCodeOrAnErrorStatusReachesTheErrorCallbackNotSuccess() {
        replies.put("/checked/432", new MockResponse().setBody("{\"code\":4321,\"msg\":\"bad input\"}"));
        replies.put("/checked/500", new MockResponse().setResponseCode(500).setBody("{\"code\":500,\"msg\":\"server down\"}"));
        AtomicReference<Object> success = new AtomicReference<>();
        SuccessCallback<Result<User>> onSuccess = new SuccessCallback<Result<User>>() {
            @Override
            public void success(Result<User> response) {
                success.set(response);
            }
        };
        for (String expected : new String[]{"4321 bad input", "500 server down"}) {
            AtomicReference<String> error = new AtomicReference<>();
            RequestBuilder builder = new RequestBuilder();
            // substring(0, 3) turns "4321 bad input" into 432 and "500 server down" into 500,
            // matching the two registered paths: an HTTP 200 reply with a non-zero code, and an
            // HTTP 500.
            builder.url = "checked/" + expected.substring(0, 3);
            // The cast gives the lambda its ErrorCallback type; the callback receives the body's
            // code and msg, so both cases read as "code msg".
            builder.errorCallback = (ErrorCallback) (code, msg) -> error.set(code + " " + msg);
            builder.build().post().subscribe2(onSuccess);
            assertEquals(expected, await(error));
        }
        // One success callback serves both requests, so null here means that neither request
        // reached success.
        assertNull(success.get());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aQuotedNegativeOrAFractionalIntReadsWithoutLosingTheRestOfTheData() {
        // The age arrives as the quoted string "-5" here and as the fraction 1.5 in the next
        // reply.
        replies.put("/user/7", new MockResponse().setBody("{\"code\":0,\"msg\":\"ok\",\"data\":{\"age\":\"-5\",\"name\":\"Li\"}}"));
        replies.put("/user/8", new MockResponse().setBody("{\"code\":0,\"msg\":\"ok\",\"data\":{\"age\":1.5,\"name\":\"Wu\"}}"));
        for (String id : new String[]{"7", "8"}) {
            AtomicReference<Object> result = new AtomicReference<>();
            RequestBuilder builder = new RequestBuilder();
            builder.url = "user/" + id;
            builder.errorCallback = (ErrorCallback) (code, msg) -> result.set(code + " " + msg);
            // The error and failure callbacks write into the same reference as the success
            // callback, so the class check below tells which one fired.
            builder.failureCallback = throwable -> result.set(throwable);
            builder.build().get().subscribe2(new SuccessCallback<Result<User>>() {
                @Override
                public void success(Result<User> response) {
                    result.set(response);
                }
            });
            Object answer = await(result);
            assertNotNull("a callback reached", answer);
            assertEquals("parsed, not " + answer, Result.class, answer.getClass());
            User user = ((Result<User>) answer).getData();
            if (id.equals("7")) {
                assertEquals("Li", user.name);
                assertEquals(-5, user.age);
            } else {
                assertEquals("Wu", user.name);
                // 1.5 reads as 0, neither 1 nor a failure, and the name beside it still parses.
                assertEquals(0, user.age);
            }
        }
    }

    @Test
    public void aGetThatEndedInAnApiErrorCanBeSentAgainAtOnce() {
        replies.put("/again/432", new MockResponse().setBody("{\"code\":4321,\"msg\":\"bad input\"}"));
        // a stored session, so the two requests carry the same headers
        UserConfig.saveSessionId("session-1");
        // each attempt goes out as soon as the last one's error is in, well within the two seconds
        // in which an identical pending request counts as a duplicate
        for (int attempt = 1; attempt <= 2; attempt++) {
            AtomicReference<String> error = new AtomicReference<>();
            RequestBuilder builder = new RequestBuilder();
            builder.url = "again/432";
            builder.errorCallback = (ErrorCallback) (code, msg) -> error.set(code + " " + msg);
            builder.build().get().subscribe2(new SuccessCallback<Result<User>>() {
                @Override
                public void success(Result<User> response) {
                }
            });
            // The second attempt getting the same error shows that the first request no longer
            // counts as pending once its API error has arrived; otherwise await would come back
            // empty.
            assertEquals("attempt " + attempt, "4321 bad input", await(error));
        }
    }
}
