/*
 * Configures a MarketPopupMenu with fixed colors and width, then fills it with two fixed entries
 * from R.string.forward_weight and R.string.none_weight, followed by the names of the enabled
 * entries from IndexCacheUtils. It shows the menu at an anchor with the current key passed to the
 * parent.
 */
package com.telrerel.yxg.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.telrerel.yxg.R;
import com.telrerel.yxg.module.bean.IndexCacheData;
import com.telrerel.yxg.utils.market.IndexCacheUtils;
import com.telrerel.yxg.utils.market.UIUtils;
import com.telrerel.yxg.view.widget.market.MarketPopupMenu;

import java.util.List;

/**
 *
 * 复权下拉框
 */
public final class SkillWeightPopup extends MarketPopupMenu {

    public SkillWeightPopup(Context context) {
        super(context);
        setBackgroundColor(Color.parseColor("#FAF9F9F9"));
        setDefaultTextColor(Color.parseColor("#7B7B7B"));
        setSelectedTextColor(context.getResources().getColor(R.color.color_main_theme));
        setDivideColor(Color.parseColor("#AAE4E4E4"));
        setPopupWidth(100);
    }

    @Override
    public int[] getGroupIndex() {
        // Returns {1, n + 1}, where n is the size of readMainSkillList. For example, n = 3 gives
        // {1, 4}.
        int skillSize = IndexCacheUtils.readMainSkillList(getContext()).size();
        return new int[]{1, skillSize + 1};
    }

    public final void showSkillPicker(View anchor, String currentKey, final PopupListener listener) {
        List<IndexCacheData> list = IndexCacheUtils.getEnableSkillList(getContext());
        // The two fixed entries take slots 0 and 1, and enabled entry i goes to slot i + 2. Three
        // enabled entries give five items.
        String[] items = new String[list.size() + 2];
        items[0] = UIUtils.getString(getContext(), R.string.forward_weight);
        items[1] = UIUtils.getString(getContext(), R.string.none_weight);
        for (int i = 0; i < list.size(); i++) {
            items[i+2] = list.get(i).name;
        }

        super.show(anchor, items, currentKey, listener);
    }

    @Override
    public int getMaxHeight() {
        return 270;
    }

    @Override
    public int getTextSizeBy() {
        return 11;
    }
}
