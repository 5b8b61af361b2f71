/*
 * Shows a vertical list of string options inside a caller-supplied container and reports taps
 * through an ItemSelectedCallback. showOptionList builds the RecyclerView and its OptionAdapter on
 * the first call only; later calls on the same instance just swap the listener. The adapter keeps
 * the selected string and highlights the matching row. On a tap it notifies the listener, records
 * the new selection and rebinds every row so the highlight moves.
 */
package com.telrerel.yxg.view.activities.market;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.callback.ItemSelectedCallback;
import com.telrerel.yxg.utils.market.UIUtils;
import com.telrerel.yxg.view.widget.market.GridItemSpacingDecoration;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于选项的弹出列表
 */
public final class OptionPopup {

    /**
     * Created lazily by the first showOptionList call and non-null afterwards, which is what stops
     * a second call from adding another list to the container.
     */
    RecyclerView list;
    OptionAdapter filterHelper;

    public final void showOptionList(Context context, ViewGroup container, List<String> data, String defaultValue,
                                     ItemSelectedCallback<String> listener) {
        if (list == null) {
            list = new RecyclerView(context);
            LinearLayoutManager manager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
            list.setLayoutManager(manager);
            list.addItemDecoration(new GridItemSpacingDecoration(0, 0, 0, 1));
            filterHelper = new OptionAdapter(context, data);
            // Initial highlight: a non-empty defaultValue wins, otherwise the first option. For
            // example, defaultValue null with data [A, B] selects A; with null or empty data the
            // selection stays defaultValue, so no row matches.
            filterHelper.selectedValue = !TextUtils.isEmpty(defaultValue) ? defaultValue
                    : data != null && data.size() > 0 ? data.get(0)
                    : defaultValue;
            list.setAdapter(filterHelper);
            // With a null container the list is built but never attached, so nothing appears.
            if (container != null) {
                container.addView(list, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
        // Runs on every call, so a repeat call on an already built popup only replaces the
        // callback; the data and defaultValue of repeat calls are ignored.
        if (filterHelper != null) {
            filterHelper.listener = listener;
        }
    }

    static final class OptionAdapter extends RecyclerView.Adapter {

        private List<String> options;
        private Context context;

        ItemSelectedCallback<String> listener;
        String selectedValue;

        OptionAdapter(Context context, List<String> data) {
            this.context = context;
            // A null list becomes an empty one, so getItemCount and onBindViewHolder never
            // dereference null.
            this.options = data != null ? data : new ArrayList<>(0);
        }

        @Override
        public int getItemCount() {
            return options.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Rows are plain TextViews built in code, which is why OptionViewHolder can cast its
            // itemView to TextView.
            TextView textView = new TextView(context);
            textView.setTextSize(14);
            textView.setTextColor(Color.parseColor("#5B5B5B"));
            int padding = UIUtils.dp2px(context, 10);
            textView.setPadding(padding, padding, padding, padding);
            textView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new OptionViewHolder(textView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            OptionViewHolder vh = (OptionViewHolder) holder;
            TextView textView = vh.label;
            // Uses the holder's current adapter position rather than the position parameter, and
            // skips binding when it is NO_POSITION, leaving the row's old text and click handler
            // in place.
            int adapterIndex = vh.getAdapterPosition();
            if (adapterIndex != RecyclerView.NO_POSITION) {
                String option = options.get(adapterIndex);
                textView.setText(option);
                // Both branches set text and background colours because recycled views keep the
                // colours of whatever row they showed before.
                if (option.equals(selectedValue)) {
                    textView.setTextColor(Color.parseColor("#000000"));
                    textView.setBackgroundColor(Color.parseColor("#A3A3A3"));
                } else {
                    textView.setTextColor(Color.parseColor("#5B5B5B"));
                    textView.setBackgroundColor(Color.parseColor("#FFFFFF"));
                }
                // The handler captures option and index at bind time. The listener sees them
                // before selectedValue changes, and notifyDataSetChanged then rebinds all rows so
                // the old highlight is cleared.
                textView.setOnClickListener(view -> {
                    if (listener != null) {
                        listener.onItemSelected(view, option, adapterIndex);
                    }
                    selectedValue = option;
                    OptionAdapter.this.notifyDataSetChanged();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                });
            }
        }

    }

    static final class OptionViewHolder extends RecyclerView.ViewHolder {
        TextView label;
        OptionViewHolder(View itemView) {
            super(itemView);
            this.label = (TextView) itemView;
        }
    }

}
