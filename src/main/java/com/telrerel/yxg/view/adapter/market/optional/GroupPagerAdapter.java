/*
 * Supplies ViewPager pages, one OptionalGroupView per stock group, and caches each page view by
 * group name so refreshing reuses it instead of rebuilding it. setGroups replaces the group list
 * and prunes cache entries whose names are gone. Then notifyDataSetChanged, together with
 * getItemPosition returning POSITION_NONE, makes the pager destroy and re-instantiate every page.
 * instantiateItem either re-attaches the cached view and reloads its stocks, or builds a new view
 * with the click listeners, which must be set on the public fields beforehand.
 */
package com.telrerel.yxg.view.adapter.market.optional;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.telrerel.yxg.module.bean.MyGroupsBean;
import com.telrerel.yxg.view.fragment.market.optional.OptionalGroupView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public final class GroupPagerAdapter extends PagerAdapter {

    private List<MyGroupsBean> groups = new ArrayList<>();
    /**
     * Keyed by group name, so two groups with the same name share one page view.
     */
    public LinkedHashMap<String, OptionalGroupView> groupViews = new LinkedHashMap<>();

    private Context context;

    /**
     * Read only when a view is first created; changing these later does not reach views already
     * cached.
     */
    public OptionalGroupView.OnItemClickListener2 stockClickListener;
    public OptionalGroupView.OnItemLongClickListener stockLongClickListener;

    public GroupPagerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public final int getCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // Each page object is the view itself, since instantiateItem returns the view it added.
        return view == object;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        String groupName = groups.get(position).getGroupName();
        OptionalGroupView groupView = groupViews.get(groupName);

        // The cached view may still be attached to this container, and adding a view that already
        // has a parent throws, so it is refreshed with the group's stocks and added only when it
        // is absent.
        if (groupView != null) {
            boolean has = false;
            for (int i = 0; i < container.getChildCount(); i++) {
                View child = container.getChildAt(i);
                if (child == groupView) {
                    has = true;
                    break;
                }
            }

            if (!has) {
                groupView.setData(groups.get(position).getStocks());
                container.addView(groupView);
            }
        } else {
            // New views get both listeners once here; cached views keep the ones they were created
            // with.
            groupView = new OptionalGroupView(context, groups.get(position));
            groupView.setData(groups.get(position).getStocks());
            container.addView(groupView);
            groupView.setStockOnClickListener(stockClickListener);
            groupView.setOptionalStockOnLongClickListener(stockLongClickListener);
            groupViews.put(groupName, groupView);
        }

        return groupView;
    }

    /**
     * 设置分组数据
     * @param data 数据集合
     */
    public final void setGroups(List<MyGroupsBean> data) {
        // 分组数量变化时，移除已不存在的分组对应的缓存视图
        if (data.size() != groups.size()) {
            // A name is pruned when no group in data carries it. Example: cache A, B, C and data
            // A, C gives sizes 2 and 3, so B is removed. Names are gathered first and removed
            // afterwards, because removing from groupViews while iterating its key set would throw
            // ConcurrentModificationException.
            List<String> ops = new ArrayList<>();
            for (String name : groupViews.keySet()) {
                boolean has = false;
                for (MyGroupsBean group : data) {
                    if (name.equals(group.getGroupName())) {
                        has = true;
                        break;
                    }
                }

                if (!has) {
                    ops.add(name);
                }
            }

            for (String name : ops) {
                groupViews.remove(name);
            }
        }

        // Copied into the adapter's own list, so the caller's list is not kept; data must be
        // non-null because its size is read first.
        groups.clear();
        groups.addAll(data);

        notifyDataSetChanged();
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        // The view is detached but stays in groupViews, so instantiateItem can reuse it.
        container.removeView((View) object);
    }

    @Override
    public final int getItemPosition(Object object) {
        // Returning POSITION_NONE for every page makes each notifyDataSetChanged destroy and
        // re-create all pages, which is how new group data reaches the views through
        // instantiateItem.
        return POSITION_NONE;
    }
}
