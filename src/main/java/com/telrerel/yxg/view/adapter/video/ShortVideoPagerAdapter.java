/*
 * Pages through short videos in a ViewPager2, one ShortVideoListFragment per video, with the
 * fragments built up front and returned by position. updateVideos rebuilds the fragments and their
 * ids, which are the fragments' hash codes, so ViewPager2 treats new instances as new items. In
 * the activity's collections mode, the video matching ShortVideoActivity.content_Id always reuses
 * one kept fragment, which keeps its id stable across updates. That video's index is also written
 * to the activity's current state.
 */
package com.telrerel.yxg.view.adapter.video;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.telrerel.yxg.module.bean.ShortVideoBean;
import com.telrerel.yxg.view.activities.video.ShortVideoActivity;
import com.telrerel.yxg.view.fragment.shortvideo.ShortVideoListFragment;

import java.util.ArrayList;

public final class ShortVideoPagerAdapter extends FragmentStateAdapter {
    public ArrayList<ShortVideoListFragment> fragments = new ArrayList<>();
    private ArrayList<Long> itemIds = new ArrayList<>();
    private ShortVideoActivity activity;
    private ShortVideoListFragment contentFragment;
    public ShortVideoPagerAdapter(FragmentActivity fa) {
        super(fa);
        // The cast throws ClassCastException unless the host is a ShortVideoActivity, whose state
        // createFragments reads.
        activity = (ShortVideoActivity) fa;
    }

    @NonNull
    @Override
    public final Fragment createFragment(int position) {
        return fragments.get(position);
    }

    public final void updateVideos(ArrayList<ShortVideoBean> videos){
        // createFragments appends to itemIds, so the list must be cleared first to keep one id per
        // fragment, in the same order.
        itemIds.clear();
        fragments = createFragments(videos);
        notifyDataSetChanged();
    }
    public final ArrayList<ShortVideoListFragment> createFragments(ArrayList<ShortVideoBean> videos) {
        ArrayList<ShortVideoListFragment> shortVideoListFragments=new ArrayList<>();
        for (int i=0;i<videos.size();i++) {
            ShortVideoListFragment fragment;
            ShortVideoBean shortVideoBean = videos.get(i);
            if(activity.currentState.status== ShortVideoActivity.ListType.collections&&ShortVideoActivity.content_Id!=null&&ShortVideoActivity.content_Id.equals(shortVideoBean.getContent_id())){
                activity.currentState.position=i;
                // Created once and then reused, so the same fragment and id survive later updates
                // and ViewPager2 does not recreate that page.
                if (contentFragment==null){
                     contentFragment=new ShortVideoListFragment(shortVideoBean);
                }
                fragment=contentFragment;
            }else {
                fragment = new ShortVideoListFragment(shortVideoBean);
            }
            shortVideoListFragments.add(fragment);
            // getItemId and containsItem read this list, so its order must match the returned
            // fragments.
            itemIds.add((long) fragment.hashCode());
        }
        return shortVideoListFragments;
    }

    @Override
    public final int getItemCount() {
        if(fragments==null){
            return 0;
        }
        return fragments.size();
    }
    @Override
    public final boolean containsItem(long itemId){
        return itemIds.contains(itemId);
    }

    @Override
    public final long getItemId(int position) {
        return itemIds.get(position);
    }
}
