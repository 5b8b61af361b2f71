/*
 * Abstract adapter for the left, frozen column of the quote table, built on BaseTableAdapter. It
 * inflates the left-content row layout and falls back to the title text color when no default
 * color is set. Subclasses bind each row through bindCell, and the static LeftItemBinder helpers
 * fill a row's title, code and mark views and set their padding.
 */
package com.telrerel.yxg.view.adapter.market.quotation;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.telrerel.yxg.R;
import com.telrerel.yxg.callback.GridItemRenderer;
import com.telrerel.yxg.utils.market.BUtils;
import com.telrerel.yxg.utils.market.UIUtils;

/**
 * 左侧表格的适配器抽象类
 *
 * @param <T>
 */
public abstract class QuoteLeftAdapter<T> extends BaseTableAdapter<T> {

    /**
     * LeftItemBinder has no fields and only static methods, so this instance holds no state.
     */
    protected LeftItemBinder helper = new LeftItemBinder();

    public QuoteLeftAdapter(Context context, GridItemRenderer<T> form) {
        super(context, form);
    }

    @Override
    public final int getDefaultColor() {
        int color = super.getDefaultColor();
        // Zero counts as "not set", so a default color of 0 (transparent) is replaced by the title
        // text color.
        if (color != 0) return color;
        // 使用默认颜色
        return ContextCompat.getColor(context, R.color.color_title_text);
    }

    /**
     * 填充条目布局
     *
     * @param inflater inflater
     * @return 返回条目
     */
    @Override
    protected final View inflateItemView(LayoutInflater inflater) {
        // Inflating with a null parent means the layout_ attributes on the row's root are ignored
        // until the list attaches the view.
        return inflater.inflate(R.layout.item_stock_quote_left_content, null);
    }


    /**
     * 绑定每个条目的详细数据，由子类实现
     *
     * @param holder 缓存
     * @param data   数据
     */
    @Override
    protected abstract boolean bindCell(TableCellHolder holder, T data);


    public static final class LeftItemBinder {

        public static boolean bindItem(View holder, String title, String code) {
            // The default title size is 16. TextView.setTextSize(float) reads this value in sp.
            return bindItem(holder, title, code, 16f);
        }

        public static boolean bindItem(View holder, String title, String code, float fontSize) {
            TextView titleView = holder.findViewById(com.yxg.zms.prod.R.id.title_id);
            TextView codeView = holder.findViewById(R.id.code_id);
            ImageView markView = holder.findViewById(R.id.mark_id);

            // The size is applied before the text and before the autofit call at the end of this
            // method.
            titleView.setTextSize(fontSize);
            titleView.setText(title);
            codeView.setText(code);

            // 调整代码字体大小
            UIUtils.autoFitTextSize(codeView);

            // A nonzero resource id shows the mark icon and zero hides it. The margin set below
            // depends on the same value.
            int markRes = BUtils.getMarkIcon(null);
            if (markRes != 0) {
                markView.setImageResource(markRes);
                markView.setVisibility(View.VISIBLE);
            } else {
                markView.setVisibility(View.GONE);
            }

            // The cast requires the code view's parent to be a LinearLayout. The left margin is
            // 5dp with no mark and 28dp when the mark is visible.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) codeView.getLayoutParams();
            int paddingDp = markRes == 0 ? 5 : 28;
            int paddingPx = BUtils.dp2px(paddingDp);
            params.leftMargin = paddingPx;
            codeView.setLayoutParams(params);

            // An empty or null code hides the code view and aligns the title to the start.
            // Otherwise the code sits at the top start.
            if (TextUtils.isEmpty(code)) {
                codeView.setVisibility(View.GONE);
                titleView.setGravity(Gravity.START);
            } else {
                codeView.setVisibility(View.VISIBLE);
                codeView.setGravity(Gravity.TOP | Gravity.START);
            }

            // The title is fitted last, after the code view's visibility has been settled. The
            // method always returns true.
            UIUtils.autoFitTextSize(titleView);
            return true;
        }

        /**
         * Only the left padding is set, so any top, right or bottom padding on both views is reset
         * to zero.
         */
        public static void setItemPadding(View holder, int padding) {
            TextView titleView = holder.findViewById(com.yxg.zms.prod.R.id.title_id);
            TextView codeView = holder.findViewById(R.id.code_id);
            titleView.setPadding(padding, 0, 0, 0);
            codeView.setPadding(padding, 0, 0, 0);
        }
    }

}
