/*
 * Supplies labels for a CoordinateScale axis, and only the left-axis label at position 0 ever gets
 * text. That text comes from the list filled by setValues; bottom and row labels are always empty.
 * A value that already contains one of the unit suffixes, or K, M or B, is returned unchanged. Any
 * other value is passed to NumberUtils.format with the decimal count given to the constructor.
 */
package com.telrerel.yxg.view.adapter.market;

import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.telrerel.lib_common.app.AppContext;
import com.telrerel.yxg.R;
import com.telrerel.yxg.utils.market.NumberUtils;
import com.telrerel.yxg.view.widget.market.CoordinateScale;

import java.util.ArrayList;
import java.util.List;

public final class ChineseUnitFormatAdapter
        extends CoordinateScale.ScaleAdapter<String>
{
    /**
     * The four suffix strings that formatLeftLabel checks, along with K, M and B, before deciding
     * whether a value still needs formatting.
     */
    private String[] units;
    private int decimals;
    private List<String> values = null;
    private List<String> extraValues = null;
    private List<Long> rawValues = null;

    /**
     * decimals only affects values that carry no suffix. values starts as an empty list rather
     * than null, so setValues can clear it without a null check.
     */
    public ChineseUnitFormatAdapter(int decimals) {
        this.decimals = decimals;
        units = new String[]{"万", "亿", "萬", "億"};
        values = new ArrayList<>();
        extraValues = new ArrayList<>();
    }

    @Override
    public final String formatBottomLabel(List<String> valueArray,
                                          int val,
                                          int valValidCount,
                                          int position,
                                          int fixedTextWidth) {
        return "";
    }

    @Override
    public final String formatLeftLabel(List<String> extraValueArray,
                                        int extraVal,
                                        int extraValueCount,
                                        int position,
                                        int fixedTextWidth) {
        // Every position other than 0 yields "", and so does an empty list. For example, with
        // values ["1200", "3400"], position 0 gives a label and position 1 gives "".
        if (values == null || values.size() <= position || position != 0) {
            return "";
        } else {
            String v = values.get(position);
            // Values that already carry a unit suffix are shown as they are
            if (!TextUtils.isEmpty(v) && (v.contains(units[0]) ||
                    v.contains(units[1]) ||
                    v.contains(units[2]) ||
                    v.contains(units[3]) ||
                    v.contains("K") ||
                    v.contains("M") ||
                    v.contains("B")
            )) {
                return v;
            }
            // An empty or null entry also lands here, because the suffix check above requires a
            // non-empty string.
            return NumberUtils.format(v, decimals, true);
        }
    }

    @Override
    public final int getTextColor() {
        return ContextCompat.getColor(AppContext.getContext(), R.color.color_assist_text);
    }

    @Override
    public final String formatRowLabel(int rowIndex, int rowValue) {
        return "";
    }

    /**
     * Copies the caller's entries into the adapter's own list instead of keeping the caller's
     * reference, so later changes to the argument are not seen. A null argument just empties the
     * list.
     */
    public final void setValues(List<String> values) {
        this.values.clear();
        if (values != null) {
            this.values.addAll(values);
        }
    }
}
