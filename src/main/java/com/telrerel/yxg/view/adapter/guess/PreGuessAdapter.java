/*
 * Copies the given guesses into its own list and shows each one as a plain text row built in code.
 * The row's text is the guess id and its tag is the guess itself. The expanded flag only changes
 * getItemCount, so setExpanded shows or hides the rows after the first two while the data stays
 * the same.
 */
package com.telrerel.yxg.view.adapter.guess;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.module.bean.PersonGuessBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's pending guesses in the header of the guess page. Collapsed it shows the first
 * COLLAPSED_COUNT, expanded all of them.
 */
public class PreGuessAdapter extends RecyclerView.Adapter<PreGuessAdapter.ViewHolder> {
    private static final int COLLAPSED_COUNT = 2;

    private final Context context;
    /**
     * Owned copy; setData replaces its contents, and null leaves it empty.
     */
    private final List<PersonGuessBean> data = new ArrayList<>();
    private boolean expanded;

    public PreGuessAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<PersonGuessBean> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    public boolean getExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        float density = context.getResources().getDisplayMetrics().density;
        TextView tv = new TextView(context);
        tv.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // The padding is 12dp converted by hand with the screen density, for example 36 pixels at
        // density 3.0.
        int pad = (int) (12 * density);
        tv.setPadding(pad, pad, pad, pad);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tv.setTextColor(Color.parseColor("#333333"));
        return new ViewHolder(tv);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PersonGuessBean bean = data.get(position);
        holder.text.setText(String.valueOf(bean.getId()));
        // The tag lets code that holds the view get the guess back from it.
        holder.text.setTag(bean);
    }

    @Override
    public int getItemCount() {
        // Collapsed, 5 guesses show min(2, 5) = 2 rows and 1 guess shows 1 row; expanded, all 5
        // show.
        return expanded ? data.size() : Math.min(COLLAPSED_COUNT, data.size());
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView text;

        ViewHolder(TextView itemView) {
            super(itemView);
            text = itemView;
        }
    }
}
