/*
 * Shows a five-tab plate screen where each tab label picks one child fragment for a shared
 * container. Each tab has an integer code from 20 to 24: typeCode restyles the five labels, and
 * setSelect builds one child-fragment transaction that hides every child created so far and then
 * adds or shows the chosen one. When the view is set up, the code stored under
 * "list_hangye_blockid" picks the starting tab. Its highlight is applied at once, while the
 * fragment switch, the "type_onclick" flag and blockid follow two seconds later through
 * delayHandler. A click cancels that pending switch before applying its own, and onDestroyView
 * cancels it too, so a queued switch cannot run after the view is gone.
 */
package com.telrerel.yxg.view.fragment.hot;

import android.graphics.Color;
import android.os.Handler;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.telrerel.lib_common.util.storage.SpHelper;
import com.telrerel.yxg.databinding.MonitorRangePlateBinding;
import com.telrerel.yxg.view.fragment.hotplate.PlateConceptFragment;
import com.telrerel.yxg.view.fragment.hotplate.PlateIndustryFragment;
import com.telrerel.yxg.view.fragment.hotplate.PlateRadarFragment;
import com.telrerel.yxg.view.fragment.hotplate.PlateRegionFragment;
import com.telrerel.yxg.view.fragment.hotplate.PlateStyleFragment;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle;
import com.yxg.zms.prod.R;

/**
 * 热点监控 -- 板块
 */
@SensorsDataFragmentTitle(title = "热点狙击板块")
public class MonitorRangePlateFragment extends MonitorRangeBaseFragment<MonitorRangePlateBinding>
        implements View.OnClickListener{
    /**
     * One child fragment per tab, created by changeFragment the first time its tab is selected and
     * reused after that; null means the tab has not been opened yet in this fragment instance.
     */
    private PlateIndustryFragment plateIndustryFragment;
    private PlateConceptFragment plateConceptFragment;
    private PlateRegionFragment plateRegionFragment;
    private PlateRadarFragment plateRadarFragment;
    private PlateStyleFragment plateStyleFragment;

    public int isSelectAll = 0;

    /**
     * The no-argument Handler binds to the looper of the thread that builds the fragment. It
     * carries only the delayed starting-tab switch, so clearing all its callbacks cancels exactly
     * that switch.
     */
    private final Handler delayHandler = new Handler();

    @Override
    protected void initView(MonitorRangePlateBinding binding) {
        super.initView(binding);

        // Defaults to 0 when nothing is stored, which the last branch below treats like 24.
        int blockId = SpHelper.getInstance().getInt("list_hangye_blockid", 0);
        // Codes 20 to 24 restore that tab and 0 falls back to 24. Any other value, for example 25,
        // matches no branch, so no label is highlighted and no child fragment is shown until the
        // user taps a tab.
        if(blockId == 20) {
            // The label highlight changes now, but setSelect waits inside the runnable, so the
            // container stays empty for the 2000 ms delay.
            typeCode(20);
            delayHandler.postDelayed(new Runnable() {
                public void run() {
                    // The runnable keeps the click path's order: flag first, then the fragment
                    // switch, then blockid.
                    SpHelper.getInstance().putInt("type_onclick",1);
                    setSelect(20);
                    // blockid is inherited from the base class; it is written only when the
                    // runnable fires, so during the delay it keeps its earlier value.
                    blockid = 20;
                }
            }, 2000);
        }else if(blockId == 21){
            typeCode(21);
            delayHandler.postDelayed(new Runnable() {
                public void run() {
                    SpHelper.getInstance().putInt("type_onclick",1);
                    setSelect(21);
                    blockid = 21;
                }
            }, 2000);
        }else if(blockId == 22){
            typeCode(22);
            delayHandler.postDelayed(new Runnable() {
                public void run() {
                    SpHelper.getInstance().putInt("type_onclick",1);
                    setSelect(22);
                    blockid = 22;
                }
            }, 2000);
        }else if(blockId == 23){
            typeCode(23);
            delayHandler.postDelayed(new Runnable() {
                public void run() {
                    SpHelper.getInstance().putInt("type_onclick",1);
                    setSelect(23);
                    blockid = 23;
                }
            }, 2000);
        }else if(blockId == 24){
            typeCode(24);
            delayHandler.postDelayed(new Runnable() {
                public void run() {
                    SpHelper.getInstance().putInt("type_onclick",1);
                    setSelect(24);
                    blockid = 24;
                }
            }, 2000);
        }else if(blockId == 0){
            // With no stored code this repeats the 24 branch exactly, which makes the radar tab
            // the default.
            typeCode(24);
            delayHandler.postDelayed(new Runnable() {
                public void run() {
                    SpHelper.getInstance().putInt("type_onclick",1);
                    setSelect(24);
                    blockid = 24;
                }
            }, 2000);
        }

        // Listeners are attached at once, so a tap during the two-second delay goes through
        // onClick and cancels the queued switch.
        initListener();
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_monitor_range_plate;
    }

    @Override
    public void onDestroyView() {
        // Pending callbacks are dropped before the base class tears the view down, so the delayed
        // runnable cannot start a child-fragment transaction on a destroyed view.
        delayHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    public void initListener() {
        // All five labels share this one listener; onClick tells them apart by view id.
        mbind.textConcept.setOnClickListener(this);
        mbind.textIndustry.setOnClickListener(this);
        mbind.textRadar.setOnClickListener(this);
        mbind.textRegion.setOnClickListener(this);
        mbind.textStyle.setOnClickListener(this);
    }

    /**
     * Cancelling delayHandler first means a starting-tab switch still queued from initView cannot
     * replace the tab the user just chose when its two seconds run out; it also drops that switch
     * when the clicked id matches no tab.
     */
    @Override
    public void onClick(View view) {
        // Every case runs the same steps in the same order: flag, highlight, fragment swap, then
        // blockid. The ids map as concept to 20, industry to 21, radar to 24, region to 22 and
        // style to 23. An unmatched view id changes nothing.
        delayHandler.removeCallbacksAndMessages(null);
        switch (view.getId()) {
            case R.id.text_industry:
                SpHelper.getInstance().putInt("type_onclick",1);
                typeCode(21);
                setSelect(21);
                blockid = 21;
                break;

            case R.id.text_concept:
                SpHelper.getInstance().putInt("type_onclick",1);
                typeCode(20);
                setSelect(20);
                blockid = 20;
                break;

            case R.id.text_radar:
                SpHelper.getInstance().putInt("type_onclick",1);
                typeCode(24);
                setSelect(24);
                blockid = 24;
                break;

            case R.id.text_region:
                SpHelper.getInstance().putInt("type_onclick",1);
                typeCode(22);
                setSelect(22);
                blockid = 22;
                break;

            case R.id.text_style:
                SpHelper.getInstance().putInt("type_onclick",1);
                typeCode(23);
                setSelect(23);
                blockid = 23;
                break;
        }
        // Runs for every click, including view ids that matched no case.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    /**
     * Makes exactly one label look selected (cycle_background_true and the theme color) and gives
     * the other four cycle_background_false and #666666 text. For example, typeCode(22) highlights
     * region only. Any code outside 20 to 24 leaves all five labels unchanged.
     */
    private void typeCode(int type) {
        if (type == 21) {
            mbind.textIndustry.setBackgroundResource(R.drawable.cycle_background_true);
            // Fragment.getResources() needs the fragment to be attached; here it is reached only
            // from initView, onClick and the runnable path, and the runnable does not call
            // typeCode.
            mbind.textIndustry.setTextColor(getResources().getColor(R.color.color_main_theme));
            mbind.textConcept.setBackgroundResource(R.drawable.cycle_background_false);
            mbind.textConcept.setTextColor(Color.parseColor("#666666"));
            mbind.textRegion.setBackgroundResource(R.drawable.cycle_background_false);
            mbind.textRegion.setTextColor(Color.parseColor("#666666"));
            mbind.textRadar.setBackgroundResource(R.drawable.cycle_background_false);
            mbind.textRadar.setTextColor(Color.parseColor("#666666"));
            mbind.textStyle.setBackgroundResource(R.drawable.cycle_background_false);
            mbind.textStyle.setTextColor(Color.parseColor("#666666"));
        } else if (type == 20) {
            mbind.textIndustry.setBackgroundResource(R.drawable.cycle_background_false);
            mbind.textIndustry.setTextColor(Color.parseColor("#666666"));
            mbind.textConcept.setBackgroundResource(R.drawable.cycle_background_true);
            mbind.textConcept.setTextColor(getResources().getColor(R.color.color_main_theme));
            mbind.textRegion.setBackgroundResource(R.drawable.cycle_background_false);
            mbind.textRegion.setTextColor(Color.parseColor("#666666"));
            mbind.textRadar.setBackgroundResource(R.drawable.cycle_background_false);
            mbind.textRadar.setTextColor(Color.parseColor("#666666"));
            mbind.textStyle.setBackgroundResource(R.drawable.cycle_background_false);
            mbind.textStyle.setTextColor(Color.parseColor("#666666"));
        } else if (type == 22) {
            mbind.textIndustry.setBackgroundResource(R.drawable.cycle_background_false);
            mbind.textIndustry.setTextColor(Color.parseColor("#666666"));
            mbind.textConcept.setBackgroundResource(R.drawable.cycle_background_false);
            mbind.textConcept.setTextColor(Color.parseColor("#666666"));
            mbind.textRegion.setBackgroundResource(R.drawable.cycle_background_true);
            mbind.textRegion.setTextColor(getResources().getColor(R.color.color_main_theme));
            mbind.textRadar.setBackgroundResource(R.drawable.cycle_background_false);
            mbind.textRadar.setTextColor(Color.parseColor("#666666"));
            mbind.textStyle.setBackgroundResource(R.drawable.cycle_background_false);
            mbind.textStyle.setTextColor(Color.parseColor("#666666"));
        } else if (type == 23) {
            mbind.textIndustry.setBackgroundResource(R.drawable.cycle_background_false);
            mbind.textIndustry.setTextColor(Color.parseColor("#666666"));
            mbind.textConcept.setBackgroundResource(R.drawable.cycle_background_false);
            mbind.textConcept.setTextColor(Color.parseColor("#666666"));
            mbind.textRegion.setBackgroundResource(R.drawable.cycle_background_false);
            mbind.textRegion.setTextColor(Color.parseColor("#666666"));
            mbind.textRadar.setBackgroundResource(R.drawable.cycle_background_false);
            mbind.textRadar.setTextColor(Color.parseColor("#666666"));
            mbind.textStyle.setBackgroundResource(R.drawable.cycle_background_true);
            mbind.textStyle.setTextColor(getResources().getColor(R.color.color_main_theme));
        } else if(type == 24) {
            mbind.textIndustry.setBackgroundResource(R.drawable.cycle_background_false);
            mbind.textIndustry.setTextColor(Color.parseColor("#666666"));
            mbind.textConcept.setBackgroundResource(R.drawable.cycle_background_false);
            mbind.textConcept.setTextColor(Color.parseColor("#666666"));
            mbind.textRegion.setBackgroundResource(R.drawable.cycle_background_false);
            mbind.textRegion.setTextColor(Color.parseColor("#666666"));
            mbind.textRadar.setBackgroundResource(R.drawable.cycle_background_true);
            mbind.textRadar.setTextColor(getResources().getColor(R.color.color_main_theme));
            mbind.textStyle.setBackgroundResource(R.drawable.cycle_background_false);
            mbind.textStyle.setTextColor(Color.parseColor("#666666"));
        }
    }

    /**
     * Hiding comes before the add or show in the same transaction, so only the chosen child ends
     * up visible. Suppose industry is open and region is tapped for the first time: industry is
     * hidden and a new region fragment is added. Tapping industry again hides region and industry,
     * then shows industry.
     */
    private void setSelect(int i) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        hideFragment(transaction);
        // An unmatched code still commits the hides from hideFragment, which leaves no child
        // visible.
        switch (i) {
            case 20:
                changeFragment(transaction, 20);
                break;
            case 21:
                changeFragment(transaction, 21);
                break;
            case 22:
                changeFragment(transaction, 22);
                break;
            case 23:
                changeFragment(transaction, 23);
                break;
            case 24:
                changeFragment(transaction, 24);
                break;
        }
        // FragmentTransaction.commitAllowingStateLoss() is asynchronous: the hide, add and show calls take effect
        // when the main thread runs the pending transaction, not on return.
        transaction.commitAllowingStateLoss();
    }

    /**
     * 隐藏Fragment
     */
    private void hideFragment(FragmentTransaction transaction) {
        // Each check is needed because a child exists only after its tab has been selected once;
        // hiding a null fragment would fail.
        if (plateConceptFragment != null)
            transaction.hide(plateConceptFragment);
        if (plateIndustryFragment != null)
            transaction.hide(plateIndustryFragment);
        if (plateRegionFragment != null)
            transaction.hide(plateRegionFragment);
        if (plateRadarFragment != null)
            transaction.hide(plateRadarFragment);
        if (plateStyleFragment != null)
            transaction.hide(plateStyleFragment);
    }

    /**
     * 切换Fragment的内容
     */
    private void changeFragment(FragmentTransaction transaction, int i) {
        // A new fragment is only added, because an added fragment is visible by default. An
        // existing one has just been hidden by hideFragment in this same transaction, so it must
        // be shown again.
        switch (i) {
            case 20:
                // The null check keeps these fields to at most one instance per tab, so switching
                // back to a tab reuses its fragment and whatever state it holds.
                if (plateConceptFragment == null) {
                    plateConceptFragment = new PlateConceptFragment();
                    transaction.add(R.id.fragment_plate_fl, plateConceptFragment);
                } else {
                    transaction.show(plateConceptFragment);
                }
                break;
            case 21:
                if (plateIndustryFragment == null) {
                    plateIndustryFragment = new PlateIndustryFragment();
                    transaction.add(R.id.fragment_plate_fl, plateIndustryFragment);
                } else {
                    transaction.show(plateIndustryFragment);
                }
                break;
            case 22:
                if (plateRegionFragment == null) {
                    plateRegionFragment = new PlateRegionFragment();
                    transaction.add(R.id.fragment_plate_fl, plateRegionFragment);
                } else {
                    transaction.show(plateRegionFragment);
                }
                break;
            case 23:
                if (plateStyleFragment == null) {
                    plateStyleFragment = new PlateStyleFragment();
                    transaction.add(R.id.fragment_plate_fl, plateStyleFragment);
                } else {
                    transaction.show(plateStyleFragment);
                }
                break;
            case 24:
                if (plateRadarFragment == null) {
                    plateRadarFragment = new PlateRadarFragment();
                    transaction.add(R.id.fragment_plate_fl, plateRadarFragment);
                } else {
                    transaction.show(plateRadarFragment);
                }
                break;
        }

    }
}
