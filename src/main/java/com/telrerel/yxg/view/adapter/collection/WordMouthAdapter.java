/*
 * Renders CourseListBean.ListBean courses in layout_tow_vertical_item_word_mouth rows, each with a
 * cover, a title and, when access_deny is 1, a demo or lock icon. Rows with access_deny 1 and a
 * title are cut by hand to about half of the item container's natural width, which is measured
 * once and cached in cachedWidth. Other rows set the full title with END ellipsizing. When
 * listener is set, clicks are tracked under "口碑课程" and pass the bean to OnWordMouthClickListener.
 * Unlike HorizontalRecommendAdapter, the cut measures the whole container and drops more
 * characters before the ellipsis.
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

public final class WordMouthAdapter extends RecyclerView.Adapter {
    private List<CourseListBean.ListBean> beans;
    private Context context;
    /**
     * No setter in this class; while it is null, clicks skip both the tracking call and the
     * callback.
     */
    OnWordMouthClickListener listener;
    /**
     * Zero means not yet measured. The first access_deny 1 row with a non-empty title fills it,
     * and later rows reuse that value for the adapter's lifetime.
     */
    private int cachedWidth = 0;
    public WordMouthAdapter(List<CourseListBean.ListBean> beans, Context context) {
        this.beans = beans;
        this.context = context;
    }

    public interface OnWordMouthClickListener {
        void onCourseClick(CourseListBean.ListBean bean);
    }

    @Override
    public int getItemCount() {

        // beans must not be null, because size() is called without a check.
        return beans.size();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_tow_vertical_item_word_mouth, parent, false);
        return new WordMouthViewHolder(view);
    }

    static final class WordMouthViewHolder extends RecyclerView.ViewHolder {
        RadiuImageView cover;
        TextView title;
        RelativeLayout container;
        ImageView lockIcon;
        ImageView existIcon;

        public WordMouthViewHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.word_mouth_image);
            title = itemView.findViewById(R.id.word_mouth_title);
            container = itemView.findViewById(R.id.linear_word_itme);
            lockIcon = itemView.findViewById(R.id.no_permission_lock);
            existIcon = itemView.findViewById(R.id.img_exist);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WordMouthViewHolder viewHolder = (WordMouthViewHolder) holder;
        CourseListBean.ListBean bean = beans.get(position);
        // An empty URL shows ic_image_placeholder; GlideUtils is given ic_error_img as its error
        // image.
        if(!StringUtils3.isEmpty(bean.getThumb_cdn_url())){
            GlideUtils.loadImageView(context, bean.getThumb_cdn_url(), viewHolder.cover, R.mipmap.ic_error_img);
        } else{
            viewHolder.cover.setImageResource(R.mipmap.ic_image_placeholder);
        }
        // Replaced on every bind, so a recycled holder never keeps the previous row's bean in its
        // click handler.
        viewHolder.container.setOnClickListener(v ->{
            if (listener != null) {
                SensorsTracker.getInstance();
                SensorsTracker.trackElementClick(v,"口碑课程",bean.getTitle());
                listener.onCourseClick(bean);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Value 1 shows existIcon when exist_demo_url is 1, otherwise lockIcon. Any other value
        // hides both.
        switch (bean.getAccess_deny()) {
            case 1:

                if (bean.getExist_demo_url() == 1) {
                    viewHolder.lockIcon.setVisibility(View.GONE);
                    viewHolder.existIcon.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.lockIcon.setVisibility(View.VISIBLE);
                    viewHolder.existIcon.setVisibility(View.GONE);
                }
                if(!StringUtils3.isEmpty(bean.getTitle())){
                    int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                    int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                    // Measures the whole item container, not a title-only layout, with UNSPECIFIED
                    // specs so it reports the width it wants.
                    viewHolder.container.measure(widthMeasureSpec, heightMeasureSpec);
                    // A measured width of 0 leaves the cache at 0, so the next such bind measures
                    // again.
                    if (cachedWidth == 0) {
                        // 计算并缓存条目容器的宽度
                        cachedWidth = viewHolder.container.getMeasuredWidth();
                    } else {
                        cachedWidth = cachedWidth;
                    }
                    viewHolder.title.setText(bean.getTitle());

                    Paint paint1 = viewHolder.title.getPaint();
                    float titleLength = paint1.measureText(bean.getTitle());
                    // Only proper prefixes are measured, since i stops below the title length. A
                    // one-character title skips the loop and keeps its full text.
                    for (int i = 1; i < bean.getTitle().length(); i++) {
                        String title = bean.getTitle().substring(0, i);
                        int length1 = (int) paint1.measureText(title);
                        // With cachedWidth 400, the budget is 200 px; each prefix narrower than
                        // that keeps the full title and the loop moves on.
                        if ((cachedWidth / 2) > length1) {
                            viewHolder.title.setText(bean.getTitle());
                        } else {
                            // specialFont is the last char of the first prefix that reached the
                            // budget. If that prefix has 10 chars, a final 】 gives the first 9
                            // chars plus "...", and any other char gives the first 5 (10 - 1 - 4)
                            // plus "...". Math.max keeps the end index at 0 or more when i is
                            // below 5.
                            String specialFont = bean.getTitle().substring(i - 1, i);
                            if ((bean.getTitle().length() - 2) >= 0) {
                                if (specialFont.equals("】")) {
                                    viewHolder.title.setText(bean.getTitle().substring(0, i - 1) + "...");
                                } else {
                                    viewHolder.title.setText(bean.getTitle().substring(0, Math.max(0, i - 1 - 4)) + "...");
                                }
                            } else {
                                if (specialFont.equals("】")) {
                                    viewHolder.title.setText(bean.getTitle().substring(0, i - 1) + "...");
                                } else {
                                    viewHolder.title.setText(bean.getTitle().substring(0, Math.max(0, i - 1 - 4)) + "...");
                                }
                            }
                            break;
                        }
                    }
                } else {
                    viewHolder.title.setText(bean.getTitle());
                }
                break;
            // As in the locked branch, the title is set even when empty; ellipsizing is left to
            // the TextView.
            default:
                viewHolder.existIcon.setVisibility(View.GONE);
                viewHolder.lockIcon.setVisibility(View.GONE);
                viewHolder.title.setText(bean.getTitle());
                viewHolder.title.setEllipsize(TextUtils.TruncateAt.END);
                break;
        }


    }
}
