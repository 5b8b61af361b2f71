/*
 * Base for stock list fragments that builds its header titles from a string array. Each title may
 * start with "[index,sortType]"; parseTitles strips that prefix and fills the parallel indexes and
 * sortTypes arrays. getTitleIndex and needTitleSort look up those arrays by column position and
 * fall back to the parent outside their range. It also tracks a horizontal-scroll flag, which
 * subclasses read through isLeftRightScrolling, and fixes the row height at 60dp.
 */
package com.telrerel.yxg.view.fragment.market.quotation.hk;

import android.view.View;

import com.telrerel.yxg.utils.market.BUtils;
import com.telrerel.yxg.utils.market.NumberUtils;
import com.telrerel.yxg.view.widget.market.SortHeader;

import java.util.ArrayList;
import java.util.List;

/**
 * 股票（列表）页面的基类
 */
public abstract class NewAbsBaseStockQuoteFragment<G> extends NewStockQuoteFragment<G> implements StockQuoteFragment.OnRequestListener, SortHeader.OnSortListener {
    /**
     * 当前行情List页左右滑动的状态
     */
    private boolean isLeftRightScrolling = false;

    /**
     * 行情表格栏目索引
     * 从标题中的[index,sortType]解析，未配置时为-1
     */
    protected int[] indexes;
    /**
     * 行情表格排序类型
     * 从标题中的[index,sortType]解析，未配置时为-1
     */
    protected int[] sortTypes;


    protected abstract int getTitleStringArrayId();


    @Override
    protected List<String> createTitles() {
        return parseTitles();
    }

    @Override
    protected int getTitleIndex(String title, int position) {
        // indexes is null until createTitles has run, and positions outside the array fall back to
        // the parent.
        if (indexes != null && indexes.length > position && position >= 0) {
            return indexes[position];
        }
        return super.getTitleIndex(title, position);
    }

    @Override
    protected int needTitleSort(String title, int position) {
        if (sortTypes != null && sortTypes.length > position && position >= 0) {
            return sortTypes[position];
        }
        return super.needTitleSort(title, position);
    }

    /**
     * 解析标题资源数组中的特殊格式
     * 并且分析出"indexes" and "sortTypes"
     *
     * @return 解析后的标题栏列表
     */
    private List<String> parseTitles() {
        // For example, "[3,1]Change" gives the title "Change", index 3 and sort type 1, while
        // "Change" stays as is with -1 and -1. Any text before '[' is dropped.
        int arrId = getTitleStringArrayId();
        String[] arr = getActivity().getResources().getStringArray(arrId);
        int size = arr.length;

        List<String> list = new ArrayList<>(size);
        this.indexes = new int[size];
        this.sortTypes = new int[size];
        for (int i = 0; i < size; i++) {
            String title = arr[i];
            /*从title中提取[3,1]，也有不带sort信息的标题*/
            int begin = title.indexOf('[');
            int end = title.indexOf(']');
            int comma = title.indexOf(',');
            // The first comma in the whole title is used, so a comma before '[' or after ']' makes
            // the raw title stay with -1 values.
            if (begin == -1 || end == -1 || comma == -1 || comma <= begin || comma >= end) {
                list.add(title);
                this.indexes[i] = -1;
                this.sortTypes[i] = -1;
            } else {
                try {
                    String index = title.substring(begin + 1, comma);
                    String sortType = title.substring(comma + 1, end);
                    String pureTitle = title.substring(end + 1);
                    list.add(pureTitle);
                    this.indexes[i] = NumberUtils.toInt(index.trim());
                    this.sortTypes[i] = NumberUtils.toInt(sortType.trim());
                } catch (Exception e) {
                    list.add(title);
                    this.indexes[i] = -1;
                    this.sortTypes[i] = -1;
                }
            }
        }
        return list;
    }

    @Override
    public int getItemHeight() {
        return BUtils.dp2px(60);
    }

    /**
     * 处理左右滑动监听
     *
     * @param position position
     */
    @Override
    public void startLeftRightScroll(int position) {
        super.startLeftRightScroll(position);
        // The flag is set after the parent handles the scroll and is cleared again in
        // stopLeftRightScroll.
        isLeftRightScrolling = true;
    }

    /**
     * 处理左右滑动监听
     *
     * @param position position
     */
    @Override
    public void stopLeftRightScroll(int position) {
        super.stopLeftRightScroll(position);
        isLeftRightScrolling = false;
    }

    public final boolean isLeftRightScrolling() {
        return isLeftRightScrolling;
    }

    @Override
    public void handleConvertItemView(View containerView, int position, G item, String title, boolean leftOrRight) {

    }

    @Override
    protected void afterCreatingTitleCell(SortHeader sh, int titleType, int index) {
        // Every header cell created here gets skipNormalState set to false.
        sh.skipNormalState = false;
    }
}
