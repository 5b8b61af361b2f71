package com.telrerel.yxg.network.chat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.telrerel.yxg.MainLoop;
import com.telrerel.yxg.R;
import com.telrerel.yxg.config.UserConfig;
import com.telrerel.yxg.finance.PushCallbacks;
import com.telrerel.yxg.module.bean.BrokerSet;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.module.bean.SymbolMark;
import com.telrerel.yxg.module.bean.TickPush;
import com.telrerel.yxg.web.WebActivity;
import com.telrerel.yxg.web.WebJsBridge;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import server.StandInServer;

/** The quote push client subscribes its listeners' stocks on the quote socket and hands each listener the pushes of its stocks. */
@RunWith(RobolectricTestRunner.class)
public class QuotePushClientTest {
    private StandInServer server;
    private File data;

    @Before
    public void setUp() throws Exception {
        data = Files.createTempDirectory("quote").toFile();
        server = new StandInServer(data).start();
    }

    @After
    public void tearDown() throws Exception {
        // Stops the server, then clears the session the page test stored, so later tests do not
        // start logged in.
        server.stop();
        UserConfig.getInstance().logout();
    }

    @Test
    public void aTickOfAStockNobodyWatchesDoesNotHoldBackTheTicksAfterIt() {
        QuotePushClient client = new QuotePushClient("ws://127.0.0.1:" + StandInServer.QUOTE_PORT + "/quote/ws");
        // Copy-on-write so ticks added from the callback can be read safely by the test.
        List<TickPush> ticks = new CopyOnWriteArrayList<>();
        PushCallbacks.PushListener listener = new PushCallbacks.PushListener() {
            @Override public void onQuoteListPush(List<Symbol> quotes) { }
            @Override public void onBrokerSetPush(BrokerSet brokerSet) { }
            @Override public void onTickListPush(List<TickPush> tickPushes) { ticks.addAll(tickPushes); }
            @Override public void onServerTimePush(String date) { }
        };
        List<SymbolMark> marks = new ArrayList<>();
        // Market 1001, code 600000 is the only stock this listener asks for.
        marks.add(new SymbolMark(1001, "600000"));
        client.subscribe3(marks, listener);
        // Waiting until the server has received something from the client puts the subscription on
        // the socket before the push is sent.
        MainLoop.until(() -> !server.quoteReceived.isEmpty());

        // one message: a tick of a stock no listener asked for, then one of the watched stock
        server.sendQuote("{\"reqtype\":251,\"servertime\":\"2026-12-17 10:00:01\",\"data\":{\"tick\":["
                + "{\"market\":1001,\"code\":\"600001\",\"time\":\"10:00:00\"},"
                + "{\"market\":1001,\"code\":\"600000\",\"time\":\"10:00:01\"}]}}");
        MainLoop.until(() -> !ticks.isEmpty());

        // Exactly one tick, for the watched 600000: the 600001 tick ahead of it in the same array
        // is dropped without cutting off the rest.
        assertEquals(1, ticks.size());
        assertEquals("600000", ticks.get(0).code);
    }

    @Test
    public void quotesAWebPageAskedForStopPushingWhenThePageCloses() throws Exception {
        // Stores the same user and xueguan the chat tests use before the page opens.
        ChatSocketClientTest.logIn();
        // One quote row for market 1001, code 600000, the stock the page asks for below.
        String quotes = "{\"code\":0,\"reqid\":1,\"servertime\":\"20260101150000\",\"data\":{\"symbol\":["
                + "{\"code\":\"600000\",\"market\":1001,\"name\":\"Bank\",\"now\":10,\"lastclose\":9.9}]}}";
        for (String host : new String[]{"api", "crm"}) { // crm: the variant quote host an earlier failed request turns the app to
            // The same answer is written for both hosts, so the quote request is answered
            // whichever one it goes to.
            File answer = new File(data, host + "/POST/quote/api");
            answer.getParentFile().mkdirs();
            Files.write(answer.toPath(), quotes.getBytes(StandardCharsets.UTF_8));
        }
        // setup() drives the activity through create, start and resume, so the page's WebView
        // exists when the bridge is looked up.
        ActivityController<WebActivity> page = Robolectric.buildActivity(WebActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra("web_url", "http://127.0.0.1:18081/quotes.html")).setup();
        // The bridge is the object registered on the web_page WebView under the JavaScript
        // interface name hzhf_android; the shadow WebView hands it back.
        WebJsBridge bridge = (WebJsBridge) shadowOf((WebView) page.get().findViewById(R.id.web_page)).getJavascriptInterface("hzhf_android");
        // The count on the shared main client is taken first, so listeners already registered by
        // other code do not skew the check.
        QuotePushClient client = QuoteSocketManager.SingletonHolder.getInstance().mainClient();
        int watching = client.listenerSymbols.size();

        // Calls the bridge as the page's script would, with one stock and the names of the quote
        // and push callbacks.
        bridge.getStockQuotation("[{\"marketId\":1001,\"code\":\"600000\"}]", "onQuotes", "onPush");
        MainLoop.until(() -> client.listenerSymbols.size() == watching + 1);
        assertEquals("the page's stocks are pushed", watching + 1, client.listenerSymbols.size());

        // Destroying the page must remove its listener, bringing the count back to the value taken
        // before the request.
        page.pause().stop().destroy();
        MainLoop.until(() -> client.listenerSymbols.size() == watching);
        assertEquals("a closed page's stocks are no longer pushed", watching, client.listenerSymbols.size());
    }
}
