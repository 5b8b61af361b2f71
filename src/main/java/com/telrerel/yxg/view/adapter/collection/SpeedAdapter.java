/*
 * Builds each row in code as a centred TextView instead of inflating a layout, and binds it from
 * the list passed in. Apart from that list, the only state is selectedSpeed, which every bind
 * compares with the row's text. setSelectedSpeed changes it and redraws all rows, so the highlight
 * moves. A tap only reports the row's string to the listener; it does not change selectedSpeed
 * itself.
 */
package com.telrerel.yxg.view.adapter.collection;

import android.content.Context;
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

import java.util.List;

/**
 * Lists the playback speeds ("1.0x", "1.25x", ...) one per row; the selected speed is drawn in the
 * theme colour. A tap reports the row's speed to the OnSpeedClickListener.
 */
public final class SpeedAdapter extends RecyclerView.Adapter<SpeedAdapter.SpeedViewHolder> {
    private final Context context;
    /**
     * Held by reference, not copied; a null list gives zero rows.
     */
    private final List<String> speedList;
    private String selectedSpeed;
    private OnSpeedClickListener listener;

    public SpeedAdapter(Context context, List<String> speedList, String selectedSpeed) {
        this.context = context;
        this.speedList = speedList;
        this.selectedSpeed = selectedSpeed;
    }

    public interface OnSpeedClickListener {
        void onSpeedClick(View view, String speed);
    }

    public void setOnSpeedClickListener(OnSpeedClickListener listener) {
        this.listener = listener;
    }

    /**
     * Marks the given speed as selected and redraws the rows.
     */
    public void setSelectedSpeed(String speed) {
        this.selectedSpeed = speed;
        // All rows are redrawn because the positions of the old and new highlighted rows are not
        // tracked.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return speedList == null ? 0 : speedList.size();
    }

    @Override
    public SpeedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(parent.getContext());
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DisplayUtils.dp2px(48f)));
        return new SpeedViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(SpeedViewHolder holder, int position) {
        final String speed = speedList.get(position);
        holder.textView.setText(speed);
        // Exact string match, so "1.0x" and "1x" count as different speeds; a null entry is never
        // highlighted.
        boolean selected = speed != null && speed.equals(selectedSpeed);
        holder.textView.setTextColor(ContextCompat.getColor(context,
                selected ? R.color.color_main_theme : R.color.color_title_text));
        holder.textView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onSpeedClick(v, speed);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    static final class SpeedViewHolder extends RecyclerView.ViewHolder {
        final TextView textView;

        SpeedViewHolder(TextView itemView) {
            super(itemView);
            this.textView = itemView;
        }
    }
}
