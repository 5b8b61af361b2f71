/*
 * Lists the user's groups, each with a check icon, and records chosen group ids in the public
 * selectedIds list. With multiSelect on, a tap records the id and forwards the group to the
 * listener, but only when a listener is set; the bean's selected flag is left unchanged. With
 * multiSelect off, a tap flips the bean's selected flag, adds or removes its id to match, and
 * redraws that row. A group whose name equals the str_all string always shows the selected icon,
 * and in single mode its taps change nothing.
 */
package com.telrerel.yxg.view.adapter.market.selection;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.util.text.StringUtils2;
import com.telrerel.yxg.R;
import com.telrerel.yxg.databinding.OptionalGroupItemBaseBinding;
import com.telrerel.yxg.module.bean.MyGroupsBean;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public final class GroupSelectAdapter
        extends RecyclerView.Adapter
{
    Context context;
    boolean multiSelect;
    public List<MyGroupsBean> groups = new ArrayList<>();
    /**
     * Ids are appended without checking for duplicates. For example, calling setGroups twice with
     * the same selected group adds its id twice.
     */
    public List<Integer> selectedIds = new ArrayList<Integer>();
    private final LayoutInflater inflater;
    public GroupClickListener listener;

    public GroupSelectAdapter(Context context, boolean multiSelect) {
        this.context = context;
        this.multiSelect = multiSelect;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the list reference and appends the ids of groups already marked selected, without
     * clearing selectedIds first. A null argument throws at the loop.
     */
    public final void setGroups(List<MyGroupsBean> groups) {
        this.groups = groups;
        for (MyGroupsBean group : groups) {
            if (group.isSelected()) {
                selectedIds.add(group.getGroupId());
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        OptionalGroupItemBaseBinding binding = OptionalGroupItemBaseBinding.inflate(inflater, parent);
        return new GroupViewHolder(binding.getRoot(), binding);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        GroupViewHolder groupViewHolder = (GroupViewHolder) holder;
        final MyGroupsBean bean = groups.get(position);
        // The default icon is set first. The name check below may then override it, so the order
        // of these two steps matters.
        if (StringUtils2.isEmpty(bean.isSelected()) || !bean.isSelected()) {
            groupViewHolder.binding.iconImg.setImageResource(R.mipmap.choose_icon_choose_default);
        } else {
            groupViewHolder.binding.iconImg.setImageResource(R.mipmap.choose_icon_choose_selected);
        }
        if (!StringUtils2.isEmpty(bean.getGroupName())) {
            groupViewHolder.binding.nameTv.setText(bean.getGroupName());
            // The group named like str_all is shown as selected whatever its flag says.
            if (bean.getGroupName().equals(context.getString(R.string.str_all))) {
                groupViewHolder.binding.iconImg.setImageResource(R.mipmap.choose_icon_choose_selected);
            }
        }
        groupViewHolder.binding.rootLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public final void onClick(View v) {
                // In this mode nothing is recorded when no listener is attached, because the id is
                // added only inside the listener check.
                if (multiSelect) {
                    if (listener != null) {
                        selectedIds.add(bean.getGroupId());
                        listener.onGroupClick(bean);
                    }
                } else {
                    // In single mode, tapping the "all" group reports the click to analytics and
                    // returns early, so its flag and id never change.
                    if (bean.getGroupName().equals(context.getString(R.string.str_all))) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    if (bean.isSelected()) {
                        // Boxing to Integer selects List.remove(Object), which removes the id by
                        // value; a plain int would call remove(int) and remove by index instead.
                        selectedIds.remove(Integer.valueOf(bean.getGroupId()));
                    } else {
                        selectedIds.add(bean.getGroupId());
                    }
                    bean.setSelected(!bean.isSelected());
                    // Uses the position captured when this row was bound, so the redraw targets
                    // that slot even if the list has shifted since then.
                    notifyItemChanged(position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public interface GroupClickListener
    {
        void onGroupClick(MyGroupsBean groupBean);
    }

    static
    final class GroupViewHolder
            extends RecyclerView.ViewHolder
    {
        OptionalGroupItemBaseBinding binding;

        public GroupViewHolder(View itemView, OptionalGroupItemBaseBinding binding) {
            super(itemView);
            this.binding = binding;
        }
    }
}
