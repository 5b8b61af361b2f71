/*
 * A base for list-style quote fragments whose column headers come from a string array resource.
 * Each header entry may carry a prefix "[index,sort]". createTitles parses these, keeps the text
 * after ']' as the shown title, and stores the two numbers in indexes and sortTypes. getTitleIndex
 * and needTitleSort then read those arrays by column position. The class also fixes the row height
 * and tracks whether a horizontal scroll is in progress.
 */
package com.telrerel.yxg.view.fragment.market.quotation.hk;

import android.view.View;

import com.telrerel.yxg.utils.market.BUtils;
import com.telrerel.yxg.utils.market.NumberUtils;
import com.telrerel.yxg.view.widget.market.SortHeader;

import java.util.ArrayList;
import java.util.List;

public abstract class AbsBaseStockQuoteFragment<G> extends StockQuoteFragment<G> implements StockQuoteFragment.OnRequestListener, SortHeader.OnSortListener {
    /** 索引映射 */
    protected int[] indexes;
    /** 排序映射 */
    protected int[] sortTypes;
    private boolean isLeftRightScrolling = false;

    @Override
    protected List<String> createTitles() {
        return parseTitles();
    }

    @Override
    protected int getTitleIndex(String title, int index) {
        // Uses the parsed value whenever the position is in range, including a stored -1. It falls
        // back to the superclass only when the arrays are missing or the position is outside them.
        if (indexes != null && indexes.length > index && index >= 0) {
            return indexes[index];
        }
        return super.getTitleIndex(title, index);
    }

    @Override
    protected int needTitleSort(String title, int index) {
        // Same lookup rule as getTitleIndex, applied to sort types.
        if (sortTypes != null && sortTypes.length > index && index >= 0) {
            return sortTypes[index];
        }
        return super.needTitleSort(title, index);
    }

    /**
     * 从资源中获取标题数组
     */
    protected abstract int getTitleStringArrayId();

    /**
     * 解析标题，格式为 "[索引,排序]标题"
     */
    private List<String> parseTitles() {
        // Also rebuilds indexes and sortTypes from scratch, so the arrays always match the size of
        // the returned list.
        final int arrayTitleId = getTitleStringArrayId();
        final String[] titles = getActivity().getResources().getStringArray(arrayTitleId);
        final int len = titles.length;
        final List<String> list = new ArrayList<>(len);
        indexes = new int[len];
        sortTypes = new int[len];
        final char l_sb = '[';
        final char r_sb = ']';
        final char separator = ',';
        for (int i = 0; i < len; i++) {
            String title = titles[i];
            // Only the first '[', ']' and ',' count. For example, "[3,1]Change" yields the title
            // "Change", index 3 and sort 1.
            int l_i = title.indexOf(l_sb);
            int r_i = title.indexOf(r_sb);
            int s_i = title.indexOf(separator);
            // A title is kept whole, with -1 for both values, when a bracket or the comma is
            // missing or the first comma falls outside the brackets. "A,B[2,0]" has its first
            // comma before '[', so it is kept as is.
            if (l_i == -1 || r_i == -1 || s_i == -1 || s_i < l_i || s_i > r_i) {
                list.add(title);
                indexes[i] = -1;
                sortTypes[i] = -1;
                continue;
            }
            try {
                int localizationStartIndex = l_i + 1;
                String index = title.substring(localizationStartIndex, s_i);
                int localizationSort = s_i + 1;
                String sort = title.substring(localizationSort, r_i);
                int localizationTitle = r_i + 1;
                list.add(title.substring(localizationTitle));
                indexes[i] = NumberUtils.toInt(index.trim());
                sortTypes[i] = NumberUtils.toInt(sort.trim());
            } catch (Exception e) {
                list.add(title);
                indexes[i] = -1;
                sortTypes[i] = -1;
            }
        }
        return list;
    }

    @Override
    public void handleConvertItemView(View convertView, int position, G group, String flag, boolean selected) {

    }

    @Override
    public int getItemHeight() {
        // Row height is fixed at 60 dp, converted to pixels.
        return BUtils.dp2px(60);
    }

    @Override
    public void startLeftRightScroll(int startScroll) {
        super.startLeftRightScroll(startScroll);
        // The flag is set after the superclass handler runs, and it is cleared the same way on
        // stop.
        isLeftRightScrolling = true;
    }

    @Override
    public void stopLeftRightScroll(int startScroll) {
        super.stopLeftRightScroll(startScroll);
        isLeftRightScrolling = false;
    }

    public final boolean isLeftRightScrolling() {
        return isLeftRightScrolling;
    }

    //样式设置
    @Override
    protected void afterCreatingTitleCell(SortHeader header, int position, int nextState) {
        // Applied to every header cell, whatever its position or next sort state.
        header.skipNormalState = false;
    }
}
