/*
 * Drives a row of underlined title tabs and an optional ViewPager. Subclasses build the tabs,
 * TabUnderlineSelector keeps the selection, and a tap selects that tab and moves the pager to the
 * same index with animation. The first index is clamped to the tab range and selected at once. It
 * is selected again in a task posted to the view, which also moves any viewPager assigned after
 * the constructor has returned.
 */
package com.telrerel.yxg.view.widget.market;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.telrerel.yxg.R;
import com.telrerel.yxg.callback.ItemSelectedCallback;

import java.util.List;

/**
 * titleTab 标题数据控制器
 */
public abstract class TitleTabController {

    protected LinearLayout menuLayout; // 整个title那栏的layout
    protected TabUnderlineSelector tabAdapter;
    protected int itemCount;
    public ViewPager viewPager;
    Context context;

    /**
     * @param view 使用了tab的布局
     * @param initTabIndex 最开始的时候的index
     */
    public TitleTabController(View view, int initTabIndex) {
        context = view.getContext();
        // createTitles runs inside this constructor, before a subclass's own field initializers.
        List<UnderlineTextView> tabs = createTitles(view);
        int size = tabs.size();
        // An index outside the tabs, such as 5 with three tabs, falls back to 0.
        if (initTabIndex < 0 || initTabIndex >= size) {
            initTabIndex = 0;
        }
        tabAdapter = new TabUnderlineSelector(tabs);
        tabAdapter.listener = new ItemSelectedCallback() {
            @Override
            public void onItemSelected(View view, Object data, int index) {
                try {
                    // Negative indices are ignored. Errors while switching are printed and don't
                    // reach the selector.
                    if (index >= 0) {
                        selectItem(index);
                        if (viewPager != null) {
                            viewPager.setCurrentItem(index, true);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };
        // Copied into a variable that is never reassigned so the posted Runnable can read it.
        int finalInitTabIndex = initTabIndex;
        tabAdapter.select(initTabIndex);
        view.post(new Runnable() {
            @Override
            public void run() {
                if (finalInitTabIndex >= 0) {
                    try {
                        selectItem(finalInitTabIndex);
                        if (viewPager != null) {
                            viewPager.setCurrentItem(finalInitTabIndex, true);
                        }
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            }
        });

        menuLayout = view.findViewById(R.id.menu_layout_id);
        // Counts the selector's tabs, or 0 when it holds none.
        itemCount = tabAdapter.tabs != null ? tabAdapter.tabs.length : 0;
    }

    public final void selectItem(int pos) {
        tabAdapter.select(pos);
    }

    protected abstract List<UnderlineTextView> createTitles(View view);
}
