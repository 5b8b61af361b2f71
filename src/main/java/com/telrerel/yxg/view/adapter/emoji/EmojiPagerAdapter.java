/*
 * Pages through a fixed list of GridViews that were built beforehand, one per ViewPager page.
 * Pages are added to and removed from the pager by position, and each GridView also serves as its
 * page's key object.
 */
package com.telrerel.yxg.view.adapter.emoji;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

public final class EmojiPagerAdapter extends PagerAdapter {

    private List<GridView> gridViews;

    public EmojiPagerAdapter(List<GridView> gridViews) {
        this.gridViews = gridViews;
    }

    @Override
    public int getCount() {
        return gridViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Matches by identity, because instantiateItem returns the GridView itself as the key.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView(gridViews.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ((ViewPager) container).addView(gridViews.get(position));
        // Returning the same view that was just added is what lets isViewFromObject pair them.
        return gridViews.get(position);
    }
}
