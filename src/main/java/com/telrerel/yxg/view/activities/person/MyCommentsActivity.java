/*
 * Shows the user's received and sent comments as two pager tabs with a matching tab indicator.
 * initView sets the pager adapter from tabList before initIndicator binds the indicator to that
 * pager. Page changes are reported to analytics with the selected tab's title. The first tab is
 * tracked separately, because the listener reports only later selections.
 */
package com.telrerel.yxg.view.activities.person;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.telrerel.lib_common.view.activity.BaseActivity;
import com.telrerel.yxg.R;
import com.telrerel.yxg.analytics.SensorsTracker;
import com.telrerel.yxg.databinding.MyCommentBaseBinding;
import com.telrerel.yxg.view.adapter.collection.MyCommentsPagerAdapter;
import com.telrerel.yxg.view.adapter.video.TabTitleAdapter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class MyCommentsActivity extends BaseActivity<MyCommentBaseBinding> {

    /**
     * Fixed-size list feeding both the pager adapter and the indicator; its indexes are the page
     * positions used for tracking.
     */
    protected List<String> tabList = Arrays.asList("我收到的", "我发出的");
    private MyCommentsPagerAdapter myCommentsPagerAdapter;
    private CommonNavigator commonNavigator;

    public static void startMyCommentsActivity(Activity context) {
        Intent intent = new Intent(context, MyCommentsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView(MyCommentBaseBinding inflate) {
        initTitleBar();
        initViewPager();
        initIndicator();
    }

    private void initIndicator() {
        commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        TabTitleAdapter tabTitleAdapter = new TabTitleAdapter(tabList, mbind.viewPager, "");
        commonNavigator.setAdapter(tabTitleAdapter);
        mbind.magicIndicator.setNavigator(commonNavigator);
        mbind.magicIndicator.onPageSelected(0);
        // Tab 0 is recorded here by hand because the initial page does not reach the pager's
        // onPageSelected.
        SensorsTracker.getInstance().trackClickWithTitle((View) commonNavigator.getPagerTitleView(0), tabList.get(0), tabList.get(0));
        ViewPagerHelper.bind(mbind.magicIndicator, mbind.viewPager);
    }

    private void initViewPager() {
        myCommentsPagerAdapter = new MyCommentsPagerAdapter(getSupportFragmentManager(), tabList);
        mbind.viewPager.setAdapter(myCommentsPagerAdapter);
        mbind.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // commonNavigator is assigned in initIndicator after this listener is added; it is
                // already set once the user can change pages.
                SensorsTracker.getInstance().trackClickWithTitle((View) commonNavigator.getPagerTitleView(position),
                        tabList.get(position), tabList.get(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initTitleBar(){

        mbind.titleBar.setLeftIcon(R.mipmap.ic_back)
                .setTitle(getString(R.string.str_person_center_my_comment))
                .setLeftClickListener(v -> {
                    finish();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_comments;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
