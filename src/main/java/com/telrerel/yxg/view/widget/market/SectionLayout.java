/*
 * Builds a collapsible section. It stacks an inflated header row (title, subtitle, a rotating icon
 * and a "more" area), then a top divider, a loading hint, a vertical content container and a
 * bottom divider. Clicking the title, the icon or the whole layout runs toggleExpanded, which
 * shows or hides the container with height and rotation animations unless an OnExpandInterceptor
 * vetoes it. setSection fills the header and stores the SectionInfo as a tag so "more" handlers
 * can read it. The expanded flag and the remembered content height carry over between toggles.
 */
package com.telrerel.yxg.view.widget.market;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import com.telrerel.lib_common.util.android.DisplayUtils;
import com.telrerel.yxg.R;
import com.telrerel.yxg.callback.ItemSelectedCallback;
import com.telrerel.yxg.utils.AppUtil;
import com.telrerel.yxg.utils.market.UIUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.io.Serializable;

/**
 * 区标题文本栏
 */

public class SectionLayout<T> extends LinearLayout {

    /**
     * Holds what inflate returns with this layout as root; inflate attaches the header and returns
     * this layout itself, so tags set here land on the section.
     */
    protected View itemView;

    protected ImageView iconView;
    protected TextView markView;
    protected TextView titleView;
    protected TextView subTitleView;
    protected ImageView moreIconView;
    protected View moreLayout;
    protected View topLine;
    protected LinearLayout contentLayout;
    protected TextView emptyHintView;
    protected View bottomLine;

    protected ItemSelectedCallback<T> itemSelectedListener;
    /**
     * 是否处于展开
     */
    public boolean expanded = false;
    /**
     * 记录内容栏的高度
     */
    private int contentHeight = 0;

    public SectionLayout(Context context) {
        super(context);
        initView(context);
    }

    public SectionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SectionLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Builds the child order header, topLine, emptyHintView, contentLayout, bottomLine. The
     * container, hint and bottom line start GONE, so a new section shows collapsed with only the
     * header and top divider.
     */
    private void initView(Context context) {
        setOrientation(VERTICAL);
        setBackgroundColor(Color.parseColor("#FFFFFF"));

        View view = LayoutInflater.from(context).inflate(R.layout.item_section, this);
        titleView = view.findViewById(com.yxg.zms.prod.R.id.title_id);
        subTitleView = view.findViewById(R.id.sub_title_id);
        markView = view.findViewById(R.id.mark_id);
        iconView = view.findViewById(R.id.icon_id);
        moreIconView = view.findViewById(R.id.more_id);
        moreLayout = view.findViewById(R.id.more_layout_id);
        itemView = view;

        contentLayout = new LinearLayout(context);
        LinearLayoutCompat.LayoutParams contentLayoutParams = new LinearLayoutCompat.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentLayout.setLayoutParams(contentLayoutParams);
        contentLayout.setOrientation(VERTICAL);
        contentLayout.setVisibility(GONE);

        emptyHintView = createEmptyHintView(context);
        emptyHintView.setVisibility(GONE);

        bottomLine = new View(context);
        LinearLayoutCompat.LayoutParams lineParams = new LinearLayoutCompat.LayoutParams(
                LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(0.5f));
        bottomLine.setLayoutParams(lineParams);
        bottomLine.setBackgroundColor(ContextCompat.getColor(context, R.color.color_line));
        bottomLine.setVisibility(GONE);

        topLine = new View(context);
        LinearLayoutCompat.LayoutParams topLineParams = new LinearLayoutCompat.LayoutParams(
                LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(0.5f));
        topLine.setLayoutParams(topLineParams);
        topLine.setBackgroundColor(ContextCompat.getColor(context, R.color.color_line));
        addView(topLine);
        addView(emptyHintView);
        addView(contentLayout);
        addView(bottomLine);

        // Toggle listeners are wired only when isHeaderClickable returns false, the default; a
        // subclass returning true gets no click-to-expand from this class.
        if (!isHeaderClickable()) {
            setupClickListeners();
        }
        // Grows the icon's touch area by 20dp on each side through a touch delegate, so taps near
        // the small icon also reach its listener.
        int dp20 = UIUtils.dp2px(context, 20f);
        UIUtils.expandViewTouchDelegate(iconView, dp20, dp20, dp20, dp20);

        // Called last, after every child exists, so subclass code here can reach all the views.
        onViewReady();
    }

    private void setupClickListeners() {
        // One listener is shared by the title, the icon and the whole layout. The interceptor
        // receives the parent as a ViewGroup plus this section; a true result skips the toggle,
        // but the click is still tracked.
        View.OnClickListener listener = v -> {
            if (expandInterceptor == null ||
                    !expandInterceptor.intercept(((ViewGroup) getParent()), this)) {
                toggleExpanded();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        };
        titleView.setOnClickListener(listener);
        iconView.setOnClickListener(listener);

        setOnClickListener(listener);
    }

    private OnExpandInterceptor expandInterceptor;
    /**
     * Read once from initView during construction.
     */
    protected boolean isHeaderClickable() {
        return false;
    }

    protected void onViewReady(){
    }

    /**
     * 创建空布局提示view
     *
     * @param context context
     * @return empty View Hint
     */
    private static TextView createEmptyHintView(Context context) {
        // Fixed 35dp-high centred text showing the loading string; it starts hidden and is
        // revealed only by toggleExpanded when the container has no rows.
        TextView emptyHintTextView = new TextView(context);
        emptyHintTextView.setText(R.string.loading_data_in_child);
        emptyHintTextView.setTextSize(12f);
        emptyHintTextView.setTextColor(Color.parseColor("#3E3E3E"));
        emptyHintTextView.setLayoutParams(new LayoutParams(
                LayoutParams.MATCH_PARENT, UIUtils.dp2px(context, 35f)));
        emptyHintTextView.setGravity(Gravity.CENTER);
        return emptyHintTextView;
    }

    /**
     * Flips expanded and handles both directions. Collapsing records the container's measured
     * height before shrinking it, and expanding replays that height. The first expand therefore
     * has nothing stored and simply appears without a height animation. Example: a container
     * measured at 240px collapses 240→0 over 300ms, and the next expand animates 0→240.
     */
    private void toggleExpanded() {
        if (expanded) {
            expanded = false;
            // The height is read before any animation so it reflects the open size; a zero height,
            // for a container never laid out, hides it directly instead of animating.
            contentHeight = contentLayout.getMeasuredHeight();
            if (contentHeight != 0) {
                AppUtil.startAnimationByHeight(contentLayout,
                        contentHeight, 0, 300);
            } else {
                contentLayout.setVisibility(GONE);
            }
            hideEmptyHint();
            bottomLine.setVisibility(GONE);
            AppUtil.startAnimationByRotating(iconView, 90, 0, 200);
        } else {
            expanded = true;
            contentLayout.setVisibility(VISIBLE);
            showBottomLine();
            AppUtil.startAnimationByRotating(iconView, 0, 90, 200);
            // Needs both a stored height and at least one row; otherwise the container just
            // becomes visible at wrap_content.
            if (contentHeight != 0 && contentLayout.getChildCount() > 0) {
                AppUtil.startAnimationByHeight(contentLayout,
                        0, contentHeight, 300);
            }
            // The hint shows only for an empty container and stays until the next collapse or
            // hideEmptyHint, even if rows are added meanwhile.
            if (contentLayout.getChildCount()==0) {
                emptyHintView.setVisibility(VISIBLE);
            }
            // Expand-only callback; collapsing never notifies it.
            if (expandClickListener != null) {
                expandClickListener.onClick(this);
            }
        }
    }

    /**
     * A null sectionInfo leaves texts and icons as they were but still sets the three tags to
     * null. An empty title becomes "--". An empty or null subtitle becomes "", which setSubTitle
     * then makes visible. Icon ids of 0 are skipped, keeping the previous image.
     */
    public void setSection(@Nullable SectionInfo sectionInfo) {
        if (sectionInfo != null) {
            setTitle(TextUtils.isEmpty(sectionInfo.title) ? "--" : sectionInfo.title);
            setSubTitle(TextUtils.isEmpty(sectionInfo.subTitle) ? "" : sectionInfo.subTitle);
            if (sectionInfo.markIconId != 0) {
                // markIconId goes to iconView, the rotating icon, not to markView.
                setImageResource(sectionInfo.markIconId);
            }
            if (sectionInfo.moreIconId != 0) {
                moreIconView.setImageResource(sectionInfo.moreIconId);
            }
        }

        // The tags carry the SectionInfo to listeners from setOnMoreClickListener, which receive
        // subTitleView or moreLayout as the clicked view.
        itemView.setTag(sectionInfo);
        subTitleView.setTag(sectionInfo);
        moreLayout.setTag(sectionInfo);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setSubTitle(String title) {
        subTitleView.setText(title);
        // Only ever shows the subtitle; a null title clears the text but keeps its current
        // visibility.
        if (title != null) {
            subTitleView.setVisibility(VISIBLE);
        }
    }

    public void setOnMoreClickListener(OnClickListener listener) {
        moreLayout.setOnClickListener(listener);
        subTitleView.setOnClickListener(listener);
    }

    private OnClickListener expandClickListener;

    public void setOnExpandClickListener(OnClickListener expandListener) {
        this.expandClickListener = expandListener;
    }

    /**
     * Public entry that toggles directly, without consulting the interceptor and without click
     * tracking.
     */
    public final void switchExpanded() {
        toggleExpanded();
    }

    public void setImageResource(int resId) {
        iconView.setImageResource(resId);
    }

    public void addContentChildView(View view) {
        // Adding rows neither hides the loading hint nor updates the stored height; the next
        // collapse measures again.
        contentLayout.addView(view);
    }

    public final void addContentView(View view, ViewGroup.LayoutParams params) {
        contentLayout.addView(view, params);
    }

    public int getContentChildCount() {
        return contentLayout.getChildCount();
    }

    public final View getContentChildAt(int i) {
        int childCount = contentLayout.getChildCount();
        // Out-of-range indexes return null instead of throwing.
        if (i >= 0 && i < childCount) {
            return contentLayout.getChildAt(i);
        }
        return null;
    }

    public final void removeContentChildAt(int i) {
        int childCount = contentLayout.getChildCount();
        // Out-of-range indexes are ignored.
        if (i >= 0 && i < childCount) {
            contentLayout.removeViewAt(i);
        }
    }

    public final void hideEmptyHint() {
        emptyHintView.setVisibility(GONE);
    }

    public final void showBottomLine(){
        bottomLine.setVisibility(VISIBLE);
    }

    /**
     * 设置子内容view点击回调
     *
     * @param listener listener
     */
    public void setOnItemSelectedListener(ItemSelectedCallback<T> listener) {
        this.itemSelectedListener = listener;
    }

    /**
     * Serializable header data read by setSection. type is fixed by the constructor and exposed
     * read-only, while the display fields are public.
     */
    public static final class SectionInfo implements Serializable {
        public String title;
        public String subTitle;
        public int markIconId;
        public int moreIconId;
        private int type;

        public SectionInfo(int type) {
            this.type = type;
        }

        public final int getType() {
            return type;
        }
    }

    /**
     * 展开拦截器
     */
    public interface OnExpandInterceptor {
        /**
         * Returning true cancels the toggle for this click; container is the section's current
         * parent.
         */
        boolean intercept(ViewGroup container, View view);
    }

    /**
     * Shares its name with the expand-callback setter; the argument type decides which field is
     * set. Passing null lets every click toggle.
     */
    public void setOnExpandClickListener(OnExpandInterceptor interceptor) {
        this.expandInterceptor = interceptor;
    }
}
