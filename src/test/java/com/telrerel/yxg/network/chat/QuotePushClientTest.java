package com.telrerel.yxg.network.chat;

import static org.junit.Assert.assertEquals;

import com.telrerel.yxg.MainLoop;
import com.telrerel.yxg.finance.PushCallbacks;
import com.telrerel.yxg.module.bean.BrokerSet;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.module.bean.SymbolMark;
import com.telrerel.yxg.module.bean.TickPush;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/** The quote push client subscribes its listeners' stocks on the quote socket and hands each listener the pushes of its stocks. */
@RunWith(RobolectricTestRunner.class)
public class QuotePushClientTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer(Files.createTempDirectory("quote").toFile()).start();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    @Test
    public void aTickOfAStockNobodyWatchesDoesNotHoldBackTheTicksAfterIt() {
        QuotePushClient client = new QuotePushClient("ws://127.0.0.1:" + StandInServer.QUOTE_PORT + "/quote/ws");
        List<TickPush> ticks = new CopyOnWriteArrayList<>();
        PushCallbacks.PushListener listener = new PushCallbacks.PushListener() {
            @Override public void onQuoteListPush(List<Symbol> quotes) { }
            @Override public void onBrokerSetPush(BrokerSet brokerSet) { }
            @Override public void onTickListPush(List<TickPush> tickPushes) { ticks.addAll(tickPushes); }
            @Override public void onServerTimePush(String date) { }
        };
        List<SymbolMark> marks = new ArrayList<>();
        marks.add(new SymbolMark(1001, "600000"));
        client.subscribe3(marks, listener);
        MainLoop.until(() -> !server.quoteReceived.isEmpty());

        // one message: a tick of a stock no listener asked for, then one of the watched stock
        server.sendQuote("{\"reqtype\":251,\"servertime\":\"2026-12-17 10:00:01\",\"data\":{\"tick\":["
                + "{\"market\":1001,\"code\":\"600001\",\"time\":\"10:00:00\"},"
                + "{\"market\":1001,\"code\":\"600000\",\"time\":\"10:00:01\"}]}}");
        MainLoop.until(() -> !ticks.isEmpty());

        assertEquals(1, ticks.size());
        assertEquals("600000", ticks.get(0).code);
    }
}
