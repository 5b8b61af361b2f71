/*
 * Builds the row views for a PopupListView from string items, each row being a full-width,
 * centered 13 sp TextView with 8 dp padding. When the list's current selection is a non-empty
 * string equal to the row text, that row is drawn in a highlight color; the other rows keep the
 * default text color.
 */
package com.telrerel.yxg.view.trade.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvivio.app.main.trade.popup.PopupListView;
import com.telrerel.yxg.utils.market.UIUtils;

public final class TextItemFactory extends PopupListView {

    public TextItemFactory(Context context) {
        super(context);
    }

    @Override
    public final View createItemView(Object item) {
        // Items must be Strings; any other type throws ClassCastException here.
        String itemText = (String) item;
        TextView itemView = new TextView(getContext());
        itemView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        int padding = UIUtils.dp2px(getContext(), 8.0F);
        itemView.setPadding(padding, padding, padding, padding);
        itemView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0F);
        itemView.setText(itemText);
        itemView.setGravity(Gravity.CENTER);

        // The selection is also cast to String, so a selection of another type would throw in the
        // same way.
        if (!TextUtils.isEmpty((String)getSelectedItem())) {
            if (getSelectedItem().equals(itemText)) {
                itemView.setTextColor(Color.parseColor("#931E23"));
            }
        }
        return itemView;
    }
}
