/*
 * Pages a ViewPager through one AreaView per entry in areas, each built with its page index and
 * the shared addresses list. Live pages are tracked in areaViews so getItemPosition can report a
 * page's index or drop it.
 */
package com.telrerel.yxg.view.adapter.choice;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.telrerel.yxg.module.bean.AddressBean;
import com.telrerel.yxg.module.bean.AreaSelectBean;
import com.telrerel.yxg.view.widget.viewpage.AreaView;

import java.util.ArrayList;
import java.util.List;

public final class AreaPagerAdapter extends PagerAdapter {
    private Context context;
    private List<AddressBean> addresses = new ArrayList<>();
    public List<AreaSelectBean> areas = new ArrayList<>();
    private List<AreaView> areaViews = new ArrayList<>();

    public AreaPagerAdapter(Context context, List<AreaSelectBean> areas, List<AddressBean> addresses) {
        this.context = context;
        this.areas.clear();
        // areas is copied, so later edits to the caller's list do not change the page count.
        this.areas.addAll(areas);
        this.addresses = addresses;
        areaViews.clear();
    }

    @Override
    public int getCount() {
        return areas.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        AreaView view = new AreaView(context, position, addresses);
        container.addView(view);
        areaViews.add(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position,@NonNull Object object) {
        container.removeView((View) object);
        // Removing the destroyed page keeps areaViews limited to the pages currently attached.
        areaViews.remove(object);
    }

    @Override
    public int getItemPosition(Object object) {
        // A tracked page reports its index in areaViews, which follows instantiation order; an
        // untracked one returns POSITION_NONE, telling the ViewPager to remove it on the next
        // notifyDataSetChanged.
        if (object instanceof AreaView) {
            if (areaViews.contains(object)){
                return areaViews.indexOf(object);
            }else {
                return POSITION_NONE;
            }
        }
        return super.getItemPosition(object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
