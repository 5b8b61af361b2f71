/*
 * Shows teacher courses as an expandable two-level list. Type 0 rows are TeacherCourseListBean
 * groups with a name and summary; type 1 rows are GroupArticlesBean entries with a title,
 * thumbnail and formatted add time. Tapping a group toggles it through BaseMultiItemQuickAdapter's
 * expand and collapse and reports the group name with sourceTag to SensorsTracker. Tapping an
 * article passes the bean to the public listener. The adapter is constructed with no data, which
 * is supplied later through the base adapter.
 */
package com.telrerel.yxg.view.adapter.teacher;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.telrerel.lib_common.util.lang.CharSequenceUtils;
import com.telrerel.lib_common.util.common.TimeFormatUtils;
import com.telrerel.yxg.R;
import com.telrerel.yxg.analytics.SensorsTracker;
import com.telrerel.yxg.module.bean.TeacherCourseListBean;
import com.telrerel.yxg.utils.GlideUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

public class TeacherCourseVideAdapter extends BaseMultiItemQuickAdapter {

    private Context viewContext;
    /**
     * Source label passed to trackClickWithTitle when a group is tapped; it stays null unless a
     * caller sets it.
     */
    public String sourceTag;

    /**
     * Keeps the context for Glide loads in article rows. Type ids 0 and 1 must match the item
     * types of the beans placed in the data.
     */
    public TeacherCourseVideAdapter(Context context) {
        super(null);
        this.viewContext = context;
        addItemType(0, R.layout.item_coursevideofold_list_title);
        addItemType(1, R.layout.item_coursevideofold_list_message);
    }

    /**
     * Returns the base adapter's list typed as MultiItemEntity, so callers can read rows without
     * casting.
     */
    @Override
    public List<MultiItemEntity> getData() {
        return super.getData();
    }

    @Override
    public void convert(BaseViewHolder holder, Object o) {
        MultiItemEntity item = (MultiItemEntity) o;
        final int itemViewType = holder.getItemViewType();
        switch (itemViewType) {
            case 0:
                final TeacherCourseListBean listBean = (TeacherCourseListBean) item;
                // A missing name or summary is written as "" rather than skipped, so a recycled
                // holder never shows a previous group's text.
                if (!CharSequenceUtils.isEmpty((CharSequence) listBean.getGroup_name())) {
                    holder.setText(R.id.classes_title_tv, listBean.getGroup_name());
                } else {
                    holder.setText(R.id.classes_title_tv, "");
                }
                if (!CharSequenceUtils.isEmpty((CharSequence) listBean.getSummary())) {
                    holder.setText(R.id.classes_explain_tv, listBean.getSummary());
                } else {
                    holder.setText(R.id.classes_explain_tv, "");
                }
                // Registers parent_rl for the base adapter's child-click callback; the lambda
                // below handles taps on the whole row.
                holder.addOnClickListener(R.id.parent_rl);
                holder.itemView.setOnClickListener(v -> {
                    //神策埋点
                    if (!CharSequenceUtils.isEmpty((CharSequence) listBean.getGroup_name())) {
                        SensorsTracker.getInstance().trackClickWithTitle(v, sourceTag, listBean.getGroup_name());
                    }
                    // The position is read at click time rather than captured at bind time,
                    // because expanding or collapsing earlier groups shifts later rows.
                    int position = holder.getAdapterPosition();
                    if (listBean.isExpanded()) {
                        collapse(position);
                    } else {
                        expand(position);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
                break;
            case 1:
                final TeacherCourseListBean.GroupArticlesBean articlesBean = (TeacherCourseListBean.GroupArticlesBean) item;

                if (!CharSequenceUtils.isEmpty((CharSequence) articlesBean.getTitle())) {
                    holder.setText(R.id.classes_title_tv, articlesBean.getTitle());
                } else {
                    holder.setText(R.id.classes_title_tv, "");
                }
                ImageView imageView = holder.getView(R.id.classes_video_iv);

                // Without a thumbnail URL the placeholder is set directly, which also replaces any
                // image a reused view was showing.
                if (!CharSequenceUtils.isEmpty((CharSequence) articlesBean.getThumb_cdn_url())) {
                    GlideUtils.loadImageView(viewContext, articlesBean.getThumb_cdn_url(), imageView, R.mipmap.ic_error_img);
                } else {
                    imageView.setImageResource(R.mipmap.ic_image_placeholder);
                }

                if (!CharSequenceUtils.isEmpty((CharSequence) articlesBean.getAdd_time())) {
                    // add_time is formatted with TimeFormatUtils.formatTime only when it is
                    // non-empty; otherwise the field is cleared.
                    holder.setText(R.id.time_tv, TimeFormatUtils.formatTime(articlesBean.getAdd_time()));
                } else {
                    holder.setText(R.id.time_tv, "");
                }

                holder.addOnClickListener(R.id.parent_linear);
                holder.itemView.setOnClickListener(v -> {
                    // If no listener has been assigned, an article tap reaches only the analytics
                    // call.
                    if (listener != null) {
                        listener.onArticleClick(articlesBean, v);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
                break;
            default:
                break;
        }
    }

    /**
     * Set by the hosting screen to receive article-row taps along with the tapped bean and view.
     */
    public ArticleClickListener listener;

    public interface ArticleClickListener {
        void onArticleClick(TeacherCourseListBean.GroupArticlesBean articlesBean, View v);
    }
}
