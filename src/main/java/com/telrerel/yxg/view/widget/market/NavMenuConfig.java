/*
 * Builds the entries of the market navigation menu as four parallel lists: titles, icons,
 * alternate icons and type codes. The lists must stay aligned by index. Each getter applies the
 * same order and the same two flags: the IPO entry first if enabled, then warrant, then option if
 * enabled, then ranking. The flags are read from FeatureSwitch once, when the object is built, so
 * later switch changes need a new instance.
 */
package com.telrerel.yxg.view.widget.market;

import com.telrerel.yxg.R;
import com.telrerel.yxg.config.FeatureSwitch;

import java.util.ArrayList;
import java.util.List;

/**
 * 导航菜单的配置类，通过该类可以设置隐藏港股大盘下不同板块的元素。
 * 用来设置是否显示期权以及ipo部分的元素。
 */
public final class NavMenuConfig {
    /**
     * 是否打开期权入口。
     */
    protected boolean optionEnabled = false;
    /**
     * 是否打开ipo入口。
     */
    protected boolean ipoEnabled = false;

    /**
     * 根据功能开关设置各入口是否显示。
     */
    NavMenuConfig() {
        // With both flags on, each list has 4 entries. With both off, each list has 2 entries:
        // warrant and ranking.
        ipoEnabled = FeatureSwitch.isEnabled(FeatureSwitch.Feature.yxg_market_stock);
        optionEnabled = FeatureSwitch.isEnabled(FeatureSwitch.Feature.yxg_market_option);
    }

    /**
     * 获取底部菜单的标题。
     *
     * @return 底部菜单的标题。
     */
    public final List<Integer> getNavTitles() {
        // Title order must match getNavIcons, getNavIconsAlt and getNavTypes, because callers pair
        // entries by position.
        List<Integer> titles = new ArrayList<>();

        if (ipoEnabled) {
            titles.add(R.string.str_nav_hk_menu_ipo);
        }

        titles.add(R.string.str_nav_hk_menu_warrant);

        if (optionEnabled) {
            titles.add(R.string.str_nav_hk_menu_option);
        }

        titles.add(R.string.str_nav_hk_menu_ranking);
        return titles;
    }

    /**
     * 获取底部菜单图标
     *
     * @return 底部菜单图标资源列表
     */
    public final List<Integer> getNavIcons() {
        // Resource order must mirror getNavTitles so each icon lines up with its title.
        List<Integer> icons = new ArrayList<>();

        if (ipoEnabled) {
            icons.add(R.mipmap.icon_menu_ipo2);
        }

        icons.add(R.mipmap.icon_menu_warrant2);

        if (optionEnabled) {
            icons.add(R.mipmap.icon_menu_hk_option2);
        }

        icons.add(R.mipmap.icon_menu_ranking2);

        return icons;
    }

    /**
     * 获取底部菜单的另一组图标
     *
     * @return 底部菜单图标资源列表
     */
    public final List<Integer> getNavIconsAlt() {
        // This list currently holds the same resources in the same order as getNavIcons, and it
        // follows the same flag rules.
        List<Integer> icons = new ArrayList<>();

        if (ipoEnabled) {
            icons.add(R.mipmap.icon_menu_ipo2);
        }

        icons.add(R.mipmap.icon_menu_warrant2);

        if (optionEnabled) {
            icons.add(R.mipmap.icon_menu_hk_option2);
        }

        icons.add(R.mipmap.icon_menu_ranking2);

        return icons;
    }

    /**
     * 获取底部菜单类型
     *
     * @return 底部菜单类型
     */
    public final List<Integer> getNavTypes() {
        // Each code sits at the same index as its title. For example, with only the option flag
        // on, the list is 1, 2, 5.
        List<Integer> types = new ArrayList<>();

        if (ipoEnabled) {
            types.add(7);
        }

        types.add(1);

        if (optionEnabled) {
            types.add(2);
        }

        types.add(5);
        return types;
    }
}
