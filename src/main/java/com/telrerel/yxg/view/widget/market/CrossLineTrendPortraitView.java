/*
 * Supplies the portrait intraday crosshair layout to CrossLineTrendView. The only logic is
 * returning that layout resource from getLayoutId, and the parent builds the view from it.
 */
package com.telrerel.yxg.view.widget.market;

import android.content.Context;

import com.telrerel.yxg.R;

/**
 * 分时竖屏十字光线
 */
public final class CrossLineTrendPortraitView extends CrossLineTrendView {
    public CrossLineTrendPortraitView(Context context) {
        super(context);
    }

    /**
     * 每一个布局种子页面重新实现布局
     *
     * @return 布局文件
     */
    @Override
    protected final int getLayoutId() {
        return R.layout.item_cross_line_trend_portrait;
    }
}
