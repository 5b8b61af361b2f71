package com.telrerel.yxg.view.widget.statusview;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import com.telrerel.yxg.MainLoop;
import com.telrerel.yxg.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The status pages a list screen shows in turn: each page's refresh button retries, and loading hides the page before it.
 */
@RunWith(RobolectricTestRunner.class)
public class StatusViewTest {

    /** The status view's page of the stub at this index of its layout (loading, error, no data, …, no net, …, no related). */
    private static View page(StatusView status, int stubIndex) {
        return ((ViewGroup) ((ViewGroup) status.getChildAt(0)).getChildAt(0)).getChildAt(stubIndex);
    }

    @Test
    public void theNoNetPagesRefreshRetriesAfterTheErrorPageWasShown() {
        StatusView status = new StatusView(RuntimeEnvironment.getApplication());
        int[] retries = {0};
        status.setOnRetryGetDataListener(() -> retries[0]++);
        status.showNetError();
        MainLoop.idle();
        status.showNoNet();
        MainLoop.idle();

        page(status, 6).findViewById(R.id.btn_refresh).performClick();
        assertEquals(1, retries[0]);
    }

    @Test
    public void loadingHidesTheNoRelatedPage() {
        StatusView status = new StatusView(RuntimeEnvironment.getApplication());
        status.showState(17);
        MainLoop.idle();
        status.showLoading();
        MainLoop.idle();

        assertEquals(View.GONE, page(status, 8).getVisibility());
    }
}
