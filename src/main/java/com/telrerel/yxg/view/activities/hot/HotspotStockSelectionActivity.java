/*
 * Hosts a two-tab screen: a ViewPager whose pages come from HotspotStcokFragmentAdapter, with a
 * MagicIndicator title strip bound to the same pager. initView first resets stored selection state
 * through cleanCache, sets the title from the launch intent, then builds the pager before the
 * indicator, so both adapters receive the shared titles list already filled. Tab selections and
 * the time spent on the screen are reported through one StockEventTracker, created in initView and
 * used again in onDestroy. setShowTitle and setViewMaskShow are public so other code can toggle
 * the title bar and the mask overlay.
 */
package com.telrerel.yxg.view.activities.hot;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.gyf.immersionbar.ImmersionBar;
import com.telrerel.lib_common.util.prefs.PrefsUtils;
import com.telrerel.lib_common.view.activity.PermissionCheckerActivity;
import com.telrerel.yxg.databinding.HotspotStockSelectionBinding;
import com.telrerel.yxg.analytics.SensorsTracker;
import com.telrerel.yxg.track.StockEventTracker;
import com.telrerel.yxg.view.adapter.hot.HotspotStcokFragmentAdapter;
import com.telrerel.yxg.view.adapter.hot.TitleNavigatorAdapter;
import com.telrerel.yxg.view.fragment.hot.MonitorRangeBaseFragment;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen;
import com.yxg.zms.prod.R;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * Stops the Sensors Analytics SDK from auto-recording a page view for this activity; time on
 * screen is reported by hand in onDestroy instead.
 */
@SensorsDataIgnoreTrackAppViewScreen
public class HotspotStockSelectionActivity extends PermissionCheckerActivity<HotspotStockSelectionBinding> {
    private StockEventTracker stockEvent;
    public static final String TITLE_KEY = "title";
    private FragmentManager fragmentManager;
    /**
     * Tab index maps to title by insertion order here; the fragment adapter, the navigator adapter
     * and the page-selected listener all read this same list.
     */
    private List<String> titles = new ArrayList<>();

    private HotspotStcokFragmentAdapter hotspotStcokFragmentAdapter;
    /**
     * Initial tab, applied to both the indicator and the pager at the end of initView so the two
     * start in agreement.
     */
    private int viewPager_index = 0;
    /**
     * Overwritten with the leftmost visible page on every scroll callback; on the first build it
     * is still 0 when initViewPager applies it.
     */
    private int pageIndex;
    private long startTime;

    /**
     * A null activity is ignored. The title travels under TITLE_KEY and is read back in initView;
     * a null or empty title there falls back to the default heading.
     */
    public static void startSniperActivity(Activity activity, String title) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, HotspotStockSelectionActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(TITLE_KEY, title);
        activity.startActivity(intent.putExtras(bundle));
    }

    @Override
    protected void initView(HotspotStockSelectionBinding binding) {
        // Runs before the pager creates its fragments, so the static fields and stored selection
        // keys cleared in cleanCache are reset before any page is built.
        cleanCache();
        fragmentManager = getSupportFragmentManager();

        // TextUtils.isEmpty treats both null and "" as missing, and either case selects the
        // default title for the title bar and the activity.
        String title = getIntent().getExtras().getString(TITLE_KEY);
        if (TextUtils.isEmpty(title)) {
            mbind.titleBar.setTitleText("热点狙击");
            setTitle("热点狙击");
        } else {
            mbind.titleBar.setTitleText(title);
            setTitle(title);
        }

        stockEvent = new StockEventTracker();
        // Start of the visit; onDestroy subtracts this to get the reported duration.
        startTime = System.currentTimeMillis();

        // initViewPager must come before initIndicator, because it is the step that fills titles
        // for the navigator adapter.
        initListener();
        initViewPager();
        initIndicator();

        mbind.viewPager.setCurrentItem(viewPager_index);
    }

    public void setShowTitle(boolean show_flag) {
        if (show_flag) {
            mbind.titleBar.setVisibility(View.VISIBLE);
        } else {
            mbind.titleBar.setVisibility(View.GONE);
        }
    }

    public void setViewMaskShow(boolean show_flag) {
        if (show_flag) {
            mbind.viewMask.setVisibility(View.VISIBLE);
        } else {
            mbind.viewMask.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        // Dark status-bar and navigation icons suit a light background; titleBar(...) makes
        // ImmersionBar pad the title bar so it clears the status bar.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .titleBar(mbind.titleBar)
                .init();
    }


    /**
     * 导航种类
     */
    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the tabs evenly across the full indicator width instead of letting
        // them scroll.
        commonNavigator.setAdjustMode(true);
        TitleNavigatorAdapter titleNavigatorAdapter = new TitleNavigatorAdapter(titles, mbind.viewPager);
        commonNavigator.setAdapter(titleNavigatorAdapter);
        mbind.magicIndicator.setNavigator(commonNavigator);
        // Highlights the starting tab on the indicator directly; ViewPagerHelper.bind then
        // forwards later pager scroll and selection events so swipes move the indicator too.
        mbind.magicIndicator.onPageSelected(viewPager_index);
        ViewPagerHelper.bind(mbind.magicIndicator, mbind.viewPager);

    }

    /**
     * viewPaper
     */
    private void initViewPager() {
        // Order fixes the index of each tab: position 0 is "热点轮动", position 1 is "量化模式".
        titles.add("热点轮动");
        titles.add("量化模式");
        hotspotStcokFragmentAdapter = new HotspotStcokFragmentAdapter(fragmentManager, titles);
        mbind.viewPager.setAdapter(hotspotStcokFragmentAdapter);
        mbind.viewPager.setCurrentItem(pageIndex);

        mbind.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                // The first argument is the position of the first visible page, so mid-swipe this
                // holds the left page of the pair.
                pageIndex = i;
            }

            @Override
            public void onPageSelected(int position) {
                // Logs under page "热点狙击" with a label built from the selected title, e.g. position
                // 1 gives "tab-量化模式".
                stockEvent.trackClick("热点狙击", "tab-"+titles.get(position));
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });


    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_hotspot_stock_selection;
    }

    public void initListener() {
        mbind.titleBar.setLeftIcon(R.mipmap.ic_back)
                .setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SensorsTracker.getInstance().setIgnoreViewClick(view);
                        finish();
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
    }


    /**
     * 清理缓存
     */
    public void cleanCache() {
        // These are static fields, so values left by a previous visit would carry over into new
        // fragment instances until reset here.
        MonitorRangeBaseFragment.blockid = 24;
        MonitorRangeBaseFragment.isPlateComplete = false;
        //战区
        PrefsUtils.getInstance().remove("list_zhanqu");
        PrefsUtils.getInstance().remove("isallselect_zq_tips");
        PrefsUtils.getInstance().remove("iswheelmove_zq");
        PrefsUtils.getInstance().remove("isposition_zq");
        PrefsUtils.getInstance().remove("is_select_zq");
        PrefsUtils.getInstance().remove("list_zhanqu_local");
        PrefsUtils.getInstance().remove("list_first");
        PrefsUtils.getInstance().remove("list_first_code");
        PrefsUtils.getInstance().remove("list_block");
        PrefsUtils.getInstance().remove("list_hangye_blockid");
        PrefsUtils.getInstance().remove("list_and");
        PrefsUtils.getInstance().remove("type_plate");
        PrefsUtils.getInstance().remove("list_concept_iswheelmove");
        PrefsUtils.getInstance().remove("list_concept_isposition");
        PrefsUtils.getInstance().remove("list_concept_isallselect");
        PrefsUtils.getInstance().remove("list_hangye_concept");
        PrefsUtils.getInstance().remove("list_first_hanyecode_concept");
        PrefsUtils.getInstance().remove("list_first_concept");
        PrefsUtils.getInstance().remove("list_hangye_local");
        PrefsUtils.getInstance().remove("type_plate_select");
        PrefsUtils.getInstance().remove("is_select_concept");
        //行业
        PrefsUtils.getInstance().remove("list_industry_iswheelmove");
        PrefsUtils.getInstance().remove("list_industry_isposition");
        PrefsUtils.getInstance().remove("list_industry_isallselect");
        PrefsUtils.getInstance().remove("list_hangye_industry");
        PrefsUtils.getInstance().remove("list_first_hanyecode_industry");
        PrefsUtils.getInstance().remove("list_first_industry");
        PrefsUtils.getInstance().remove("list_hangye_local_industry");
        PrefsUtils.getInstance().remove("is_select_industry");
        //地域
        PrefsUtils.getInstance().remove("list_region_iswheelmove");
        PrefsUtils.getInstance().remove("list_region_isposition");
        PrefsUtils.getInstance().remove("list_region_isallselect");
        PrefsUtils.getInstance().remove("list_hangye_region");
        PrefsUtils.getInstance().remove("list_first_hanyecode_region");
        PrefsUtils.getInstance().remove("list_first_region");
        PrefsUtils.getInstance().remove("list_hangye_local_region");
        PrefsUtils.getInstance().remove("is_select_region");
        //雷达
        PrefsUtils.getInstance().remove("list_radar_iswheelmove");
        PrefsUtils.getInstance().remove("list_radar_isposition");
        PrefsUtils.getInstance().remove("list_radar_isallselect");
        PrefsUtils.getInstance().remove("list_hangye_redar");
        PrefsUtils.getInstance().remove("list_first_hanyecode_radar");
        PrefsUtils.getInstance().remove("list_first_radar");
        PrefsUtils.getInstance().remove("list_hangye_local_radar");
        PrefsUtils.getInstance().remove("is_select_radar");
        //风格
        PrefsUtils.getInstance().remove("list_style_iswheelmove");
        PrefsUtils.getInstance().remove("list_style_isposition");
        PrefsUtils.getInstance().remove("list_style_isallselect");
        PrefsUtils.getInstance().remove("list_hangye_style");
        PrefsUtils.getInstance().remove("list_first_hanyecode_style");
        PrefsUtils.getInstance().remove("list_first_style");
        PrefsUtils.getInstance().remove("list_hangye_local_style");
        PrefsUtils.getInstance().remove("is_select_style");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Integer division truncates to whole seconds, e.g. 95,400 ms gives 95; the labels passed
        // are the same whichever tab was showing.
        long endTime = System.currentTimeMillis();
        stockEvent.trackDuration((endTime - startTime) / 1000, "量化模式", "热点狙击");
    }
}
