/*
 * BaseHVScrollView whose header wraps the given header view and whose content is a ListView, put
 * inside a SwipeRefreshLayout unless fragmentType is 0. The header's R.id.move_layout becomes
 * scrollLayout, and setAdapter makes the adapter's move layouts the syncViews, so the header and
 * every row scroll sideways together. setFragmentType must come before setHeaderListData, because
 * createContentView reads it when the views are built. setAdapter, setTotalItemHeight and
 * setHeadLayoutVisibility use views that exist only after setHeaderListData.
 */
package com.telrerel.yxg.view.trade.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telrerel.yxg.R;
import com.telrerel.yxg.view.trade.adapter.BaseListAdapter;

public class NestHVScrollView extends BaseHVScrollView {
    public LinearLayout headerLayout;
    public LinearLayout headerInner;
    public ListView listView;
    public SwipeRefreshLayout swipeRefreshLayout;
    private BaseListAdapter adapter;
    private int fragmentType;

    public NestHVScrollView(Context context) {
        this(context, null);
    }

    public NestHVScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public NestHVScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @NonNull
    @Override
    protected final View createHeaderView() {
        headerLayout = new LinearLayout(getContext());
        headerLayout.removeAllViews();
        // If the header view has no move_layout, scrollLayout stays null and no horizontal
        // scrolling happens.
        scrollLayout = (LinearLayout) headerView.findViewById(R.id.move_layout);

        headerInner = new LinearLayout(getContext());
        headerInner.addView(headerView);
        headerLayout.addView(headerInner);
        return headerLayout;
    }

    @NonNull
    @Override
    protected final View createContentView() {
        listView = new ListView(getContext());
        listView.setDividerHeight(0); // 默认线条间隔为0
        // Row clicks and long clicks go through the base class callbacks.
        listView.setOnItemClickListener(itemClickCallback);
        listView.setOnItemLongClickListener(itemLongClickCallback);
        LayoutParams childParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // 0 gives a plain list; any other value wraps it in a SwipeRefreshLayout.
        if (fragmentType == 0) {
            return listView;
        } else {
            swipeRefreshLayout = new SwipeRefreshLayout(getContext());
            swipeRefreshLayout.addView(listView, childParams);
            return swipeRefreshLayout;
        }
    }

    /**
     * 设置此长列表的适配器服务
     *
     * @param adapter : 列表的适配器
     */
    public void setAdapter(BaseListAdapter adapter) {
        this.adapter = adapter;
        if (adapter != null) {
            listView.setAdapter(this.adapter);
            // syncViews is replaced by what the adapter returns, so the rows' move layouts follow
            // the header; a null adapter is stored but changes nothing else.
            syncViews = this.adapter.getMoveLayouts();
        }
    }

    /**
     * 长列表高度固定。
     *
     * @param totalItemHeight : ListView的高度
     */
    public void setTotalItemHeight(int totalItemHeight) {
        // Fixes the list's height whatever its row count, for example 600 keeps it 600 px tall.
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // 设置控件高度为计算后的值
        params.height = totalItemHeight;
        listView.setLayoutParams(params);
    }

    public void setFragmentType(int fragmentType) {
        this.fragmentType = fragmentType;
    }

    /**
     * 设置头部控件的可见性
     *
     * @param visibility 可见性值
     */
    public void setHeadLayoutVisibility(int visibility) {
        // Hides or shows the whole header wrapper, scrollLayout included.
        headerLayout.setVisibility(visibility);
    }
}
