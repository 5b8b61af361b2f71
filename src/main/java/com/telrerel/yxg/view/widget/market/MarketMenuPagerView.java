/*
 * Lazily builds, once, a paged set of market navigation menus and routes taps to the matching
 * screens. getView creates the page data, currently one page holding one default NavMenuConfig
 * row. It then inflates a ViewPager with a page indicator and hands the data to MenuPagerAdapter.
 * The adapter stacks one NavigationMenu per row on each page and gives each row a listener keyed
 * by "page,row". On a tap, that key leads back through sections to the row's config, and the nav
 * type at the tapped position chooses which activity to open and which click to track.
 */
package com.telrerel.yxg.view.widget.market;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.cyvivio.app.main.trade.activity.IPOActivity;
import com.telrerel.lib_common.app.AppContext;
import com.telrerel.yxg.R;
import com.telrerel.yxg.analytics.SensorsTracker;
import com.telrerel.yxg.callback.ItemSelectedCallback;
import com.telrerel.yxg.utils.market.NumberUtils;
import com.telrerel.yxg.utils.market.UIUtils;
import com.telrerel.yxg.view.activities.market.HKOptionActivity;
import com.telrerel.yxg.view.activities.market.HSHKStockActivity;
import com.telrerel.yxg.view.activities.market.RankingListActivity;
import com.telrerel.yxg.view.activities.market.WarrantActivity;

import java.util.ArrayList;
import java.util.List;

public final class MarketMenuPagerView {
    /**
     * Used for inflating, sizing and starting activities, both here and from the adapter.
     */
    final Context context;
    protected ViewPager viewPager;
    /**
     * The selection listeners look rows up here using the page and row indexes in their keys. It
     * must therefore stay in the same order as the adapter's copy.
     */
    List<List<NavMenuConfig>> sections = null;
    private View rootView = null;

    public MarketMenuPagerView(Context context) {
        this.context = context;
    }

    public final View getView() {
        // rootView caches the built view, and later calls return it unchanged.
        if (this.rootView == null) {
            List<List<NavMenuConfig>> pages = new ArrayList<>(1);
            List<NavMenuConfig> rows = new ArrayList<>(2);
            // One page with one row means size is 1 below, so the indicator gets hidden.
            rows.add(new NavMenuConfig());
            pages.add(rows);
            this.sections = pages;
            int size = pages.size();
            this.rootView = LayoutInflater.from(this.context).inflate(R.layout.item_viewpager_indicator, (ViewGroup) null);
            ViewPager viewPager = this.rootView.findViewById(R.id.view_pager_id);
            PagerIndicator pagerIndicator = this.rootView.findViewById(R.id.pager_indicator_id);
            pagerIndicator.setSelectedColor(Color.parseColor("#931E23"));
            pagerIndicator.setDefaultColor(ContextCompat.getColor(AppContext.getContext(), R.color.color_main_theme));
            pagerIndicator.setupItems(size, 0, 2);
            viewPager.setAdapter(new MenuPagerAdapter(this, this.sections));
            // Keeps up to two pages on each side of the current one alive, so instantiateItem runs
            // less often.
            viewPager.setOffscreenPageLimit(2);
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public final void onPageScrollStateChanged(int i) {
                }

                @Override
                public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public final void onPageSelected(int i) {
                    // Refreshes the indicator with the newly selected page index.
                    pagerIndicator.setupItems(size, i, 2);
                }
            });
            this.viewPager = viewPager;
            // A single page needs no indicator. INVISIBLE hides it but keeps its space in the
            // layout.
            if (size == 1) {
                pagerIndicator.setVisibility(View.INVISIBLE);
            }
        }
        return this.rootView;
    }

    /**
     * Holds its own outer list of pages. The listeners it creates still read the owner's sections,
     * so both must index the same rows.
     */
    static final class MenuPagerAdapter extends PagerAdapter {
        private MarketMenuPagerView owner;
        private List<List<NavMenuConfig>> sections;

        @Override
        public final boolean isViewFromObject(View view, Object obj) {
            // instantiateItem returns the page view itself, so the view is its own key.
            return view == obj;
        }

        MenuPagerAdapter(MarketMenuPagerView owner, List<List<NavMenuConfig>> list) {
            this.owner = owner;
            // A null or empty list gives zero pages instead of failing.
            if (list == null || list.size() <= 0) {
                this.sections = new ArrayList(0);
                return;
            }
            // The new outer list holds the same row lists, so changes inside a row are seen by
            // both lists.
            ArrayList arrayList = new ArrayList(list.size());
            this.sections = arrayList;
            arrayList.addAll(list);
        }

        @Override
        public final int getCount() {
            return this.sections.size();
        }

        @Override
        public final void destroyItem(ViewGroup viewGroup, int i, Object obj) {
            // obj is the LinearLayout returned by instantiateItem.
            viewGroup.removeView((View) obj);
        }

        @Override
        public final Object instantiateItem(ViewGroup viewGroup, final int i) {
            String rowKey;
            final MarketMenuPagerView marketMenuPagerView = this.owner;
            List<NavMenuConfig> list = this.sections.get(i);
            // The base padding is 10dp; the first row of a page gets twice that at the top.
            int padding = UIUtils.dp2px(marketMenuPagerView.context, 10.0f);
            LinearLayout linearLayout = new LinearLayout(marketMenuPagerView.context);
            linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            // row counts the rows within this page and forms the second half of each listener key.
            int row = 0;
            for (NavMenuConfig navMenuConfig : list) {
                List<Integer> navTitles = navMenuConfig.getNavTitles();
                List<Integer> navIcons = navMenuConfig.getNavIcons();
                List<Integer> navIconsAlt = navMenuConfig.getNavIconsAlt();
                NavigationMenu navigationMenu = new NavigationMenu(marketMenuPagerView.context);
                navigationMenu.setCanChecked(false);
                // Icons are 45dp square; for example, at 2x density that is 90px.
                int iconSize = UIUtils.dp2px(marketMenuPagerView.context, 45.0f);
                navigationMenu.setPadding(padding / 2, padding, padding / 2, padding);
                navigationMenu.setIconSize(iconSize, iconSize);
                String[] strings = UIUtils.getStrings(marketMenuPagerView.context, navTitles);
                navigationMenu.useDrawableIcon = false;
                navigationMenu.titles = strings;
                navigationMenu.normalIconResIds = navIcons;
                navigationMenu.selectedIconResIds = navIconsAlt;
                navigationMenu.rebuildItems();
                navigationMenu.setDisplayedItem(-1);
                navigationMenu.setBackgroundColor(Color.parseColor("#FFFFFF"));
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // A 1px top margin leaves a thin gap between stacked rows.
                layoutParams.topMargin = 1;
                StringBuilder sb = new StringBuilder();
                sb.append(i);
                String page = sb.toString();
                // The key "page,row" lets the listener find this row's config again.
                if (row == 0) {
                    // The first row gets 20dp top padding and 10dp bottom padding with no side
                    // padding. Later rows get 10dp at top and bottom.
                    navigationMenu.setPadding(0, padding * 2, 0, padding);
                    // For page 0, row 0 the key is "0,0".
                    rowKey = page + "," + row;
                    navigationMenu.setOnItemSelectedListener(marketMenuPagerView.createItemSelectionListener(rowKey));
                } else {
                    navigationMenu.setPadding(0, padding, 0, padding);
                    rowKey = page + "," + row;
                    navigationMenu.setOnItemSelectedListener(marketMenuPagerView.createItemSelectionListener(rowKey));
                }
                navigationMenu.setLayoutParams(layoutParams);
                linearLayout.addView(navigationMenu);
                row++;
            }
            viewGroup.addView(linearLayout);
            return linearLayout;
        }
    }

    /**
     * Each callback keeps one row's key and reads sections only when an item is tapped.
     */
    final ItemSelectedCallback<String> createItemSelectionListener(final String rowKey) {
        return new ItemSelectedCallback<String>() {
            @Override
            public final void onItemSelected(View view, String item, int i) {
                // Turns "page,row" back into indexes, so "0,0" gives page 0 and row 0. i is the
                // tapped item's position within that row.
                String[] split = rowKey.split(",");
                int page = NumberUtils.toInt(split[0]);
                int row = NumberUtils.toInt(split[1]);
                // Nav types 0, 1, 2, 5 and 7 open a screen, and every other value does nothing.
                // Types 1, 2, 5 and 7 also record a tracked click, while type 0 opens without
                // tracking.
                switch (MarketMenuPagerView.this.sections.get(page).get(row).getNavTypes().get(i).intValue()) {
                    case 0:
                        HSHKStockActivity.start(MarketMenuPagerView.this.context);
                        return;
                    case 1:
                        SensorsTracker.getInstance();
                        SensorsTracker.trackClickWithTitle(view, "行情-港股", "窝轮牛熊");
                        WarrantActivity.start(MarketMenuPagerView.this.context);
                        return;
                    case 2:
                        SensorsTracker.getInstance();
                        SensorsTracker.trackClickWithTitle(view, "行情-港股", "香港期权");
                        HKOptionActivity.start(MarketMenuPagerView.this.context);
                        return;
                    case 3:
                    case 4:
                    case 6:
                    default:
                        return;
                    case 5:
                        // Unlike the other tracked cases, this one starts the screen before
                        // recording the click.
                        RankingListActivity.start(MarketMenuPagerView.this.context);
                        SensorsTracker.getInstance();
                        SensorsTracker.trackClickWithTitle(view, "行情-港股", "热门排行");
                        return;
                    case 7:
                        SensorsTracker.getInstance();
                        SensorsTracker.trackClickWithTitle(view, "行情-港股", "新股中心");
                        IPOActivity.start(MarketMenuPagerView.this.context, IPOActivity.class);
                        return;
                }
            }
        };
    }
}
