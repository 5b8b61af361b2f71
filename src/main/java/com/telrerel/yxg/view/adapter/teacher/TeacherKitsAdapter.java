/*
 * Shows teacher kits as an expandable two-level list. Type 0 rows are TeacherKitsListBean entries
 * with a name and cover, plus a purchase badge unless is_bought is 1. Type 1 rows are ReportsBean
 * children with a title, summary, a start time processed by TimeHandleUtils, and a video cover.
 * Tapping a bought kit toggles its expansion through the base adapter's expand and collapse; every
 * row tap is reported to SensorsDataAutoTrackHelper. Each convert call refreshes mContext from the
 * row being bound.
 */
package com.telrerel.yxg.view.adapter.teacher;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.telrerel.lib_common.util.lang.CharSequenceUtils;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.yxg.R;
import com.telrerel.yxg.module.bean.TeacherKitsListBean;
import com.telrerel.yxg.utils.GlideUtils;
import com.telrerel.yxg.utils.TimeHandleUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

public class TeacherKitsAdapter extends BaseMultiItemQuickAdapter {

    /**
     * Taken from the bound item view in each convert call, so it is null until the first row
     * binds; Glide loads use it.
     */
    private Context mContext;

    /**
     * Protected, so instances come only from subclasses or this package; the data is supplied
     * later through the base adapter.
     */
    protected TeacherKitsAdapter() {
        super(null);

    }

    @Override
    public List<MultiItemEntity> getData() {
        return super.getData();
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        MultiItemEntity entity = (MultiItemEntity) item;
        mContext = helper.itemView.getContext();
        final int type = helper.getItemViewType();
        switch (type) {
            case 0:
                final TeacherKitsListBean bean = (TeacherKitsListBean) entity;
                // The name is set only when non-empty; otherwise the view keeps whatever text it
                // already holds.
                if (!CharSequenceUtils.isEmpty((CharSequence) bean.getName())) {
                    helper.setText(R.id.tv_title_parent, bean.getName());
                }
                // An is_bought of exactly 1 hides the iv_isBuy badge; any other value, such as 0,
                // shows it.
                if (bean.getIs_bought() == 1) {
                    helper.getView(R.id.iv_isBuy).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.iv_isBuy).setVisibility(View.VISIBLE);
                }
                ImageView imageView = helper.getView(R.id.iv_bg_parent);

                if (!CharSequenceUtils.isEmpty((CharSequence) bean.getCover_url())) {
                    GlideUtils.loadImageView(mContext, bean.getCover_url(), imageView, R.mipmap.ic_image_placeholder, R.mipmap.ic_error_img);
                } else {
                    imageView.setImageResource(R.mipmap.ic_image_placeholder);
                }

                helper.addOnClickListener(R.id.parent_rl);
                helper.itemView.setOnClickListener(v -> {
                    // Only bought kits expand; for the others, this handler goes no further than
                    // the analytics call.
                    if (bean.getIs_bought() == 1) {
                        //展开
                        int position = helper.getAdapterPosition();
                        if (bean.isExpanded()) {
                            collapse(position);
                        } else {
                            expand(position);
                        }
                    } else if (purchaseListener != null) {
                        // 该监听接口没有声明回调方法
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
                break;
            case 1:
                final TeacherKitsListBean.ReportsBean reportsBean = (TeacherKitsListBean.ReportsBean) entity;
                if (!StringUtils.isEmpty(reportsBean.getTitle())) {
                    helper.setText(R.id.tv_title_child, reportsBean.getTitle());
                }

                if (!StringUtils.isEmpty(reportsBean.getSummary())) {
                    helper.setText(R.id.tv_summary_child, reportsBean.getSummary());
                }

                if (!StringUtils.isEmpty(reportsBean.getStart_at())) {
                    String time = reportsBean.getStart_at();
                    // The raw start_at string is passed through
                    // TimeHandleUtils.getProcessedWithoutSecondTime before it is displayed.
                    String processedTime = TimeHandleUtils.getProcessedWithoutSecondTime(time);
                    helper.setText(R.id.tv_time, processedTime);
                }

                ImageView iv_video = helper.getView(R.id.iv_video);
                // Without a cover URL the placeholder is set directly, replacing any image left on
                // a reused view.
                if (!CharSequenceUtils.isEmpty((CharSequence) reportsBean.getCover_url())) {
                    GlideUtils.loadImageView(mContext, reportsBean.getCover_url(), iv_video, R.mipmap.ic_error_img);
                } else {
                    iv_video.setImageResource(R.mipmap.ic_image_placeholder);
                }
                helper.itemView.setOnClickListener(v -> {
                    if (reportListener != null) {
                        // 该监听接口没有声明回调方法
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
                // Registers parent_linear for the base adapter's child-click callback.
                helper.addOnClickListener(R.id.parent_linear);
                // A view holds only one click listener, so this replaces the listener set just
                // above.
                helper.itemView.setOnClickListener(v -> {
                    if (reportListener != null) {
                        // 该监听接口没有声明回调方法
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
                break;
            default:
                break;
        }
    }

    /**
     * These are package-private fields meant to be assigned by code in this package, and neither
     * interface declares any methods.
     */
    ReportClickListener reportListener ;
    PurchaseClickListener purchaseListener;

    public interface ReportClickListener {
    }

    public interface PurchaseClickListener {
    }
}
