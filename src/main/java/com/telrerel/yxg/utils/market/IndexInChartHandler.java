/*
 * Builds and drives a small overlay for a chart: a strip of index views whose width is animated
 * open or shut, and a landscape button whose click reaches a registered listener as the LANDSCAPE
 * code. inflate() creates the root view, finds the strip and measures its natural width, so it has
 * to run before the visibility methods have a view to act on. Later calls to inflate() return the
 * same root. visible() and invisible() switch the whole root at once, while setVisible(boolean)
 * animates the strip's width and rotates the pick-up view.
 */
package com.telrerel.yxg.utils.market;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.telrerel.yxg.R;
import com.telrerel.yxg.utils.AppUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * 基本指标在图里的处理处理器
 *
 */

public class IndexInChartHandler {

    /**
     * Action codes handed to OnItemCheckListener.onItemChecked; in this class only LANDSCAPE is
     * ever sent, from the landscape button.
     */
    public static final int ZOOM_OUT  = 0;
    public static final int MOVE_LEFT = 1;
    public static final int MOVE_RIGHT = 2;
    public static final int LANDSCAPE = 3;
    public static final int ZOOM_IN = 4;

    private View mIndexViews;
    private View mPickUpView;
    private Context mContext;
    private View mRootView;
    private boolean isInflated = false;
    private OnItemCheckListener mListener;
    /**
     * Natural width of the index strip, measured once in inflate(); it is the end width when the
     * strip animates open, and stays 0 until inflate() has run.
     */
    private int indexWidth = 0;

    public IndexInChartHandler(Context context) {
        this.mContext = context;
    }


    /**
     * Inflates the layout once and caches it, so listeners and the measured width are set up only
     * on the first call.
     */
    public View inflate() {
        if (isInflated) {
            return mRootView;
        }

        View rootView = LayoutInflater.from(mContext).inflate(R.layout.item_index_in_chart, null);
        ImageView landscapeIV = rootView.findViewById(R.id.chart_landscape_id);
        mIndexViews = rootView.findViewById(R.id.index_layout_id);
        // An UNSPECIFIED spec lets the strip report its full content width before it is attached;
        // a strip measured at 240 px gives indexWidth = 240 as the open-animation target.
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        mIndexViews.measure(unspecified, unspecified);
        indexWidth = mIndexViews.getMeasuredWidth();
        landscapeIV.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The null check lets the button be pressed before a listener is registered; the
                // click is still reported to the analytics helper.
                if (mListener != null)
                    mListener.onItemChecked(LANDSCAPE);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        mRootView = rootView;
        isInflated = true;
        return rootView;
    }

    /**
     * true animates the strip from width 0 to indexWidth and the pick-up view from 180 to 360
     * degrees; false delegates to setInvisible2; every animation gets 500 as its duration
     * argument.
     */
    public void setVisible(boolean isVisble) {
        if (isVisble)
            setVisible();
        else
            setInvisible2();
    }

    private void setVisible() {
        AppUtil.startAnimationByWidth(mIndexViews, 0, indexWidth, 500);
        AppUtil.startAnimationByRotating(mPickUpView, 180, 360, 500);
    }

    private void setInvisible() {
        AppUtil.startAnimationByWidth(mIndexViews, indexWidth, 0, 500);
        AppUtil.startAnimationByRotating(mPickUpView, 0, 180, 500);
    }

    /**
     * Runs the strip's width animation with both ends at 0 and turns the pick-up view from 0 to
     * 180 degrees.
     */
    private void setInvisible2() {
        AppUtil.startAnimationByWidth(mIndexViews, 0, 0, 500);
        AppUtil.startAnimationByRotating(mPickUpView, 0, 180, 500);
    }

    public void setOnItemCheckListener(OnItemCheckListener listener) {
        this.mListener = listener;
    }

    public interface OnItemCheckListener {
        void onItemChecked(int position);
    }

    /**
     * Changes only the root's visibility, with no animation; this method and invisible() do
     * nothing before inflate(), and GONE also frees the root's layout space.
     */
    public void visible() {
        if (mRootView != null) {
            mRootView.setVisibility(View.VISIBLE);
        }
    }

    public void invisible() {
        if (mRootView != null) {
            mRootView.setVisibility(View.GONE);
        }
    }

    /**
     * Fills a new two-element array with the pick-up view's on-screen x and y; when that view is
     * not set, the array stays {0, 0}.
     */
    public int[] getPickUpPosition() {
        int[] point = new int[2];
        if (mPickUpView != null) {
            mPickUpView.getLocationOnScreen(point);
        }
        return point;
    }
}
