package com.telrerel.yxg.utils.market;

import static org.junit.Assert.assertEquals;

import com.google.gson.reflect.TypeToken;
import com.telrerel.yxg.view.trade.request.bean.DealHistoryInfo;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A table answer (a header row of field names, then rows of values) read as a list of entities.
 */
@RunWith(RobolectricTestRunner.class)
public class JsonUtilTest {

    @Test
    public void eachRowOfATableBecomesAnEntity() throws Exception {
        JSONObject table = new JSONObject("{\"data\":[[\"stock_code\",\"init_date\"],[\"00700\",\"20240105\"]]}");

        List<DealHistoryInfo> deals = JsonUtil.toJsonToBeanList(table, new TypeToken<List<DealHistoryInfo>>() {
        }.getType());

        assertEquals(1, deals.size());
        DealHistoryInfo deal = deals.get(0);
        assertEquals("00700", deal.stockCode);
        assertEquals("20240105", deal.initDate);
    }
}
