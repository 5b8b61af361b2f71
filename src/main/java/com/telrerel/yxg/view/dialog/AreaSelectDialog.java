/*
 * Shows a bottom-anchored, full-width picker for choosing an area in up to three levels, one
 * ViewPager page and one indicator tab per level. The address tree comes from the AddressDataUtil
 * cache, or from AddressViewModel when the cache is empty, in which case showAddressList builds
 * the pages later. The selectedAreas list is shared by reference with both adapters. It is updated
 * by events from the "choose_area" LiveDataStore entry, observed only between onStart and onStop.
 * When an event arrives for index 2, the dialog closes and AreaSelectListener receives the list.
 */
package com.telrerel.yxg.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.viewpager.widget.ViewPager;

import com.telrerel.lib_common.livedata.LiveDataStore;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.yxg.R;
import com.telrerel.yxg.callback.AddressCallback;
import com.telrerel.yxg.module.bean.AddressBean;
import com.telrerel.yxg.module.bean.AreaSelectBean;
import com.telrerel.yxg.module.bean.ChooseAreaAdd;
import com.telrerel.yxg.utils.AddressDataUtil;
import com.telrerel.yxg.view.adapter.choice.AreaNavigatorAdapter;
import com.telrerel.yxg.view.adapter.choice.AreaPagerAdapter;
import com.telrerel.yxg.viewmodel.AddressViewModel;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public final class AreaSelectDialog extends Dialog implements View.OnClickListener, AddressCallback {
    private FrameLayout closeFrame;
    private MagicIndicator indicator;
    ViewPager viewPager;
    private CommonNavigator navigator;
    AreaNavigatorAdapter navigatorAdapter;
    AreaPagerAdapter areaAdapter;
    private LinearLayout helperLayout;
    public AreaSelectListener listener;
    private AddressViewModel viewModel;
    private Observer areaObserver;
    /**
     * Value held by the "choose_area" store when observation starts, kept so that the one replay
     * of it can be skipped.
     */
    private Object staleArea;

    /**
     * One entry per level, at most three. The same list object is handed to AreaPagerAdapter and
     * AreaNavigatorAdapter, so changes here show after their notifyDataSetChanged.
     */
    List<AreaSelectBean> selectedAreas = new ArrayList<>();

    private Activity activity;

    /**
     * 地址列表
     */
    private List<AddressBean> addressList = new ArrayList<>();

    public AreaSelectDialog(Activity context) {
        super(context);
        this.activity = context;
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_choose_area);
        Window window = getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = window.getAttributes();
        // Width of the default display, so the sheet spans the screen.
        params.width = window.getWindowManager().getDefaultDisplay().getWidth();
        params.gravity = Gravity.BOTTOM;
        if (params.gravity == Gravity.BOTTOM) {
            params.y = 0;
        }
        window.setAttributes(params);
        addressList = AddressDataUtil.getInstance().getAddressList();
        closeFrame = findViewById(R.id.close_frame);
        indicator = findViewById(R.id.choose_area_indicator);
        viewPager = findViewById(R.id.choose_area_viewpager);
        helperLayout = findViewById(R.id.helper_linear);
        closeFrame.setOnClickListener(this);
        // With cached addresses the pages are built at once; otherwise they are built in
        // showAddressList once the view model returns data.
        if (!StringUtils.isEmpty(addressList)) {
            resetAreas();
            setupIndicator();
        } else {
            viewModel = new ViewModelProvider((ViewModelStoreOwner) activity).get(AddressViewModel.class);
            viewModel = new AddressViewModel();
            // Registers this dialog as the AddressCallback, so loaded data comes back through
            // showAddressList.
            viewModel.listener = this;
            viewModel.loadAddress();
        }
        // The pages post ChooseAreaAdd events to the "choose_area" store. The activity must be a
        // LifecycleOwner, and the observer is bound to the activity's lifecycle while this dialog
        // is shown.
        areaObserver = new Observer() {
            @Override
            public final void onChanged(Object o) {
                // Cleared before the compare, so only the first delivery can be dropped as the
                // replay. Any later event is handled, even if it is the same object.
                Object stale = staleArea;
                staleArea = null;
                if (o == stale) {
                    return;
                }
                ChooseAreaAdd areaAdd = (ChooseAreaAdd) o;
                // Renames the entry at the event's index only if that index exists and the name is
                // non-empty.
                if (areaAdd.getPosition() <= selectedAreas.size() - 1
                        && !StringUtils.isEmpty(areaAdd.getName())) {
                    selectedAreas.get(areaAdd.getPosition()).setAreaName(areaAdd.getName());
                }
                // Index 2 is the last level, so the selection is complete.
                if (areaAdd.getPosition() == 2) {
                    dismiss();
                    if (listener != null) {
                        listener.onAreaSelected(selectedAreas);
                    }
                }
                // Drops deeper levels after an earlier one changes. Example: with entries 0, 1 and
                // 2 and a new pick at 0, entries 1 and 2 are removed and a placeholder is added at
                // 1.
                int pos = areaAdd.getPosition();
                if (pos < selectedAreas.size() + 1) {
                    Iterator<AreaSelectBean> bean = selectedAreas.iterator();
                    while (bean.hasNext()) {
                        AreaSelectBean item = bean.next();
                        if (item.getPos() > pos) {
                            bean.remove();
                        }
                    }
                }
                // Example: after reset the list is [placeholder 0]. A pick at 0 renames it, and a
                // placeholder for index 1 is appended. The pager then moves to page 1 and keeps
                // two pages loaded.
                if (selectedAreas.size() < 3) {
                    AreaSelectBean selectBean = new AreaSelectBean("请选择", selectedAreas.size());
                    selectedAreas.add(selectBean);
                    if (areaAdapter != null) {
                        areaAdapter.areas = selectedAreas;
                        areaAdapter.notifyDataSetChanged();
                    }
                    if (navigatorAdapter != null) {
                        navigatorAdapter.areas = selectedAreas;
                        navigatorAdapter.notifyDataSetChanged();
                    }
                    // Moves to the newest tab. The offscreen limit equal to the list size keeps
                    // every level's page alive.
                    if (!StringUtils.isEmpty(selectedAreas)) {
                        viewPager.setCurrentItem(selectedAreas.size() - 1);
                        viewPager.setOffscreenPageLimit(selectedAreas.size());
                    }
                } else {
                    if (navigatorAdapter != null) {
                        navigatorAdapter.notifyDataSetChanged();
                    }
                }
            }
        };
    }

    @Override
    protected void onStart() {
        super.onStart();
        // LiveData sends its current value to a newly active observer, so that value is recorded
        // first and ignored by onChanged.
        staleArea = LiveDataStore.Holder2.instance.getOrCreate("choose_area").getValue();
        LiveDataStore.Holder2.instance.getOrCreate("choose_area").observe((LifecycleOwner) activity, areaObserver);
    }

    @Override
    protected void onStop() {
        // Removed here because the observer is bound to the activity's lifecycle, which can
        // outlive the dialog.
        LiveDataStore.Holder2.instance.getOrCreate("choose_area").removeObserver(areaObserver);
        super.onStop();
    }

    /**
     * 初始化地区
     */
    private void resetAreas() {
        // Starts over with a single placeholder at index 0. It also clears each region's select
        // flag so earlier picks are not shown as chosen.
        selectedAreas.clear();
        AreaSelectBean selectBean = new AreaSelectBean("请选择", 0);
        selectedAreas.add(selectBean);
        for (int i = 0; i < addressList.size(); i++) {
            if (addressList.get(i).getRegion() != null)
                addressList.get(i).getRegion().setSelect(false);
        }
        // The adapter gets both the shared selection list and the full address tree.
        areaAdapter = new AreaPagerAdapter(activity, selectedAreas, addressList);
        viewPager.setAdapter(areaAdapter);
    }

    private void setupIndicator() {
        navigator = new CommonNavigator(activity);
        navigatorAdapter = new AreaNavigatorAdapter(selectedAreas, viewPager);
        navigator.setAdapter(navigatorAdapter);
        indicator.setNavigator(navigator);
        // Keeps the indicator's tab position in step with pager scrolling.
        ViewPagerHelper.bind(indicator, viewPager);
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.close_frame) {
            dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 地址列表
     */
    @Override
    public final void showAddressList(List<AddressBean> addressList) {
        // An empty result is ignored and no pages are built.
        if (StringUtils.isEmpty(addressList)) {
            return;
        }
        this.addressList = addressList;
        resetAreas();
        setupIndicator();
    }

    public interface AreaSelectListener {
        void onAreaSelected(List<AreaSelectBean> list);
    }
}
