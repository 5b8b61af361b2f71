/*
 * Draws a row of small dot views, one per page, and marks one dot as selected. setPointCount must
 * run first to build the dots and the pointViews list. onPageChanged then only swaps backgrounds
 * between existing dots by index and never adds or removes views.
 */
package com.telrerel.yxg.view.widget.emoji;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.telrerel.lib_common.util.android.DisplayUtil;
import com.telrerel.yxg.R;

import java.util.ArrayList;

public class EmojiIndicatorView extends LinearLayout {
    /**
     * 保存圆点
     * */
    public ArrayList<View> pointViews;
    /**
     * 圆点大小，单位dp
     * */
    private int pointSizeDp = 6;
    /**
     * 圆点大小，单位px
     * */
    private int pointSizePx;
    /**
     * 圆点左边间隔
     * */
    private int marginDp = 10;
    /**
     * 圆点左边间隔
     * */
    private int marginPx;
    /**
     * 上下文对象
     * */
    private Context context;
    public EmojiIndicatorView(Context context) {
        this(context, null);
    }

    public EmojiIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Pixel sizes are converted once here, so every dot built later uses these values; nothing
     * shown changes the dp fields afterwards.
     */
    public EmojiIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        //设置px
        pointSizePx = DisplayUtil.dp2px(pointSizeDp);
        marginPx = DisplayUtil.dp2px(marginDp);
    }

    /**
     * 设置圆点个数
     * */
    public final void setPointCount(int pointCount){
        //重置圆点集合
        pointViews = new ArrayList<View>();
        //移除已有视图、重新new
        this.removeAllViews();
        // Builds pointCount dots from scratch; 0 or a negative count leaves the view and the list
        // empty. For 3 dots the left margins come out 0, marginPx, marginPx, so spacing falls only
        // between dots.
        for (int i = 0; i < pointCount; i++) {
            //创建View
            View point = new View(context);
            //设置布局参数
            LayoutParams layoutParams = new LayoutParams(pointSizePx, pointSizePx);
            //如果是第一个，marginLeft为0，其余为10
            layoutParams.leftMargin = i==0 ? 0 : marginPx;
            point.setLayoutParams(layoutParams);
            //设置默认背景
            if (i==0){
                point.setBackgroundResource(R.drawable.shape_emoji_indicator_point_select);
            } else {
                point.setBackgroundResource(R.drawable.shape_emoji_indicator_point_nomal);
            }
            //添加到集合
            pointViews.add(point);
            //添加到视图
            addView(point);
        }
    }

    /**
     * 切换页面：旧页的圆点恢复默认背景，新页的圆点设为选中；位置越界或没有圆点时不做处理
     */
    public final void onPageChanged(int oldPosition, int newPosition) {
        if (pointViews == null) {
            return;
        }
        // The old dot is reset before the new one is selected, so when both positions are equal
        // that dot ends up selected.
        if (oldPosition >= 0 && oldPosition < pointViews.size()) {
            pointViews.get(oldPosition).setBackgroundResource(R.drawable.shape_emoji_indicator_point_nomal);
        }
        if (newPosition >= 0 && newPosition < pointViews.size()) {
            pointViews.get(newPosition).setBackgroundResource(R.drawable.shape_emoji_indicator_point_select);
        }
    }
}
