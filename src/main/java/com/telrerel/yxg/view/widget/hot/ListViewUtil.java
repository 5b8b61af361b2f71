package com.telrerel.yxg.view.widget.hot;

import android.widget.ListView;

/**
 * ListView helpers of the plate-style screen.
 */
public final class ListViewUtil {

    private ListViewUtil() {
    }

    /** Gives the list the full height of its rows, as it sits inside a scroll view. */
    public static void fitHeight(ListView listView) {
        HotListStyleHelper.setListViewHeight(listView);
    }
}
