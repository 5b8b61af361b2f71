/*
 * Binds a two-level expandable list. Type 0 rows are CourseVideoListBean groups that show a name
 * and summary, and tapping one expands or collapses its children through the base adapter. Type 1
 * rows are GroupArticlesBean entries that show a title, thumbnail and formatted add time. Both row
 * types also register a child view for the adapter-level child-click callback.
 */
package com.telrerel.yxg.view.adapter.collection;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.telrerel.lib_common.util.text.StringUtils3;
import com.telrerel.lib_common.util.common.TimeFormatUtils;
import com.telrerel.yxg.R;
import com.telrerel.yxg.module.bean.CourseVideoListBean;
import com.telrerel.yxg.module.bean.GroupArticlesBean;
import com.telrerel.yxg.utils.GlideUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

public class CourseVideoFoldAdapter extends BaseMultiItemQuickAdapter {

    private Context context;

    public interface FoldItemListener {

    }

    FoldItemListener listener;


    /**
     * Accessible only to subclasses and the same package, and passes null as the initial data.
     */
    protected CourseVideoFoldAdapter() {
        super(null);
    }


    /**
     * Narrows the return type to List<MultiItemEntity>, so callers get typed rows without casting.
     */
    @Override
    public List<MultiItemEntity> getData() {
        return super.getData();
    }


    @Override
    public void convert(final BaseViewHolder helper, Object item) {
        // Every item must implement MultiItemEntity, and each branch then casts it to its concrete
        // bean.
        MultiItemEntity data = (MultiItemEntity) item;
        int viewType = helper.getItemViewType();
        switch (viewType) {
            //分组
            case 0:

                // Declared final so the click listener can read the group's expanded state at the
                // moment of the tap.
                final CourseVideoListBean courseVideoListBean = (CourseVideoListBean) data;
                //设置标题（group_name字段）
                if (!StringUtils3.isEmpty(courseVideoListBean.getGroup_name())) {
                    //设置每组的标题
                    helper.setText(R.id.classes_title_tv, courseVideoListBean.getGroup_name());
                }

                //设置每组的简介内容
                if (!StringUtils3.isEmpty(courseVideoListBean.getSummary())) {
                    helper.setText(R.id.classes_explain_tv, courseVideoListBean.getSummary());
                }
                //给itemView注册展开折叠的事件
                helper.addOnClickListener(R.id.parent_rl);
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time rather than bind time, so it stays
                        // correct after earlier expands or collapses shift the rows.
                        int pos = helper.getAdapterPosition();
                        if (courseVideoListBean.isExpanded()) {
                            //触发折叠的方法
                            collapse(pos);
                        } else {
                            //触发展开的方法
                            expand(pos);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });

                break;
            case 1:
                GroupArticlesBean lessonBean = (GroupArticlesBean) data;

                //更新的文件的标题
                if (!StringUtils3.isEmpty(lessonBean.getTitle())) {
                    helper.setText(R.id.classes_title_tv, lessonBean.getTitle());
                } else {
                    // Empty strings are set explicitly so a recycled holder does not keep the
                    // previous row's title.
                    helper.setText(R.id.classes_title_tv, "");
                }

                //图片
                ImageView classesVideoImage = helper.getView(R.id.classes_video_iv);
                // A non-empty URL makes the image visible and loads it, showing ic_error_img if
                // the load fails. Otherwise the placeholder drawable is shown.
                if (!StringUtils3.isEmpty(lessonBean.getThumb_cdn_url())) {
                    //加载图片
                    classesVideoImage.setVisibility(View.VISIBLE);
                    GlideUtils.loadImageView(classesVideoImage.getContext(), lessonBean.getThumb_cdn_url(), classesVideoImage, R.mipmap.ic_error_img);
                } else {
                    classesVideoImage.setImageResource(R.mipmap.ic_image_placeholder);
                }

                //更新的时间显示
                if (!StringUtils3.isEmpty(lessonBean.getAdd_time())) {
                    // TimeFormatUtils converts the raw add_time string into display text, and an
                    // empty value clears the field.
                    helper.setText(R.id.time_tv, TimeFormatUtils.format(lessonBean.getAdd_time()));
                } else {
                    helper.setText(R.id.time_tv, "");
                }
                //注册子view的点击事件
                helper.addOnClickListener(R.id.parent_linear);
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            FoldItemListener foldItemListener = listener;
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                break;
        }
    }
}
