/*
 * Vertical container built from a header and a content view supplied by subclasses, in which the
 * header's scrollLayout and every view in syncViews scroll sideways together under a horizontal
 * drag. onTouchEvent turns drag distance plus the offset kept from the last drag into a scroll
 * offset clamped to the content width. On release the offset is stored in moveToFix, and
 * clampScroll pins the views back inside the content range. Subclasses must set scrollLayout,
 * normally in createHeaderView; while it is null all touches go straight to LinearLayout. List
 * clicks reach the listeners through itemClickCallback.
 */
package com.telrerel.yxg.view.trade.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

/**
 * 左右滑动的基础列表View。
 * 实现了ListView水平左右滑动的效果,并将左侧头部固定。
 */
public abstract class BaseHVScrollView extends LinearLayout {
    /**
     * 表头中横向滚动的布局
     */
    public LinearLayout scrollLayout;
    /**
     * Set by setHeaderListData before createHeaderView runs, so subclasses can wrap it there.
     */
    public View headerView;
    public View contentView;
    /**
     * 与表头同步横向滚动的视图集合
     */
    public ArrayList<View> syncViews = new ArrayList<View>();

    /**
     * X of the last ACTION_DOWN, shared by onInterceptTouchEvent and onTouchEvent so both measure
     * from the same point.
     */
    private float downX = 0;
    /**
     * 横向滚动的距离
     */
    private int scrollOffset = 0;
    /**
     * 移动后需要修复的距离(横向滚动的距离)
     */
    private int moveToFix = 0;
    /**
     * 移动内容的宽度
     */
    private int contentWidth = 0;
    private ViewPager viewPager;



    /**
     * 列表点击的事件监听
     */
    private ItemClickListener itemClickListener;
    /**
     * Stored only; itemLongClickCallback does not call it.
     */
    private ItemLongClickListener itemLongClickListener;
    private LoadMoreListener loadMoreListener;

    /**
     * 表头点击事件监听
     */
    private HeaderClickListener headerClickListener = null;

    public BaseHVScrollView(Context context) {
        this(context, null);
    }

    public BaseHVScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public BaseHVScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @NonNull
    protected abstract View createHeaderView();

    @NonNull
    protected abstract View createContentView();

    /**
     * 绑定视图
     *
     * @param view 长列表布局
     */
    public void setHeaderListData(View view) {
        // A null view leaves the container empty.
        if (view == null) {
            return;
        }

        headerView = view;
        // 垂直方向
        this.setOrientation(LinearLayout.VERTICAL);

        LayoutParams childParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
        // Header wraps its content and the content view fills the rest; each call adds another
        // header and content pair.
        this.addView(createHeaderView(),childParams);
        childParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
        contentView = createContentView();
        this.addView(contentView,childParams);
    }

    public void setOnItemClick(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnItemLongClick(ItemLongClickListener listener) {
        this.itemLongClickListener = listener;
    }

    /**
     * 设置与此容器有关的ViewPager，防止ViewPager与横向滑动造成滑动冲突
     *
     * @param viewPager
     */
    public void setViewPage(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (scrollLayout != null) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Interception never consumes events itself and returns LinearLayout's answer.
                    downX = ev.getX();
                    break;
                case MotionEvent.ACTION_UP:
                    clampScroll();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // 修复处理
                    int mx = (int) Math.abs(ev.getX() - downX);
                    // A 5 px move is enough to keep the ViewPager from taking the gesture, well
                    // below the 50 px onTouchEvent needs to scroll.
                    if (viewPager != null && mx > 5) {
                        // 横向滑动超过阈值时禁止ViewPager拦截事件
                        viewPager.requestDisallowInterceptTouchEvent(true);
                    }
                    clampScroll();
                    break;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * 修复收缩距离
     */
    private void clampScroll() {
        // Only a negative moveToFix, which setMoveToFix can store, resets everything to 0.
        if (moveToFix < 0) {
            moveToFix = 0;
            scrollLayout.scrollTo(0, 0);// 复位
            // 同步
            if (syncViews != null) {
                for (int i = 0; i < syncViews.size(); i++)
                    syncViews.get(i).scrollTo(0, 0);
            }
        } else if (scrollLayout.getWidth() + Math.abs(moveToFix) > getContentWidth()) {
            // Overshoot is pinned to the end, for example a 300 px scrollLayout over 800 px of
            // content with moveToFix 600 scrolls to 500 while moveToFix stays 600.
            scrollLayout.scrollTo(getContentWidth() - scrollLayout.getWidth(), 0);
            // 同步
            if (syncViews != null) {
                for (int i = 0; i < syncViews.size(); i++)
                    syncViews.get(i).scrollTo(getContentWidth() - scrollLayout.getWidth(), 0);
            }
        }
    }

    /**
     * Resting offset of the last finished drag; setMoveToFix changes where the next drag starts
     * but does not scroll anything.
     */
    public int getMoveToFix() {
        return moveToFix;
    }

    public void setMoveToFix(int moveToFix) {
        this.moveToFix = moveToFix;
    }

    /**
     * 获取横向滚动的内容的总宽度
     *
     * @return 内容总宽度
     */
    private int getContentWidth() {
        // The sum of the children's measured widths is cached once non-zero; a sum of 0 from
        // unmeasured children is recomputed next call, but later width changes are not picked up.
        if (contentWidth == 0) {
            for (int i = 0; i < scrollLayout.getChildCount(); i++) {
                View cellView = scrollLayout.getChildAt(i);
                contentWidth += cellView.getMeasuredWidth();
            }
            return contentWidth;
        } else {
            return contentWidth;
        }
    }

    /**
     * 处理触摸事件事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (scrollLayout != null) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getX();
                    // Returning true on down keeps the following move and up events coming here.
                    return true;
                case MotionEvent.ACTION_MOVE:
                    // 修复处理
                    if ((int) Math.abs((event.getX() - downX)) > 50) {
                        // For example downX 400, x 300 and moveToFix 120 give offset 220, which is
                        // then clamped to between 0 and content width minus scrollLayout width.
                        scrollOffset = (int) (downX - event.getX() + moveToFix);
                        if (scrollOffset < 0) {
                            scrollOffset = 0;
                        } else if (scrollLayout.getWidth() + scrollOffset > getContentWidth()) {
                            scrollOffset = getContentWidth() - scrollLayout.getWidth();
                        }
                        // 收缩滚动
                        scrollLayout.scrollTo(scrollOffset, 0);
                        // 同步
                        if (syncViews != null) {
                            for (int i = 0; i < syncViews.size(); i++) {
                                syncViews.get(i).scrollTo(scrollOffset, 0);
                            }
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // The offset becomes the start of the next drag; a drag under 50 px leaves the
                    // previous offset in place.
                    moveToFix=scrollOffset;
                    clampScroll();

                    break;
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Forwards the row click to itemClickListener and also reports it to the Sensors Data
     * auto-track helper.
     */
    public AdapterView.OnItemClickListener itemClickCallback = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            if (itemClickListener != null) {
                itemClickListener.onItemClicked(adapterView, view, position);
            }
            SensorsDataAutoTrackHelper.trackListView(adapterView, view, position);
        }
    };
    /**
     * Returns false, so the list treats every long press as not handled.
     */
    public AdapterView.OnItemLongClickListener itemLongClickCallback = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
            if (itemLongClickListener != null) {
                ItemLongClickListener listener = itemLongClickListener;
            }
            return false;
        }
    };

    public HeaderClickListener getOnHeaderClickedListener() {
        return headerClickListener;
    }

    /**
     * 设置表头点击的监听事件
     *
     * @param listener
     */
    public void setOnHeaderClickedListener(HeaderClickListener listener) {
        headerClickListener = listener;
    }

    public LoadMoreListener getOnLoadMoreListener() {
        return loadMoreListener;
    }

    /**
     * 加载更多时的监听事件
     *
     * @param listener
     */
    public void setOnLoadMoreListener(LoadMoreListener listener) {
        loadMoreListener = listener;
    }


    /**
     * Gets the list, the row view and its position.
     */
    public interface ItemClickListener {
        void onItemClicked(AdapterView<?> parent, View view, int position);
    }

    public interface ItemLongClickListener {
    }

    public interface LoadMoreListener {
    }

    public interface HeaderClickListener {
    }
}
