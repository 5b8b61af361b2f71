/*
 * Builds a bottom navigation menu from NavConfig's bottom-bar tabs and destinations, using each
 * destination id as the menu item id. Tabs are sorted by index, and a tab is skipped when it is
 * disabled, has no destination or would go past the view's item limit. Tabs that are added are
 * remembered in shownTabs, which setUnVisibleTab later uses to show or hide them.
 */
package com.telrerel.lib_common.ui.navigator;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuItem;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.telrerel.lib_common.app.NavConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

// 描述：按 NavConfig.getBottomBar() 生成菜单的底部导航栏，菜单项 id 即目的地 id。

public class AppBottomBar extends BottomNavigationView {

    /**
     * Only tabs that were actually added, in menu order; selectTab and setUnVisibleTab both index
     * this list.
     */
    private final List<BottomBar.Tab> shownTabs = new ArrayList<>();

    public AppBottomBar(Context context) {
        this(context, null);
    }

    public AppBottomBar(Context context, AttributeSet attrs) {
        this(context, attrs, com.google.android.material.R.attr.bottomNavigationStyle);
    }

    public AppBottomBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        buildMenu();
    }

    @SuppressLint("RestrictedApi")
    private void buildMenu() {
        BottomBar bottomBar = NavConfig.getBottomBar();
        HashMap<String, Destination> destinations = NavConfig.getDestinations();
        // With no configuration the menu stays empty and no item is selected.
        if (bottomBar == null || bottomBar.tabs == null || destinations == null) {
            return;
        }
        // Ids are assigned first because menu items are added under destination.id.
        NavGraphBuilder.assignIds(destinations);
        if (!TextUtils.isEmpty(bottomBar.activeColor) && !TextUtils.isEmpty(bottomBar.inActiveColor)) {
            // The first matching state wins: selected items take activeColor, and the empty state
            // set matches everything else. Colours are only set when both are given.
            int[][] states = {{android.R.attr.state_selected}, {}};
            int[] colors = {Color.parseColor(bottomBar.activeColor), Color.parseColor(bottomBar.inActiveColor)};
            ColorStateList list = new ColorStateList(states, colors);
            setItemIconTintList(list);
            setItemTextColor(list);
        }
        setLabelVisibilityMode(LABEL_VISIBILITY_LABELED);
        List<BottomBar.Tab> tabs = new ArrayList<>(bottomBar.tabs);
        // Sorted on a copy, so the configured list keeps its order.
        Collections.sort(tabs, (a, b) -> Integer.compare(a.index, b.index));
        Menu menu = getMenu();
        int max = getMaxItemCount();
        for (BottomBar.Tab tab : tabs) {
            Destination destination = destinations.get(tab.pageUrl);
            // Skipped tabs take no slot, so a later enabled tab can still fit within the limit.
            if (!tab.enable || destination == null || menu.size() >= max) {
                continue;
            }
            MenuItem item = menu.add(0, destination.id, tab.index, tab.title);
            int icon = iconRes(tab.icon);
            if (icon != 0) {
                item.setIcon(icon);
            }
            shownTabs.add(tab);
        }
        // selectTab counts positions in the filtered, sorted list. Example: tabs with index 2, 0
        // and 1 where index 1 is disabled give shownTabs [0, 2], so selectTab 1 picks the tab with
        // index 2. An out-of-range value selects nothing.
        if (bottomBar.selectTab >= 0 && bottomBar.selectTab < shownTabs.size()) {
            Destination selected = destinations.get(shownTabs.get(bottomBar.selectTab).pageUrl);
            setSelectedItemId(selected.id);
        }
    }

    /**
     * Looks for the name as a drawable first, then as a mipmap; 0 means neither exists and the
     * item gets no icon.
     */
    private int iconRes(String name) {
        if (TextUtils.isEmpty(name)) {
            return 0;
        }
        String pkg = getContext().getPackageName();
        int id = getResources().getIdentifier(name, "drawable", pkg);
        return id != 0 ? id : getResources().getIdentifier(name, "mipmap", pkg);
    }

    /**
     * Hides the tabs named: a name matches a tab whose pageUrl equals it or ends with "/name",
     * so "find" hides "main/tabs/find". Every other tab is shown again.
     */
    public void setUnVisibleTab(String... names) {
        List<String> hidden = names == null ? Collections.emptyList() : Arrays.asList(names);
        HashMap<String, Destination> destinations = NavConfig.getDestinations();
        for (BottomBar.Tab tab : shownTabs) {
            Destination destination = destinations == null ? null : destinations.get(tab.pageUrl);
            // Tabs whose destination or menu item can no longer be found are left untouched.
            MenuItem item = destination == null ? null : getMenu().findItem(destination.id);
            if (item == null) {
                continue;
            }
            boolean hide = false;
            for (String name : hidden) {
                if (name != null && tab.pageUrl != null
                        && (tab.pageUrl.equals(name) || tab.pageUrl.endsWith("/" + name))) {
                    hide = true;
                    break;
                }
            }
            item.setVisible(!hide);
        }
    }
}
