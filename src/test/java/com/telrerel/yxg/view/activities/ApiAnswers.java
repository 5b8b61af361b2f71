package com.telrerel.yxg.view.activities;

import com.telrerel.yxg.BuildConfig;
import com.telrerel.yxg.config.UserConfig;
import com.telrerel.yxg.module.bean.LoginSessionBean;
import com.telrerel.yxg.module.bean.UserBean;
import com.telrerel.yxg.network.net.interceptor.DuplicateRequestInterceptor;
import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The app's API host for a test: answers the requests it was given an answer for (404 otherwise) and keeps every request it got. */
public final class ApiAnswers {
    private final MockWebServer server = new MockWebServer();
    private final Map<String, String> answers = new ConcurrentHashMap<>();
    private final List<String> requests = new ArrayList<>();

    /** Starts on the API base URL's host and port; a failed request stays registered for 2 s, so earlier tests' ones are cleared. */
    public ApiAnswers start() throws IOException {
        DuplicateRequestInterceptor.recentRequests.clear();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String key = request.getMethod() + " " + request.getRequestUrl().encodedPath();
                synchronized (requests) {
                    requests.add(key + " " + request.getBody().readUtf8());
                }
                String body = answers.get(key);
                return body == null ? new MockResponse().setResponseCode(404) : new MockResponse().setBody(body);
            }
        });
        HttpUrl api = HttpUrl.get(BuildConfig.API_URL);
        server.start(InetAddress.getByName(api.host()), api.port());
        return this;
    }

    /** Answers "METHOD /path" (any query) with the body. */
    public void answer(String request, String body) {
        answers.put(request, body);
    }

    /** The requests so far that begin with the prefix, each as "METHOD /path body". */
    public List<String> requests(String prefix) {
        List<String> found = new ArrayList<>();
        synchronized (requests) {
            for (String r : requests) if (r.startsWith(prefix)) found.add(r);
        }
        return found;
    }

    /** The start data's answer in the file under start/data/api/, e.g. "GET/api/v1/client/orders/NO1/_". */
    public static String startData(String file) throws IOException {
        return new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("start/data/api", file)), java.nio.charset.StandardCharsets.UTF_8);
    }

    /** Stores a session for the user, as a login does; undo with UserConfig.getInstance().logout(). */
    public static void logIn(UserBean user) {
        LoginSessionBean session = new LoginSessionBean();
        session.setUser(user);
        session.setJwt("jwt");
        UserConfig.saveSession(session);
    }

    public void stop() throws IOException {
        server.shutdown();
        DuplicateRequestInterceptor.recentRequests.clear();
    }
}
