package com.telrerel.lib_network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.telrerel.lib_network.callback.FailureCallback;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.lib_network.config.ConfigKey;
import com.telrerel.lib_network.config.ConfigStore;
import com.telrerel.lib_network.request.RequestBuilder;
import com.telrerel.yxg.BuildConfig;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import retrofit2.HttpException;

/** RequestBuilder → Request → ApiService against a local server on the app's API_URL port. */
@RunWith(RobolectricTestRunner.class)
public class RequestLayerTest {
    private final MockWebServer server = new MockWebServer();

    public static class User {
        String name;
        int age;
    }

    @Before
    public void setUp() throws Exception {
        HttpUrl api = HttpUrl.get(BuildConfig.API_URL);
        server.start(java.net.InetAddress.getByName(api.host()), api.port());
        ConfigStore.getConfigMap().put(ConfigKey.API_HOST, BuildConfig.API_URL);
        ConfigStore.getConfigMap().put(ConfigKey.APPLICATION_CONTEXT, RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private static <T> T await(AtomicReference<T> ref) {
        for (int i = 0; i < 100 && ref.get() == null; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return ref.get();
    }

    @Test
    public void getFillsPathDropsNullParamsAndParsesIntoTheCallbacksType() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"name\":\"Li\",\"age\":30}"));
        AtomicReference<User> result = new AtomicReference<>();
        RequestBuilder builder = new RequestBuilder();
        builder.url = "user/{id}";
        builder.addPathParam("id", 42).addFormParam("name", "a").addFormParam("none", null);
        builder.build().get().subscribe2(new SuccessCallback<User>() {
            @Override
            public void success(User response) {
                result.set(response);
            }
        });
        User user = await(result);
        assertNotNull("success callback reached", user);
        assertEquals("Li", user.name);
        assertEquals(30, user.age);
        RecordedRequest request = server.takeRequest(1, TimeUnit.SECONDS);
        assertEquals("GET", request.getMethod());
        assertEquals("/user/42?name=a", request.getPath());
    }

    @Test
    public void anErrorStatusReachesTheFailureCallbackNotSuccess() {
        server.enqueue(new MockResponse().setResponseCode(500).setBody("{}"));
        AtomicReference<Throwable> failure = new AtomicReference<>();
        AtomicReference<Object> success = new AtomicReference<>();
        RequestBuilder builder = new RequestBuilder();
        builder.url = "broken";
        builder.failureCallback = (FailureCallback) failure::set;
        builder.build().post().subscribe2(new SuccessCallback<User>() {
            @Override
            public void success(User response) {
                success.set(response);
            }
        });
        Throwable t = await(failure);
        assertTrue(String.valueOf(t), t instanceof HttpException);
        assertEquals(500, ((HttpException) t).code());
        assertNull(success.get());
    }
}
