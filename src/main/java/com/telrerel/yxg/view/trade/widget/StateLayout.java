/*
 * Switches a FrameLayout between content, loading, empty and error views, keeping exactly one
 * cached view visible at a time. Each state view is inflated lazily from its layout resource the
 * first time it is requested and is cached by that id; the content view is cached under its own
 * view id. A layout inflated from XML keeps only its first child as content and starts in the
 * loading state, while wrap inserts a new StateLayout in place of an existing view. The empty and
 * error views are styled from theme attributes on first inflation, and the error view's retry
 * button forwards to the public clickListener.
 */
package com.telrerel.yxg.view.trade.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.telrerel.yxg.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.HashMap;
import java.util.Map;

public class StateLayout extends FrameLayout {
    int emptyLayoutId;
    int loadingLayoutId;
    int errorLayoutId;

    int contentId;

    /**
     * Maps a layout resource id, or the content view's id, to its view; showLayout can hide only
     * the views in this map.
     */
    Map<Integer, View> viewCache;
    LayoutInflater inflater;

    OnInflateListener emptyInflateListener;
    OnInflateListener errorInflateListener;

    int emptyImageRes;
    CharSequence emptyText;
    int errorImageRes;
    CharSequence errorText;
    CharSequence retryText;

    Drawable placeholderDrawable;

    int textColor;
    int textSize;

    int retryTextColor;
    int retryTextSize;

    public StateLayout(Context context) {
        this(context, null, R.attr.styleLoadingLayout);
    }

    public StateLayout(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.styleLoadingLayout);
    }

    public StateLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        emptyLayoutId = -1;
        loadingLayoutId = -1;
        errorLayoutId = -1;
        contentId = -1;

        viewCache = new HashMap<>();
        inflater = LayoutInflater.from(context);

        // Attributes are read by their position within R.styleable.StateLayout, so each index must
        // match that styleable's attribute order; a default applies when an attribute is absent,
        // e.g. the text size falls back to 12 dp, which is 36 px at density 3.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StateLayout,
                defStyleAttr, R.style.LoadingLayout_Style);

        emptyImageRes = a.getResourceId(3, R.mipmap.empty);
        emptyText = a.getString(5);

        errorImageRes = a.getResourceId(6, R.mipmap.not_network2);
        errorText = a.getString(8);
        retryText = a.getString(10);

        textColor = a.getColor(11, 0xFF999999);
        textSize = a.getDimensionPixelSize(12, dpToPx(12));

        retryTextColor = a.getColor(1, 0xFF3983E4);
        retryTextSize = a.getDimensionPixelSize(2, dpToPx(14));

        placeholderDrawable = a.getDrawable(0);

        emptyLayoutId = a.getResourceId(4, R.layout.state_layout_empty);
        loadingLayoutId = a.getResourceId(9, R.layout.state_layout_loading);
        errorLayoutId = a.getResourceId(7, R.layout.state_layout_error);

        a.recycle();
    }

    /**
     * v must already have a ViewGroup parent; the new layout takes v's index and LayoutParams so
     * it fills the same slot, and v becomes its content. No state is shown here, so v keeps its
     * current visibility until a show method runs.
     */
    public static StateLayout wrap(View v) {
        if (v == null) {
            throw new RuntimeException("content view can not be null");
        }

        ViewGroup parent = (ViewGroup) v.getParent();
        ViewGroup.LayoutParams lp = v.getLayoutParams();

        //添加到父View中，并占据相同位置
        int index = parent.indexOfChild(v);
        parent.removeView(v);
        StateLayout stateLayout = new StateLayout(v.getContext());
        parent.addView(stateLayout, index, lp);

        stateLayout.addView(v);
        stateLayout.setContentView(v);
        return stateLayout;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        //检查布局内容
        if (getChildCount() == 0) { //空的
            return;
        } else if (getChildCount() > 1) { //多于一个View，将多余的View移除
            removeViews(1, getChildCount() - 1);
        }

        View firstView = getChildAt(0);

        setContentView(firstView);

        // Layouts inflated from XML start in the loading state; the content appears only after
        // showContent.
        showLayout(loadingLayoutId);
    }

    private void setContentView(View view) {
        // The content view is keyed by its own view id, the same id that showContent later looks
        // up.
        int id = contentId = view.getId();
        viewCache.put(id, view);
    }

    /**
     * 设置点击事件
     */
    public View.OnClickListener clickListener;
    /**
     * Reads clickListener at tap time, so a listener assigned after the error view is inflated
     * still takes effect.
     */
    View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (clickListener != null)
                clickListener.onClick(v);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);

        }
    };

    public final void showEmpty() {
        showLayout(emptyLayoutId);
    }

    public final void showError() {
        showLayout(errorLayoutId);
    }

    public final void showContent() {
        showLayout(contentId);
    }

    /**
     * Hides every cached view before showing the target, then passes the same id to the setAnim
     * hook.
     */
    private void showLayout(int id) {
        for (View view : viewCache.values()) {
            view.setVisibility(View.GONE);
        }

        View view = getOrInflateView(id);
        view.setVisibility(View.VISIBLE);
        setAnim(id);
    }

    /**
     * Does nothing here; a subclass can override it to animate the view that was just shown.
     */
    protected void setAnim(int id){

    }


    private View getOrInflateView(int id) {//获取或创建布局
        if (viewCache.containsKey(id)) {
            View view = viewCache.get(id);
            return view;
        } else {
            // Inflated with attachToRoot false so that the layout's own LayoutParams are kept,
            // then added hidden; showLayout makes it visible. Because the view is then cached,
            // this branch runs only once per id.
            View view = inflater.inflate(id, this, false);
            view.setVisibility(View.GONE);
            addView(view);
            viewCache.put(id, view);

            // Styling and the inflate listener run only on first inflation, so later changes to
            // the text or image fields do not reach a view that is already cached.
            if (id == emptyLayoutId) {
                ImageView imageView = view.findViewById(R.id.empty_image);
                if (imageView != null) {
                    imageView.setImageResource(emptyImageRes);
                }

                TextView textView = view.findViewById(R.id.empty_text);
                if (textView != null) {
                    textView.setText(emptyText);
                    textView.setTextColor(textColor);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                }

                if(emptyInflateListener != null){
                    emptyInflateListener.onInflate(view);
                }
                return view;
            } else if (id == errorLayoutId) {
                ImageView imageView = view.findViewById(R.id.error_image);
                if (imageView != null) {
                    imageView.setImageResource(errorImageRes);
                }

                TextView textView = view.findViewById(R.id.error_text);
                if (textView != null) {
                    textView.setText(errorText);
                    textView.setTextColor(textColor);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                }

                // The retry button, when present, gets the retry text style and the shared
                // retryClickListener.
                TextView buttonView = view.findViewById(R.id.retry_button);
                if (buttonView != null) {
                    buttonView.setText(retryText);
                    buttonView.setTextColor(retryTextColor);
                    buttonView.setTextSize(TypedValue.COMPLEX_UNIT_PX, retryTextSize);
                    buttonView.setOnClickListener(retryClickListener);
                }

                if(errorInflateListener != null){
                    errorInflateListener.onInflate(view);
                }
                return view;
            } else {
                return view;
            }

        }
    }

    /**
     * Converts dp to pixels by screen density and truncates the result, e.g. 14 dp at density 2.75
     * gives 38.5, returned as 38.
     */
    private int dpToPx(float dpValue) {
        float scale = getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale);
    }

    public interface OnInflateListener {
        void onInflate(View view);
    }
}
