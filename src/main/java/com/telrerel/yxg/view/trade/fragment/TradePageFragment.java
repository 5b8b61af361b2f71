/*
 * Provides a vertical list page that switches between three mutually exclusive views: the list, a
 * no-data text and a load-failure text. onRefresh(int) picks which one is shown. The
 * SwipeRefreshLayout callback onRefresh() does nothing here.
 */
package com.telrerel.yxg.view.trade.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telrerel.yxg.R;

/**
 * 交易--页
 */
public class TradePageFragment extends TradeBaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    
    /**
     * These values are the codes accepted by onRefresh(int); any other value leaves every view's
     * visibility as it was.
     */
    public static final int HAVE_DATA = 0;
    public static final int EMPTY_DATA = 1;
    public static final int LOAD_FAIL = -1;
    protected RecyclerView recyclerView;
    //无数据的显示界面
    private TextView noDate;
    private TextView loadFail;
    
    @Override
    protected int getLayoutResource() {
        return R.layout.trade_page_fragment;
    }
    
    @Override
    protected void initViewData(Bundle savedInstanceState) {
    
    }
    
    @Override
    protected void initLayoutView(View view) {
        recyclerView = view.findViewById(R.id.trade_page_fragment_id);
        noDate = view.findViewById(R.id.no_data);
        loadFail = view.findViewById(R.id.load_fail);
        LinearLayoutManager linearlayoutmanager = new LinearLayoutManager(getActivity());
        linearlayoutmanager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearlayoutmanager);
        // The list is kept from taking focus in touch mode.
        recyclerView.setFocusableInTouchMode(false);
    }
    
    /**
     * 显示空白的数据
     *
     * @param show 0:有数据 ，1：无数据，-1加载失败
     */
    public void onRefresh(int show) {
        // For example, onRefresh(EMPTY_DATA), that is 1, hides the list and the failure text and
        // shows only the no-data text.
        if (show == HAVE_DATA) {
            recyclerView.setVisibility(View.VISIBLE);
            noDate.setVisibility(View.GONE);
            loadFail.setVisibility(View.GONE);
        } else if (show == EMPTY_DATA) {
            recyclerView.setVisibility(View.GONE);
            noDate.setVisibility(View.VISIBLE);
            loadFail.setVisibility(View.GONE);
        } else if (show == LOAD_FAIL) {
            recyclerView.setVisibility(View.GONE);
            noDate.setVisibility(View.GONE);
            loadFail.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Pull-to-refresh has no effect on this page.
     */
    @Override
    public void onRefresh() {

    }

    @Override
    protected void onFragmentShown(boolean firstShow) {
    }
    
    
    @Override
    protected void onFragmentHidden(boolean firstShow) {
    }
    
    @Override
    public void onResume() {
        super.onResume();
    }
}
