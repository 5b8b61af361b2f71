/*
 * Binds a list of stock groups to rows that show each group's name. A tap on the row goes to the
 * delete callback and a tap on the arrow goes to the edit callback. The host hands over the list
 * through setGroups, which redraws every row, and registers actionListener on the public field;
 * with no listener, taps only reach analytics tracking. A group that may not be deleted gets a
 * toast instead of the callback.
 */
package com.telrerel.yxg.view.adapter.market.optional;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.util.text.StringUtils2;
import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.yxg.databinding.GroupManageBinding2;
import com.telrerel.yxg.module.bean.MyGroupsBean;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 自选股管理-分组管理Adapter
 */
public final class GroupManageAdapter extends RecyclerView.Adapter {
    private final LayoutInflater inflater;
    /**
     * Starts empty so getItemCount is zero before setGroups runs; setGroups may swap in null,
     * which getItemCount also treats as zero rows.
     */
    private List<MyGroupsBean> groups = new ArrayList<>();

    /**
     * Public and unset by default; each click handler checks it for null before calling it.
     */
    public GroupManageAdapter.OnGroupActionListener actionListener;

    private Context context;

    public interface OnGroupActionListener {
        void onGroupDelete(MyGroupsBean group);

        void onGroupEdit(MyGroupsBean group);
    }

    public GroupManageAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        GroupManageBinding2 binding = GroupManageBinding2.inflate(inflater, parent);
        return new GroupViewHolder(binding.getRoot(), binding);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        GroupViewHolder holder = (GroupViewHolder) viewHolder;
        // Captured final so both click handlers below act on this row's group; the next rebind
        // replaces the handlers along with the bean.
        final MyGroupsBean bean = groups.get(position);

        // An empty name clears the text explicitly, since a recycled row would otherwise keep the
        // previous group's name.
        if (!StringUtils2.isEmpty(bean.getGroupName())) {
            holder.binding.nameText.setText(bean.getGroupName());
        } else {
            holder.binding.nameText.setText("");
        }

        holder.binding.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete callback fires when the group allows deletion or when
                // StringUtils2.isEmpty accepts the boxed flag; otherwise the toast says the group
                // cannot be deleted and the listener is not told.
                if (StringUtils2.isEmpty(Boolean.valueOf(bean.isAllowDeleted())) || bean.isAllowDeleted()) {
                    if (actionListener != null) {
                        actionListener.onGroupDelete(bean);
                    }
                } else {
                    ToastUtils.showToast("该分组不允许删除");
                }
                // Tracking runs on every tap, whether or not a listener handled it.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        holder.binding.arrowImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onGroupEdit(bean);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * 设置分组集合
     * @param data 数据集合
     */
    public final void setGroups(List<MyGroupsBean> data) {
        // The caller's list is kept by reference, not copied, so later changes to it appear on the
        // next bind.
        groups = data;
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return groups == null ? 0 : groups.size();
    }

    public static final class GroupViewHolder extends RecyclerView.ViewHolder {
        GroupManageBinding2 binding;

        public GroupViewHolder(View itemView, GroupManageBinding2 binding) {
            super(itemView);
            this.binding = binding;
        }
    }
}
