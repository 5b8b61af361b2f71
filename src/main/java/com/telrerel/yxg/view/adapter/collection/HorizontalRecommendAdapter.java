/*
 * Renders a horizontal list of recommended courses from CourseListBean.ListBean, each with a cover
 * image, a title and, when access_deny is 1, either a demo icon or a lock. For those rows with a
 * title, onBindViewHolder shortens the title by hand to fit half of the title layout's natural
 * width. That width is measured once and kept in cachedWidth. Other rows leave clipping to
 * TextView END ellipsizing. When itemClickListener is set, a click is tracked under the "新课推荐"
 * label and passes the bean to OnCourseClickListener.
 */
package com.telrerel.yxg.view.adapter.collection;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.util.text.StringUtils3;
import com.telrerel.yxg.R;
import com.telrerel.yxg.analytics.SensorsTracker;
import com.telrerel.yxg.module.bean.CourseListBean;
import com.telrerel.yxg.utils.GlideUtils;
import com.telrerel.yxg.view.widget.image.RadiuImageView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

public final class HorizontalRecommendAdapter extends RecyclerView.Adapter {
    private List<CourseListBean.ListBean> beans;
    private Context context;
    /**
     * Package-visible with no setter in this class; while it is null, clicks skip the tracking
     * call and the callback.
     */
    OnCourseClickListener itemClickListener;
    /**
     * Zero means not yet measured. The first access_deny 1 row with a non-empty title fills it,
     * and every later such row reuses that value, so a later change in the title layout's width
     * does not reach them.
     */
    private int cachedWidth = 0;

    public HorizontalRecommendAdapter(List<CourseListBean.ListBean> beans, Context context) {
        this.beans = beans;
        this.context = context;
    }



    @Override
    public int getItemCount() {

        // beans must not be null, because size() is called here without a check.
        return beans.size();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent's context, while images are loaded with the context passed to
        // the constructor.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_horizontal_itme_recommend, parent, false);
        return new RecommendViewHolder(view);
    }

    static final class RecommendViewHolder extends RecyclerView.ViewHolder {
        RadiuImageView cover;
        TextView title;
        RelativeLayout container;
        ImageView lockIcon;
        ImageView existIcon;
        RelativeLayout titleLayout;
        public RecommendViewHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.itme_image);
            title = itemView.findViewById(R.id.itme_title);
            container = itemView.findViewById(R.id.linear_itme);
            lockIcon = itemView.findViewById(R.id.no_permission_lock);
            // This id is read from com.yxg.zms.prod.R, not from the app's own R class.
            titleLayout = itemView.findViewById(com.yxg.zms.prod.R.id.ll_ll);
            existIcon = itemView.findViewById(R.id.img_exist);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecommendViewHolder viewHolder = (RecommendViewHolder) holder;
        CourseListBean.ListBean bean = beans.get(position);
        // An empty URL shows ic_image_placeholder, whereas GlideUtils is given ic_error_img as its
        // error image.
        if(!StringUtils3.isEmpty(bean.getThumb_cdn_url())){
            GlideUtils.loadImageView(context, bean.getThumb_cdn_url(), viewHolder.cover, R.mipmap.ic_error_img);
        } else{
            viewHolder.cover.setImageResource(R.mipmap.ic_image_placeholder);
        }
        // Attached before the title logic on every bind, replacing the listener left from the
        // holder's previous row.
        viewHolder.container.setOnClickListener(v ->{
            if (itemClickListener != null) {
                SensorsTracker.getInstance();
                SensorsTracker.trackElementClick(v,"新课推荐",bean.getTitle());
                itemClickListener.onCourseClick(bean);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // Value 1 shows exactly one icon: existIcon when exist_demo_url is 1, otherwise lockIcon.
        // The default branch hides both.
        switch (bean.getAccess_deny()){
            case 1:
                if (bean.getExist_demo_url() == 1) {
                    viewHolder.lockIcon.setVisibility(View.GONE);
                    viewHolder.existIcon.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.lockIcon.setVisibility(View.VISIBLE);
                    viewHolder.existIcon.setVisibility(View.GONE);
                }
                if(!StringUtils3.isEmpty(bean.getTitle())){
                    // Specs of size 0 with UNSPECIFIED mode let titleLayout report the width its
                    // content wants rather than one imposed by a parent.
                    int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                    int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                    viewHolder.titleLayout.measure(widthMeasureSpec, heightMeasureSpec);
                    // A measured width of 0 leaves the cache at 0, so the next such bind measures
                    // again.
                    if (cachedWidth == 0) {
                        cachedWidth = viewHolder.titleLayout.getMeasuredWidth();
                    } else {
                        cachedWidth = cachedWidth;
                    }

                    // The TextView's own Paint, so the widths are in its text size. Example: with
                    // cachedWidth 300 the budget is 150 px. At
                    // the first prefix of i chars measuring 150 or more, the title becomes the
                    // first i chars plus "..." if the i-th char is "】", else the first i-1 chars
                    // plus "...". If no prefix reaches the budget, the full title stays.
                    Paint paint1 = viewHolder.title.getPaint();
                    float titleLength = paint1.measureText(bean.getTitle());
                    viewHolder.title.setText(bean.getTitle());
                    // 标题超过半个布局宽度时截断并加省略号
                    for (int i = 1; i < bean.getTitle().length(); i++) {
                        String title = bean.getTitle().substring(0, i);
                        int length1 = (int) paint1.measureText(title);
                        // While a prefix is narrower than half the cached width, the full title is
                        // set again and the loop continues. If cachedWidth is 0, the budget is 0,
                        // so the very first prefix reaches it: "ABC" becomes "...", or "】..." when
                        // its first char is 】.
                        if ((cachedWidth / 2) > length1) {
                            viewHolder.title.setText(bean.getTitle());
                        } else {
                            String specialFont = bean.getTitle().substring(i - 1, i);
                            if ((bean.getTitle().length() - 2) >= 0) {
                                if (specialFont.equals("】")) {
                                    viewHolder.title.setText(bean.getTitle().substring(0, i) + "...");
                                } else {
                                    viewHolder.title.setText(bean.getTitle().substring(0, i - 1) + "...");
                                }
                            } else {
                                if (specialFont.equals("】")) {
                                    viewHolder.title.setText(bean.getTitle().substring(0, i) + "...");
                                } else {
                                    viewHolder.title.setText(bean.getTitle().substring(0, i - 1) + "...");
                                }
                            }
                            break;
                        }
                    }
                } else {
                    viewHolder.title.setText(bean.getTitle());
                }
                break;
            // Rows not equal to 1 hide both icons and rely on END ellipsizing instead of manual
            // cutting; an empty title does not overwrite the text the holder already shows.
            default:
                viewHolder.existIcon.setVisibility(View.GONE);
                viewHolder.lockIcon.setVisibility(View.GONE);
                if(!StringUtils3.isEmpty(bean.getTitle())){
                    viewHolder.title.setText(bean.getTitle());
                    viewHolder.title.setEllipsize(TextUtils.TruncateAt.END);
                }
                break;
        }



    }


    public interface OnCourseClickListener {
        void onCourseClick(CourseListBean.ListBean bean);
    }

}
