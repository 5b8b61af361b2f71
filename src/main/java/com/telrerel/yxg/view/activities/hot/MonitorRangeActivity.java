/*
 * Shows a range-selection screen that switches between a zone fragment and a plate fragment inside
 * one container, driven by two segmented buttons in the title. initView shifts the title below the
 * status bar, shows the zone tab, resets stored first-code prefs to 0 and then wires the click
 * handlers. Each fragment is created on first use and afterwards only hidden or shown, so it keeps
 * its state while the user switches tabs. The complete button stores nothing itself; it calls
 * onComplete on every CompleteListener registered through registerMyTouchListener, in registration
 * order.
 */
package com.telrerel.yxg.view.activities.hot;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.telrerel.lib_common.util.context.ContextHolder;
import com.telrerel.lib_common.util.collection.CollectionUtils;
import com.telrerel.lib_common.util.screen.StatusBarUtils;
import com.telrerel.lib_common.util.prefs.PrefsUtils;
import com.telrerel.lib_common.view.activity.BaseActivity;
import com.telrerel.yxg.databinding.MonitorRangeBinding;
import com.telrerel.yxg.analytics.SensorsTracker;
import com.telrerel.yxg.event.CommonEvent;
import com.telrerel.yxg.view.fragment.hot.MonitorRangePlateFragment;
import com.telrerel.yxg.view.fragment.hot.MonitorRangeZoneFragment;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.yxg.zms.prod.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MonitorRangeActivity extends BaseActivity<MonitorRangeBinding> implements View.OnClickListener {
    private static final String TAG = "MonitorRangeActivity:";
    private MonitorRangePlateFragment monitorRangePlateFragment;
    private MonitorRangeZoneFragment monitorRangeZoneFragment;
    /**
     * Listeners receive onComplete in the order they were added; a listener registered twice is
     * called twice.
     */
    private List<CompleteListener> myOnClickPlatListener = new ArrayList<>();

    private static final int HOTS_REQUEST_RESULT_CODE = 1002;

    @Override
    protected void initView(MonitorRangeBinding binding) {
        // The cast assumes the title layout sits in a parent using margin layout params; the top
        // margin equals the status bar height and the other margins are 0.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mbind.titleLayout.getLayoutParams();
        params.setMargins(0, StatusBarUtils.getStatusBarHeight(this), 0, 0);
        mbind.titleLayout.setLayoutParams(params);
        // commit() only schedules the transaction, so the zone fragment is attached after initData
        // below has reset the prefs.
        setSelect(0);
        initData();
        initListener();

    }

    public void initListener() {
        mbind.backOrientationIv.setOnClickListener(this);
        mbind.monitorRangeWarZone.setOnClickListener(this);
        mbind.monitorRangePlate.setOnClickListener(this);
        mbind.monitorRangeComplete.setOnClickListener(this);
    }

    public void initData() {
        PrefsUtils.getInstance().put("list_first_code", 0);

        PrefsUtils.getInstance().put("list_first_hanyecode_concept", 0);

        PrefsUtils.getInstance().put("list_first_hanyecode_industry", 0);

        PrefsUtils.getInstance().put("list_first_hanyecode_region", 0);

        PrefsUtils.getInstance().put("list_first_hanyecode_style", 0);

        PrefsUtils.getInstance().put("list_first_hanyecode_radar", 0);

        PrefsUtils.getInstance().put("type_onclick", 0);
        PrefsUtils.getInstance().put("one_one", 0);

    }

    /**
     * 设置fragment
     */
    private void setSelect(int i) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Hiding both first leaves exactly one fragment visible after the switch; on the first
        // call both are null, so nothing is hidden.
        hideFragment(transaction);
        // Any index other than 0 or 1 commits a transaction that only hides.
        switch (i) {
            case 0:
            case 1:
                changeFragment(transaction, i);
                break;
        }
        transaction.commit();
    }

    /**
     * 隐藏fragment
     */
    private void hideFragment(FragmentTransaction transaction) {
        if (monitorRangeZoneFragment != null) {
            transaction.hide(monitorRangeZoneFragment);
        }
        if (monitorRangePlateFragment != null) {
            transaction.hide(monitorRangePlateFragment);
        }
    }

    /**
     * 切换fragment
     */
    private void changeFragment(FragmentTransaction transaction, int i) {
        switch (i) {
            case 0:
                // These static page names are set on every switch, so analytics read after it use
                // the current tab's name.
                CommonEvent.pageName = "热点狙击战区";
                CommonEvent.pageTitle = "热点狙击战区";
                // The first visit adds the fragment to the shared container; later visits only
                // show it, so the hidden fragment stays attached with its state.
                if (monitorRangeZoneFragment == null) {
                    monitorRangeZoneFragment = new MonitorRangeZoneFragment();
                    transaction.add(R.id.fragment_monitor_range_fl, monitorRangeZoneFragment);
                } else {
                    transaction.show(monitorRangeZoneFragment);
                }
                break;

            case 1:
                CommonEvent.pageName = "热点狙击板块";
                CommonEvent.pageTitle = "热点狙击板块";

                if (monitorRangePlateFragment == null) {
                    monitorRangePlateFragment = new MonitorRangePlateFragment();
                    transaction.add(R.id.fragment_monitor_range_fl, monitorRangePlateFragment);
                } else {
                    transaction.show(monitorRangePlateFragment);
                }
                break;
            default:
                break;

        }
    }

    public interface CompleteListener {
        void onComplete();
    }

    public void registerMyTouchListener(CompleteListener myTouchListener) {
        myOnClickPlatListener.add(myTouchListener);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.back_orientation_iv) {
            SensorsTracker.getInstance().setIgnoreViewClick(v);
            finish();
        } else if (i == R.id.monitor_range_complete) {
            // An empty or unregistered list makes the complete button do nothing beyond click
            // tracking.
            if (!CollectionUtils.isEmpty(myOnClickPlatListener)) {
                Iterator<CompleteListener> iterator = myOnClickPlatListener.iterator();
                while (iterator.hasNext()) {
                    iterator.next().onComplete();
                }
            }

        } else if (i == R.id.monitor_range_war_zone) {
            // Restyles the pair so the zone button looks selected, and hides the plate-only tip
            // view before switching.
            mbind.monitorRangeWarZone.setBackgroundResource(R.drawable.learn_tab_left_selected_bg);
            mbind.monitorRangeWarZone.setTextColor(ContextHolder.getContext().getResources().getColor(R.color.white));
            mbind.monitorRangePlate.setBackgroundResource(R.drawable.learn_tab_right_normal_bg);
            mbind.monitorRangePlate.setTextColor(ContextHolder.getContext().getApplicationContext().getResources().getColor(R.color.color_333333));
            mbind.plateTipView.setVisibility(View.GONE);
            setSelect(0);

        } else if (i == R.id.monitor_range_plate) {
            // Mirror of the zone branch: the plate button looks selected and the tip view is shown
            // for this tab.
            mbind.monitorRangePlate.setBackgroundResource(R.drawable.learn_tab_right_selected_bg);
            mbind.monitorRangePlate.setTextColor(ContextHolder.getContext().getResources().getColor(R.color.white));
            mbind.monitorRangeWarZone.setBackgroundResource(R.drawable.learn_tab_left_normal_bg);
            mbind.monitorRangeWarZone.setTextColor(ContextHolder.getContext().getResources().getColor(R.color.color_333333));
            mbind.plateTipView.setVisibility(View.VISIBLE);
            setSelect(1);

        }


        // Runs after every branch, including back after finish(), so every handled click is
        // reported once.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_monitor_range;
    }
}
