/*
 * Binds a kit's reports into rows showing title, summary, start time and cover image, and passes a
 * tapped report to listener. The list passed to the constructor is kept by reference. getItemCount
 * and onBindViewHolder therefore read the caller's list as it stands at that moment.
 */
package com.telrerel.yxg.view.adapter.teacher;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_common.util.text.StringUtils3;
import com.telrerel.yxg.R;
import com.telrerel.yxg.analytics.SensorsTracker;
import com.telrerel.yxg.module.bean.TeacherKitsListBean;
import com.telrerel.yxg.utils.GlideUtils;
import com.telrerel.yxg.utils.TimeHandleUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Report adapter
 */
public final class TeacherReportAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * The initial empty list is replaced by the constructor argument.
     */
    private List<TeacherKitsListBean.ReportsBean> reports = new ArrayList<>();
    /**
     * Package-private and set by the owning adapter after construction. It is read only at tap
     * time, so it can be set after binding.
     */
    ReportItemClickListener listener;
    public TeacherReportAdapter(Context context, List<TeacherKitsListBean.ReportsBean> reports) {
        this.context = context;
        this.reports = reports;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_tips_child_layout, viewGroup, false);
        ReportViewHolder reportViewHolder = new ReportViewHolder(view);
        return reportViewHolder;
    }

    @Override
    public void onBindViewHolder(@androidx.annotation.NonNull RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only creates ReportViewHolder, so the cast holds.
        ReportViewHolder reportViewHolder = (ReportViewHolder) holder;
        TeacherKitsListBean.ReportsBean reportsBean = reports.get(position);

        // Title, summary and time are written when non-empty and cleared otherwise.
        if (!StringUtils.isEmpty(reportsBean.getTitle())){
            reportViewHolder.titleView.setText(reportsBean.getTitle());
        } else {
            reportViewHolder.titleView.setText("");
        }
        if (!StringUtils.isEmpty(reportsBean.getSummary())){
            reportViewHolder.summaryView.setText(reportsBean.getSummary());
        } else {
            reportViewHolder.summaryView.setText("");
        }
        // start_at is formatted by TimeHandleUtils.getProcessedWithoutSecondTime before display.
        if (!StringUtils.isEmpty(reportsBean.getStart_at())){
            reportViewHolder.timeView.setText(TimeHandleUtils.getProcessedWithoutSecondTime(reportsBean.getStart_at()));
        } else {
            reportViewHolder.timeView.setText("");
        }
        // An empty cover URL shows the placeholder. Otherwise GlideUtils loads it, with
        // ic_error_img on failure.
        if (!StringUtils3.isEmpty(reportsBean.getCover_url())) {
            GlideUtils.loadImageView(context, reportsBean.getCover_url(), reportViewHolder.coverView, R.mipmap.ic_error_img);
        }else {
            reportViewHolder.coverView.setImageResource(R.mipmap.ic_image_placeholder);
        }
        // The listener is replaced on each bind, so it captures the bean at this position.
        reportViewHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener, both the titled tracking event and the callback are skipped.
                // trackViewOnClick still runs.
                if (listener != null){
                    if (!StringUtils.isEmpty(reportsBean.getTitle())) {
                        SensorsTracker.getInstance().trackClickWithTitle(view, "\u9526\u56ca", reportsBean.getTitle());
                    }
                    listener.onReportClick(reportsBean);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * TeacherReportAdapter ViewHolder
     */
    static final class ReportViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView summaryView;
        TextView timeView;
        ImageView coverView;
        LinearLayout container;
        /**
         * Looks up the row's views once, so each bind reuses them.
         */
        public ReportViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title_child);
            summaryView = itemView.findViewById(R.id.tv_summary_child);
            timeView = itemView.findViewById(R.id.tv_time);
            coverView = itemView.findViewById(R.id.iv_video);
            container = itemView.findViewById(R.id.parent_linear);
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        if (reports == null) {
            return 0;
        }
        return reports.size();
    }

    /**
     * report ItemClickListener
     */
    public interface ReportItemClickListener {
        /**
         * Item Click
         * @param bean ReportsBean
         */
        void onReportClick(TeacherKitsListBean.ReportsBean bean);
    }
}
