/*
 * Copies a PNG from the project's start/data folder into a temporary data folder, serves that
 * folder with StandInServer, and fetches the file over HTTP with OkHttp. It then checks the
 * Content-Type header and every byte. The relative path only resolves when the working directory
 * is the project root.
 */
package server;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The stand-in serves a picture from its data folder byte for byte, as a picture. */
public class StandInServerTest {

    @Rule
    public final TemporaryFolder data = new TemporaryFolder();

    @Test
    public void pictureComesThroughUnchanged() throws Exception {
        byte[] png = Files.readAllBytes(new File("start/data/cms/GET/img/placeholder.png").toPath());
        // The request below expects cms/GET/img/p.png under the data root to be served for a GET
        // of /img/p.png.
        File file = new File(data.getRoot(), "cms/GET/img/p.png");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), png);
        StandInServer server = new StandInServer(data.getRoot()).start();
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url("http://127.0.0.1:18081/img/p.png").build()).execute()) {
            assertEquals("image/png", response.header("Content-Type"));
            assertArrayEquals(png, response.body().bytes());
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            server.stop();
        }
    }
}
