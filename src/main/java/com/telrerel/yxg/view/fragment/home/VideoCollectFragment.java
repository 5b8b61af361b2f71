/*
 * Builds the collection screen: a ViewPager of collection tabs defined by the tab list in the user
 * config, plus study history and search entries. Each user live data emission rebuilds the pages
 * through initViewPager and reapplies the status bar margin to the title bar.
 * collectionFragmentFactory turns each tab code into a page. The fragment is its own page change
 * listener and reports a click for the selected tab title through a CommonNavigator that is
 * created once and shares the titles list.
 */
package com.telrerel.yxg.view.fragment.home;

import android.content.Intent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.telrerel.lib_common.util.display.ScreenUtils;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_common.view.fragment.BaseFragment;
import com.telrerel.yxg.R;
import com.telrerel.yxg.analytics.SensorsTracker;
import com.telrerel.yxg.config.UserConfig;
import com.telrerel.yxg.databinding.FragmentVideoCollectBinding;
import com.telrerel.yxg.module.bean.XueGuanBean;
import com.telrerel.yxg.view.activities.person.StudyHistoryActivity;
import com.telrerel.yxg.view.activities.video.VideoSearchActivity;
import com.telrerel.yxg.view.adapter.collection.CollectionTitleAdapter;
import com.telrerel.yxg.view.adapter.collection.CollectionViewpagerAdapter;
import com.telrerel.yxg.view.fragment.collection.CollectionCourseNewVideoFragment;
import com.telrerel.yxg.view.fragment.collection.CollectionDayWatchVideoFragment;
import com.telrerel.yxg.view.fragment.collection.CollectionRecommendFragment;
import com.telrerel.yxg.view.fragment.collection.ShortVideoFragment;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

@SensorsDataFragmentTitle(title = "馆藏")
public class VideoCollectFragment extends BaseFragment<FragmentVideoCollectBinding> implements ViewPager.OnPageChangeListener {
    /**
     * Created on the first rebuild only; later rebuilds refill the shared fragments list and
     * notify this adapter.
     */
    private CollectionViewpagerAdapter collectionViewpagerAdapter;
    /**
     * Passed by reference to CollectionTitleAdapter, so it is cleared and refilled in place rather
     * than replaced.
     */
    private List<String> titles = new ArrayList<>();
    private CommonNavigator commonNavigator;
    private ArrayList<Fragment> fragments = new ArrayList<>();


    @Override
    protected void initView(FragmentVideoCollectBinding binding) {
        getActivity().setTitle("馆藏");

        // Each user update rebuilds the pages from the latest tab list and reapplies the title
        // margin.
        UserConfig.getInstance().userLiveData.observe(this, userInfoBean -> {
            initViewPager();
            initTitleBar();
        }, true);

        mbind.studyHistoryView.setOnClickListener(view -> {
            SensorsTracker.getInstance().setElementTitleAndScreen(mbind.studyHistoryView, "馆藏", getString(R.string.str_my_study_history), "馆藏");
            Intent intent = new Intent(getContext(), StudyHistoryActivity.class);
            startActivity(intent);

        });
        mbind.searchView.setOnClickListener(v -> {
            SensorsTracker.getInstance().trackClickWithTitle(mbind.searchView, "馆藏", "课程-搜索");
            Intent intent = new Intent(getContext(), VideoSearchActivity.class);
            startActivity(intent);
        });
        SensorsDataAPI.sharedInstance().trackViewScreen(this);
    }



    @Override
    public int getLayoutId() {
        return R.layout.fragment_video_collect;
    }


    /**
     * 初始化标题,沉浸式状态栏
     */
    private void initTitleBar() {
        // The top margin equals the status bar height, so the title bar sits below the status bar.
        ConstraintLayout.LayoutParams layoutParams = ((ConstraintLayout.LayoutParams) mbind.titleBarLayout.getLayoutParams());
        layoutParams.setMargins(0, ScreenUtils.getStatusBarHeight(getContext()), 0, 0);
        mbind.titleBarLayout.setLayoutParams(layoutParams);
    }

    /**
     * 加载ViewPager
     */
    protected void initViewPager() {
        // Without xueguan info or a tab list it returns silently and keeps the current pages.
        if (UserConfig.getInstance().getXueGuanInfo() == null || UserConfig.getInstance().getXueGuanInfo().getCollection_tab_list() == null) return;

        ArrayList<XueGuanBean.XueguanListBean.Tab> tabs = UserConfig.getInstance().getXueGuanInfo().getCollection_tab_list();
        // An empty tab list shows status 3 instead of pages and leaves the previous lists
        // untouched.
        if (tabs.size() == 0) {
            mbind.statusView.showState(3);

            return;
        }
        mbind.statusView.showSuccess();
        fragments.clear();
        titles.clear();
        // fragments and titles stay index-aligned, one entry per tab; a code the factory does not
        // know adds a null page.
        for (XueGuanBean.XueguanListBean.Tab item : tabs) {
            fragments.add(collectionFragmentFactory(item.getCode()));
            titles.add(item.getName());
        }

        // Swiping and the indicator are enabled only for two or more tabs; with one tab
        // initIndicator is skipped, so commonNavigator can stay null.
        if (tabs.size() > 1) {
            mbind.viewPager.setScrollable(true);
            mbind.magicIndicator.setVisibility(View.VISIBLE);
            initIndicator();
        } else {
            mbind.viewPager.setScrollable(false);
            mbind.magicIndicator.setVisibility(View.GONE);
        }

        if (collectionViewpagerAdapter == null) {
            collectionViewpagerAdapter = new CollectionViewpagerAdapter(getChildFragmentManager(), fragments);

            mbind.viewPager.setAdapter(collectionViewpagerAdapter);
            // Keeps up to 3 pages on each side of the current one alive, with a 100 px gap between
            // pages.
            mbind.viewPager.setOffscreenPageLimit(3);
            mbind.viewPager.setPageMargin(100);
        } else {
            collectionViewpagerAdapter.notifyDataSetChanged();
        }
        // Remove-then-add keeps this fragment registered exactly once across repeated rebuilds.
        mbind.viewPager.removeOnPageChangeListener(this);
        mbind.viewPager.addOnPageChangeListener(this);
        if (!StringUtils.isEmpty(titles)) {
            // Tab 0 is reported directly, since selecting an item that is already current need not
            // fire the listener.
            onPageSelected(0);
        }
        mbind.viewPager.setCurrentItem(0);

    }


    /**
     * 导航栏
     */
    protected void initIndicator() {
        // On later rebuilds the existing navigator just re-reads the shared titles list.
        if (commonNavigator!=null){
            commonNavigator.notifyDataSetChanged();
            return;
        }
        commonNavigator = new CommonNavigator(getActivity());
        // Titles keep their own widths and scroll instead of sharing the width, and the selected
        // title scrolls to about 15% from the left.
        commonNavigator.setAdjustMode(false);
        commonNavigator.setScrollPivotX(0.15f);
        CollectionTitleAdapter titleAdapter = new CollectionTitleAdapter(mbind.viewPager, titles);
        commonNavigator.setAdapter(titleAdapter);
        mbind.magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mbind.magicIndicator, mbind.viewPager);
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Tracks only when a navigator exists and has a title view at that position, so nothing is
        // reported in the single-tab layout.
        if (commonNavigator != null && commonNavigator.getPagerTitleView(position) != null) {
            if (!StringUtils.isEmpty(titles)) {
                SensorsTracker.getInstance().trackClickWithTitle((View) commonNavigator.getPagerTitleView(position), titles.get(position), titles.get(position));
            }

        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * 根据code生成不同fragment
     */

    private Fragment collectionFragmentFactory(String code) {
        // Maps a tab code to its page; any other code returns null.
        switch (code) {
            case "yxg_c_recommend":
                return new CollectionRecommendFragment();
            case "yxg_c_shortvideo":
                return new ShortVideoFragment(null);
            case "yxg_c_course":
               return  new CollectionCourseNewVideoFragment();
            case "yxg_c_talkshow":
                return new CollectionDayWatchVideoFragment();
            default:
                return null;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reports a screen view each time the fragment is shown again.
        if (!hidden) {
            SensorsDataAPI.sharedInstance().trackViewScreen(this);
        }
    }

    @Override
    public void lazyload() {
    }
}
