/*
 * Checks StrictHostnameVerifier in IP-connect mode against a certificate whose alternative names
 * are localhost and 127.0.0.1. selfSignedKeyStore runs the JDK's keytool to make a fresh
 * self-signed RSA key pair in a temporary PKCS12 file, loads the file and deletes it;
 * OkHttpClientFactoryTest reuses it for its HTTPS server. The test wraps the certificate in a
 * proxy SSLSession and expects both named hosts to pass and another host to fail.
 */
package com.telrerel.yxg.network.net.hostname;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.telrerel.yxg.config.AppSettings;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.security.KeyStore;
import java.security.cert.Certificate;

import javax.net.ssl.SSLSession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Checking a server's certificate against a host name, in IP-connect mode. */
@RunWith(RobolectricTestRunner.class)
public class StrictHostnameVerifierTest {

    /** A key store with the key "server" and a certificate for localhost and 127.0.0.1 that it signs itself. */
    public static KeyStore selfSignedKeyStore() throws Exception {
        File file = File.createTempFile("server", ".p12");
        // Only the unique name is wanted; the empty file is removed because keytool will not use
        // an existing empty file as a key store.
        file.delete();
        // Two days of validity keep the certificate current while the tests run; "secret" is both
        // the store and key password, and callers pass it back when loading and when initialising
        // key managers.
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                "-alias", "server", "-keyalg", "RSA", "-keysize", "2048", "-validity", "2", "-dname", "CN=localhost",
                "-ext", "san=dns:localhost,ip:127.0.0.1", "-keystore", file.getPath(), "-storetype", "PKCS12",
                "-storepass", "secret", "-keypass", "secret").inheritIO().start();
        // Exit code 0 means keytool wrote the store; any other code fails here rather than at
        // load.
        assertEquals(0, keytool.waitFor());
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(file)) {
            store.load(in, "secret".toCharArray());
        }
        // The store is already read into memory, so the file can go.
        file.delete();
        return store;
    }

    @After
    public void tearDown() {
        // IP-connect mode is a shared setting and is reset after each test.
        AppSettings.loadIpConnect(false);
    }

    @Test
    public void inIpConnectModeACertificateMatchesOnlyTheHostsItNames() throws Exception {
        Certificate certificate = selfSignedKeyStore().getCertificate("server");
        // The proxy answers getPeerCertificates with the self-signed certificate and returns null
        // for every other SSLSession method.
        SSLSession session = (SSLSession) Proxy.newProxyInstance(SSLSession.class.getClassLoader(), new Class<?>[]{SSLSession.class},
                (proxy, method, args) -> "getPeerCertificates".equals(method.getName()) ? new Certificate[]{certificate} : null);
        AppSettings.loadIpConnect(true);

        assertTrue(StrictHostnameVerifier.INSTANCE.verify("localhost", session));
        assertTrue(StrictHostnameVerifier.INSTANCE.verify("127.0.0.1", session));
        // A host the certificate does not name is rejected, even though the same certificate is
        // presented.
        assertFalse(StrictHostnameVerifier.INSTANCE.verify("other.example", session));
    }
}
