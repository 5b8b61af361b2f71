/*
 * Keeps the ordered list of selected sub-chart indicator names and one full-width SubChartViewItem
 * view per name, limited to maxSubCharts. Names are read from IndexCacheUtils when the list is
 * empty, and additions and removals can be written back there. Views are stored in a map keyed by
 * name, and getItemViews returns them in list order. mainChartNames records main-chart indicators
 * without duplicates.
 */
package com.telrerel.yxg.view.widget.market;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.telrerel.lib_common.util.android.DisplayUtils;
import com.telrerel.yxg.utils.market.IndexCacheUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 副图VIEW管理
 */
public final class SubChartManager {
    private final int maxSubCharts;
    final Context context;
    List<String> subChartNames;
    List<String> mainChartNames;
    // 主图指标类型，读缓存后记住
    String mainIndexType;
    private HashMap<String, SubChartViewItem> itemViews;
    /**
     * Default height of each sub-chart view, 90 dp.
     */
    int itemHeight = DisplayUtils.dp2px(90.0F);
    SubChartViewItem firstItem;

    public SubChartManager(Context context, int maxSubCharts, boolean defaultLoad) {
        this.context = context;
        // A negative value would make the ArrayList and HashMap constructors throw, so it is
        // clamped to 0.
        if (maxSubCharts <=0) maxSubCharts = 0;
        this.maxSubCharts = maxSubCharts;
        subChartNames = new ArrayList<>(maxSubCharts);
        mainChartNames = new ArrayList<>(3);
        itemViews = new HashMap<>(maxSubCharts);
        firstItem = new SubChartViewItem(context, 0);
        firstItem.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
        if (!defaultLoad) {
            // getSubChartNames fills subChartNames from the cache when it is empty, and then one
            // view is created per name.
            for (String s : getSubChartNames()) createItem(s);
        }
    }

    /**
     * Uses a limit of 5 and loads the cached names right away.
     */
    SubChartManager(Context context) {
        this(context, 5, false);
    }

    /**
     * Adds a view keyed by null and a null entry in the name list, so getItemViews then returns
     * that view. The setMainChart call with a null name and no save changes nothing.
     */
    public final void reset() {
        setMainChart(null, false);
        createItem(null);
        subChartNames.add(null);
    }

    public final boolean addSubChart(String name, boolean saveToCache) {
        // Rejects empty names, names already in the list, and additions once the list is full.
        if (TextUtils.isEmpty(name) || subChartNames.contains(name) || subChartNames.size() >= maxSubCharts) return false;
        subChartNames.add(name);
        createItem(name);
        // Only the new name is passed to the cache writer.
        if (saveToCache) IndexCacheUtils.writeSubChart(context, name);
        return true;
    }

    private void createItem(String name) {
        SubChartViewItem subChartViewItem = new SubChartViewItem(context, name);
        subChartViewItem.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
        itemViews.put(name, subChartViewItem);
    }

    public final boolean removeSubChart(String name, boolean saveToCache) {
        if (TextUtils.isEmpty(name)) return false;
        // Removes the first occurrence of the name from the list.
        subChartNames.remove(name);
        SubChartViewItem item = itemViews.get(name);
        if (item != null) {
            // When the view has no parent, the cast call fails. The exception is printed, and the
            // map entry is still cleared in the finally block.
            try {
                ((ViewGroup) item.getParent()).removeView(item);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The key stays in the map with a null value, which getItemViews skips. A later
                // addSubChart creates a new view for the name.
                itemViews.put(name, null);
            }
        }
        // Writes the whole remaining list to the cache.
        if (saveToCache) IndexCacheUtils.writeSubChart(context, subChartNames, "");
        return true;
    }

    final SubChartViewItem getItemView(String name) {
        return itemViews.get(name);
    }

    final List<SubChartViewItem> getItemViews() {
        List<SubChartViewItem> selectViews = new ArrayList<>(subChartNames.size());
        // Follows the order of subChartNames and skips names whose view was removed.
        for (String name : subChartNames) {
            SubChartViewItem item = itemViews.get(name);
            if (item != null) selectViews.add(item);
        }
        return selectViews;
    }

    public final int getCount() {
        return subChartNames.size();
    }

    final List<String> getSubChartNames() {
        // Reads the cache again on each call while the list is still empty.
        if (subChartNames == null || subChartNames.size() == 0) {
            if (subChartNames == null) {
                subChartNames = new ArrayList<>();
            }
            List<String> cacheNames = IndexCacheUtils.readSubChart(context);
            List<String> cacheNames1 = IndexCacheUtils.filterSkillFromCommonMap(context, cacheNames, false);
            subChartNames.addAll(cacheNames1);
        }
        List<String> copy = new ArrayList<>(subChartNames.size());
        //避免外部修改内部
        copy.addAll(subChartNames);
        return copy;
    }

    final void setMainChart(String name, boolean saveToCache) {
        // Empty names and duplicates are not recorded, but the cache write still happens when
        // saveToCache is true.
        if (!TextUtils.isEmpty(name) && !mainChartNames.contains(name)) mainChartNames.add(name);
        if (saveToCache) IndexCacheUtils.writeMainChart(context, name);
    }

    //修改高度
    static void setItemHeight(SubChartViewItem item, int height) {
        // Needs layout params to be set already, as createItem does. requestLayout applies the new
        // height, and postInvalidate redraws, which can be called from any thread.
        item.getLayoutParams().height = height;
        item.requestLayout();
        item.postInvalidate();
    }
}
