/*
 * Binds a course-recommendation list that has three section types, each built from one
 * CourseListBean. Type 0 is a single daily-pick card, type 1 is a horizontal strip, and type 2 is
 * a two-column grid. The strip and the grid each get a fresh nested adapter on every bind. Clicks
 * from the nested adapters and from the daily card are forwarded to the public listener's three
 * callbacks. The daily branch writes dailyListEmpty and the strip branch reads it, so the strip's
 * separator reflects the daily section only when type 0 binds before type 1. A section with an
 * empty list collapses and returns early.
 */
package com.telrerel.yxg.view.adapter.collection;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telrerel.lib_common.util.text.StringUtils3;
import com.telrerel.yxg.R;
import com.telrerel.yxg.analytics.SensorsTracker;
import com.telrerel.yxg.module.bean.CourseListBean;
import com.telrerel.yxg.utils.GlideUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

/**
 * convert branches on helper.getItemViewType(), and the constructor maps ids 0, 1 and 2 to the
 * daily, new-recommend and word-of-mouth layouts.
 */
public class CollectionRecommendAdapter extends BaseMultiItemQuickAdapter {
    private Context context;
    /**
     * Only the type 0 branch writes this and only the type 1 branch reads it. It starts false, so
     * the strip's view_ll separator shows until a daily section binds with an empty list.
     */
    private boolean dailyListEmpty = false;
    /**
     * Each divider is created once per adapter instance and added to any nested list that has no
     * decoration yet, so rebinding never stacks decorations.
     */
    DividerItemDecoration newRecommendDivider = null;
    /**
     * Built lazily on the first type 2 bind and reused like the new-recommend divider.
     */
    DividerItemDecoration wordMouthDivider = null;

    /**
     * 每日推荐最大宽度
     */
    private int maxTitleWidth = 400;

    /**
     * Each callback receives the tapped ListBean from the section that was clicked.
     */
    public interface CollectionRecommendListener {
        //作为最新推荐数据回调
        void onNewRecommendItemClick(CourseListBean.ListBean data);

        //作为口碑之选数据回调
        void onWordMouthItemClick(CourseListBean.ListBean data);

        //作为每日推荐回调
        void onDailyItemClick(CourseListBean.ListBean data);
    }

    /**
     * Public field set by the host. Every forwarding path checks it for null, so while it is
     * unset, taps are dropped and the daily card's titled analytics event is skipped as well.
     */
    public CollectionRecommendListener listener;

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        // Every item must be a CourseListBean, or this cast throws ClassCastException.
        CourseListBean data = (CourseListBean) item;
        int viewType = helper.getItemViewType();
        switch (viewType) {
            //将最新推荐设置数据源
            case 1:
                List<CourseListBean.ListBean> newRecommendList = data.getList();
                LinearLayout newRecommend = helper.getView(R.id.line_recommend);
                View viewLL = helper.getView(R.id.view_ll);
                // Hides the separator above the strip when the most recently bound daily section
                // was empty.
                if (dailyListEmpty) {
                    viewLL.setVisibility(View.GONE);
                } else {
                    viewLL.setVisibility(View.VISIBLE);
                }
                //判断list是否为0
                if (newRecommendList.size() == 0) {
                    // An empty strip is shrunk to 0x0 as well as hidden. Returning here leaves its
                    // title and nested list unbound.
                    ViewGroup.LayoutParams layoutParams = newRecommend.getLayoutParams();
                    layoutParams.width = 0;
                    layoutParams.height = 0;
                    newRecommend.setLayoutParams(layoutParams);
                    newRecommend.setVisibility(View.GONE);
                    return;
                } else {
                    newRecommend.setVisibility(View.VISIBLE);
                }
                // Restores full width and wrap height, because a recycled holder may still carry
                // the 0x0 size from an earlier empty bind.
                ViewGroup.LayoutParams layoutParams = newRecommend.getLayoutParams();
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                newRecommend.setLayoutParams(layoutParams);
                // The title is written only when the name is non-empty, so an empty name leaves
                // whatever text the view already held.
                if (!StringUtils3.isEmpty(data.getName())) {
                    helper.setText(R.id.new_recommend_title, data.getName());
                }
                //初始化new_recommend recyclerView
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                RecyclerView newRecommendView = helper.getView(R.id.new_recommend_recyclerview);
                if (newRecommendDivider == null) {
                    //设置分隔线
                    newRecommendDivider = new DividerItemDecoration(context,
                            LinearLayoutManager.HORIZONTAL);
                    newRecommendDivider.setDrawable(context.getResources().getDrawable(R.drawable.divider_dp));
                }
                // The count check ensures the shared divider is added only once per RecyclerView,
                // even when a holder is rebound many times.
                if (newRecommendView.getItemDecorationCount() == 0) {
                    newRecommendView.addItemDecoration(newRecommendDivider);
                }
                newRecommendView.setLayoutManager(linearLayoutManager);
                HorizontalRecommendAdapter recommendAdapter = new HorizontalRecommendAdapter(newRecommendList, context);
                newRecommendView.setAdapter(recommendAdapter);
                // The callback reads the outer listener at click time, so a listener assigned
                // after binding still receives taps.
                recommendAdapter.itemClickListener = new HorizontalRecommendAdapter.OnCourseClickListener() {
                    @Override
                    public void onCourseClick(CourseListBean.ListBean courseListBean) {
                        if (listener != null) {
                            listener.onNewRecommendItemClick(courseListBean);
                        }
                    }
                };
                break;

            //将口碑之选设置数据源
            case 2:
                //判断是否有口碑之选
                List<CourseListBean.ListBean> wordMouthList = data.getList();
                LinearLayout wordMouthSelection = helper.getView(R.id.line_word_mouth);
                //判断list是否为0
                if (wordMouthList.size() == 0) {
                    wordMouthSelection.setVisibility(View.GONE);
                    return;
                } else {
                    wordMouthSelection.setVisibility(View.VISIBLE);
                }

                if (!StringUtils3.isEmpty(data.getName())) {
                    helper.setText(R.id.word_mouth_title, data.getName());
                }
                // 初始化word_mouth recyclerView
                GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
                gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
                RecyclerView wordMouth = helper.getView(R.id.word_mouth_recyclerview);
                if (wordMouthDivider == null) {
                    //设置分隔线
                    wordMouthDivider = new DividerItemDecoration(context, GridLayoutManager.VERTICAL);
                    wordMouthDivider.setDrawable(context.getResources().getDrawable(R.drawable.divider_dp));
                }
                if (wordMouth.getItemDecorationCount() == 0) {
                    wordMouth.addItemDecoration(wordMouthDivider);
                }
                wordMouth.setLayoutManager(gridLayoutManager);
                WordMouthAdapter wordMouthAdapter = new WordMouthAdapter(wordMouthList, context);
                wordMouth.setAdapter(wordMouthAdapter);
                wordMouthAdapter.listener = new WordMouthAdapter.OnWordMouthClickListener() {
                    @Override
                    public void onCourseClick(CourseListBean.ListBean data) {
                        if (listener != null) {
                            listener.onWordMouthItemClick(data);
                        }
                    }
                };
                break;

            case 0:
                //将每日推荐设置数据源
                RelativeLayout rlItem = helper.getView(R.id.rl_item);
                //判断是否为空
                if (data.getList().size() == 0) {
                    ViewGroup.LayoutParams layoutParams1 = rlItem.getLayoutParams();
                    // The original size is saved only on the first empty bind, so later empty
                    // binds cannot overwrite it with 0x0. For example, if rl_item started as {-1,
                    // 300}, that pair is kept and restored by the next non-empty bind.
                    if (rlItem.getTag(R.id.rl_item) == null) {
                        rlItem.setTag(R.id.rl_item, new int[]{layoutParams1.width, layoutParams1.height});
                    }
                    layoutParams1.width = 0;
                    layoutParams1.height = 0;
                    rlItem.setLayoutParams(layoutParams1);
                    rlItem.setVisibility(View.GONE);
                    // The type 1 branch reads this flag to hide its separator.
                    dailyListEmpty = true;
                    return;
                } else {
                    dailyListEmpty = false;
                    // The tag is null if this view was never collapsed, in which case the layout
                    // keeps its inflated size.
                    int[] rlItemSize = (int[]) rlItem.getTag(R.id.rl_item);
                    if (rlItemSize != null) {
                        ViewGroup.LayoutParams layoutParams1 = rlItem.getLayoutParams();
                        layoutParams1.width = rlItemSize[0];
                        layoutParams1.height = rlItemSize[1];
                        rlItem.setLayoutParams(layoutParams1);
                    }
                    rlItem.setVisibility(View.VISIBLE);
                }
                //获取第一个item的数据
                final CourseListBean.ListBean dailyBean = (CourseListBean.ListBean) data.getList().get(0);
                //设置背景图片
                ImageView view = helper.getView(R.id.daily_recomment_image);
                // Only the first entry of the list is shown. An empty thumbnail URL shows a fixed
                // background image, and a failed load shows icon_err_reecomm.
                if (!StringUtils3.isEmpty(dailyBean.getThumb_cdn_url())) {
                    //加载图片
                    GlideUtils.loadImageView(context, dailyBean.getThumb_cdn_url(), view
                            , R.mipmap.icon_err_reecomm);
                } else {
                    view.setImageResource(R.mipmap.img_recomment_bg_tow);
                }
                LinearLayout llLayout = helper.getView(com.yxg.zms.prod.R.id.ll_ll);
                //设置内容
                if (!StringUtils3.isEmpty(dailyBean.getSummary())) {
                    helper.setText(R.id.daily_recomment_content, dailyBean.getSummary());
                }
                //设置点击item
                rlItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The titled analytics event and the callback fire only when a listener is
                        // set, but trackViewOnClick runs on every tap.
                        if (listener != null) {
                            SensorsTracker.getInstance();
                            SensorsTracker.trackClickWithTitle(v, "每日推荐", dailyBean.getTitle());
                            listener.onDailyItemClick(dailyBean);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                ImageView lockView = helper.getView(R.id.no_permission_lock);
                ImageView imgExist = helper.getView(R.id.img_exist);
                //设置加锁，判断是否有权限访问
                if (dailyBean.getAccess_deny() == 1) {
                    //判断是否有demo
                    if (dailyBean.getExist_demo_url() == 1) {
                        // When access is denied, a demo flag of 1 shows img_exist in place of the
                        // lock icon. Any other value shows the lock.
                        lockView.setVisibility(View.GONE);
                        imgExist.setVisibility(View.VISIBLE);
                    } else {
                        lockView.setVisibility(View.VISIBLE);
                        imgExist.setVisibility(View.GONE);
                    }
                    //  特殊处理,宽度如果大于1/2的处理换行
                    if (!StringUtils3.isEmpty(dailyBean.getTitle())) {
                        //先测量布局
                        llLayout.measure(0, 0);
                        //用Paint获取文字宽度
                        Paint p = new Paint(((TextView) helper.getView(R.id.daily_recomment_title)).getPaint());
                        //文字宽度
                        int wordWidth = 0;
                        p.measureText(dailyBean.getTitle());
                        // The full title is set first, so it stays in place when no prefix reaches
                        // the width threshold.
                        helper.setText(R.id.daily_recomment_title, dailyBean.getTitle());
                        // Grows the prefix one character at a time. The first prefix measuring at
                        // least 200 px sets substring(0, i) plus "..." and stops. For example, if
                        // 12 characters reach 201 px, the first 12 characters are shown. A title
                        // of one character never enters the loop and keeps the full title set above.
                        for (int i = 1; i < dailyBean.getTitle().length(); i++) {
                            // Measures with a copy of the title TextView's paint, so the widths
                            // use that view's text size and typeface.
                            wordWidth = (int) p.measureText(dailyBean.getTitle().substring(0, i));
                            // maxTitleWidth / 2 is 200. While the prefix is narrower than that,
                            // the full title stays and the loop moves on to a longer prefix.
                            if (maxTitleWidth / 2 > wordWidth) {
                                helper.setText(R.id.daily_recomment_title, dailyBean.getTitle());
                            } else {
                                String str = dailyBean.getTitle().substring(i - 1, i);
                                if ((dailyBean.getTitle().length() - 2) >= 0) {
                                    //判断截断处是否为】
                                    if (str.equals("】"))
                                        helper.setText(R.id.daily_recomment_title, dailyBean.getTitle().substring(0, i)
                                                + "...");
                                    else
                                        helper.setText(R.id.daily_recomment_title, dailyBean.getTitle().substring(0,
                                                i) + "...");
                                } else {
                                    if (str.equals("】"))
                                        helper.setText(R.id.daily_recomment_title, dailyBean.getTitle().substring(0, i)
                                                + "...");
                                    else
                                        helper.setText(R.id.daily_recomment_title, dailyBean.getTitle().substring(0,
                                                i) + "...");
                                }
                                // Stops at the first prefix that reaches the threshold, so the
                                // title is truncated only once.
                                break;
                            }
                        }
                    }
                } else {
                    // Accessible items show neither icon and skip manual truncation. The TextView
                    // instead ellipsizes the title at the end on its own.
                    imgExist.setVisibility(View.GONE);
                    lockView.setVisibility(View.GONE);
                    TextView tv = helper.getView(R.id.daily_recomment_title);
                    tv.setEllipsize(TextUtils.TruncateAt.END);
                    tv.setText(dailyBean.getTitle());
                }
                break;

            default:
                break;
        }
    }

    /**
     * Passes null as the initial data and keeps the context, which is used for layout managers,
     * dividers and image loading.
     */
    public CollectionRecommendAdapter(Context context) {
        super(null);
        this.context = context;
        addItemType(0, R.layout.layout_daily_recommendation);
        addItemType(1, R.layout.layout_new_recommend);
        addItemType(2, R.layout.layout_word_mouth_recommend);
    }

}
