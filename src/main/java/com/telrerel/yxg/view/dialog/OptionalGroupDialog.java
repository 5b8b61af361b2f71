/*
 * Lets the user pick one or more watchlist groups for a stock from a list, then reports the chosen
 * group ids and that stock to a GroupSelectListener. onCreate builds the list and adapter and
 * wires the buttons. updateGroups then stores the stock, limits the list to eight rows (ten in
 * compact mode) and hands the groups to the adapter. The selection lives in the adapter's
 * selectedIds and in each group's selected flag. A group tap with a non-empty selection, or the
 * confirm button, passes on a copy of the ids, and dismiss resets the whole selection so the next
 * showing starts clean.
 */
package com.telrerel.yxg.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.util.android.DisplayUtils;
import com.telrerel.lib_common.util.text.StringUtils2;
import com.telrerel.yxg.R;
import com.telrerel.yxg.module.bean.MyGroupsBean;
import com.telrerel.yxg.module.bean.StockSummaryBean;
import com.telrerel.yxg.view.adapter.market.selection.GroupSelectAdapter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择自选分组 dialog
 *
 */
public final class OptionalGroupDialog extends Dialog implements View.OnClickListener {

    private RecyclerView recyclerView;
    /**
     * Height of the list in dp, set by updateGroups; it is 0 when onCreate runs before any groups
     * have been given.
     */
    private int listHeight;

    private Context context;
    GroupSelectAdapter groupAdapter;

    private TextView cancelText, confirmText;
    private RelativeLayout closeLayout;
    /**
     * In compact mode the choose header views are hidden and the list may show up to ten rows
     * instead of eight.
     */
    private boolean compact;
    public GroupSelectListener listener;
    StockSummaryBean stockSummary;

    /**
     * Dialog 回调
     */
    public interface GroupSelectListener {
        /**
         * 按钮点击回调
         */
        void onGroupsConfirmed(List<Integer> groupIds, StockSummaryBean stockBean);
    }


    public OptionalGroupDialog(Context context, boolean compact) {
        super(context, R.style.theme_bg_dialog);
        this.context = context;
        this.compact = compact;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_optional_group);
        //---------------------------------------  View  -----------------------------------------//
        recyclerView = findViewById(com.yxg.zms.prod.R.id.recycler_view);
        closeLayout = findViewById(R.id.close_relative);
        LinearLayout chooseLayout = findViewById(R.id.choose_linear);
        View chooseTopView = findViewById(R.id.choose_top_view);
        cancelText = findViewById(R.id.cancel_tv);
        confirmText = findViewById(R.id.confirm_tv);
        cancelText.setOnClickListener(this);
        confirmText.setOnClickListener(this);
        closeLayout.setOnClickListener(this);
        setCanceledOnTouchOutside(false);

        if (compact) {
            chooseTopView.setVisibility(View.GONE);
            chooseLayout.setVisibility(View.GONE);
        }

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
        layoutParams.height = DisplayUtils.dp2px(listHeight);
        recyclerView.setLayoutParams(layoutParams);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        groupAdapter = new GroupSelectAdapter(context, compact);
        recyclerView.setAdapter(groupAdapter);

        // 条目点击监听
        if (groupAdapter != null) {
            groupAdapter.listener = new GroupSelectAdapter.GroupClickListener() {

                @Override
                public void onGroupClick(MyGroupsBean data) {
                    // Tapping a group confirms at once when something is selected; the ids are
                    // copied because dismiss clears selectedIds right afterwards.
                    if (data != null && listener != null && groupAdapter != null && !StringUtils2.isEmpty(groupAdapter.selectedIds)) {
                        listener.onGroupsConfirmed(new ArrayList<>(groupAdapter.selectedIds), stockSummary);
                        dismiss();
                    }
                }
            };
        }
    }

    /**
     * Uses recyclerView, so onCreate must already have run, for example through an earlier show().
     */
    public void updateGroups(List<MyGroupsBean> groups, StockSummaryBean stockSummary) {
        this.stockSummary = stockSummary;
        int num = 8;
        if (compact) {
            num = 10;
        }
        // Each row counts as 45 dp and the row count is capped at num. For example, 5 groups give
        // 225 dp, while 12 groups give 360 dp normally and 450 dp in compact mode; null groups
        // give 0.
        if ((groups == null ? 0 : groups.size()) < num) {
            listHeight = (groups != null ? groups.size() : 0) * 45;
        } else {
            listHeight = num * 45;
        }

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
        layoutParams.height = DisplayUtils.dp2px(listHeight);
        recyclerView.setLayoutParams(layoutParams);

        if (groupAdapter != null) {
            groupAdapter.setGroups(groups);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cancel_tv) {
            dismiss();

        } else if (id == R.id.confirm_tv) {
            // The cast and clone require selectedIds to be an ArrayList. The copy keeps the
            // listener's list intact after dismiss clears the original. Without a listener or a
            // stock, the dialog still closes.
            if (listener != null && groupAdapter != null && stockSummary != null) {
                ArrayList<Integer> result = (ArrayList<Integer>) ((ArrayList<Integer>) groupAdapter.selectedIds).clone();
                listener.onGroupsConfirmed(result, stockSummary);
            }
            dismiss();

        } else if (id == R.id.close_relative) {
            dismiss();

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (groupAdapter != null) {
            groupAdapter.selectedIds.clear();
            for (MyGroupsBean group : groupAdapter.groups) {
                if (group != null) {
                    group.setSelected(false);
                }
            }
        }
    }
}
