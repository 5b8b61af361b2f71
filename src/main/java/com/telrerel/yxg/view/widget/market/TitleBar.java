/*
 * Wires a screen's title bar: the constructor finds the title and subtitle labels, paints both
 * black03, and registers this object as click listener on the back layout, back icon and search
 * area. Clicks pass through AvoidDoubleClickListener to onAvoidDoubleClick, which maps the clicked
 * view id to the back or search callback of the public listener field. Nested animation listeners
 * change the subtitle once an animation ends: one sets a given color and text and marks
 * animationDone, the other restores black03 with new text. Callers assign listener after
 * construction, and until then clicks are dropped.
 */
package com.telrerel.yxg.view.widget.market;

import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.telrerel.yxg.utils.AvoidDoubleClickListener;
import com.telrerel.yxg.utils.market.BUtils;
import com.yxg.zms.prod.R;

public final class TitleBar extends AvoidDoubleClickListener {

    public TextView titleView;

    public TextView subTitleView;

    /**
     * May be null; clicks that arrive while it is unset are ignored, not queued.
     */
    public TitleBarListener listener;

    /**
     * This class dispatches only onBackClicked and onSearchClicked; the left and right icon
     * callbacks are not called from the click handler here.
     */
    public interface TitleBarListener {
        void onBackClicked(final View v);

        void onSearchClicked(final View v);

        void onLeftIconClicked(final View v);

        void onRightIconClicked(final View v);
    }

    /**
     * Animation listener whose subclasses only handle the end of the animation, in
     * onAnimationEndInner.
     */
    public abstract static class AnimationListener implements Animation.AnimationListener {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            onAnimationEndInner(animation);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        protected abstract void onAnimationEndInner(Animation animation);
    }

    /**
     * Set as the listener of a subtitle animation so the new text and color appear only after it
     * finishes; it also sets animationDone to true on the bar.
     */
    public static final class ShowSubTitleOnAnimationEnd implements Animation.AnimationListener {
        final TitleBar titleBar;
        final int color;
        final String text;

        public ShowSubTitleOnAnimationEnd(TitleBar titleBar, int color, String text) {
            this.titleBar = titleBar;
            this.color = color;
            this.text = text;
        }

        public void onAnimationStart(Animation animation) {
        }

        public void onAnimationEnd(Animation animation) {
            this.titleBar.animationDone = true;
            this.titleBar.subTitleView.setTextColor(this.color);
            this.titleBar.subTitleView.setText(this.text);
        }

        public void onAnimationRepeat(Animation animation) {
        }
    }

    /**
     * Unlike ShowSubTitleOnAnimationEnd, this leaves animationDone unchanged and always uses
     * black03 instead of a caller-supplied color.
     */
    public static final class ResetSubTitleOnAnimationEnd implements Animation.AnimationListener {
        final TitleBar titleBar;
        final String text;

        public ResetSubTitleOnAnimationEnd(TitleBar titleBar, String text) {
            this.titleBar = titleBar;
            this.text = text;
        }

        public void onAnimationStart(Animation animation) {
        }

        public void onAnimationEnd(Animation animation) {
            this.titleBar.subTitleView.setTextColor(BUtils.getColor(com.telrerel.yxg.R.color.black03));
            this.titleBar.subTitleView.setText(this.text);
        }

        public void onAnimationRepeat(Animation animation) {
        }
    }

    /** 当前子标题动画是否完成*/
    public boolean animationDone = false;
    /** 当前子标题的状态*/
    public int viewState = 0;

    /**
     * The view must contain the title, subtitle, back layout, back icon and search layout ids,
     * since each lookup result is used without a null check.
     */
    public TitleBar(View view) {
        super();
        titleView = view.findViewById(R.id.title_id);
        subTitleView = view.findViewById(com.telrerel.yxg.R.id.sub_title_id);

        titleView.setTextColor(view.getResources().getColor(com.telrerel.yxg.R.color.black03));
        subTitleView.setTextColor(view.getResources().getColor(com.telrerel.yxg.R.color.black03));

        View back = view.findViewById(R.id.back_icon_layout_id);
        back.setOnClickListener(this);

        back = view.findViewById(R.id.back_icon_id);
        back.setOnClickListener(this);

        View search = view.findViewById(com.telrerel.yxg.R.id.search_layout_id);
        search.setOnClickListener(this);

    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setSubTitleVisibility(int visibility) {
        subTitleView.setVisibility(visibility);
    }

    @Override
    public void onAvoidDoubleClick(View v) {
        if (listener != null) {
            int id = v.getId();
            // Both the back icon and its surrounding layout carry this object as listener, so a
            // tap on either id counts as a back press.
            if (id == R.id.back_icon_id || id == R.id.back_icon_layout_id) {
                listener.onBackClicked(v);
            } else if (id == com.telrerel.yxg.R.id.search_layout_id) {
                listener.onSearchClicked(v);
            }
        }
    }

}
