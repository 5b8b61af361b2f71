/*
 * Lists past survey results, each row showing a code, a date, a whole-number score and a grade,
 * and lets the user choose one. Selection is kept in two places: the index in selectedPosition and
 * the selected flag on each bean. A tap clears the flag on the old row, sets it on the new one and
 * refreshes the old row with payload 1, so only its marker is redrawn. getSelectedResult reads the
 * choice back through the index, and setResults replaces the list and redraws everything.
 */
package com.telrerel.yxg.view.adapter.choice;

import com.telrerel.yxg.utils.market.NumberUtils;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.yxg.R;
import com.telrerel.yxg.module.bean.SurveyResultBean;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public final class SurveyResultAdapter extends RecyclerView.Adapter {

    private List<SurveyResultBean> results = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    /**
     * -1 means nothing is chosen, and getSelectedResult then returns null.
     */
    private int selectedPosition = -1;
    /**
     * Set to true in the constructor. When false, bindItem hides the markers and getSelectedResult
     * returns null.
     */
    private boolean checkable;

    public SurveyResultAdapter(Context context) {
        this.context = context;
        this.checkable = true;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Stores the given list reference and keeps selectedPosition unchanged, so an index left from
     * the old list is only used after a bounds check.
     */
    public void setResults(List<SurveyResultBean> results) {
        this.results = results;
        notifyDataSetChanged();
    }

    public SurveyResultBean getSelectedResult() {
        // The bounds are checked against the current list, so a stale index beyond its size yields
        // null instead of throwing.
        if (checkable && selectedPosition >= 0 && selectedPosition < results.size())
            return results.get(selectedPosition);
        else
            return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SurveyResultViewHolder(inflater.inflate(R.layout.item_my_asq, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((SurveyResultViewHolder) holder, position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        SurveyResultViewHolder viewHolder = (SurveyResultViewHolder) holder;
        SurveyResultBean bean = results.get(position);

        // Empty payloads mean a full bind. Payload 1 redraws only the marker from the bean's
        // selected flag, which the click handler keeps in step, and any other first payload
        // changes nothing.
        if (!payloads.isEmpty()) {
            int payload = (int) payloads.get(0);
            if (payload == 1) {
                if (bean.isSelected())
                    viewHolder.chooseIcon.setImageResource(R.mipmap.choose_icon_choose_selected);
                else
                    viewHolder.chooseIcon.setImageResource(R.mipmap.choose_icon_choose_default);
            }
        } else {
            bindItem(viewHolder, position);
        }
    }

    private void bindItem(SurveyResultViewHolder holder, int position) {
        holder.chooseIcon.setVisibility(checkable ? View.VISIBLE : View.GONE);

        final SurveyResultBean result = results.get(position);

        if (!StringUtils.isEmpty(result.getCode()))
            holder.receiptNumber.setText(result.getCode());

        // Shows only the text before the first space when a space is present; a value without
        // spaces is shown whole.
        if (!StringUtils.isEmpty(result.getTime())) {
            String date = result.getTime();
            String[] strings = date.split(" ");
            if (strings.length > 1)
                date = strings[0];
            holder.date.setText(date);
        }

        // The int cast drops any fraction, so 87.9 is shown as 87分.
        if (result.getScore() != null)
            holder.grade.setText((int) NumberUtils.toDouble(String.valueOf(result.getScore())) + "分");

        if (!StringUtils.isEmpty(result.getGrade()))
            holder.type.setText(result.getGrade().trim());

        if (result.isSelected())
            holder.chooseIcon.setImageResource(R.mipmap.choose_icon_choose_selected);
        else
            holder.chooseIcon.setImageResource(R.mipmap.choose_icon_choose_default);

        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tapped row's marker is drawn at once rather than through a rebind.
                holder.chooseIcon.setImageResource(R.mipmap.choose_icon_choose_selected);

                // For example, with row 1 chosen, a tap on row 3 clears row 1's flag, sets row 3's
                // flag, refreshes row 1 with payload 1 and records 3. A repeat tap on row 3 clears
                // and resets the same flag and skips the refresh.
                if (selectedPosition >= 0 && selectedPosition < results.size())
                    results.get(selectedPosition).setSelected(false);

                result.setSelected(true);
                if (selectedPosition >= 0 && selectedPosition < results.size() && selectedPosition != position)
                    notifyItemChanged(selectedPosition, 1);
                selectedPosition = position;
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public int getItemCount() {
        return results == null ? 0 : results.size();
    }

    /**
     * Looks up the row's child views once per inflated layout, so later binds reuse them.
     */
    final static class SurveyResultViewHolder extends RecyclerView.ViewHolder {

        TextView receiptNumber;
        TextView date;
        TextView grade;
        TextView type;
        ImageView chooseIcon;
        RelativeLayout chooseLayout;
        RelativeLayout itemLayout;

        public SurveyResultViewHolder(View view) {
            super(view);
            receiptNumber = view.findViewById(R.id.receipt_number_tv);
            date = view.findViewById(R.id.date_tv);
            grade = view.findViewById(R.id.grade_tv);
            type = view.findViewById(R.id.type_tv);
            chooseIcon = view.findViewById(R.id.choose_icon_img);
            chooseLayout = view.findViewById(R.id.choose_relative);
            itemLayout = view.findViewById(R.id.item_relative);
        }
    }

}
