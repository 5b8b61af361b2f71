/*
 * Runs a single HTTP or HTTPS request on a new thread and reports either the response text or an
 * error to a callback. get() or post(message) records the method and body, then starts a thread
 * that runs sendHttpsMessage. That method opens the connection, applies 5-second connect and read
 * timeouts and fixed headers, writes the body for POST, and reads the reply. Because method and
 * message are instance fields that the thread reads, each instance should carry one request at a
 * time.
 */
package com.pelvador.player;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

public class AsyncHttpsURLConnection {
    private String url;
    private String message;
    private String method;
    private String contentType;
    /**
     * Used for both the connect timeout and the read timeout, so a stalled server fails after
     * about 5 seconds at each stage.
     */
    private static final int HTTP_TIMEOUT_MS = 5000;
    private VhHttpsURLCallBack callBack;

    public AsyncHttpsURLConnection(String url, VhHttpsURLCallBack callBack) {

        this.url = url;
        this.callBack = callBack;

    }

    public void get() {
        method = "GET";
        Runnable runnable = new Runnable() {
            public void run() {
                sendHttpsMessage();
            }
        };
        new Thread(runnable).start();
    }

    /**
     * The message must be non-null, because sendHttpsMessage measures its byte length for POST.
     */
    public void post(String message) {
        method = "POST";
        this.message = message;
        Runnable http = new Runnable() {
            public void run() {
                sendHttpsMessage();
            }
        };
        new Thread(http).start();
    }

    private void sendHttpsMessage() {
        HttpURLConnection connection = null;
        try {
            URL urlObj = new URL(url);
            // Only the cast differs between the branches; URL.openConnection already returns the
            // subclass that matches the protocol.
            if ("https".equalsIgnoreCase(urlObj.getProtocol())) {
                connection = (HttpsURLConnection) urlObj.openConnection();
            } else {
                connection = (HttpURLConnection) urlObj.openConnection();
            }

            connection.setDoInput(true);
            connection.setUseCaches(false);
            connection.setConnectTimeout(HTTP_TIMEOUT_MS);
            connection.setReadTimeout(HTTP_TIMEOUT_MS);
            connection.setRequestMethod(method);

            final boolean doOutput = method.equals("POST");
            if (doOutput) {
                connection.setDoOutput(true);
                // The length counts UTF-8 bytes, not chars: "é" is 1 char but 2 bytes. The body
                // written below is encoded the same way, so the two agree.
                connection.setFixedLengthStreamingMode(message.getBytes("UTF-8").length);
            }
            if (contentType != null) {
                connection.setRequestProperty("content-Type", contentType);
            }

            connection.setRequestProperty("Content-Type", "application/json");
            connection.setRequestProperty("isTree", "true");
            connection.setRequestProperty("isLastPage", "true");
            // An empty POST body still declares a length of 0 but opens no output stream.
            if (doOutput && message.length() > 0) {
                OutputStreamWriter outStream = new OutputStreamWriter(connection.getOutputStream(), "UTF-8");
                outStream.write(message);
                outStream.close();
            }
            int responseCode = connection.getResponseCode();
            // Only exactly 200 counts as success; a 204 or a redirect left unfollowed goes to
            // onError with its code.
            if (responseCode != 200) {
                if (null != callBack) {
                    // getHeaderField(null) returns the status line, for example "HTTP/1.1 404 Not
                    // Found", as the error description.
                    callBack.onError(responseCode, connection.getHeaderField(null));
                }
                connection.disconnect();
                return;
            }
            InputStream responseStream = connection.getInputStream();
            BufferedReader responseReader = new BufferedReader(new InputStreamReader(responseStream));
            String line;
            StringBuilder response = new StringBuilder();
            // readLine drops line breaks, so a body of "a\nb" is delivered as "ab".
            while ((line = responseReader.readLine()) != null) {
                response.append(line);
            }
            if (null != callBack) {
                callBack.onSuccess(response.toString());
            }
        } catch (Exception e) {
            // Any failure, including a malformed URL or a timeout, is reported with code -1 and
            // the exception text, so callers can tell it apart from HTTP status codes.
            e.printStackTrace();
            if (null != callBack) {
                callBack.onError(-1, e.toString());
            }
        } finally {
            if (null != connection) {
                connection.disconnect();
            }
        }
    }


    /**
     * Both methods are called on the request's worker thread, not the caller's thread.
     */
    public interface VhHttpsURLCallBack {
        public void onSuccess(String content);

        public void onError(int code, String des);
    }

}
