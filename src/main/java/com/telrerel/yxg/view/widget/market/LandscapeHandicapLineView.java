/*
 * Three-pair landscape row: inflates its own layout and reads the same title and value ids as the
 * four-pair row, without the fourth pair. The views go into this class's own fields because the
 * parent's fields are private and stay null, since only the parent's no-argument constructor runs.
 * For that reason getRootView and both array getters must be overridden here; the inherited
 * versions would return nulls. Both arrays have three entries, so callers cannot assume four.
 */
package com.telrerel.yxg.view.widget.market;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.telrerel.yxg.R;

/**
 * <h1>摆盘实体类-横向</h1>
 */
@SuppressWarnings("ALL")
public final class LandscapeHandicapLineView extends HandicapLineView {

    /**
     * Separate from the parent's private rootView, which stays null on this construction path.
     */
    public View rootView;

    private TextView item1Title2;
    private TextView item2Title2;
    private TextView item3Title2;
    private TextView item1Value;
    private TextView item2Value;
    private TextView item3Value;

    public LandscapeHandicapLineView(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.fragment_market_stock_detail_handicap_line_landscape, null);
        item1Title2 = rootView.findViewById(R.id.item1_title_id);
        item2Title2 = rootView.findViewById(R.id.item2_title_id);
        item3Title2 = rootView.findViewById(R.id.item3_title_id);
        item1Value = rootView.findViewById(R.id.item1_value_id);
        item2Value = rootView.findViewById(R.id.item2_value_id);
        item3Value = rootView.findViewById(R.id.item3_value_id);
        // Tagging the root with this object lets code holding only the view reach the landscape
        // holder through getTag().
        rootView.setTag(this);
    }

    @Override
    public final TextView[] getPrimaryViews() {
        return new TextView[] {item1Title2, item2Title2, item3Title2};
    }

    @Override
    public final TextView[] getSecondaryViews() {
        return new TextView[] {item1Value, item2Value, item3Value};
    }

    @Override
    public final View getRootView() {
        return rootView;
    }

}
