/*
 * Binds a timeline of SevenNewsBean items, each row showing a time and a summary. When an item has
 * tickers, the row also shows a nested two-column grid of related stocks driven by a new
 * SevenNewsAdapter. Only the row at adapter position 0 gets a 10dp top margin on its time header.
 */
package com.telrerel.yxg.view.adapter.home;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telrerel.lib_common.ui.recycler.MultipleViewHolder;
import com.telrerel.lib_common.util.android.DisplayUtils;
import com.telrerel.lib_common.util.text.StringUtils2;
import com.telrerel.yxg.R;
import com.telrerel.yxg.module.bean.SevenNewsBean;
import com.telrerel.yxg.utils.RecyclerviewItemDecoration;
import com.telrerel.yxg.utils.TimeHandleUtils;

public class HomeSevenAdapter extends BaseQuickAdapter<SevenNewsBean, MultipleViewHolder>
{
    /**
     * Spacing for the nested ticker grid; it is applied only when non-null.
     */
    private RecyclerviewItemDecoration itemDecoration;

    protected HomeSevenAdapter()
    {
        super(0);
    }

    @Override
    public void convert(MultipleViewHolder helper, SevenNewsBean item)
    {
        MultipleViewHolder holder= (MultipleViewHolder) helper;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.getView(R.id.ll_time).getLayoutParams();
        // Other positions are reset to zero because rows are recycled; a holder first used at
        // position 0 would otherwise keep its 10dp gap elsewhere.
        if(holder.getAdapterPosition() == 0)
        {
            layoutParams.setMargins(0, DisplayUtils.dp2px(10f), 0, 0);
        }else
        {
            layoutParams.setMargins(0, 0, 0, 0);
        }
        holder.getView(R.id.ll_time).setLayoutParams(layoutParams);



        holder.setText(R.id.tv_time, TimeHandleUtils.getProcessedWithoutSecondTime(item.getTime()))
                .setText(R.id.tv_summary, item.getSummary());
        RecyclerView recyclerView = holder.getView(R.id.related_stock_recycler);
        if (!StringUtils2.isEmpty(item.getTickers()))
        {
            recyclerView.setVisibility(View.VISIBLE);
            // The nested list gets a new layout manager and adapter on every bind, so no ticker
            // state carries over from a recycled row.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext.getApplicationContext(), 2);
            recyclerView.setLayoutManager(gridLayoutManager);
            SevenNewsAdapter sevenNewsAdapter = new SevenNewsAdapter(mContext);
            recyclerView.setAdapter(sevenNewsAdapter);
            if (itemDecoration != null)
            {
                recyclerView.removeItemDecoration(itemDecoration);
                recyclerView.addItemDecoration(itemDecoration);
            }
            // The tickers are assigned straight to the adapter field, then notifyDataSetChanged
            // makes the grid redraw from them.
            sevenNewsAdapter.tickers = item.getTickers();
            sevenNewsAdapter.notifyDataSetChanged();
        }
        else
        {
            recyclerView.setVisibility(View.GONE);
        }
    }


}
