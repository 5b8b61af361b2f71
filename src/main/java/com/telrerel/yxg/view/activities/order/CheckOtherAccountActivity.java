/*
 * Records a transfer made through an Alipay or WeChat account against an order, either as a new
 * payment record or as an edit of an existing one. The isEdit extra decides whether the
 * "serializable" extra is read as a TransactionBean (edit) or a TransAccountsBean (new). Either
 * bean prefills the fields and hints. The save button is enabled only while all four fields hold
 * text. Saving builds a CreateTransBean and hands it to OrderViewModel. When its created or
 * updated LiveData emits, the screen opens CheckAccountRecordActivity with the result and closes
 * the payment screens left on the ActivityStack.
 */
package com.telrerel.yxg.view.activities.order;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.bigkoo.pickerview.view.TimePickerView;
import com.gyf.immersionbar.ImmersionBar;
import com.telrerel.lib_common.util.android.ActivityStack;
import com.telrerel.lib_common.util.android.KeyboardUtils;
import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_common.view.activity.BaseActivity;
import com.telrerel.yxg.R;
import com.telrerel.yxg.callback.DeleteTranCallback;
import com.telrerel.yxg.databinding.AccountBindingBase;
import com.telrerel.yxg.module.bean.BankInfoBean;
import com.telrerel.yxg.module.bean.CreateTransBean;
import com.telrerel.yxg.module.bean.TransactionBean;
import com.telrerel.yxg.utils.DataHandleUtils;
import com.telrerel.yxg.utils.TextViewCheckUtil;
import com.telrerel.yxg.utils.TimeHandleUtils;
import com.telrerel.yxg.utils.TwoClickUtil;
import com.telrerel.yxg.viewmodel.OrderViewModel;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.Calendar;
import java.util.Date;

public class CheckOtherAccountActivity extends BaseActivity<AccountBindingBase> implements DeleteTranCallback {

    private OrderViewModel transModel;
    private TransactionBean transactionBean;
    private BankInfoBean.TransAccountsBean accountsBean;
    private TimePickerView pvTime;
    private boolean isEdit;
    private String orderNo;
    private String title;

    @Override
    public int getLayoutId() {
        return R.layout.activity_check_other_account;
    }

    @Override
    protected void initView(AccountBindingBase binding) {
        transModel = new ViewModelProvider(this).get(OrderViewModel.class);
        // Registers this activity as the view model's transactionStore through the
        // DeleteTranCallback interface it implements.
        transModel.transactionStore = this;
        // Builds the date picker before anything else, so dataTv can show it as soon as the view
        // is up.
        initTimePicker();
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        orderNo = getIntent().getStringExtra("orderNo");
        // Only one of transactionBean and accountsBean is set; the other stays null. setChangeInfo
        // and createTrans both branch on which one is present.
        if (isEdit) {
            transactionBean = (TransactionBean) getIntent().getSerializableExtra("serializable");
        } else {
            accountsBean = (BankInfoBean.TransAccountsBean) getIntent().getSerializableExtra("serializable");
        }
        // The title must be read before initTitleBar, which formats it into the title string.
        title = getIntent().getStringExtra("title");
        initTitleBar();
        setChangeInfo();

        // Result of the new-record path (createTransaction). A non-null order opens the record
        // screen with it, then closes this screen and the earlier payment screens. A null value is
        // ignored and leaves the user here.
        transModel.getCreatedOrder().observe(this, orderNewInfo -> {
            if (orderNewInfo != null) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("serializable", orderNewInfo);
                startActivity(new Intent(CheckOtherAccountActivity.this, CheckAccountRecordActivity.class).putExtras(bundle));
                finish();
                ActivityStack.finishActivity(OrderPayActivity.class);
                ActivityStack.finishActivity(AllPayActivity.class);
                ActivityStack.finishActivity(SplitPayActivity.class);
                ActivityStack.finishActivity(CompanyAccountActivity.class);
                ActivityStack.finishActivity(CheckAccountRecordActivity.class);
            }
        });

        // Result of the edit path (createTransactionChecked), handled the same way as a new
        // record.
        transModel.getUpdatedOrder().observe(this, orderNewInfo -> {
            if (orderNewInfo != null) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("serializable", orderNewInfo);
                startActivity(
                        new Intent(CheckOtherAccountActivity.this, CheckAccountRecordActivity.class).putExtras(bundle));
                finish();
                ActivityStack.finishActivity(OrderPayActivity.class);
                ActivityStack.finishActivity(AllPayActivity.class);
                ActivityStack.finishActivity(SplitPayActivity.class);
                ActivityStack.finishActivity(CompanyAccountActivity.class);
                ActivityStack.finishActivity(CheckAccountRecordActivity.class);
            }
        });

        // Starts disabled and is switched only by the listener below, once it has checked the four
        // watched fields.
        mbind.saveButton.setEnabled(false);
        new TextViewCheckUtil.textChangeListener(mbind.saveButton).addAllEditText(mbind.dateEdit, mbind.tradeNoEdit, mbind.accountEdit, mbind.amountEdit);
        // IsOk true enables the button with the theme colour; false greys it out and disables it.
        TextViewCheckUtil.setChangeListener(IsOk -> {
            if (IsOk) {
                mbind.saveButton.setEnabled(true);
                mbind.saveButton.setBackgroundResource(R.color.color_main_theme);
            } else {
                mbind.saveButton.setBackgroundResource(R.color.color_unable_bg);
                mbind.saveButton.setEnabled(false);
            }
        });

        // Pressing a field shows its cursor again, because dataTv hides all three cursors when the
        // picker opens. Returning false lets the EditText still take focus and open the keyboard.
        mbind.tradeNoEdit.setOnTouchListener((view, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                mbind.tradeNoEdit.setCursorVisible(true);
            }
            return false;
        });
        mbind.accountEdit.setOnTouchListener((view, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                mbind.accountEdit.setCursorVisible(true);
            }
            return false;
        });
        mbind.amountEdit.setOnTouchListener((view, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                mbind.amountEdit.setCursorVisible(true);
            }
            return false;
        });

    }

    /**
     * Both calendars start at now; "endDate" is then moved back one month and used as the range
     * start. Only the last month up to today can be chosen, and today is preselected.
     */
    private void initTimePicker() {
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        endDate.add(Calendar.MONTH, -1);
        // Picking a date writes it to dateEdit as year-month-day via TimeHandleUtils.toYMD.
        pvTime = new com.bigkoo.pickerview.builder.TimePickerBuilder(
                this, (Date date, View view) -> mbind.dateEdit.setText(TimeHandleUtils.toYMD(date)))
                .setDate(startDate).setRangDate(endDate, startDate).setLayoutRes(R.layout.pickerview_custom_time, p -> {
                    // The custom layout supplies its own buttons. tv_finish calls returnData,
                    // which fires the select callback above, then dismisses. tv_cancel only
                    // dismisses and leaves dateEdit unchanged.
                    TextView btn_Cancel = p.findViewById(R.id.tv_finish);
                    TextView ivCancel = p.findViewById(R.id.tv_cancel);
                    btn_Cancel.setOnClickListener(p1 -> {
                        pvTime.returnData();
                        pvTime.dismiss();
                        SensorsDataAutoTrackHelper.trackViewOnClick(p1);
                    });
                    ivCancel.setOnClickListener(v -> {
                        pvTime.dismiss();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    });
                }).setContentTextSize(18).setType(new boolean[]{true, true, true, false, false, false}).setLabel("年", "月", "日", "", "", "").setLineSpacingMultiplier(1.2f).setTextXOffset(0, 0, 0, 40, 0, -40)
                .isCenterLabel(false).setDividerColor(Color.parseColor("#e2e2e2")).build();

        // getDialog returns null unless the picker runs in dialog mode; in that case the container
        // is stretched full width and pinned to the bottom.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                // Only a light dim behind the sheet.
                dialogWindow.setDimAmount(0.1f);
            }
        }

    }

    //设置信息
    private void setChangeInfo() {
        // Edit mode: copies only the values that are present. The amount is shown to two decimals
        // through DataHandleUtils.formatTwo.
        if (transactionBean != null) {
            if (!StringUtils.isEmpty(transactionBean.getTrade_no()))
                mbind.tradeNoEdit.setText(transactionBean.getTrade_no());
            if (!StringUtils.isEmpty(transactionBean.getAlipay_id()))
                mbind.accountEdit.setText(transactionBean.getAlipay_id());
            if (transactionBean.getAmount() != null)
                mbind.amountEdit.setText(DataHandleUtils.formatTwo(transactionBean.getAmount()));
            if (transactionBean.getPaid_time() != null)
                mbind.dateEdit.setText(TimeHandleUtils.toYMD(transactionBean.getPaid_time()));
            setHintText(transactionBean.getCrm_pay_code());
        } else {
            // New-record mode has no earlier values, so only the hints are set, taken from the
            // chosen account's short code.
            if (accountsBean != null)
                setHintText(accountsBean.getShort_code());

        }
    }

    private void setHintText(String code) {
        // Only "ali_pay" gets the Alipay hints; any other code gets the WeChat hints.
        if (code.equals("ali_pay")) {
            mbind.tradeNoEdit.setHint("请粘贴/输入支付宝订单号");
            mbind.accountEdit.setHint("请输入转账的支付宝账户");
        } else {
            mbind.tradeNoEdit.setHint("请粘贴/输入微信订单号");
            mbind.accountEdit.setHint("请输入转账的微信账户");
        }
    }

    /**
     * Hides the keyboard first so the bottom picker is not covered. It then hides every text
     * cursor so no field looks active while a date is chosen.
     */
    public void dataTv(View view) {
        KeyboardUtils.hideKeyboardForActivity(this);
        if (pvTime != null) {
            pvTime.show();
            mbind.tradeNoEdit.setCursorVisible(false);
            mbind.accountEdit.setCursorVisible(false);
            mbind.amountEdit.setCursorVisible(false);
        }
    }

    public void saveEt(View view) {
        // Drops a tap that comes too soon after the last one, so a double tap cannot submit the
        // same record twice.
        if (TwoClickUtil.isContinueClick())
            return;
        createTrans();
    }

    //创建支付单
    private void createTrans() {
        // Checks again that all four trimmed fields are filled, even though the button should
        // already be disabled while any is empty.
        if (StringUtils.isEmpty(mbind.tradeNoEdit.getText().toString().trim())
                || StringUtils.isEmpty(mbind.accountEdit.getText().toString().trim())
                || StringUtils.isEmpty(mbind.amountEdit.getText().toString().trim())
                || StringUtils.isEmpty(mbind.dateEdit.getText().toString().trim())) {
            ToastUtils.showToast("请将信息填写完整");
            return;
        }
        double amount;
        try {
            // Text that is not a number, such as "1.2.3", shows a toast and stops here.
            amount = Double.parseDouble(mbind.amountEdit.getText().toString().trim());
        } catch (NumberFormatException e) {
            ToastUtils.showToast("请输入正确的金额");
            return;
        }
        CreateTransBean createTransBean = new CreateTransBean();
        createTransBean.setOrder_no(orderNo);
        // Sends the amount with exactly two decimals, e.g. "12.5" parses to 12.5 and is sent as
        // "12.50".
        createTransBean.setAmount(String.valueOf(String.format("%.2f",
                amount)));
        createTransBean.setPaid_time(mbind.dateEdit.getText().toString().trim());
        createTransBean.setAlipay_id(mbind.accountEdit.getText().toString().trim());
        createTransBean.setTrade_no(mbind.tradeNoEdit.getText().toString().trim());
        // Edit mode copies the payment fields, including payment_id, from the existing
        // transaction. New mode takes the code, name, account and address from the chosen account
        // and sets no payment_id.
        if (isEdit) {
            if (transactionBean != null) {
                createTransBean.setCrm_pay_code(transactionBean.getCrm_pay_code());
                createTransBean.setPayment_way(transactionBean.getPayment_way());
                createTransBean.setHz_bank_account(transactionBean.getHz_bank_account());
                createTransBean.setHz_bank_address(transactionBean.getHz_bank_address());
                createTransBean.setPayment_id(transactionBean.getPayment_id());
            }
        } else {
            if (accountsBean != null) {
                createTransBean.setCrm_pay_code(accountsBean.getShort_code());
                createTransBean.setPayment_way(accountsBean.getShort_name());
                createTransBean.setHz_bank_account(accountsBean.getBank_account());
                createTransBean.setHz_bank_address(accountsBean.getBank_address());
            }
        }
        // The call picks which LiveData answers: createTransactionChecked feeds getUpdatedOrder
        // and createTransaction feeds getCreatedOrder.
        if (isEdit)
            transModel.createTransactionChecked(createTransBean);
        else
            transModel.createTransaction(createTransBean);
    }

    @Override
    public void deleteTran(int id, double amount) {

    }

    /**
     * The payee name from the intent is formatted into str_payee_acc. The back icon closes only
     * this screen and reports the click to Sensors analytics.
     */
    private void initTitleBar() {
        mbind.titleBar.setLeftIcon(R.mipmap.ic_back)
                .setTitle(String.format(getApplicationContext().getString(R.string.str_payee_acc), title))
                .setLeftClickListener(v -> {
                    finish();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
    }

    @Override
    public void initStatusBar() {
        // Dark status-bar text and navigation icons, with statusBarView spacing the title bar
        // below the status bar.
        super.initStatusBar();
        ImmersionBar.with(this).statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .titleBarMarginTop(mbind.statusBarView)
                .init();
    }

}
