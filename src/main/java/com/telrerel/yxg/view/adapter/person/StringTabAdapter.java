/*
 * Renders each string of titles as a rounded, outlined TextView tab and keeps a single selected
 * position in the adapter. A tap stores the new position, rebinds the previous and the new tab so
 * their colours swap, then passes the position and the whole titles array to the listener. Binding
 * works out every tab's colours from selectedPosition, so a recycled view keeps no selection state
 * of its own.
 */
package com.telrerel.yxg.view.adapter.person;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.util.android.DisplayUtils;
import com.telrerel.yxg.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * Single-choice grid of text tabs (complaint and cancellation reasons). Tapping a tab selects it,
 * clears the previous one and reports the position with the titles array.
 */
public final class StringTabAdapter extends RecyclerView.Adapter<StringTabAdapter.TabViewHolder> {
    private final Context context;
    private final String[] titles;
    /** Position of the selected tab, -1 while none is chosen. */
    private int selectedPosition = -1;
    /**
     * Public, so the host can assign it directly as well as through the setter; both set the same
     * listener.
     */
    public OnTabSelectedListener itemSelectedListener;

    public StringTabAdapter(Context context, String[] titles) {
        this.context = context;
        // A null array becomes an empty one, giving zero tabs and sparing the other methods null
        // checks.
        this.titles = titles == null ? new String[0] : titles;
    }

    public void setOnItemSelectedListener(OnTabSelectedListener listener) {
        this.itemSelectedListener = listener;
    }

    @Override
    public int getItemCount() {
        return titles.length;
    }

    @Override
    public TabViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(context);
        int height = DisplayUtils.dp2px(36f);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        int margin = DisplayUtils.dp2px(6f);
        params.setMargins(margin, margin, margin, margin);
        textView.setLayoutParams(params);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setSingleLine(true);
        return new TabViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(TabViewHolder holder, int position) {
        // No tab matches while selectedPosition is -1, so every tab starts unselected.
        boolean selected = position == selectedPosition;
        holder.textView.setText(titles[position]);
        // The selected tab uses the theme colour for its text and also for its outline.
        int color = ContextCompat.getColor(context, selected ? R.color.color_main_theme : R.color.color_title_text);
        holder.textView.setTextColor(color);
        // Each bind makes a new drawable, so changing one tab's colours cannot change another tab
        // that would share the same drawable.
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(DisplayUtils.dp2px(4f));
        background.setStroke(DisplayUtils.dp2px(1f), selected ? color : 0xFFE5E5E5);
        background.setColor(selected ? 0x143983E4 : 0xFFF7F7F7);
        holder.textView.setBackground(background);
        holder.textView.setOnClickListener(v -> {
            // The position is read at tap time, because the bound position can be out of date once
            // items move; NO_POSITION skips the selection but still tracks the tap.
            int current = holder.getAdapterPosition();
            if (current != RecyclerView.NO_POSITION) {
                // Example: with tab 2 selected, tapping tab 5 rebinds tabs 2 and 5. The first tap
                // finds -1, so only the tapped tab is rebound. Tapping the selected tab again
                // rebinds it and reports it again.
                int previous = selectedPosition;
                selectedPosition = current;
                if (previous >= 0) {
                    notifyItemChanged(previous);
                }
                notifyItemChanged(current);
                if (itemSelectedListener != null) {
                    itemSelectedListener.onItemSelected(current, titles);
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    static final class TabViewHolder extends RecyclerView.ViewHolder {
        final TextView textView;

        TabViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView;
        }
    }

    public interface OnTabSelectedListener {
        /**
         * @param position the tapped tab
         * @param titles   all tab titles, so titles[position] is the chosen text
         */
        void onItemSelected(int position, String[] titles);
    }
}
