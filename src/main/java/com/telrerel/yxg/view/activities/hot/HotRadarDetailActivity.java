/*
 * Opens one radar from a list reply as a tabbed detail screen. The whole reply arrives as a
 * Parcelable extra. initViewpager builds one HotRadarDetailFragment and one tab title per radar,
 * all sharing the period, day and slot read in initView, then opens the tab whose index was
 * passed. flipScreen hides or shows the header and tabs, locks or unlocks paging and stores the
 * fragment it is given, which the back key in landscape asks to flip back. Stay time is reported
 * on destroy.
 */
package com.telrerel.yxg.view.activities.hot;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.telrerel.lib_common.ui.viewpage.PublicFragmentPageAdapter;
import com.telrerel.lib_common.util.screen.StatusBarUtils;
import com.telrerel.lib_common.view.activity.PermissionCheckerActivity;
import com.telrerel.yxg.databinding.HotRadarDetailBinding;
import com.telrerel.yxg.analytics.SensorsTracker;
import com.telrerel.yxg.track.StockEventTracker;
import com.telrerel.yxg.module.bean.HotSelectStockEntity;
import com.telrerel.yxg.view.adapter.hot.TabTitleAdapterBuilder;
import com.telrerel.yxg.view.fragment.hot.HotRadarDetailFragment;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen;
import com.yxg.zms.prod.R;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;

@SensorsDataIgnoreTrackAppViewScreen
public class HotRadarDetailActivity extends PermissionCheckerActivity<HotRadarDetailBinding> {

    private static final String BUNDLE_KEY_DATA = "BUNDLE_KEY_DATA";
    private static final String BUNDLE_KEY_DATA_POSITION = "BUNDLE_KEY_DATA_POSITION";
    private static final String BUNDLE_KEY_PERIOD = "BUNDLE_KEY_PERIOD";
    private static final String BUNDLE_KEY_DATE = "BUNDLE_KEY_DATE";
    private static final String BUNDLE_KEY_TIME = "BUNDLE_KEY_TIME";
    public StockEventTracker stockEvent;
    private CommonNavigator commonNavigator;
    private HotSelectStockEntity dataBean;
    private String period, time, date;
    /**
     * Last fragment passed to flipScreen; while it is null the back key finishes the screen in
     * landscape as well.
     */
    private HotRadarDetailFragment fragment;
    private long startTime;
    /**
     * Index of the radar tab to open first; defaults to 0 when the extra is absent.
     */
    private int currentPostion;

    /**
     * The entity is cast to Parcelable, so HotSelectStockEntity must implement it or the cast
     * throws ClassCastException.
     */
    public static void start(Context context, HotSelectStockEntity data, int position, String period, String date, String time) {
        Intent starter = new Intent(context, HotRadarDetailActivity.class);
        starter.putExtra(BUNDLE_KEY_DATA, (android.os.Parcelable) data);
        starter.putExtra(BUNDLE_KEY_PERIOD, period);
        starter.putExtra(BUNDLE_KEY_DATE, date);
        starter.putExtra(BUNDLE_KEY_TIME, time);
        starter.putExtra(BUNDLE_KEY_DATA_POSITION, position);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_hot_radar_detail;
    }

    /**
     * With showTabs false, the header and indicator are hidden and swiping between radars is
     * turned off; true restores both.
     */
    public void flipScreen(boolean showTabs, HotRadarDetailFragment fragment) {
        mbind.topLayout.setVisibility(showTabs ? View.VISIBLE : View.GONE);
        mbind.magicIndicator.setVisibility(!showTabs ? View.GONE : View.VISIBLE);
        mbind.viewPager.setScrollable(showTabs);
        this.fragment = fragment;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Consumes the back key: portrait always finishes, while landscape asks the stored
        // fragment to flip back and finishes only when no fragment has been stored.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                finish();
            } else {
                if (fragment != null)
                    fragment.flipScreen(false);
                else
                    finish();
            }
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void initView(HotRadarDetailBinding hotRadarDeatilBinding) {
        dataBean = getIntent().getParcelableExtra(BUNDLE_KEY_DATA);
        currentPostion = getIntent().getIntExtra(BUNDLE_KEY_DATA_POSITION, 0);
        mbind.viewPager.setScrollable(true);
        // Pushes the header down by the status bar height so it sits below the status bar.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mbind.topLayout.getLayoutParams();
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
        layoutParams.setMargins(0, statusBarHeight, 0, 0);
        mbind.topLayout.setLayoutParams(layoutParams);
        startTime = System.currentTimeMillis();
        stockEvent = new StockEventTracker();
        String period = getIntent().getStringExtra(BUNDLE_KEY_PERIOD);
        String date = getIntent().getStringExtra(BUNDLE_KEY_DATE);
        String time = getIntent().getStringExtra(BUNDLE_KEY_TIME);
        // Runs only if period and date are non-empty, and the slot too for the hourly period.
        // Otherwise this block is skipped entirely. period, date and time then
        // stay null for every fragment.
        if (!TextUtils.isEmpty(period) && !TextUtils.isEmpty(date) && (!"Min60".equals(period) || !TextUtils.isEmpty(time))) {
            this.period = getIntent().getStringExtra(BUNDLE_KEY_PERIOD);
            this.date = getIntent().getStringExtra(BUNDLE_KEY_DATE);
            StringBuilder stringBuilder = new StringBuilder();
            // Hourly data shows the period label, day and slot; any other period shows the label
            // and day and passes an empty time to the fragments.
            if ("Min60".equals(this.period)) {
                this.time = getIntent().getStringExtra(BUNDLE_KEY_TIME);
                stringBuilder.append("小时k线");
                stringBuilder.append("\t\t");
                stringBuilder.append(this.date);
                stringBuilder.append("\t");
                stringBuilder.append(this.time);
            } else {
                this.time = "";
                stringBuilder.append("日k线");
                stringBuilder.append("\t\t");
                stringBuilder.append(this.date);
            }
            mbind.tvPeriod.setText(stringBuilder.toString());
        }
        initViewpager();
        mbind.ivBack.setOnClickListener(view -> {
            SensorsTracker.getInstance().setIgnoreViewClick(view);
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    private void initViewpager() {
        List<String> titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        // Requires dataBean and its radar list to be non-null; an empty list gives no pages and no
        // tabs.
        for (int i = 0; i < dataBean.getRadars().size(); i++) {
            HotSelectStockEntity.RadarsBean radarsBean = dataBean.getRadars().get(i);
            fragments.add(HotRadarDetailFragment.create(radarsBean, period, date, time));
            titles.add(radarsBean.getTitle());
        }
        PublicFragmentPageAdapter<Fragment> fragmentPageAdapter = new PublicFragmentPageAdapter<>(getSupportFragmentManager(), fragments);
        mbind.viewPager.setAdapter(fragmentPageAdapter);
        // A limit equal to the page count keeps every radar page alive once built, so switching
        // tabs does not recreate fragments.
        mbind.viewPager.setOffscreenPageLimit(titles.size());
        commonNavigator = new CommonNavigator(this);
        TabTitleAdapterBuilder builder = TabTitleAdapterBuilder.with(mbind.viewPager);
        CommonNavigatorAdapter adapter = builder.setTitles(titles).build();
        commonNavigator.setAdapter(adapter);
        mbind.magicIndicator.setNavigator(commonNavigator);
        // Ties indicator scrolling and selection to the pager so both stay in step.
        ViewPagerHelper.bind(mbind.magicIndicator, mbind.viewPager);
        mbind.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // titles was filled in page order, so index i names the selected page.
                stockEvent.trackClick("热点雷达-雷达详情", "tab-" + titles.get(i));
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Set after the listener is attached, so opening at any index other than 0 also records
        // one tab event.
        mbind.viewPager.setCurrentItem(currentPostion);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Whole seconds by integer division, reported under the same labels as the list screen.
        long costTime = (System.currentTimeMillis() - startTime) / 1000L;
        stockEvent.trackStayTime(costTime, "量化模式", "热点雷达");
    }
}
