/*
 * Inflates a one-row layout with four title/value TextView pairs, looks each one up by id, and
 * tags the root view with this object. getPrimaryViews returns the titles and getSecondaryViews
 * returns the values, both in the same order, so index i of the two arrays is one title/value pair
 * that a caller can fill together. The no-argument constructor inflates nothing and leaves every
 * field null.
 */
package com.telrerel.yxg.view.widget.market;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.telrerel.yxg.R;

/**
 * <h1>挂单委托-单项</h1>
 */

public class HandicapLineView extends DualTextRowView {

    /**
     * Sets no fields, so getRootView and both arrays give nulls; LandscapeHandicapLineView reaches
     * this constructor implicitly and builds its own views instead.
     */
    public HandicapLineView() {

    }

    public HandicapLineView(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.fragment_market_stock_detail_handicap_line, null);
        item1Title = rootView.findViewById(R.id.item1_title_id);
        item2Title = rootView.findViewById(R.id.item2_title_id);
        item3Title = rootView.findViewById(R.id.item3_title_id);
        item4Title = rootView.findViewById(R.id.item4_title_id);
        item1Value = rootView.findViewById(R.id.item1_value_id);
        item2Value = rootView.findViewById(R.id.item2_value_id);
        item3Value = rootView.findViewById(R.id.item3_value_id);
        item4Value = rootView.findViewById(R.id.item4_value_id);
        // Lets code that holds only the inflated view get this holder back through getTag().
        rootView.setTag(this);
    }

    private View rootView;

    public View getRootView() {
        return rootView;
    }

    private TextView item1Title;
    private TextView item2Title;
    private TextView item3Title;
    private TextView item4Title;
    private TextView item1Value;
    private TextView item2Value;
    private TextView item3Value;
    private TextView item4Value;

    @Override
    public TextView[] getPrimaryViews() {
        // Same order as getSecondaryViews: element 0 here is the title for value 0 there.
        return new TextView[] {item1Title, item2Title, item3Title, item4Title};
    }

    @Override
    public TextView[] getSecondaryViews() {
        return new TextView[] {item1Value, item2Value, item3Value, item4Value};
    }

}
