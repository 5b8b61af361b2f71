/*
 * Bundles a dialog's title, message and content layouts, three row layouts and the Dialog itself
 * into one object, so the click listeners in this package can reach and dismiss the dialog. All
 * fields are public and are filled by whoever builds the dialog. The three setters switch a single
 * row between VISIBLE and GONE and do nothing while that row is still null.
 */
package com.telrerel.yxg.view.dialog;

import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 弹框布局持有者
 */
public final class DialogLayoutHolder {
    /** 标题区域布局 */
    public LinearLayout titleLayout;
    /** 消息区域布局 */
    public LinearLayout messageLayout;

    /** 内容区域布局 */
    public LinearLayout contentLayout;

    /** 第一行布局 */
    public LinearLayout firstRow;

    /** 第二行布局 */
    public LinearLayout secondRow;

    /** 第三行布局 */
    public LinearLayout thirdRow;

    /** 对话框实例 */
    public Dialog dialog;

    // ==================== 点击回调接口 ====================
    /**
     * 弹框点击监听器接口
     */
    public interface OnDialogClickListener {
        /** 点击事件回调 */
        void onClick(View view);
    }

    // ==================== 布局设置方法 ====================
    /**
     * 设置第一行显示状态
     *
     * @param visible 是否显示第一行
     */
    public final void setFirstRowVisible(boolean visible) {
        if (firstRow != null) {
            // GONE is used rather than INVISIBLE, so a hidden row takes no space and the rows
            // below it move up.
            firstRow.setVisibility(visible ? LinearLayout.VISIBLE : LinearLayout.GONE);
        }
    }

    /**
     * 设置第二行显示状态
     *
     * @param visible 是否显示第二行
     */
    public final void setSecondRowVisible(boolean visible) {
        if (secondRow != null) {
            // Passing false removes the row from layout entirely; a null row is silently ignored.
            secondRow.setVisibility(visible ? LinearLayout.VISIBLE : LinearLayout.GONE);
        }
    }

    /**
     * 设置第三行显示状态
     *
     * @param visible 是否显示第三行
     */
    public final void setThirdRowVisible(boolean visible) {
        if (thirdRow != null) {
            // Passing false removes the row from layout entirely; a null row is silently ignored.
            thirdRow.setVisibility(visible ? LinearLayout.VISIBLE : LinearLayout.GONE);
        }
    }
}
