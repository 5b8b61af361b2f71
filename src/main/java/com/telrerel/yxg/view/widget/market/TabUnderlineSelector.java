/*
 * Wraps a row of UnderlineTextView tabs. select underlines one tab and gives it the selected
 * color, and the others get the unselected color. Each click passes the tab and its index to
 * listener and records the click with the Sensors Data tracking helper. A click doesn't change the
 * highlight by itself, which changes only through select.
 */
package com.telrerel.yxg.view.widget.market;

import android.graphics.Color;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.telrerel.lib_common.app.AppContext;
import com.telrerel.yxg.R;
import com.telrerel.yxg.callback.ItemSelectedCallback;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

/**
 * 带下划线的常用文字选择器
 */
public final class TabUnderlineSelector {
    public UnderlineTextView[] tabs;

    public TabUnderlineSelector(List<UnderlineTextView> tabs) {
        // An empty or null list becomes a null array, which leaves select and click binding as
        // no-ops.
        if (tabs != null && tabs.size() > 0) {
            setTabs(tabs.toArray(new UnderlineTextView[tabs.size()]));
        } else {
            setTabs(null);
        }
    }

    public TabUnderlineSelector(UnderlineTextView[] tabs) {
        setTabs(tabs);
    }

    private void setTabs(UnderlineTextView[] tabs) {
        this.tabs = tabs;
        // When a first tab exists, the selected color comes from the app theme color. Otherwise
        // fixed colors are used.
        if (tabs != null && tabs.length > 0 && tabs[0] != null) {
            tabs[0].getContext();
            selectedColor = ContextCompat.getColor(AppContext.getContext(), R.color.color_main_theme);
            unselectedColor = Color.parseColor("#7B7B7B");
        } else {
            selectedColor = Color.parseColor("#3264FF");
            unselectedColor = Color.parseColor("#A3A3A3");
        }
        bindClicks();
    }

    public int selectedColor = 0;
    public int unselectedColor = 0;

    public final void select(int position) {
        if (this.tabs == null) return;
        // An out-of-range position is ignored and leaves the current highlight unchanged.
        if (position < 0 || position >= this.tabs.length) return;
        for (int i = 0; i < this.tabs.length; i++) {
            // Every tab is updated, so exactly one tab ends up underlined and colored as selected.
            this.tabs[i].setUnderlineVisible(position == i);
            this.tabs[i].setTextColor(position == i ? selectedColor : unselectedColor);
        }
    }

    public ItemSelectedCallback<Integer> listener;

    private void bindClicks() {
        if (this.tabs == null) return;
        final int count = this.tabs.length;
        for (int i = 0; i < count; i++) {
            final UnderlineTextView tab = this.tabs[i];
            final int index = i;
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The index is passed as both of the callback's int arguments.
                        listener.onItemSelected(tab, index, index);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }
}
