/*
 * Makes right-hand cells match the row heights of the left column, and sometimes changes the left
 * cell instead. TableScrollView.setData posts it so that it runs after layout, when measured
 * heights exist. For each left row i, it visits every right column that has an i-th cell. If that
 * cell's height param is below the left height, it is raised to the left height. Otherwise text
 * widths are compared with one column width to choose a min height, the left height, or copying
 * the right height back to the left cell.
 */
package com.telrerel.yxg.view.widget.market;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrerel.yxg.utils.market.BUtils;

/**
 * @Decription 按左侧列各行的高度对齐右侧各列的单元格高度
 */
public final class RowAlignTask implements Runnable {

    final TableScrollView ts;

    public RowAlignTask(TableScrollView instance) {
        ts = instance;
    }

    @Override
    public void run() {
        int left_child_count = ts.leftContainer.getChildCount();//获取左容器的子控件数量------即获取行数量
        BUtils.dp2px(1);
        for (int i = 0; i < left_child_count; i++) {
            View left = ts.leftContainer.getChildAt(i);//获取左容器的第几行的控件
            // Is 0 before the view is measured; with 0, the row's params are written back
            // unchanged because of the leftHeight > 0 check.
            int leftHeight = left.getMeasuredHeight();
            for (int x = 0; x < ts.rightContainer.getChildCount(); x++) {//获取右容器的垂直方向列的个数
                LinearLayout ll = (LinearLayout) ts.rightContainer.getChildAt(x);//右容器第几列
                // A column with fewer cells than the left column is skipped for the rows it lacks.
                if (i < ll.getChildCount()) {
                    View rightChild = ll.getChildAt(i);//右容器单个控件
                    LinearLayout.LayoutParams rightParams = (LinearLayout.LayoutParams) rightChild.getLayoutParams();

                    if (rightParams != null && leftHeight > 0) {//判断左右两边绑定的控件
                        leftHeight = leftHeight + 0;//行间距
                        // Cells from createColumnCell start with MATCH_PARENT, which is -1, so on
                        // the first pass a left height of 120 gives -1 < 120 and the right cell
                        // becomes 120.
                        if (rightParams.height < leftHeight) {
                            rightParams.height = leftHeight;
                        }else {
                            LinearLayout.LayoutParams leftParams = (LinearLayout.LayoutParams) left.getLayoutParams();
                            try {
                                TextView leftTextView = (TextView) left;
                                TextView rightTextView = (TextView) rightChild;
                                int itemWith = ts.getItemWidth();
                                int leftTextWidth = (int) leftTextView.getPaint().measureText(leftTextView.getText().toString());
                                int rightTextWith = (int) rightTextView.getPaint().measureText(rightTextView.getText().toString());
                                leftTextWidth += leftTextView.getPaddingLeft()+leftTextView.getPaddingRight();
                                rightTextWith += rightTextView.getPaddingLeft()+rightTextView.getPaddingRight();
                                // Text widths include left and right padding. If both fit in one
                                // column (for example 200 and 150 against 360), the right cell
                                // drops back to the 35dp minimum.
                                if ((leftTextWidth <= itemWith) && (rightTextWith <= itemWith)) {
                                    rightParams.height = ts.getItemMinHeight();
                                } else if(leftTextWidth >= itemWith){
                                    rightParams.height = leftHeight;
                                } else {
                                    // Only the right text is wider than a column here, and the
                                    // right height is already at least the left height, so the
                                    // left cell takes that height.
                                    leftParams.height = rightParams.height;
                                    left.setLayoutParams(leftParams);
                                }
                            } catch (Exception error) {
                                leftParams.height = rightParams.height;
                                left.setLayoutParams(leftParams);
                            }
                        }
                    }
                    // Runs for every visited cell, even when its params did not change.
                    rightChild.setLayoutParams(rightParams);
                }
            }
        }
    }
}
