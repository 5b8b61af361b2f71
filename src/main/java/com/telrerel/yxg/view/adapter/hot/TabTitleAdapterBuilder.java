package com.telrerel.yxg.view.adapter.hot;

import androidx.viewpager.widget.ViewPager;

import com.telrerel.yxg.view.adapter.home.TabTitleAdapter;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the tab-title navigator adapter of a pager: with(pager).setTitles(titles).build().
 */
public class TabTitleAdapterBuilder {
    private final ViewPager viewPager;
    private List<String> titles = new ArrayList<>();

    private TabTitleAdapterBuilder(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    public static TabTitleAdapterBuilder with(ViewPager viewPager) {
        return new TabTitleAdapterBuilder(viewPager);
    }

    /** The titles, kept as given (later changes to the list show). */
    public TabTitleAdapterBuilder setTitles(List<String> titles) {
        this.titles = titles == null ? new ArrayList<>() : titles;
        return this;
    }

    public CommonNavigatorAdapter build() {
        return new TabTitleAdapter(viewPager, titles);
    }
}
