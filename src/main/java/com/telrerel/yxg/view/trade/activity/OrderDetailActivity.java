/*
 * Shows the details of one entrust order that arrives as the serializable intent extra
 * "entrustInfo". initView binds the header and detail TextViews, sets the title and the back
 * action, then calls initData. initData reads the extra and hands it to fillData, which writes
 * each field. If the extra is absent, fillData is skipped and the layout's default texts stay.
 */
package com.telrerel.yxg.view.trade.activity;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.utils.market.NumberUtils;
import com.telrerel.yxg.utils.market.Tools;
import com.telrerel.yxg.utils.market.UIUtils;
import com.telrerel.yxg.view.trade.request.bean.EntrustInfo2;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.yxg.zms.prod.R;

/**
 * 委托单详情界面类
 */

public class OrderDetailActivity extends TradeBaseActivity {

    /**
     * Order read from the intent in initData; it stays null when the extra is missing.
     */
    private EntrustInfo2 entrustInfo;

    /**
     * Opens this screen through the base class start helper with an empty title.
     */
    public static void start(Context context) {
        start(context,"",OrderDetailActivity.class);
    }

    private TextView titleView;
    private FrameLayout leftView;

    private TextView mBuyOrSell;
    private TextView stockName;
    private TextView stockState;
    private TextView stockPrice;
    private TextView dealAmount;
    private TextView dealAveragePrice;
    private TextView noDealAmount;
    private TextView stockType;
    private TextView stockNumber;
    private TextView stockTime;
    private TextView remark;

    @Override
    public void initView(ViewDataBinding binding) {
        titleView = ((TextView) findViewById(R.id.title_id));
        leftView = ((FrameLayout) findViewById(R.id.back_icon_layout_id));

        mBuyOrSell = findViewById(com.telrerel.yxg.R.id.buy_or_sell);
        stockName = findViewById(com.telrerel.yxg.R.id.stock_name);
        stockState = findViewById(com.telrerel.yxg.R.id.stock_state);
        stockPrice = findViewById(com.telrerel.yxg.R.id.stock_price);
        dealAmount = findViewById(com.telrerel.yxg.R.id.stock_amount_deal);
        dealAveragePrice = findViewById(com.telrerel.yxg.R.id.deal_average_price);
        noDealAmount = findViewById(com.telrerel.yxg.R.id.amount_no_deal);
        stockType = findViewById(com.telrerel.yxg.R.id.stock_type);
        stockNumber = findViewById(com.telrerel.yxg.R.id.stock_number);
        stockTime = findViewById(com.telrerel.yxg.R.id.stock_time);
        remark = findViewById(com.telrerel.yxg.R.id.order_remark);

        titleView.setText(getString(com.telrerel.yxg.R.string.trade_order_detail));
        // Both are set visible here, so the buy/sell badge and the status show whatever the
        // layout's default visibility is.
        mBuyOrSell.setVisibility(View.VISIBLE);
        stockState.setVisibility(View.VISIBLE);

        leftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Runs only after every view above is bound, because fillData writes into them.
        initData();
    }

    @Override
    public int getLayoutId() {
        return com.telrerel.yxg.R.layout.activity_trade_detail;
    }

    protected void initData() {
        entrustInfo = (EntrustInfo2) getIntent().getSerializableExtra("entrustInfo");
        if(entrustInfo!=null){
            fillData(entrustInfo);
        }
    }

    //填充数据
    public void fillData(EntrustInfo2 stockData) {
        // Only the exact code "B" counts as a buy, and any other value, null included, shows the
        // sell label. The background colour is looked up from the same code in both branches.
        if ("B".equals(stockData.entrustBS)) {
            mBuyOrSell.setText(getResources().getString(com.telrerel.yxg.R.string.trade_buy));
            mBuyOrSell.setBackgroundResource(Tools.get().getButtonColor(this, stockData.entrustBS));
        } else {
            mBuyOrSell.setText(getResources().getString(com.telrerel.yxg.R.string.trade_sell));
            mBuyOrSell.setBackgroundResource(Tools.get().getButtonColor(this, stockData.entrustBS));
        }

        String exchangeType = stockData.exchangeType;
        String stockCode;
        // An empty exchange type shows the bare code; otherwise a market suffix from Tools is
        // appended, so code X becomes X.<suffix>. A null exchange type also takes the suffix
        // branch, because "".equals(null) is false.
        if ("".equals(exchangeType)) {
            stockCode = stockData.stockCode;
        } else {
            stockCode = stockData.stockCode + "." + Tools.get().getMarketType(exchangeType);
        }
        String stockNamegb = stockData.stockNamegb;
        // The code and the name are joined with no separator.
        stockName.setText(stockCode + stockNamegb);

        stockPrice.setText(Tools.get().getFormatPrice(stockData.exchangeType, stockData.entrustPrice));

        dealAmount.setText(NumberUtils.format2(Math.abs(stockData.businessAmount), 0, false));

        // The undealt amount is the absolute ordered amount minus the absolute dealt amount, so
        // the sign in the data does not matter: an entrust of -1000 with a business amount of -300
        // gives 700.
        String noDealAmountStr = NumberUtils.format2(Math.abs(stockData.entrustAmount) - Math.abs(stockData.businessAmount), 0, false);
        noDealAmount.setText(noDealAmountStr);

        stockState.setText(stockData.entrustStatusDescription);
        stockType.setText(Tools.get().getEntrustOrderPropName(this, stockData.entrustProp));

        String time = Tools.get().getDate(stockData.initDate) + " " + Tools.get().getTime(String.valueOf(stockData.entrustTime));
        stockTime.setText(time);
        stockNumber.setText(stockData.entrustNo);

        // An average price exists only once something has traded, so a dealt amount of exactly 0.0
        // shows "--" instead of the business price.
        if (stockData.businessAmount != 0.0) {
            dealAveragePrice.setText(Tools.get().getFormatPrice(stockData.exchangeType, stockData.businessPrice));
        } else {
            dealAveragePrice.setText("--");
        }

        remark.setText(stockData.remark);

        // Runs last so the sizing measures the final code-plus-name text and status text.
        UIUtils.autoFitTextSize(stockName);
        UIUtils.autoFitTextSize(stockState);
    }

}
