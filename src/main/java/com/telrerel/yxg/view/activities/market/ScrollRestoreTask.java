/*
 * Posted after a list rebuild. It aligns the bottom-right horizontal scroller once, by clearing
 * the helper's flag, and then scrolls both vertical tables so the given row is at the top.
 */
package com.telrerel.yxg.view.activities.market;

final class ScrollRestoreTask implements Runnable {
    
    final OptionTableHelper helper;
    final int row;

    ScrollRestoreTask(OptionTableHelper helper, int row) {
        this.helper = helper;
        this.row = row;
    }

    @Override
    public void run() {
        if (helper.needsInitialScroll) {
            helper.needsInitialScroll = false;
            helper.rightBottomScroll.scrollTo(helper.rightBottomScroll.getLinkage().getLinkedScrollX(), 0);
        }
        // 左右两侧竖向滚动到同一行
        helper.leftScroll.scrollTo(0, row * helper.rowHeight());
        helper.rightScroll.scrollTo(0, row * helper.rowHeight());
    }
}
