/*
 * Lists trading vendors for a stock and opens the chosen one's buy or sell flow. start passes the
 * buy/sell flag, the symbol and an optional BaseStock as extras. initView binds the views, sets up
 * the list, reads the extras and requests addresses for "CA" and the symbol through
 * TradeAddressRepository, which answers in getTradeAddress. Choosing the "rfzq" vendor opens
 * native trading, or login first, and a later "trade_login.success" local broadcast opens the
 * order screen and closes this one. Any other vendor opens a web trade page.
 */
package com.telrerel.yxg.view.activities.market;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvivio.app.main.trade.activity.TradeOrderActivity;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_common.view.activity.BaseActivity;
import com.telrerel.yxg.R;
import com.telrerel.yxg.callback.ActionCallback;
import com.telrerel.yxg.callback.TradeUrlCallback;
import com.telrerel.yxg.databinding.AbstractVendorChooseBinding;
import com.telrerel.yxg.module.bean.BaseStock;
import com.telrerel.yxg.module.bean.TradeAddressbBean;
import com.telrerel.yxg.module.bean.VendorBean;
import com.telrerel.yxg.trade.TradeAddressRepository;
import com.telrerel.yxg.utils.DataHandleUtils;
import com.telrerel.yxg.utils.manager.StatusViewManager;
import com.telrerel.yxg.utils.market.BroadcastRegister;
import com.telrerel.yxg.view.adapter.market.quotation.VendorChooseAdapter;
import com.telrerel.yxg.view.trade.activity.TradeBaseActivity;
import com.telrerel.yxg.view.trade.activity.TradeLoginActivity;
import com.telrerel.yxg.view.trade.util.TradeAccountCache;
import com.telrerel.yxg.web.WebActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

public class VendorChooseActivity extends BaseActivity<AbstractVendorChooseBinding> implements TradeUrlCallback {

    private static final String BUNDLE_BUY_OR_SELL = "BUNDLE_BUY_OR_SELL";
    private static final String BUNDLE_OBJ_KEY = "BUNDLE_OBJ_KEY";
    private static final String BUNDLE_SYMBOL_KEY = "BUNDLE_SYMBOL_KEY";

    FrameLayout back_iv;
    TextView title_tv;
    RecyclerView vendor_choose_recycler;
    TextView no_account_tv;

    private VendorChooseAdapter vendorsChooseAdapter;

    /**
     * 1 means buy and maps to "B". Any other value, including the default 0, is treated as sell
     * and maps to "S".
     */
    private int buyOrSell;
    /**
     * Null when start was called without a stock; it is still passed on to the trade screen.
     */
    private BaseStock bean;
    private String symbol;

    private StatusViewManager statusViewManager;
    private TradeAddressRepository traderAddressPresenter;

    /**
     * Created at the end of initView and released in onDestroy.
     */
    private BroadcastRegister mLoginRegister;

    /**
     * Returns silently on a null activity. The stock extra is added only when the stock is
     * non-null.
     */
    public static void start(Activity activity, int buyOrSell, BaseStock bean, String symbol) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, VendorChooseActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(BUNDLE_BUY_OR_SELL, buyOrSell);
        bundle.putString(BUNDLE_SYMBOL_KEY, symbol);
        if (null != bean)
            bundle.putSerializable(BUNDLE_OBJ_KEY, bean);
        activity.startActivity(intent.putExtras(bundle));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_vendor_choose;
    }

    /**
     * The order is needed: findView creates the views and statusViewManager, and initRecyclerView
     * creates the adapter, before initData starts the request whose callback fills them.
     */
    @Override
    protected void initView(AbstractVendorChooseBinding bind) {
        findView();
        initRecyclerView();
        initData();
        registerLocalBroadcast();
    }

    private void findView() {
        back_iv = findViewById(R.id.back_iv);
        // Closes the screen and reports the click.
        back_iv.setOnClickListener(v -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        title_tv = findViewById(R.id.title_tv);
        vendor_choose_recycler = findViewById(R.id.vendor_choose_recycler);
        no_account_tv = findViewById(R.id.no_account_tv);
        // Opens MoreVendorsActivity.
        no_account_tv.setOnClickListener(v -> {
            startActivity(new Intent(this, MoreVendorsActivity.class));
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Wraps the recycler view; the empty state and the refresh callback below go through this
        // manager.
        statusViewManager = new StatusViewManager(this, vendor_choose_recycler);
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        vendor_choose_recycler.setLayoutManager(linearLayoutManager);
        vendorsChooseAdapter = new VendorChooseAdapter(this);
        vendor_choose_recycler.setAdapter(vendorsChooseAdapter);
        // Click handler for a vendor row; a null item is ignored.
        vendorsChooseAdapter.listener = bean -> {
            if (bean == null) {
                return;
            }
            //选择了rfzq,直接登录交易
            if ("rfzq".equals(bean.getCode())) {
                if (TradeAccountCache.isLoggedIn()) {
                    TradeBaseActivity.start(VendorChooseActivity.this, this.bean, buyOrSell == 1 ? "B" : "S",0,TradeOrderActivity.class);
                } else {
                    TradeLoginActivity.start(VendorChooseActivity.this);
                }
                return;
            }
            // For other vendors the URL comes from DataHandleUtils with the buy flag, and an empty
            // URL means nothing opens. The web page also gets the vendor's buy or sell URL,
            // matching buyOrSell.
            String url = DataHandleUtils.getTradeUrl(bean, buyOrSell == 1, this);
            if (!StringUtils.isEmpty(url))
                WebActivity.startTraderWeb(VendorChooseActivity.this, bean.getCode(), buyOrSell, url, bean.getName(), symbol, buyOrSell == 1 ? bean.getBuy_url() : bean.getSell_url());
        };
    }

    public void initData() {
        buyOrSell = getIntent().getIntExtra(BUNDLE_BUY_OR_SELL, 0);
        bean = (BaseStock) getIntent().getSerializableExtra(BUNDLE_OBJ_KEY);
        symbol = getIntent().getStringExtra(BUNDLE_SYMBOL_KEY);
        // The activity serves as both the context and the TradeUrlCallback for the repository.
        traderAddressPresenter = new TradeAddressRepository(this, this);
        getVendorsTrade();
        title_tv.setText(R.string.str_account_choose);
    }

    //获取 交易地址
    private void getVendorsTrade() {
        if (traderAddressPresenter != null) {
            // Sets a refresh listener that reruns this same request; the listener is set again on
            // each call.
            statusViewManager.setRefreshListener(new ActionCallback() {
                @Override
                public void onActionDone() {
                    getVendorsTrade();
                }
            });
            traderAddressPresenter.loadTradeAddress("CA", symbol, statusViewManager, this);
        }
    }

    @Override
    public void getTradeAddress(List<TradeAddressbBean> data) {
        // A null or empty result switches the status view to empty and leaves the adapter
        // untouched.
        if (StringUtils.isEmpty(data)) {
            statusViewManager.showDataEmpty();
            return;
        }
        if (vendorsChooseAdapter != null) {
            vendorsChooseAdapter.setItems(data);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the login receiver set up in initView and releases the status view manager.
        mLoginRegister.unregisterLocal();
        statusViewManager.onDestroy();
    }

    /**
     * Has no effect in this screen; the same holds for getOnlineVendorsInfo and getRFLoginUrl.
     */
    @Override
    public void getTradeUrl(List<VendorBean> list, int type) {

    }

    public void getOnlineVendorsInfo(List<VendorBean> vendorBeanList) {
    }


    @Override
    public void getRFLoginUrl(String tradeUrl) {
    }


    //注册接收登录成功后,开启交易的广播
    private void registerLocalBroadcast() {
        mLoginRegister = BroadcastRegister
                .registerLocal(this, new BroadcastRegister.Callback() {
                    @Override
                    public void onReceive(Context c, Intent i) {
                        String action = i.getAction();
                        // On login success the original stock and side are used to open
                        // TradeOrderActivity, and then this chooser closes.
                        if ("trade_login.success".equals(action)) {
                            TradeBaseActivity.start(VendorChooseActivity.this, bean, buyOrSell == 1 ? "B" : "S",0,TradeOrderActivity.class);
                            finish();
                        }
                    }
                }, "trade_login.success");
    }
}
