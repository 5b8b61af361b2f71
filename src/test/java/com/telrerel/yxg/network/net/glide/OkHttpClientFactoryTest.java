package com.telrerel.yxg.network.net.glide;

import static org.junit.Assert.fail;

import com.telrerel.yxg.config.AppSettings;
import com.telrerel.yxg.network.net.hostname.StrictHostnameVerifierTest;

import java.net.InetAddress;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The image client that Glide uses, in IP-connect mode, against an HTTPS server on this machine. */
@RunWith(RobolectricTestRunner.class)
public class OkHttpClientFactoryTest {
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        // IP-connect mode is a shared setting, so it is switched off again before the server is
        // shut down.
        AppSettings.loadIpConnect(false);
        server.shutdown();
    }

    @Test
    public void inIpConnectModeAServerWhoseCertificateNoAuthoritySignedIsRefused() throws Exception {
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(StrictHostnameVerifierTest.selfSignedKeyStore(), "secret".toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        // Null trust managers and random source leave the JDK defaults; only the key managers
        // matter on the server side.
        context.init(keys.getKeyManagers(), null, null);
        // The false flag means the server does not tunnel through a proxy.
        server.useHttps(context.getSocketFactory(), false);
        server.enqueue(new MockResponse().setBody("picture"));
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        // Switched on before buildClient, so the client is built in that mode.
        AppSettings.loadIpConnect(true);

        OkHttpClient client = OkHttpClientFactory.buildClient();
        try (Response response = client.newCall(new Request.Builder().url(server.url("/img/a.png")).build()).execute()) {
            fail("the image was loaded: " + response.code());
        } catch (SSLException expected) {
        }
    }
}
