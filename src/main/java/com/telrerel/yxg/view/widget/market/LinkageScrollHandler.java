/*
 * Keeps two groups of views in step with a scrolling content container. Views in the positive
 * group are scrolled to the same x and y. Views in the negative group are scrolled to the x
 * mirrored against the content width. scrollLinkage records the x and drives both groups.
 * getContentWidth takes the width of the container's single child and subtracts itemWidth times
 * spacing. Both itemWidth and spacing start at 0, so nothing is subtracted until setItemWidth and
 * setDefaultSpacing have been called.
 */
package com.telrerel.yxg.view.widget.market;

import android.view.View;
import android.widget.FrameLayout;

/**
 * 视图滚动联动绑定
 */
public final class LinkageScrollHandler implements LinkageGroup.LinkageListener {
    private int spacing;
    private int itemWidth;
    private FrameLayout container; // 联动内容容器
    private LinkageGroup positiveLinkage; // 同向滚动联动
    private LinkageGroup negativeLinkage; // 反向滚动联动
    private int linkedScrollX; // 最近一次同向联动的x

    LinkageScrollHandler(FrameLayout fl) {
        container = fl;
        positiveLinkage = new LinkageGroup();
        negativeLinkage = new LinkageGroup();
    }

    public final void scrollLinkage(int scrollWidth, int scrollHeight) {
        linkedScrollX = scrollWidth;
        this.positiveLinkage.scrollLinkedViews(scrollWidth, scrollHeight);

        // The negative group is scrolled only when the container has exactly one child, because
        // the content width is read from that child.
        if (container != null && container.getChildCount() == 1) {
            int contentWidth = getContentWidth();
            // With a content width of 600, a scroll x of 100 gives 500. As the positive group's x
            // rises from 0 to 600, the negative group's x falls from 600 to 0.
            int negativeWidth = contentWidth - scrollWidth;
            negativeLinkage.scrollLinkedViews(negativeWidth, scrollHeight);
        }
    }

    /**
     * The x the same-direction views were last scrolled to, 0 before any scroll.
     */
    public final int getLinkedScrollX() {
        return linkedScrollX;
    }

    /**
     * 获取内容最大宽度
     */
    public final int getContentWidth() {
        if (container != null) {
            if (container.getChildCount() == 0) {
                return 0;
            }
            View view = container.getChildAt(0);
            // Example: a 1000px child with itemWidth 50 and spacing 2 gives 1000 - 100 = 900.
            return view.getWidth() - itemWidth * spacing;
        } else {
            return 0;
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // interface
    ///////////////////////////////////////////////////////////////////////////
    @Override
    public final void addPositiveLinkageView(View view) {
        positiveLinkage.addLinkageView(view);
    }

    @Override
    public final void addNegativeLinkageView(View view) {
        negativeLinkage.addLinkageView(view);
    }

    @Override
    public final void setItemWidth(int width) {
        this.itemWidth = width;
    }

    @Override
    public final void setDefaultSpacing() {
        // Sets the fixed multiplier of 2 that getContentWidth applies to itemWidth.
        spacing = 2;
    }
}
