/*
 * Shows the funds detail page by placing a TMoneyDetailFragment in the query layout's fragment
 * container, with its own title and back button handling.
 */
package com.telrerel.yxg.view.trade.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.cyvivio.app.main.trade.activity.TradeSubBaseActivity;
import com.telrerel.yxg.R;
import com.telrerel.yxg.view.trade.fragment.TMoneyDetailFragment;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * 资金详情页面类
 */
public class TMoneyActivity extends TradeSubBaseActivity {

    /**
     * Kept so the hosted fragment instance stays reachable from the activity after the
     * transaction.
     */
    private TMoneyDetailFragment moneyFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_query;
    }

    @Override
    public void initView(ViewDataBinding binding) {
        setCenterTitle(getResources().getString(R.string.trade_funds_details));
        setTitleBar(findViewById(com.yxg.zms.prod.R.id.title_layout_id));
        setBtnBack();

        moneyFragment = new TMoneyDetailFragment();

        // Added into fragment_layout_id with a plain commit, so the fragment attaches
        // asynchronously after initView returns.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment_layout_id, moneyFragment)
                .commit();
    }
    protected void setBtnBack(){
        // The back button only finishes the page; the click is tracked afterwards.
        findViewById(com.yxg.zms.prod.R.id.btn_back).setOnClickListener(v -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    protected void setCenterTitle(String title){
        ((TextView)findViewById(com.yxg.zms.prod.R.id.tv_center_title)).setText(title);
    }

}
