/*
 * Lists trading vendors and opens the chosen vendor's account page. On startup it asks
 * TradeAddressRepository for vendors in a fixed market string, with StatusViewManager showing load
 * state and retrying through getVendorsOnline. The repository answers through getTradeAddress,
 * which fills the adapter, and a click opens the vendor's URL either in an external browser or in
 * WebActivity.
 */
package com.telrerel.yxg.view.activities.market;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_common.view.activity.BaseActivity;
import com.telrerel.yxg.R;
import com.telrerel.yxg.callback.ActionCallback;
import com.telrerel.yxg.callback.TradeUrlCallback;
import com.telrerel.yxg.module.bean.TradeAddressbBean;
import com.telrerel.yxg.module.bean.VendorBean;
import com.telrerel.yxg.trade.TradeAddressRepository;
import com.telrerel.yxg.utils.Tool;
import com.telrerel.yxg.utils.manager.StatusViewManager;
import com.telrerel.yxg.view.adapter.market.quotation.VendorAdapter;
import com.telrerel.yxg.web.WebActivity;

import java.util.List;

public class MoreVendorsActivity extends BaseActivity implements TradeUrlCallback {

    RecyclerView more_vendors_recycler;
    TextView title_tv;
    FrameLayout back_iv;
    private VendorAdapter moreVendorsAdapter;
    private StatusViewManager statusViewManager;
    private TradeAddressRepository           traderAddressPresenter;


    @Override
    public int getLayoutId() {
        return R.layout.activity_more_vendors;
    }

    @Override
    public void initView(ViewDataBinding mbind) {
        back_iv = findViewById(R.id.back_iv);
        title_tv = findViewById(R.id.title_tv);
        more_vendors_recycler = findViewById(R.id.more_vendors_recycler);
        // StatusViewManager wraps the list to show load and error states; it is released in
        // onDestroy.
        statusViewManager = new StatusViewManager(this, more_vendors_recycler);
        back_iv.setOnClickListener(v -> finish());
        initRecyclerView();
        initData();
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getApplicationContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        more_vendors_recycler.setLayoutManager(manager);
        moreVendorsAdapter = new VendorAdapter(this);
        more_vendors_recycler.setAdapter(moreVendorsAdapter);
        moreVendorsAdapter.listener = new VendorAdapter.OnVendorClickListener() {
            @Override
            public void onVendorClick(TradeAddressbBean vendor) {
                // A click does nothing unless the vendor has both an open URL and a mode.
                if (vendor != null && !StringUtils.isEmpty(vendor.getOpen_url()) && !StringUtils.isEmpty(vendor.getMode())) {//开户 demo 交易 只做了URL处理,没有做SDK处理
                    // Mode "browser" opens an external browser; any other mode opens WebActivity,
                    // with the boolean argument true only for "h5" and "h5-sdk".
                    if (vendor.getMode().equals("browser")) {
                        Tool.openWeb(MoreVendorsActivity.this, vendor.getOpen_url());
                    } else {
                        WebActivity.start(MoreVendorsActivity.this, vendor.getOpen_url(), vendor.getName(), "", vendor.getMode().equals("h5") || vendor.getMode().equals("h5-sdk"), true, null);
                    }
                }
            }
        };
    }

    public void initData() {
        // The repository must exist before getVendorsOnline, which skips the request while it is
        // null; this activity serves as both its context and its callback.
        traderAddressPresenter = new TradeAddressRepository(this, this);
        getVendorsOnline();
        title_tv.setText(R.string.quick_open_account);
    }

    private void getVendorsOnline() {
        if (traderAddressPresenter != null) {
            // The retry action runs the same request again and sets the listener again each time.
            statusViewManager.setRefreshListener((ActionCallback) () -> {
                getVendorsOnline();
            });
            traderAddressPresenter.getVendorOnline(getSelectedMarket(), statusViewManager);
        }
    }

    @Override
    public void getRFLoginUrl(String mJsonRFLoginUrl) {
    }

    public void getOnlineVendorsInfo(List<VendorBean> vendors) {
    }

    @Override
    public void getTradeUrl(List<VendorBean> tradeAddressbBeans, int type) {
    }

    /**
     * 获取下单地址
     */
    @Override
    public void getTradeAddress(List<TradeAddressbBean> tradeAddressbBeans) {
        // An empty or missing result leaves the vendors already shown unchanged.
        if(StringUtils.isEmpty(tradeAddressbBeans)){
            return;
        }
        if (moreVendorsAdapter != null) {
            moreVendorsAdapter.vendors = tradeAddressbBeans;
            moreVendorsAdapter.notifyDataSetChanged();
        }
    }

    private String getSelectedMarket() {
        // Vendors are always requested for this fixed market string.
        return "CA,HK";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        statusViewManager.onDestroy();
    }
}
