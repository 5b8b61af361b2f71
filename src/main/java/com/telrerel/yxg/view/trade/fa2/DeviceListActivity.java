/*
 * Lists the user's two-factor authentication devices and routes row actions. The list is backed by
 * a DeviceListAdapter that reports clicks to this activity, and a DeviceListPresenter that loads
 * devices and handles unbinding. The presenter answers through updateDeviceList and
 * onUnbindResult. A tap opens DeviceDetailActivity, and the delete button starts the presenter's
 * verification step. The list reloads only after an unbind result with code 0.
 */
package com.telrerel.yxg.view.trade.fa2;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.utils.market.Tools;
import com.telrerel.yxg.view.trade.activity.TradeBaseActivity;
import com.telrerel.yxg.view.trade.fa2.model.DeviceItem;
import com.telrerel.yxg.view.trade.fa2.presenter.DeviceContracts;
import com.telrerel.yxg.view.trade.fa2.presenter.DeviceListPresenter;
import com.telrerel.yxg.view.trade.fa2.widget.DeviceListAdapter;
import com.telrerel.yxg.view.widget.market.GridItemSpacingDecoration;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.yxg.zms.prod.R;

import java.util.List;

/**
 * <p>双因素认证设备列表页</p>
 */
public class DeviceListActivity extends TradeBaseActivity implements DeviceContracts.DeviceListView, DeviceListAdapter.OnItemActionListener {
    /**
     * The adapter is created in initView before initData runs, so it exists by the time any
     * presenter callback touches it.
     */
    private DeviceListAdapter mAdapter;
    /**
     * The presenter is created in initData, so row callbacks that call it depend on initView
     * having run first.
     */
    private DeviceListPresenter mPresenter;

    public static void start(Context context) {
        start(context, DeviceListActivity.class);
    }

    @Override
    public void initView(ViewDataBinding binding) {
        findViewById(R.id.back_icon_layout_id).setOnClickListener(view -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        TextView titleView = findViewById(R.id.title_id);
        titleView.setText(com.telrerel.yxg.R.string.trade_2fa_device_title);

        setTitleBar(findViewById(R.id.title_layout_id));
        RecyclerView mRecycler = findViewById(com.telrerel.yxg.R.id.recycle_view_id);
        mRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // One dp, converted to pixels for this screen's density, is used as the spacing on all
        // four sides of each row.
        int padding = Tools.get().dp2px(this, 1);
        mRecycler.addItemDecoration(new GridItemSpacingDecoration(padding, padding, padding, padding));
        mAdapter = new DeviceListAdapter(this);
        mRecycler.setAdapter(mAdapter);

        // The presenter is created only after the adapter is attached, so a device list delivered
        // at once has an adapter to go into.
        initData();
    }

    protected void initData() {
        mPresenter = new DeviceListPresenter(this, this);
        mPresenter.loadDevices();
    }

    @Override
    public void onItemClick(View v, int position) {
        DeviceItem item = mAdapter.getItem(position);
        if (item != null) {
            DeviceDetailActivity.start(DeviceListActivity.this, item);
        }
    }

    @Override
    public void onDeleteBtnClick(View v, int position) {
        DeviceItem item = mAdapter.getItem(position);
        if (item != null) {
            mPresenter.startVerification(item);
        }
    }

    @Override
    public void updateDeviceList(List<DeviceItem> devices) {
        // Both presenter callbacks post their work with runOnUiThread, so the presenter may call
        // them from any thread while the adapter and the toast run on the main thread.
        runOnUiThread(() -> {
            mAdapter.closeOpenMenu();
            mAdapter.updateDeviceList(devices);
        });
    }

    @Override
    public void onUnbindResult(int code, String errorMsg) {
        runOnUiThread(() -> {
            mAdapter.closeOpenMenu();
            if (code == 0) {
                mPresenter.loadDevices();
            }
            // On success the fixed success text is shown. On failure the server's errorMsg is used
            // when it is non-empty, otherwise the generic failed text.
            String message = code == 0 ? getString(com.telrerel.yxg.R.string.trade_2fa_unbind_success) :
                    (TextUtils.isEmpty(errorMsg) ? getString(com.telrerel.yxg.R.string.trade_2fa_unbind_failed) : errorMsg);
            toast(message);
        });
    }

    @Override
    public int getLayoutId() {
        return com.telrerel.yxg.R.layout.trade_activity_2fa_device_list;
    }

    @Override
    public Context getContext() {
        return this;
    }



}
