/*
 * A RelativeLayout that shows one group's stocks, an empty-state panel when there are none, and
 * two sortable headers for price and elasticity. It keeps the unsorted stocks in its own list and
 * hands the adapter only the order returned by OptionalStockListUtil.getSortResult. A header click
 * asks the singleton to update its sort type and state. The view registers itself as a sort
 * listener in its constructor, and refreshSortList is where it re-sorts and redraws the header
 * icons. Stock clicks and long clicks from StockListAdapter are passed on to listeners set by the
 * owner.
 */
package com.telrerel.yxg.view.fragment.market.optional;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.util.text.StringUtils2;
import com.telrerel.yxg.R;
import com.telrerel.yxg.module.bean.MyGroupsBean;
import com.telrerel.yxg.module.bean.StockSummaryBean;
import com.telrerel.yxg.utils.OptionalStockListUtil;
import com.telrerel.yxg.view.activities.market.NewSearchActivity;
import com.telrerel.yxg.view.adapter.market.optional.StockListAdapter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class OptionalGroupView extends RelativeLayout implements View.OnClickListener, OptionalStockListUtil.OptionalStockSortListener {


    public RecyclerView stockRecyclerView;
    private NestedScrollView nullContentScroll;
    private LinearLayout nullContentLayout;
    private Context context;
    private TextView addOptionalButton;
    private LinearLayout priceSortLayout,elasticitySortLayout;
    private ImageView priceSortStateImage,elasticitySortStateImage;
    private MyGroupsBean group;
    /**
     * Keeps its value from one empty-state padding pass to the next; see setData.
     */
    private int contentPadding;
    public StockListAdapter adapter;
    /**
     * Unsorted source list; sorting always starts from this list, and the adapter only receives
     * sorted results.
     */
    private List<StockSummaryBean> stocks = new ArrayList<>();

    /**
     * Null until set; the adapter callbacks in the constructor skip forwarding while they are
     * null.
     */
    public OnItemClickListener2 stockClickListener;
    public OnItemLongClickListener stockLongClickListener;

    public interface OnItemLongClickListener{
        void onItemLongClick(List<StockSummaryBean> beanList, int position, View view);
    }

    public void setStockOnClickListener(OnItemClickListener2 listener){
        stockClickListener = listener;
    }

    public void setOptionalStockOnLongClickListener(OnItemLongClickListener listener){
        stockLongClickListener = listener;
    }

    @Override
    public void refreshSortList() {
        // getSortResult is applied to the stocks and then again to its own output, and the adapter
        // receives the second result.
        List<StockSummaryBean> sortedList = OptionalStockListUtil.getInstance().getSortResult(stocks);
        adapter.setStocks(OptionalStockListUtil.getInstance().getSortResult(sortedList));
        // Both icons are reset first so that only the active column shows a direction; sort type 1
        // picks the price icon and any other type the elasticity icon. State 0 is neutral, 1
        // positive and 2 negative, and any other state keeps the reset icon.
        priceSortStateImage.setImageResource(R.mipmap.group_icon_sequence_normal);
        elasticitySortStateImage.setImageResource(R.mipmap.group_icon_sequence_normal);
        ImageView imageView = (OptionalStockListUtil.getInstance().getSortType() == 1) ? priceSortStateImage:elasticitySortStateImage;
        if (OptionalStockListUtil.getInstance().getSortState() == 0){
            imageView.setImageResource(R.mipmap.group_icon_sequence_normal);
        }else if (OptionalStockListUtil.getInstance().getSortState() == 1){
            imageView.setImageResource(R.mipmap.group_icon_positive);
        }else if (OptionalStockListUtil.getInstance().getSortState() == 2){
            imageView.setImageResource(R.mipmap.group_icon_negative);
        }

    }

    public StockListAdapter getAdapter() {
        return adapter;
    }

    public void setData(List<StockSummaryBean> beanList){
        if (adapter == null){
            return;
        }
        if (StringUtils2.isEmpty(beanList)){
            nullContentScroll.setVisibility(VISIBLE);
            // Delayed 50 ms so that getHeight reads the height of the now-visible layout.
            nullContentScroll.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Reuses contentPadding from the previous call: with a height of 400, the
                    // first call gives 400 - 0 = 400 and a top padding of 200, and a second call
                    // at the same height gives 400 - 200 = 200 and a padding of 100.
                    contentPadding = nullContentLayout.getHeight()-contentPadding/2;
                    nullContentLayout.setPadding(0,contentPadding/2,0,0);
                }
            },50);
        }else {
            nullContentScroll.setVisibility(GONE);
        }
        // stocks is replaced before sorting so that later header clicks sort this data; the empty
        // check above ran on beanList itself.
        stocks.clear();
        stocks.addAll(beanList);
        adapter.setStocks(OptionalStockListUtil.getInstance().getSortResult(stocks));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.add_optional_bt:
                // Assumes context is an Activity. Without a group, -1 lets the search screen pick one.
                NewSearchActivity.start((Activity) context ,group != null ? group.getGroupId() : -1);
                break;
            case R.id.price_sort_linear:
                sortStocks(true);
                break;
            case R.id.elasticity_sort_linear:
                sortStocks(false);
                break;
        }
        // Tracked for every click, including ids not handled above.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void sortStocks(boolean price){
        // Price maps to sort type 1 and elasticity to type 2, which matches the icon choice in
        // refreshSortList.
        int type = (price)?1:2;
        OptionalStockListUtil.getInstance().updateState(stocks,type);
    }

    public OptionalGroupView(Context context, MyGroupsBean group) {
        super(context);
        this.context = context;
        // The group's stocks are copied, so clearing and refilling stocks in setData leaves the
        // group's own list untouched.
        if(group!= null && group.getStocks() != null){
            stocks.addAll(group.getStocks());
        }
        this.group = group;
        OptionalStockListUtil.getInstance().addOptionalStockSortListener(this,this);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.optional_group_layout, this, true);
        stockRecyclerView = view.findViewById(R.id.optional_stock_rv);
        nullContentScroll = view.findViewById(R.id.null_content_linear);
        nullContentLayout = view.findViewById(R.id.null_content_linear_content);
        addOptionalButton = view.findViewById(R.id.add_optional_bt);
        priceSortLayout = view.findViewById(R.id.price_sort_linear);
        elasticitySortLayout = view.findViewById(R.id.elasticity_sort_linear);
        priceSortStateImage = view.findViewById(R.id.price_sort_state_img);
        elasticitySortStateImage = view.findViewById(R.id.elasticity_sort_state_img);
        nullContentScroll.setVisibility(VISIBLE);
        addOptionalButton.setOnClickListener(this);
        priceSortLayout.setOnClickListener(this);
        elasticitySortLayout.setOnClickListener(this);
        // Visibility here follows the group's stock list; setData recomputes it from the new data.
        if (group == null || StringUtils2.isEmpty(group.getStocks())){//组为空
            nullContentScroll.setVisibility(VISIBLE);
        }else {
            nullContentScroll.setVisibility(GONE);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.context.getApplicationContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        stockRecyclerView.setLayoutManager(layoutManager);
        adapter = new StockListAdapter(this.context.getApplicationContext());
        stockRecyclerView.setAdapter(adapter);
        // The first rows use the sort type and state currently held by the shared singleton.
        adapter.setStocks(OptionalStockListUtil.getInstance().getSortResult(stocks));
        adapter.onStockClickListener = new StockListAdapter.OnStockListClickListener() {
            @Override
            public void onStockClick(List<StockSummaryBean> stockBeans, int position) {
                if(stockClickListener != null){
                    stockClickListener.onItemClick(stockBeans,position);
                }
            }
        };

        adapter.onStockLongClickListener = new StockListAdapter.OnStockListLongClickListener() {
            @Override
            public void onStockLongClick(List<StockSummaryBean> stockBeans, int position, View view) {
                // Marks the stock pressed and rebinds only that row with payload 1 before
                // forwarding; the position indexes adapter.stocks directly, so it must lie within
                // the adapter's current list.
                adapter.stocks.get(position).setPressed(true);
                adapter.notifyItemChanged(position,1);
                if(stockLongClickListener != null){
                    stockLongClickListener.onItemLongClick(stockBeans,position,view);
                }
            }
        };

    }


    /**
     * Receives the full list shown by the adapter together with the clicked position.
     */
    public interface OnItemClickListener2 {
        void onItemClick(List<StockSummaryBean> beanList, int position);
    }
}
