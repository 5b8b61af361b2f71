/*
 * Collects icon markers for one stock from auxiliary indicator datasets and narrows them to the
 * times the chart shows. loadKlines reads the cached klines and the configuration for this
 * indicator's name. It fetches indicator data for each qualifying compose entry and splits that
 * data by title into single icons and multi-icons. filterIcons and filterMultiIcons filter those
 * lists by a list of times and keep each title's result. getDescription counts from the filtered
 * maps, so it reflects whichever filter calls ran last. The indicator has no value range of its
 * own: its max and min are 0.
 */
package com.telrerel.yxg.view.widget.kchart.indicator;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.telrerel.lib_common.util.text.StringUtils2;
import com.telrerel.yxg.module.bean.ZyIndicatorConfigEntity;
import com.telrerel.yxg.module.bean.stock.IconBean;
import com.telrerel.yxg.module.bean.stock.MultiIconsBean;
import com.telrerel.yxg.module.bean.stock.ZyIndicatorData;
import com.telrerel.yxg.view.widget.kchart.KChartState;
import com.telrerel.yxg.view.widget.kchart.indicator2.IndicatorPermissions;
import com.telrerel.yxg.view.widget.kchart.data.KChartDataManager;
import com.telrerel.yxg.view.widget.kchart.indicator3.BaseIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * loadKlines fills dataByTitle and the two unfiltered maps. The filter methods fill the two
 * filtered maps. Every map is keyed by the title from the indicator data's info.
 */
public final class IconsIndicator extends BaseIndicator {
    /**
     * 存储每个标题的图标
     */
    private ArrayMap<String, List<IconBean>> iconsByTitle = new ArrayMap<>();
    /**
     * 存储每个标题的综合图标
     */
    private ArrayMap<String, List<MultiIconsBean>> multiIconsByTitle = new ArrayMap<>();
    /**
     * 存储每个标题的图标
     */
    private ArrayMap<String, List<IconBean>> filteredIcons = new ArrayMap<>();
    /**
     * 存储每个标题的综合图标
     */
    private ArrayMap<String, List<MultiIconsBean>> filteredMultiIcons = new ArrayMap<>();
    /**
     * 存储每个标题的指标数据
     */
    private ArrayMap<String, ZyIndicatorData> dataByTitle = new ArrayMap<>();


    /**
     * 构造函数
     * @param dataManager 数据管理器
     * @param symbol 股票代码
     */
    public IconsIndicator(KChartDataManager dataManager, String symbol, String period, String adjustType) {
        // Unlike the other indicators, the constructor does not load data. Loading happens lazily
        // on the first getKlines, filterIcons or filterMultiIcons call that finds its data empty.
        super(dataManager, "i_ldjc", symbol, period, adjustType);
    }


    @Override
    public void loadKlines() {
        cachedKlines = dataManager.getKlines(symbol, period, adjustType);
        // With no klines, the method returns before touching the maps, so icons from an earlier
        // load stay in place.
        if (cachedKlines == null)
            return;
        if (cachedKlines.size() == 0) {
            return;
        }
        // The configuration is looked up by the indicator name passed to super; with no
        // configuration, nothing is fetched.
        ZyIndicatorConfigEntity.ItemsBean config = IndicatorPermissions.SingletonHolder.instance.getIndicatorConfig(indicatorName);
        if (config == null) return;
        for (ZyIndicatorConfigEntity.ItemsBean.ComposeBean composeBean : config.getCompose()) {
            if (composeBean == null) continue;
            // Only compose entries in mode 1 with a non-empty target list whose first target is
            // "stock" are fetched.
            if (composeBean.getMode() != 1) continue;
            if (StringUtils2.isEmpty(composeBean.getTargets())) continue;
            if ("stock".equals(composeBean.getTargets().get(0))) {
                ZyIndicatorData indicatorData = dataManager.getIndicatorData(symbol, composeBean.getInd_code(), period);
                if (indicatorData != null) {
                    // Data sets that share a title overwrite each other, so the one read later
                    // wins.
                    dataByTitle.put(indicatorData.getInfo().getTitle(), indicatorData);
                }
            }
        }
        if (StringUtils2.isEmpty(dataByTitle)) return;
        // The maps are only ever put into, never cleared, so a title that drops out of the
        // configuration keeps its earlier icons.
        for (String title : dataByTitle.keySet()) {
            ZyIndicatorData iconsData = dataByTitle.get(title);
            if (iconsData == null) continue;
            if (!StringUtils2.isEmpty(iconsData.getIcons())) {
                iconsByTitle.put(iconsData.getInfo().getTitle(), iconsData.getIcons());
            }
            if (!StringUtils2.isEmpty(iconsData.getMultiIcons())) {
                multiIconsByTitle.put(iconsData.getInfo().getTitle(), iconsData.getMultiIcons());
            }
        }
    }

    @Override
    public void release() {
        // release reloads data rather than freeing it.
        loadKlines();
    }

    @Override
    public List getKlines(int startIndex, int endIndex) {
        if (cachedKlines == null || cachedKlines.size() == 0) {
            loadKlines();
        }
        // The slice includes endIndex and is capped at the list size: with 10 klines, (2, 4) gives
        // subList(2, 5), three entries, and (2, 20) gives subList(2, 10). An endIndex of -1 or a
        // negative startIndex returns the whole list.
        return (endIndex != -1 && startIndex >= 0) ?
                (StringUtils2.isEmpty(cachedKlines) ? cachedKlines :
                        cachedKlines.subList(startIndex, (endIndex + 1 < cachedKlines.size()) ?
                                (endIndex + 1) : cachedKlines.size())) :
                cachedKlines;
    }
    /**
     * 过滤图标
     * @param timesList 时间列表
     * @return 过滤后的图标列表
     */
    public List filterIcons(List<String> timesList) {
        List list = new ArrayList();
        if (iconsByTitle == null || iconsByTitle.size() == 0) {
            // An empty icon map triggers one reload attempt; if it is still empty afterwards, an
            // empty list is returned.
            loadKlines();
        }
        if (iconsByTitle == null || iconsByTitle.size() == 0) {
            return new ArrayList<>();
        } else {
            for (String title : iconsByTitle.keySet()) {
                List<IconBean>  iconBeans = iconsByTitle.get(title);
                if (StringUtils2.isEmpty(iconBeans)) {
                    // Titles without icons still get an empty filtered entry, so getDescription
                    // counts them as 0.
                    filteredIcons.put(title, new ArrayList<>());
                    continue;
                }
                ArrayList<IconBean> iconBeanList = new ArrayList<>();
                // The inherited filterByTime writes the matches into the fresh list, which becomes
                // both this title's filtered entry and part of the flattened return value.
                filterByTime(iconBeans, timesList, iconBeanList);
                list.addAll(iconBeanList);
                filteredIcons.put(title, iconBeanList);
            }
        }
        return list;
    }

    /**
     * 过滤综合图标
     * @param timesList 时间列表
     * @return 过滤后的综合图标列表
     */
    public List filterMultiIcons(List<String> timesList) {
        List list = new ArrayList();
        if (multiIconsByTitle == null || multiIconsByTitle.size() == 0) {
            loadKlines();
        }
        if (multiIconsByTitle == null || multiIconsByTitle.size() == 0) {
            return new ArrayList<>();
        } else {
            for (String title : multiIconsByTitle.keySet()) {
                List<MultiIconsBean>  multiIconsBeans = multiIconsByTitle.get(title);
                if (StringUtils2.isEmpty(multiIconsBeans)) {
                    filteredMultiIcons.put(title, new ArrayList<>());
                    continue;
                }
                ArrayList<MultiIconsBean> multiIconsBeanList = new ArrayList<>();
                // This is the same per-title filtering as filterIcons, applied to multi-icons and
                // kept in filteredMultiIcons.
                filterByTime(multiIconsBeans, timesList, multiIconsBeanList);
                list.addAll(multiIconsBeanList);
                filteredMultiIcons.put(title, multiIconsBeanList);
            }
        }
        return list;
    }

    @Override
    public void applyConfig(KChartState config) {
    }

    @Override
    public float getMaxValue() {
        return 0;
    }

    @Override
    public float getMinValue() {
        return 0;
    }

    @Override
    public String getDescription() {
        if (StringUtils2.isEmpty(iconsByTitle) && StringUtils2.isEmpty(multiIconsByTitle)) return "";
        StringBuilder description = new StringBuilder();
        int iconCount, multiCount;
        // The loop walks dataByTitle, so every loaded title appears even if no filter call has
        // run; such titles show a count of 0.
        for (String title : dataByTitle.keySet()) {
            iconCount = (this.filteredIcons.get(title) == null) ? 0 : this.filteredIcons.get(title).size();
            multiCount = (this.filteredMultiIcons.get(title) == null) ? 0 : this.filteredMultiIcons.get(title).size();
            // The larger of the two counts is shown: a title "A" with 3 filtered icons and 5
            // filtered multi-icons appends " A(5)".
            iconCount = iconCount > multiCount ? iconCount : multiCount;
            description.append(" ").append(title).append("(").append(iconCount).append(")");
        }
        return !TextUtils.isEmpty(description.toString()) ? description.toString() : "";
    }

    @Override
    public String getShortName() {
        return "";
    }
}
