/*
 * Runs DownloadManager and HttpManager against local servers to check how failures are reported. A
 * MockWebServer answers plain requests with a 100-byte body and any request with a Range header
 * with status 500. The first test downloads from it, waits for one fail callback, checks that
 * progress reports then stop, and starts the same download again to get a second failure. The
 * second test points HttpManager at a port with nothing listening and expects
 * HttpManager.NETWORK_ERROR_CODE.
 */
package com.telrerel.yxg.utils.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.ServerSocket;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Downloads: what the caller hears when a request or a range fails.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        // The whole file is 100 bytes long; a request for a range of it fails.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Any request with a Range header gets 500, so a ranged request fails while the
                // whole file stays available.
                if (request.getHeader("Range") != null) {
                    return new MockResponse().setResponseCode(500);
                }
                // One hundred NUL chars turned into 'x' give a body of exactly 100 bytes.
                return new MockResponse().setBody(new String(new char[100]).replace('\0', 'x'));
            }
        });
        server.start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void aFailedRangeEndsTheProgressReportsAndTheDownloadCanBeStartedAgain() throws Exception {
        String url = server.url("/files/report.pdf").toString();
        AtomicInteger progressReports = new AtomicInteger();
        // Starts at 2, one count per download attempt: 1 means only the first attempt failed, 0
        // means both did.
        CountDownLatch failed = new CountDownLatch(2);
        DownloadCallback callback = new DownloadCallback() {
            @Override
            public void success(File file) {
            }

            @Override
            public void fail(int errorCode, String errorMsg) {
                failed.countDown();
            }

            @Override
            public void progress(int progress) {
                progressReports.incrementAndGet();
            }
        };

        DownloadManager.getInstance().download(url, callback, "report.pdf");
        long waitUntil = System.currentTimeMillis() + 5000;
        // Polls up to 5 seconds for the first failure instead of calling await, which would wait
        // for both.
        while (failed.getCount() == 2 && System.currentTimeMillis() < waitUntil) {
            Thread.sleep(10);
        }
        // The first download reports fail exactly once.
        assertEquals(1, failed.getCount());
        // After 200 ms to settle, the progress count is taken and checked again 300 ms later; any
        // growth means progress reports went on after the failure.
        Thread.sleep(200);
        int reports = progressReports.get();
        Thread.sleep(300);
        assertEquals(reports, progressReports.get());

        // The same URL and file name started again must run and fail again, bringing the latch to
        // 0 within 5 seconds.
        DownloadManager.getInstance().download(url, callback, "report.pdf");
        assertTrue(failed.await(5, TimeUnit.SECONDS));
    }

    @Test
    public void aDownloadToAClosedPortReportsANetworkError() throws Exception {
        int port;
        // Binding port 0 and then closing the socket leaves a local port number with nothing
        // listening on it.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        AtomicInteger errorCode = new AtomicInteger();
        CountDownLatch failed = new CountDownLatch(1);
        HttpManager.getInstance().asyncRequest("http://127.0.0.1:" + port + "/report.pdf", new DownloadCallback() {
            @Override
            public void success(File file) {
            }

            @Override
            public void fail(int code, String errorMsg) {
                errorCode.set(code);
                failed.countDown();
            }

            @Override
            public void progress(int progress) {
            }
        }, "report.pdf");
        assertTrue(failed.await(5, TimeUnit.SECONDS));
        // A connection that cannot be made is reported with HttpManager's network error code.
        assertEquals(HttpManager.NETWORK_ERROR_CODE, errorCode.get());
    }
}
