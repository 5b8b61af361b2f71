/*
 * Bottom sheet with two tabs, a programme introduction and a video collection, built from a
 * ViewPager and a MagicIndicator tab strip. onCreateView inflates the binding, then builds the
 * indicator, then the pager, then the dismiss handler. Both the strip and the pager start on the
 * second tab, index 1. Each page selection is reported to SensorsTracker, labelled with the name
 * set through setTitleName when there is one and otherwise with the tab's own title.
 */
package com.telrerel.yxg.view.fragment.shortvideo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import com.telrerel.lib_common.util.android.DisplayUtils;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.yxg.R;
import com.telrerel.yxg.analytics.SensorsTracker;
import com.telrerel.yxg.databinding.IndicatorViewPagerBinding;
import com.telrerel.yxg.view.adapter.collection.ShortVideoCollectionViewpagerAdapter;
import com.telrerel.yxg.view.adapter.video.TabTitleAdapter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class ShortVideoCollectionFragment extends BaseBottomSheetFragment implements ViewPager.OnPageChangeListener {
    /**
     * Tab labels in page order. onPageSelected indexes this list by pager position, so it needs at
     * least as many entries as the adapter has pages.
     */
    private final List<String> titles = Arrays.asList("节目介绍", "视频合集");
    private IndicatorViewPagerBinding mBind;
    private ShortVideoCollectionViewpagerAdapter videoCollectionViewpagerAdapter;
    /**
     * Must be set through setTitleName before onCreateView. initIndicator passes the current value
     * to TabTitleAdapter only once; later calls change only the analytics labels in
     * onPageSelected.
     */
    private String titleNames;
    private CommonNavigator commonNavigator;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBind=DataBindingUtil.inflate(inflater,R.layout.fragment_short_video_collection,container,false);
        // The indicator is built before the pager gets its adapter. It only needs the
        // mBind.viewPager view to exist, and ViewPagerHelper.bind links the two through listeners.
        initIndicator();
        initViewPager();
        initView();
        return mBind.getRoot();
    }

    private void initView() {
        mBind.frameLayout.setOnClickListener(view -> {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    public void setTitleName(String title){
        titleNames=title;
    }

    protected void initViewPager() {
        videoCollectionViewpagerAdapter = new ShortVideoCollectionViewpagerAdapter(getChildFragmentManager());
        mBind.viewPager.setAdapter(videoCollectionViewpagerAdapter);
        // The listener is added before setCurrentItem, so the jump from page 0 to 1 also reaches
        // onPageSelected and records a tracking event when the sheet opens.
        mBind.viewPager.addOnPageChangeListener(this);
        mBind.viewPager.setCurrentItem(1, false);
        mBind.viewPager.setOffscreenPageLimit(0);
        mBind.viewPager.setPageMargin(100);
    }
    private void initIndicator() {
        commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdjustMode(true);
        TabTitleAdapter tabTitleAdapter = new TabTitleAdapter(titles, mBind.viewPager,titleNames);
        commonNavigator.setAdapter(tabTitleAdapter);
        mBind.magicIndicator.setNavigator(commonNavigator);
        // Preselects tab 1 on the strip to match the pager's starting page before the two are
        // bound.
        mBind.magicIndicator.onPageSelected(1);
        ViewPagerHelper.bind(mBind.magicIndicator, mBind.viewPager);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Example: with titleNames "A", selecting page 0 tracks the title view with "A" and
        // titles.get(0). With no name set, titles.get(0) is passed for both labels.
        if (!StringUtils.isEmpty(titleNames)){
            SensorsTracker.getInstance().trackClickWithTitle((View) this.commonNavigator.getPagerTitleView(position), titleNames,titles.get(position));
        }else {
            SensorsTracker.getInstance().trackClickWithTitle((View) this.commonNavigator.getPagerTitleView(position), titles.get(position), titles.get(position));
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public int getDialogHeight() {
        // 524 dp converted to pixels, which the base class uses for both the sheet height and the
        // peek height.
        return DisplayUtils.dp2px(524);

    }
}
