/*
 * Shows the user's invitation material in three tabs, poster, link and code, under a tab indicator
 * bound to a ViewPager. initView builds the title bar and indicator first, then initData requests
 * invite info for the stored xueguan code. The request's callback is handed the
 * UserProfileViewModel, whose inviteResult the activity observes; each emission builds the pager
 * fragments from the returned URLs and code. The activity is its own page-change listener and
 * sends an analytics click for each tab the user selects.
 */
package com.telrerel.yxg.view.activities.person;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.telrerel.lib_common.ui.viewpage.PublicFragmentPageAdapter;
import com.telrerel.lib_common.view.activity.PermissionCheckerActivity;
import com.telrerel.lib_network.request.RequestBuilder;
import com.telrerel.yxg.R;
import com.telrerel.yxg.analytics.SensorsTracker;
import com.telrerel.yxg.config.UserConfig;
import com.telrerel.yxg.databinding.IndicatorPagerBinding;
import com.telrerel.yxg.sms.InviteResultCallback;
import com.telrerel.yxg.sms.UserProfileViewModel;
import com.telrerel.yxg.module.bean.InviteXueGuanBean;
import com.telrerel.yxg.view.adapter.video.TabTitleAdapter;
import com.telrerel.yxg.view.fragment.person.InviteCodeFragment;
import com.telrerel.yxg.view.fragment.person.InviteLinkFragment;
import com.telrerel.yxg.view.fragment.person.InvitePosterFragment;
import com.telrerel.yxg.view.widget.statusview.StatusView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class InviteXueGuanActivity extends PermissionCheckerActivity<IndicatorPagerBinding> implements ViewPager.OnPageChangeListener {

    /**
     * Tab titles in pager order, index 0 poster, 1 link, 2 code; onPageSelected reads this list by
     * page position, so it must stay in step with the fragments built in initViewPager.
     */
    private List<String> titleList;
    private CommonNavigator commonNavigator;
    private UserProfileViewModel personViewModel;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, InviteXueGuanActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void initView(IndicatorPagerBinding inflate) {
        initTitleBar();
        initIndicator();
        initData();
    }

    private void initData() {
        personViewModel = new ViewModelProvider(this).get(UserProfileViewModel.class);
        StatusView statusView = mbind.statusView;
        RequestBuilder builder = new RequestBuilder();
        builder.url = "/api/v2/yxg/client/xueguan/invite/info";
        RequestBuilder paramBuilder = builder.param("xueguan_code", (Object) UserConfig.getInstance().getXueGuanCode());
        paramBuilder.statusView = statusView;
        paramBuilder.build().get().enqueue(new InviteResultCallback(personViewModel));
        // Each inviteResult emission rebuilds all three fragments with a fresh adapter.
        personViewModel.inviteResult.observe(this, inviteXueGuanBean -> {
            initViewPager(inviteXueGuanBean);
        });
    }

    private void initIndicator() {
        commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        titleList = new ArrayList<>();
        titleList.add(getString(R.string.str_invite_poster));
        titleList.add(getString(R.string.str_invite_link));
        titleList.add(getString(R.string.str_invite_code));
        TabTitleAdapter tabTitleAdapter = new TabTitleAdapter(titleList, mbind.viewPager, "");
        commonNavigator.setAdapter(tabTitleAdapter);
        mbind.magicIndicator.setNavigator(commonNavigator);
        // Selects the first tab on the indicator before the pager has an adapter; the pager is
        // filled only after the invite info arrives.
        mbind.magicIndicator.onPageSelected(0);
        ViewPagerHelper.bind(mbind.magicIndicator, mbind.viewPager);
    }

    private void initViewPager(InviteXueGuanBean inviteXueGuanBean) {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(InvitePosterFragment.create(inviteXueGuanBean.getInvite_poster_url()));
        fragments.add(InviteLinkFragment.create(inviteXueGuanBean.getInvite_url()));
        fragments.add(InviteCodeFragment.create(inviteXueGuanBean.getInvite_code()));
        PublicFragmentPageAdapter<Fragment> recommendPagerAdapter = new PublicFragmentPageAdapter<>(getSupportFragmentManager(), fragments);
        mbind.viewPager.setAdapter(recommendPagerAdapter);
        // Removing before adding keeps this activity registered once as a listener, even when
        // initViewPager runs again on a later emission.
        mbind.viewPager.removeOnPageChangeListener(this);
        mbind.viewPager.addOnPageChangeListener(this);
    }

    private void initTitleBar(){

        mbind.titleBar.setLeftIcon(R.mipmap.ic_back)
                .setTitle(getString(R.string.str_person_center_invite_bind_xueguan))
                .setLeftClickListener(v -> {
                    finish();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
        setTitleBar(mbind.titleBar);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_invite_xueguan;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The selected tab's title is passed as both tracking arguments, and its title view is
        // looked up by the same position.
        SensorsTracker.getInstance().trackClickWithTitle((View) commonNavigator.getPagerTitleView(position),
                titleList.get(position), titleList.get(position));
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
