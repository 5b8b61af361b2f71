/*
 * Serves a list of already-built fragments to a ViewPager with optional titles, returning null for
 * positions past the end of either. It also has getTabView, which inflates a custom tab layout for
 * a position and fills in its title text.
 */
package com.telrerel.yxg.view.adapter.market.quotation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.telrerel.yxg.R;

import java.util.List;

public class NewMarketAdapter extends FragmentPagerAdapter {
    private List<? extends Fragment> data;
    private String[] titles;
    /**
     * Used only to inflate tab views in getTabView.
     */
    private Context mContext;

    public NewMarketAdapter(FragmentManager fm, List<? extends Fragment> data, String[] titles, Context context) {
        super(fm);
        this.data = data;
        this.titles = titles;
        this.mContext = context;
    }

    public NewMarketAdapter(FragmentManager fm, List<? extends Fragment> data, Context context) {
        this(fm, data, null,context);
    }

    @Override
    public CharSequence getPageTitle(int i) {
        if (titles != null && titles.length > i)
            return titles[i];
        return null;
    }

    @Override
    public Fragment getItem(int i) {
        if (data != null && data.size() > i)
            return data.get(i);
        return null;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }


    /**
     * Unlike getPageTitle, this reads titles with no null or bounds check. It therefore needs the
     * four-argument constructor with a title array and a position inside that array.
     */
    public View getTabView(int position) {
        // Title
        View v = LayoutInflater.from(mContext).inflate(R.layout.tab_layout_item,
                null);
        TextView tv = v.findViewById(R.id.tab_layout_text);
        tv.setText(titles[position]);
        return v;
    }

}
