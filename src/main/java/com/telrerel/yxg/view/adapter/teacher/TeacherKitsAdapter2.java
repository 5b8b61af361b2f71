/*
 * Lists kits as expandable rows, each able to show its reports in a nested RecyclerView built with
 * TeacherReportAdapter. A tap on a kit whose is_bought is 1 toggles the expanded flag and rebinds
 * the row through notifyItemChanged. onBindViewHolder is therefore where the nested list is
 * created or hidden. A tap on any other kit goes to the KitSelectListener instead. Report taps
 * travel up from the nested adapter to reportListener. The expanded flag lives on the bean itself,
 * so it survives recycling and rebinding.
 */
package com.telrerel.yxg.view.adapter.teacher;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.util.text.StringUtils3;
import com.telrerel.yxg.R;
import com.telrerel.yxg.analytics.SensorsTracker;
import com.telrerel.yxg.module.bean.TeacherKitsListBean;
import com.telrerel.yxg.utils.GlideUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Kits adapter
 */
public final class TeacherKitsAdapter2 extends RecyclerView.Adapter {
    /**
     * kits
     */
    public List<TeacherKitsListBean> kits = new ArrayList<>();
    /**
     * kitSelect listener
     */
    public KitSelectListener articleAdapter;
    /**
     * reportSelect listener
     */
    public KitReportSelectListener reportListener;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates KitViewHolder.
        KitViewHolder kitViewHolder = (KitViewHolder) holder;
        TeacherKitsListBean kitsListBean = kits.get(position);

        if (!StringUtils3.isEmpty(kitsListBean.getName())) {
            kitViewHolder.title.setText(kitsListBean.getName());
        } else {
            kitViewHolder.title.setText("");
        }

        // The buy icon shows for any kit whose is_bought is not 1.
        if (kitsListBean.getIs_bought() == 1) {
            kitViewHolder.buyIcon.setVisibility(View.GONE);
        } else {
            kitViewHolder.buyIcon.setVisibility(View.VISIBLE);
        }

        // With a URL, Glide shows ic_image_placeholder while loading and ic_error_img on failure.
        // Without a URL the placeholder is set directly.
        if (!StringUtils3.isEmpty(kitsListBean.getCover_url())) {
            GlideUtils.loadImageView(context, kitsListBean.getCover_url(), kitViewHolder.backgroundImage, R.mipmap.ic_image_placeholder, R.mipmap.ic_error_img);
        } else {
            kitViewHolder.backgroundImage.setImageResource(R.mipmap.ic_image_placeholder);
        }

        // Only a bought kit already flagged expanded shows its reports. Each such bind creates a
        // new LinearLayoutManager and, for non-empty reports, a new TeacherReportAdapter.
        if (kitsListBean.getIs_bought() == 1 && kitsListBean.isExpanded()) {
            kitsListBean.setExpanded(true);
            kitViewHolder.childRecycler.setVisibility(View.VISIBLE);
            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(RecyclerView.VERTICAL);
            kitViewHolder.childRecycler.setLayoutManager(manager);
            // reports must not be null. An empty list clears the adapter here.
            List<TeacherKitsListBean.ReportsBean> reports = kitsListBean.getReports();
            if (reports.size() > 0) {
                TeacherReportAdapter reportAdapter = new TeacherReportAdapter(context, reports);
                kitViewHolder.childRecycler.setAdapter(reportAdapter);
                // The listener is set after setAdapter. TeacherReportAdapter reads it only when a
                // row is tapped, so no tap is missed.
                reportAdapter.listener = new TeacherReportAdapter.ReportItemClickListener() {
                    @Override
                    public void onReportClick(TeacherKitsListBean.ReportsBean report) {
                        if (reportListener != null) {
                            reportListener.onReportSelected(report);
                        }
                    }
                };
            } else {
                kitViewHolder.childRecycler.setAdapter(null);
            }
        } else {
            // A kit that is not bought, or not expanded, is forced collapsed here. A flag left set
            // on an unbought kit cannot expand it.
            kitsListBean.setExpanded(false);
            kitViewHolder.childRecycler.setVisibility(View.GONE);
        }

        kitViewHolder.parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // For bought kits, a click toggles the flag and binds the row again, which sets up
                // or hides the report list.
                if (kitsListBean.getIs_bought() == 1) {
                    kitsListBean.isExpanded();
                    if (kitsListBean.isExpanded()) {
                        kitsListBean.setExpanded(false);
                        kitViewHolder.childRecycler.setVisibility(View.GONE);
                    } else {
                        kitsListBean.setExpanded(true);
                        kitViewHolder.childRecycler.setVisibility(View.VISIBLE);
                    }
                    // This makes onBindViewHolder run again for this row, which rebuilds or hides
                    // the nested list according to the new flag.
                    notifyItemChanged(kitViewHolder.getAdapterPosition());
                    // The toast shows on every tap of a bought kit with no reports, whether the
                    // tap expands or collapses it. getReports must be non-null here too.
                    if (kitsListBean.getReports().size() <= 0) {
                        ToastUtils.showToast("\u6682\u65f6\u6ca1\u6709\u53ef\u67e5\u770b\u7684\u9526\u56ca\u62a5\u544a\uff0c\u8bf7\u60a8\u8010\u5fc3\u7b49\u5f85");
                    }
                } else {
                    // A kit that is not bought is passed to articleAdapter, which is the
                    // KitSelectListener.
                    if (articleAdapter != null) {
                        articleAdapter.onKitSelected(kitsListBean);
                    }
                }

                // A named kit also gets a titled click event. Every tap is passed to
                // trackViewOnClick.
                if (!StringUtils3.isEmpty(kitsListBean.getName())) {
                    SensorsTracker.getInstance().trackClickWithTitle(v, "\u9526\u56ca", kitsListBean.getName());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private Context context;

    /**
     * KitAdapter construction method
     * @param context context;
     */
    public TeacherKitsAdapter2(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null kits list shows no rows.
        if (kits == null) {
            return 0;
        }
        return kits.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Every row inflates the same parent layout, and the view type is ignored.
        View view = LayoutInflater.from(context).inflate(R.layout.item_tips_parent_layout, viewGroup, false);
        KitViewHolder kitViewHolder = new KitViewHolder(view);
        return kitViewHolder;
    }

    /**
     * KitViewHolder
     */
    static final class KitViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        ImageView buyIcon;
        ImageView backgroundImage;
        RelativeLayout parentLayout;
        RecyclerView childRecycler;

        /**
         * Looks up the row's views once, so each bind reuses them.
         */
        public KitViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_title_parent);
            buyIcon = itemView.findViewById(R.id.iv_isBuy);
            backgroundImage = itemView.findViewById(R.id.iv_bg_parent);
            parentLayout = itemView.findViewById(R.id.parent_rl);
            childRecycler = itemView.findViewById(R.id.receive_ll);
        }
    }

    /**
     * kit select listener
     */
    public interface KitSelectListener {
        /**
         * be called when Item was selected
         * @param bean TeacherKitsListBean
         */
        void onKitSelected(TeacherKitsListBean bean);
    }

    /**
     * Kit report select listener
     */
    public interface KitReportSelectListener {
        /**
         * be called when Item was selected
         * @param bean ReportsBean
         */
        void onReportSelected(TeacherKitsListBean.ReportsBean bean);
    }
}
