/*
 * Exercises the app's DAOs against the Room databases reached through ZyDatabase.get(). The K-line
 * test stores a cache row and three day bars, then reads the bars back newest first, up to an
 * anchor time. The chat tests go through MessageDbManager, which hands results to callbacks, so
 * the test waits on latches. The last test checks that messages are marked and deleted by the ids
 * they quote.
 */
package com.telrerel.yxg.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.telrerel.yxg.db.chatSocket.MessageBean;
import com.telrerel.yxg.db.chatSocket.MessageDao;
import com.telrerel.yxg.db.chatSocket.MessageDbManager;
import com.telrerel.yxg.db.kline.KlineBean;
import com.telrerel.yxg.db.kline.KlineCache;
import com.telrerel.yxg.db.kline.KlineDao;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's DAOs store rows and read them back through the Room databases under ZyDatabase. */
@RunWith(RobolectricTestRunner.class)
public class DaoStorageTest {

    /**
     * The primary key joins symbol, period and time, so three different times make three rows;
     * only time and close differ between the bars.
     */
    private static KlineBean bar(String time, String close) {
        KlineBean bar = new KlineBean(time, "1.00", "2.00", "0.50", close, "100", "1000");
        bar.setPrimaryKey("600000-day-" + time);
        bar.setSymbol("600000");
        bar.setPeriod("day");
        bar.setFq("qfq");
        return bar;
    }

    @Test
    public void klineCacheRowAndBarsAreReadBackNewestFirstUpToTheAnchorTime() {
        KlineDao dao = ZyDatabase.get().getDayKlineDao();
        KlineCache cache = new KlineCache();
        cache.setSymbol("600000");
        cache.setPeriod("day");
        cache.setCode("600000");
        cache.setMarketId(1);
        cache.setUpdateTime(1700000000000L);
        dao.insertDayKlineCache(cache);
        dao.insertDayKlineData(Arrays.asList(bar("2024-01-01", "1.10"), bar("2024-01-02", "1.20"),
                bar("2024-01-03", "1.30")));

        // The cache row is looked up by symbol and period, and the stored update time and market
        // id must come back unchanged.
        KlineCache stored = dao.queryDayKlineBySymbol("600000", "day");
        assertNotNull(stored);
        assertEquals(1700000000000L, stored.getUpdateTime());
        assertEquals(1, stored.getMarketId());

        // The anchor is the middle bar's time, so the newest bar lies after it and is left out;
        // the limit of 10 is above the count and cuts nothing, leaving two bars with the anchor
        // first.
        List<KlineBean> bars = dao.queryDayKlineDataByID("600000", "day", "qfq", "2024-01-02", 10);
        assertEquals(2, bars.size());
        assertEquals("2024-01-02", bars.get(0).getTime());
        assertEquals("1.20", bars.get(0).getClose());
        assertEquals("2024-01-01", bars.get(1).getTime());
    }

    @Test
    public void chatMessagesSavedAtLoginAreReadBackFromTheDatabaseNewestFirst() throws Exception {
        // Ids 1 and 2 in room R1, with no primary key set; the check on "R12" below shows that
        // saveLoginDb keys each message by room code plus id.
        List<MessageBean> fromServer = new ArrayList<>();
        for (int id = 1; id <= 2; id++) {
            MessageBean message = new MessageBean();
            message.setId(id);
            message.setRoomCode("R1");
            message.setContent("hello " + id);
            fromServer.add(message);
        }
        AtomicReference<List<MessageBean>> loaded = new AtomicReference<>();
        CountDownLatch done = new CountDownLatch(1);
        MessageDbManager.saveLoginDb(fromServer, "R1", list -> {
            loaded.set(list);
            done.countDown();
        });
        // Fails instead of hanging if the callback does not come within five seconds.
        assertEquals(true, done.await(5, TimeUnit.SECONDS));
        List<MessageBean> stored = loaded.get();
        assertEquals(2, stored.size());
        assertEquals("R12", stored.get(0).getPrimaryKey());
        assertEquals("hello 2", stored.get(0).getContent());
        assertEquals("hello 1", stored.get(1).getContent());

        AtomicReference<List<MessageBean>> again = new AtomicReference<>();
        CountDownLatch read = new CountDownLatch(1);
        // A second read from the database rather than from the saved list shows that both rows
        // were written.
        MessageDbManager.getNewMessageList("R1", list -> {
            again.set(list);
            read.countDown();
        });
        assertEquals(true, read.await(5, TimeUnit.SECONDS));
        assertEquals(2, again.get().size());
    }

    @Test
    public void messagesQuotingSeveralIdsAreMarkedAndThenDeleted() {
        MessageDao dao = ZyDatabase.get().getMessageDao();
        // Three messages quoting 11, 12 and 13, keyed R11 to R13 by hand because dao.insert is
        // called directly, without the manager.
        for (int id = 1; id <= 3; id++) {
            MessageBean message = new MessageBean();
            message.setPrimaryKey("R1" + id);
            message.setId(id);
            message.setRoomCode("R1");
            message.setRoomOpenId("R1");
            message.setQuote(10 + id);
            dao.insert(message);
        }

        // Both calls return how many rows they touched, here the two quoting 11 and 12, which
        // leaves the row quoting 13 as the only one.
        assertEquals(2, MessageDbManager.updateQuoteMsgList(Arrays.asList(11, 12), "R1"));
        assertEquals(2, MessageDbManager.deleteMsgList(Arrays.asList(11, 12), "R1"));
        assertEquals(1, dao.queryNewMessage("R1").size());
        assertEquals(13, dao.queryNewMessage("R1").get(0).getQuote());
    }
}
