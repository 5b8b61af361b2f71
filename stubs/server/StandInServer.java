/*
 * Stand-in for the app's servers (its REST APIs, the chat socket.io server and the quote socket),
 * which are hosts that can't be had here. Not a backend: every HTTP answer comes from a data folder
 * that the tester writes, and the sockets only pass on what a test or tester sends and record what
 * the app sends. The app's BuildConfig URLs (pom.xml properties) point at these ports.
 */
package server;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * HTTP: a request to service S (api, cms, qycms, crm) for METHOD /a/b is answered from the file
 * DATA/S/METHOD/a/b (the query string is ignored). The file's bytes are the body, unchanged, with the
 * content type its name tells (a .png is image/png, else JSON); a first line "HTTP 500" gives another
 * status. A request with no file gets 404. Where DATA/S/METHOD/a/b is a folder (the quote API takes every
 * request at one path), the file in it named by the JSON body's "reqtype" (in any case), or the trade
 * server's operation number "MF", answers, else its file "_" (also the answer for a path that begins
 * longer ones; with no "_" a missing reqtype file is a 404); a reqtype file's stock list (data.symbol) answers only the stocks
 * that the request asks for, where it holds any of them. Each request is recorded in {@link #httpReceived}.
 * Chat (socket.io 1.x): every event the app emits is recorded in {@link #chatReceived}; an emit that
 * asks for an ack is answered with the text of the file DATA/chat/EVENT (no file, no answer); {@link #emitChat}
 * sends an event to every connected client. Quote socket (WebSocket, on QUOTE_PORT or as an upgrade on any HTTP port): what the app sends is recorded in
 * {@link #quoteReceived}; {@link #sendQuote} sends a text frame to every open socket.
 */
public final class StandInServer {
    public static final Map<String, Integer> HTTP_PORTS = new LinkedHashMap<>();
    public static final int CHAT_PORT = 18084;
    public static final int QUOTE_PORT = 18085;
    static final String[] CHAT_EVENTS = {"login", "newMessage", "ackMessage", "leaveRoom", "listMessage", "voteMessage", "evaluateMessage"};

    static {
        HTTP_PORTS.put("api", 18080);
        HTTP_PORTS.put("cms", 18081);
        HTTP_PORTS.put("qycms", 18082);
        HTTP_PORTS.put("crm", 18083);
    }

    /** Each HTTP request as "METHOD /path body". */
    public final List<String> httpReceived = new CopyOnWriteArrayList<>();
    public final List<String> chatReceived = new CopyOnWriteArrayList<>();
    public final List<String> quoteReceived = new CopyOnWriteArrayList<>();
    private final List<MockWebServer> httpServers = new ArrayList<>();
    private final List<WebSocket> quoteSockets = Collections.synchronizedList(new ArrayList<>());
    private final File data;
    private SocketIOServer chat;
    private MockWebServer quote;

    public StandInServer(File data) {
        this.data = data;
    }

    public StandInServer start() throws IOException {
        InetAddress local = InetAddress.getByName("127.0.0.1");
        for (Map.Entry<String, Integer> service : HTTP_PORTS.entrySet()) {
            MockWebServer server = new MockWebServer();
            server.setDispatcher(new FileDispatcher(new File(data, service.getKey())));
            server.start(local, service.getValue());
            httpServers.add(server);
        }
        quote = new MockWebServer();
        quote.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return quoteUpgrade();
            }
        });
        quote.start(local, QUOTE_PORT);
        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        config.setPort(CHAT_PORT);
        config.setContext("/tc/ws"); // the path ChatSocketClient connects on
        config.getSocketConfig().setReuseAddress(true); // a restart soon after a stop can bind again
        chat = new SocketIOServer(config);
        // The interceptor sees only events that have a listener: one for each event the app emits.
        // An event that asks for an ack gets the text of DATA/chat/EVENT, if the tester wrote one.
        for (String event : CHAT_EVENTS) chat.addEventListener(event, Object.class, (client, payload, ackRequest) -> {
            File answer = new File(new File(data, "chat"), event);
            if (ackRequest.isAckRequested() && answer.isFile()) {
                ackRequest.sendAckData(new String(Files.readAllBytes(answer.toPath()), StandardCharsets.UTF_8));
            }
        });
        chat.addEventInterceptor((client, event, args, ackRequest) -> chatReceived.add(event + " " + args));
        chat.start();
        return this;
    }

    /** Takes a quote socket: the one on QUOTE_PORT, or a WebSocket upgrade on an HTTP port (the app's /quote/ws). */
    private MockResponse quoteUpgrade() {
        return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                quoteSockets.add(webSocket);
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                quoteReceived.add(text);
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                webSocket.close(code, reason); // answers the app's close, else the socket's thread (and shutdown()) waits on it
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                quoteSockets.remove(webSocket);
            }
        });
    }

    public void emitChat(String event, Object... args) {
        chat.getBroadcastOperations().sendEvent(event, args);
    }

    public void sendQuote(String text) {
        synchronized (quoteSockets) {
            for (WebSocket socket : quoteSockets) socket.send(text);
        }
    }

    public void stop() throws IOException {
        for (MockWebServer server : httpServers) server.shutdown();
        quote.shutdown();
        chat.stop();
    }

    final class FileDispatcher extends Dispatcher {
        private static final java.util.regex.Pattern REQ_TYPE = java.util.regex.Pattern.compile("\"(?:reqtype|MF)\"\\s*:\\s*(\\d+)",
                java.util.regex.Pattern.CASE_INSENSITIVE);
        private final File root;

        FileDispatcher(File root) {
            this.root = root;
        }

        @Override
        public MockResponse dispatch(RecordedRequest request) {
            if ("websocket".equalsIgnoreCase(request.getHeader("Upgrade"))) return quoteUpgrade();
            String path = request.getRequestUrl().encodedPath();
            String sent = request.getBody().clone().readUtf8();
            httpReceived.add(request.getMethod() + " " + path + " " + sent);
            File file = new File(new File(root, request.getMethod()), path);
            File named = file;
            boolean byReqType = false;
            if (file.isDirectory()) {
                java.util.regex.Matcher reqType = REQ_TYPE.matcher(sent);
                named = new File(file, reqType.find() ? reqType.group(1) : "_");
                byReqType = named.isFile();
                file = byReqType ? named : new File(file, "_");
            }
            if (!file.isFile()) {
                System.out.println("StandInServer: 404, no file " + named); // names the reqtype file a quote request missed
                return new MockResponse().setResponseCode(404);
            }
            try {
                byte[] bytes = Files.readAllBytes(file.toPath());
                int start = 0;
                int status = 200;
                if (new String(bytes, 0, Math.min(5, bytes.length), StandardCharsets.ISO_8859_1).equals("HTTP ")) {
                    int end = 0;
                    while (end < bytes.length && bytes[end] != '\n') end++;
                    status = Integer.parseInt(new String(bytes, 5, end - 5, StandardCharsets.UTF_8).trim());
                    start = Math.min(end + 1, bytes.length);
                }
                okio.Buffer body = new okio.Buffer().write(bytes, start, bytes.length - start);
                if (byReqType) body = new okio.Buffer().writeUtf8(onlyAsked(sent, body.readUtf8()));
                return new MockResponse().setResponseCode(status).setHeader("Content-Type", contentType(file.getName()))
                        .setBody(body);
            } catch (IOException e) {
                return new MockResponse().setResponseCode(500);
            }
        }
    }

    /** A quote answer (data.symbol) keeps the stocks that the request's data.symbol asks for, in its order; one that names none of them goes out whole. */
    static String onlyAsked(String request, String answer) {
        try {
            JsonArray asked = JsonParser.parseString(request).getAsJsonObject().getAsJsonObject("data").getAsJsonArray("symbol");
            JsonObject reply = JsonParser.parseString(answer).getAsJsonObject();
            JsonArray kept = new JsonArray();
            for (JsonElement want : asked) {
                for (JsonElement have : reply.getAsJsonObject("data").getAsJsonArray("symbol")) {
                    if (want.getAsJsonObject().get("market").equals(have.getAsJsonObject().get("market"))
                            && want.getAsJsonObject().get("code").equals(have.getAsJsonObject().get("code"))) kept.add(have);
                }
            }
            if (kept.size() == 0) return answer;
            reply.getAsJsonObject("data").add("symbol", kept);
            return reply.toString();
        } catch (RuntimeException notAStockList) {
            return answer;
        }
    }

    /** The content type a file's name tells (a picture, a page, a document), else JSON as the REST answers are. */
    static String contentType(String name) {
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase(java.util.Locale.ROOT);
        switch (ext) {
            case "png": return "image/png";
            case "jpg": case "jpeg": return "image/jpeg";
            case "gif": return "image/gif";
            case "webp": return "image/webp";
            case "html": return "text/html; charset=utf-8";
            case "pdf": return "application/pdf";
            default: return "application/json; charset=utf-8";
        }
    }

    public static void main(String[] args) throws Exception {
        new StandInServer(new File(args.length > 0 ? args[0] : "target/server-data")).start();
        System.out.println("Stand-in servers on 127.0.0.1: HTTP " + HTTP_PORTS + ", chat " + CHAT_PORT + ", quote " + QUOTE_PORT);
    }
}
