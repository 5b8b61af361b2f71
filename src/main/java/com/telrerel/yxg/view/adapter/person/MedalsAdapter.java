/*
 * Shows the current user's medals as icon-and-name cells, each drawn in full colour, and lets the
 * host switch between a collapsed view of the first COLLAPSED_COUNT medals and the full list.
 * setData copies the given list into the adapter's own list, setExpanded flips the flag and
 * rebinds, and getItemCount derives the visible count from both. The nested MedalItemViews builds
 * and binds each cell, and SystemMedalsAdapter reuses it with its own earned rule. Taps report the
 * medal at the row's current adapter position.
 */
package com.telrerel.yxg.view.adapter.person;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.util.android.DisplayUtils;
import com.telrerel.yxg.R;
import com.telrerel.yxg.module.bean.MedalListRespBean;
import com.telrerel.yxg.utils.GlideUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's own medals. Collapsed it shows the first six; expanded it shows all of them.
 */
public final class MedalsAdapter extends RecyclerView.Adapter<MedalsAdapter.MedalViewHolder> {
    /**
     * The most cells shown while collapsed.
     */
    private static final int COLLAPSED_COUNT = 6;

    private final Context context;
    /**
     * The adapter's own copy of the medals, so later changes to the caller's list do not show
     * until setData is called again.
     */
    private final List<MedalListRespBean> medals = new ArrayList<>();
    private boolean expanded = false;
    private OnMedalItemClickListener listener;

    public MedalsAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the list; null clears it.
     */
    public void setData(List<MedalListRespBean> data) {
        medals.clear();
        if (data != null) {
            medals.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnMedalItemClickListener listener) {
        this.listener = listener;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        // The item count depends on the flag, so the whole list is rebound: with 10 medals,
        // collapsing shows 6 and expanding shows 10.
        this.expanded = expanded;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Collapsing keeps the first medals, so visible positions index medals from 0. With 4
        // medals both modes show 4; with 10 medals they show 6 and 10.
        return expanded ? medals.size() : Math.min(medals.size(), COLLAPSED_COUNT);
    }

    @Override
    public MedalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MedalViewHolder(MedalItemViews.create(context));
    }

    @Override
    public void onBindViewHolder(MedalViewHolder holder, int position) {
        MedalListRespBean medal = medals.get(position);
        // Passes earned as true, because every medal in this list belongs to the user, so no icon
        // is dimmed.
        MedalItemViews.bind(context, holder.itemView, medal, true);
        holder.itemView.setOnClickListener(v -> {
            // Reads the position at tap time rather than using the bound one, since items may have
            // moved since binding; NO_POSITION means the row is no longer tied to an item.
            int current = holder.getAdapterPosition();
            if (listener != null && current != RecyclerView.NO_POSITION) {
                listener.onItemClick(medals.get(current), current);
            }
            // Tracks the tap even when no listener is set.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    static final class MedalViewHolder extends RecyclerView.ViewHolder {
        MedalViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnMedalItemClickListener {
        void onItemClick(MedalListRespBean medal, int position);
    }

    /**
     * One medal cell built in code: icon above name. Shared by both medal adapters.
     */
    static final class MedalItemViews {
        private MedalItemViews() {
        }

        /**
         * bind finds the icon at child 0 and the name at child 1, so the order of the addView
         * calls here must stay as it is.
         */
        static View create(Context context) {
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setGravity(Gravity.CENTER_HORIZONTAL);
            int padding = DisplayUtils.dp2px(8f);
            root.setPadding(padding, padding, padding, padding);
            root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            ImageView icon = new ImageView(context);
            int size = DisplayUtils.dp2px(64f);
            icon.setLayoutParams(new LinearLayout.LayoutParams(size, size));
            icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
            root.addView(icon);
            TextView name = new TextView(context);
            name.setGravity(Gravity.CENTER);
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            name.setSingleLine(true);
            LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            nameParams.topMargin = DisplayUtils.dp2px(6f);
            name.setLayoutParams(nameParams);
            root.addView(name);
            return root;
        }

        /**
         * Earned medals show in full colour; the others are dimmed.
         */
        static void bind(Context context, View item, MedalListRespBean medal, boolean earned) {
            // The casts only succeed on a view built by create.
            LinearLayout root = (LinearLayout) item;
            ImageView icon = (ImageView) root.getChildAt(0);
            TextView name = (TextView) root.getChildAt(1);
            GlideUtils.loadImageView(context, medal.getMedalImg(), icon);
            icon.setAlpha(earned ? 1f : 0.4f);
            name.setText(medal.getMedalName());
            // The name colour is the same whether or not the medal is earned; only the icon's
            // alpha differs.
            name.setTextColor(ContextCompat.getColor(context, R.color.color_title_text));
        }
    }
}
