/*
 * Checks that binding one IPO subscription row turns the cutoff string "20261218 150000" into
 * "2026-12-18 15:00:00" in the row's cutoff text view, so a 15 o'clock cutoff keeps its
 * twenty-four-hour hour. The row is made with Screen.list() as its parent and view type 0, then
 * bound at position 0.
 */
package com.telrerel.yxg.view.trade.adapter;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;
import com.telrerel.yxg.Screen;
import com.telrerel.yxg.module.bean.IPOSharesInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A row of the IPO subscription list shows the internet cutoff time the trade server sends ("yyyyMMdd HHmmss"). */
@RunWith(RobolectricTestRunner.class)
public class IpoSubscribeAdapterTest {

    @Test
    public void anAfternoonCutoffIsShownInTwentyFourHourTime() {
        IPOSharesInfo info = new IPOSharesInfo();
        info.stockCode = "06666";
        info.stockName = "丙招股";
        info.internetCutofftime = "20261218 150000";
        IpoSubscribeAdapter adapter = new IpoSubscribeAdapter();
        adapter.shares.add(info);

        // The share is added to the adapter's list before the holder is made, so position 0 exists
        // when the row is bound.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(Screen.list(), 0);
        adapter.onBindViewHolder(holder, 0);

        assertEquals("2026-12-18 15:00:00", ((IpoSubscribeAdapter.IpoHolder) holder).binding.tvCutoffTime.getText().toString());
    }
}
