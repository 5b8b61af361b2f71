/*
 * Shows the options of one survey question as a single-choice list, using the question's own value
 * as the selection state. A row is marked when its option value equals the question's current
 * value. Tapping a row writes that option's value into the question and redraws all rows, so the
 * marker moves to the tapped option. Callers assign the public question field and notify the
 * adapter.
 */
package com.telrerel.yxg.view.adapter.choice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.yxg.R;
import com.telrerel.yxg.module.bean.SurveyContentBean;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public final class SurveyOptionAdapter extends RecyclerView.Adapter {

    private List<SurveyContentBean.QuestionsBean> questions = new ArrayList<>();
    private LayoutInflater inflater;

    /**
     * Holds both the options list and the chosen value. It must be set before any row binds,
     * because onBindViewHolder reads it without a null check.
     */
    public SurveyContentBean.QuestionsBean question;

    public SurveyOptionAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // A missing question or a missing options list shows no rows.
        return (question == null || question.getOptions() == null) ? 0 : question.getOptions().size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SurveyOptionViewHolder(inflater.inflate(R.layout.item_new_asq, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SurveyOptionViewHolder viewHolder = (SurveyOptionViewHolder) holder;
        final SurveyContentBean.QuestionsBean.OptionsBean bean = question.getOptions().get(position);
        if (!StringUtils.isEmpty(bean.getTitle()))
            viewHolder.title.setText(bean.getTitle());

        // An empty or missing question value marks no row, so nothing appears chosen until the
        // first tap.
        if (!StringUtils.isEmpty(question.getValue()) && question.getValue().equals(bean.getValue()))
            viewHolder.icon.setImageResource(R.mipmap.choose_icon_choose_selected);
        else
            viewHolder.icon.setImageResource(R.mipmap.choose_icon_choose_default);

        viewHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                question.setValue(bean.getValue());
                // A full refresh rebinds every row, which clears the marker on the previously
                // chosen option. The answer itself stays in the question object, where its owner
                // can read it.
                notifyDataSetChanged();

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    final static class SurveyOptionViewHolder extends RecyclerView.ViewHolder {

        ImageView icon;
        TextView title;
        LinearLayout rootLayout;

        public SurveyOptionViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.choose_img);
            title = view.findViewById(R.id.choose_tv);
            rootLayout = view.findViewById(R.id.item_root_linear);
        }
    }

}
