/*
 * Checks that a PDF download shows the error when the second request fails. A `MockWebServer`
 * first answers without a length and then drops the connection on the follow-up request. The test
 * waits for the toast carrying OkHttp's error message.
 */
package com.telrerel.yxg.viewmodel.pdf;

import static org.junit.Assert.assertTrue;

import com.telrerel.yxg.MainLoop;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** PDF download: a file without a known length is fetched again in one request. */
@RunWith(RobolectricTestRunner.class)
public class PdfDownloadViewModelTest {

    @Test
    public void aFailedDirectRequestForAPdfOfUnknownLengthIsShown() throws Exception {
        MockWebServer server = new MockWebServer();
        // Counts requests so the dispatcher can answer the first and second differently.
        AtomicInteger requests = new AtomicInteger();
        // The first answer has no length; the direct request that follows is
        // dropped before an answer.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (requests.getAndIncrement() == 0) {
                    // A chunked body has no Content-Length, which is the unknown-length case that
                    // leads to a second, direct request.
                    return new MockResponse().setChunkedBody("%PDF-1.4", 4);
                }
                // The connection is closed once the request has been read, so the client gets no
                // response at all.
                return new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST);
            }
        });
        server.start();
        try {
            new PdfDownloadViewModel().downloadPdf("report.pdf", server.url("/report.pdf").toString());
            // OkHttp's message for a connection closed before any response, naming this server's
            // host and port.
            String shown = "unexpected end of stream on http://" + server.getHostName() + ":" + server.getPort() + "/...";
            // The download runs off the main thread, so the test waits until the toast appears.
            MainLoop.until(() -> ShadowToast.showedToast(shown));
            assertTrue(ShadowToast.showedToast(shown));
        } finally {
            // Shut down in `finally` so a failed wait does not leave the port open.
            server.shutdown();
        }
    }
}
