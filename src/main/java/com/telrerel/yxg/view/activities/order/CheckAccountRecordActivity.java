/*
 * Shows the transfer records registered for an order, with paid and outstanding totals, and lets
 * the user edit or delete a record, add another transfer, or submit. The order passed in extras
 * drives refreshPage, which fills the amounts and requests the record list; results come back
 * through OrderViewModel LiveData into TransactionAdapter. A delete sends a DELETE request, and
 * deleteTran then drops the row and lowers trasPrice locally. Submitting sends a PUT request; the
 * returned order number reloads the order through OrderDetailViewModel, and onSuccessInfo then
 * either refreshes this page or navigates by the order's navi code.
 */
package com.telrerel.yxg.view.activities.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.GsonBuilder;
import com.gyf.immersionbar.ImmersionBar;
import com.telrerel.lib_common.util.android.ActivityStack;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_network.util.GsonUtil;
import com.telrerel.lib_common.view.activity.BaseActivity;
import com.telrerel.lib_network.HttpMethod;
import com.telrerel.lib_network.request.Request;
import com.telrerel.lib_network.request.RequestBuilder;
import com.telrerel.yxg.R;
import com.telrerel.yxg.callback.DeleteTranCallback;
import com.telrerel.yxg.callback.OrderInfoCallback;
import com.telrerel.yxg.callback.ToggleCallback;
import com.telrerel.yxg.callback.TwoStepCallback;
import com.telrerel.yxg.databinding.CheckAccountRecordBinding;
import com.telrerel.yxg.viewmodel.DeleteTransactionCallback;
import com.telrerel.yxg.viewmodel.OrderDetailViewModel;
import com.telrerel.yxg.viewmodel.OrderViewModel;
import com.telrerel.yxg.viewmodel.OrderNoCallback;
import com.telrerel.yxg.viewmodel.TransactionsCallback;
import com.telrerel.yxg.module.bean.OrderInfoBean;
import com.telrerel.yxg.module.bean.TransactionBean;
import com.telrerel.yxg.utils.DataHandleUtils;
import com.telrerel.yxg.utils.DialogUtils;
import com.telrerel.yxg.view.adapter.choice.TransactionAdapter;
import com.telrerel.yxg.view.navigation.OrderNavigator;

import java.util.ArrayList;
import java.util.List;

/**
 * 登记查账记录页
 */
public class CheckAccountRecordActivity extends BaseActivity<CheckAccountRecordBinding> implements DeleteTranCallback, OrderInfoCallback {

    /**
     * Holds the list, delete and submit results; this activity is set as its transactionStore so
     * deletions come back to deleteTran.
     */
    private OrderViewModel transModel;
    /**
     * Reloads the order after a submit; this activity is its orderInfoListener, so the result
     * lands in onSuccessInfo.
     */
    private OrderDetailViewModel orderModel;
    /**
     * Replaced by refreshPage each time the order is reloaded.
     */
    private OrderInfoBean orderInfoBean;

    /**
     * 未缴金额
     */
    private TextView unpaid_amount_tv;
    /**
     * 已转账
     */
    private TextView have_transfer_tv;

    /**
     * 历史的查账记录
     */
    private TransactionAdapter checkAccountListAdapter;

    /**
     * 已交金额
     */
    private double trasPrice;

    @Override
    public int getLayoutId() {
        return R.layout.activity_check_account_record;
    }

    @Override
    protected void initView(CheckAccountRecordBinding mBind) {
        // Listeners and header views are set up before refreshPage, because setPriceData writes to
        // the header text views.
        transModel = new ViewModelProvider(this).get(OrderViewModel.class);
        transModel.transactionStore = this;
        orderModel = new ViewModelProvider(this).get(OrderDetailViewModel.class);
        orderModel.orderInfoListener = this;
        // The extra must be present, since getTrans calls getOrder_no on it without a null check.
        orderInfoBean = (OrderInfoBean) getIntent().getSerializableExtra("serializable");
        initTitleBar();
        initRecycler();
        initHead();
        refreshPage(orderInfoBean);
    }

    private void initHead() {
        // The header views are looked up by id rather than through the binding.
        unpaid_amount_tv = findViewById(R.id.unpaid_amount_tv);
        have_transfer_tv = findViewById(R.id.have_transfer_tv);
    }

    private void initRecycler() {
        mbind.recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        checkAccountListAdapter = new TransactionAdapter(this);
        mbind.recyclerView.setAdapter(checkAccountListAdapter);
        checkAccountListAdapter.editListener = new TransactionAdapter.OnEditClickListener() {
            @Override
            public void onEditClick(TransactionBean transaction) {
                // An edit click on a null record is ignored.
                if (transaction != null) {
                    showEditDialog(transaction);
                }
            }
        };
    }

    private void showEditDialog(final TransactionBean transaction) {
        // The dialog offers two actions: onStartLoad edits the record and onEndLoad deletes it.
        DialogUtils.showEditDialog(this, new ToggleCallback() {
            @Override
            public void onStartLoad() {
                //编辑
                Bundle bundle=new Bundle();
                bundle.putBoolean("isEdit",true);
                bundle.putString("orderNo",orderInfoBean.getOrder_no());
                bundle.putString("title",transaction.getPayment_way());
                bundle.putSerializable("serializable",transaction);
                // Records with the ali_pay or weixin_pay code open CheckOtherAccountActivity, and
                // all others open CheckBankAccountActivity, both in edit mode with the record
                // attached; a null pay code would throw here.
                if (transaction.getCrm_pay_code().equals("ali_pay")
                        || transaction.getCrm_pay_code().equals("weixin_pay")){
                    startActivity(new Intent(CheckAccountRecordActivity.this, CheckOtherAccountActivity.class).putExtras(bundle));
                }else {
                    startActivity(new Intent(CheckAccountRecordActivity.this, CheckBankAccountActivity.class).putExtras(bundle));
                }
            }

            @Override
            public void onEndLoad() {
                //点击了删除
                deleteTrans(transaction);
            }
        });
    }


    /**
     * 删除流水
     */
    private void deleteTrans(TransactionBean transaction) {
        // The DELETE is sent only when the order and its number are present; the payment id and
        // paid amount go to DeleteTransactionCallback together with transModel.
        if (transaction == null) {
            return;
        }
        if (orderInfoBean != null) {
            String orderNo = orderInfoBean.getOrder_no();
            String paidAmount = transaction.getPaid_amount().toString();
            int paymentId = transaction.getPayment_id();
            if (!StringUtils.isEmpty(orderNo) && Integer.valueOf(paymentId) != null) {
                RequestBuilder builder = new RequestBuilder();
                // The placeholders in braces are filled by the pathParam calls below.
                builder.url = "/api/v1/client/orders/{order_no}/trans/{paymentId}";
                Request request = builder.pathParam("order_no", orderNo).pathParam("paymentId", Integer.valueOf(paymentId)).build();
                request.delete().enqueue(new DeleteTransactionCallback(transModel, paymentId, paidAmount));
            }
        }
    }

    /**
     * Called at start and after a reload whose navi code is TransList; it refreshes the amounts
     * first, then the record list.
     */
    void refreshPage(OrderInfoBean orderInfoBean) {
        this.orderInfoBean = orderInfoBean;
        //界面初始化
        setPriceData();
        //初始化查账记录
        getTrans();
    }

    /**
     * 交易流水
     */
    private void getTrans() {
        String orderNo = orderInfoBean.getOrder_no();
        if (!StringUtils.isEmpty(orderNo)) {
            RequestBuilder builder = new RequestBuilder();
            builder.url = "/api/v1/client/orders/{order_no}/trans";
            RequestBuilder pathBuilder = builder.pathParam("order_no", orderNo);
            // A copy of the shared Gson with the "yyyy-MM-dd HH:mm:ss" date format parses record
            // dates without changing the shared instance.
            GsonBuilder gsonBuilder = GsonUtil.getGson().newBuilder();
            gsonBuilder.setDateFormat("yyyy-MM-dd HH:mm:ss");
            pathBuilder.gson = gsonBuilder.create();
            pathBuilder.build().get().enqueue(new TransactionsCallback(transModel));
        }
        // Each non-null list replaces the adapter's list wholesale and redraws it; null is
        // ignored.
        transModel.getTransactions().observe(this, new Observer<List<TransactionBean>>() {
            @Override
            public void onChanged(List<TransactionBean> transactionBeans) {
                if (transactionBeans != null && checkAccountListAdapter != null) {
                    checkAccountListAdapter.transactions = transactionBeans;
                    checkAccountListAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 设置显示金额
     */
    private void setPriceData() {
        if (orderInfoBean != null) {
            // Outstanding is to-pay minus paid, floored at zero: to-pay 1000 and paid 300 show
            // 700, while paid 1200 shows 0.
            trasPrice = orderInfoBean.getPaid_price().doubleValue();
            double unprice = orderInfoBean.getTo_pay_amount().doubleValue() - trasPrice;
            unpaid_amount_tv.setText("¥" + DataHandleUtils.formatTwo((unprice > 0) ? unprice : 0));
            have_transfer_tv.setText("¥" + DataHandleUtils.formatTwo(trasPrice));
            // has_paid picks the button label, and pay status 60 hides the button entirely.
            if (!orderInfoBean.isHas_paid()) {
                mbind.continueTv.setText(R.string.str_continue_transfer);
            } else {
                mbind.continueTv.setText(R.string.str_submit);
            }
            if (orderInfoBean.getPay_status() == 60) {
                mbind.continueTv.setVisibility(View.GONE);
            } else {
                mbind.continueTv.setVisibility(View.VISIBLE);
            }
        }

    }

    public void continueTransfer(View view) {
        if (orderInfoBean != null) {
            // While paid is below to-pay, any open account screens are finished first, and a fresh
            // CompanyAccountActivity opens with showMore and the order number; otherwise the user
            // is asked to confirm submission.
            if (trasPrice < orderInfoBean.getTo_pay_amount().doubleValue()) {
                ActivityStack.finishActivity(CompanyAccountActivity.class);
                ActivityStack.finishActivity(CheckBankAccountActivity.class);
                ActivityStack.finishActivity(CheckOtherAccountActivity.class);
                Bundle bundle = new Bundle();
                bundle.putBoolean("showMore", true);
                //传订单号
                bundle.putString("orderNo", orderInfoBean.getOrder_no());
                startActivity(new Intent(CheckAccountRecordActivity.this, CompanyAccountActivity.class).putExtras(bundle));
            } else {
                showInfoReminderDialog();
            }
        }
    }

    /**
     * 信息提示框
     */
    private void showInfoReminderDialog() {
        // Confirming (onPrepare) submits the transfers; onFinish does nothing.
        DialogUtils.showReminderDialog(this, "提示", this.getApplicationContext().getResources().getString(R.string.str_transfer_info_tip), new TwoStepCallback() {
            @Override
            public void onPrepare() {
                submitTrans();
            }

            @Override
            public void onFinish() {

            }
        });
    }

    private void submitTrans() {
        // The PUT result is delivered as an order number into transModel; the hasObservers check
        // attaches the reload observer only once per page.
        String orderNo = orderInfoBean.getOrder_no();
        if (!StringUtils.isEmpty(orderNo)) {
            RequestBuilder builder = new RequestBuilder();
            builder.url = "/api/v1/client/orders/{order_no}/boss";
            builder.pathParam("order_no", orderNo).build().put().enqueue(new OrderNoCallback(transModel));
        }
        if (transModel.getOrderNo().hasObservers()) {
            return;
        }
        transModel.getOrderNo().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String orderNo) {
                if (!StringUtils.isEmpty(orderNo)) {
                    getOrder(orderNo);
                }
            }
        });
    }

    private void getOrder(String orderNo) {
        // The loaded order arrives in onSuccessInfo.
        orderModel.loadOrder(orderNo, 1);
    }

    private void initTitleBar() {
        mbind.titleBar.setLeftIcon(R.mipmap.ic_back).setTitle("登记查账信息").setLeftClickListener(v -> {
            // When nothing is paid (trasPrice 0 or less), OrderPayActivity opens for the order
            // before this page closes; otherwise the page just closes.
            if (trasPrice <= 0) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("orderNo", orderInfoBean.getOrder_no());
                intent.setClass(this, OrderPayActivity.class);
                startActivity(intent.putExtras(bundle));
            }
            finish();
        });
    }

    @Override
    public void initStatusBar() {
        super.initStatusBar();
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .titleBarMarginTop(mbind.topView)
                .init();
    }

    @Override
    public void deleteTran(int id, double deletePrice) {
        if (checkAccountListAdapter != null) {
            List<TransactionBean> newTransactions = new ArrayList<>();
            for (TransactionBean bean : checkAccountListAdapter.transactions) {
                if (bean.getPayment_id() != id) {
                    newTransactions.add(bean);
                }
            }
            checkAccountListAdapter.transactions = newTransactions;
            checkAccountListAdapter.notifyDataSetChanged();
        }
        trasPrice -= deletePrice;
        double unprice = orderInfoBean.getTo_pay_amount().doubleValue() - trasPrice;
        unpaid_amount_tv.setText("¥" + DataHandleUtils.formatTwo((unprice > 0) ? unprice : 0));
        have_transfer_tv.setText("¥" + DataHandleUtils.formatTwo(trasPrice));
        if (trasPrice < orderInfoBean.getTo_pay_amount().doubleValue()) {
            mbind.continueTv.setText(R.string.str_continue_transfer);
        }
    }

    @Override
    public void onSuccessInfo(OrderInfoBean orderInfoBean) {
        // The navi code TransList keeps this page and refreshes it; any other code is passed to
        // OrderNavigator and this page closes.
        if (orderInfoBean.getNavi_code().equals("TransList")) {
            refreshPage(orderInfoBean);
        } else {
            OrderNavigator.navigateOrder(this, orderInfoBean.getNavi_code(), orderInfoBean);
            finish();
        }
    }
}
