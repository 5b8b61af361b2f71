/*
 * Records a payment made against an order: the payer's bank name, account holder, amount and paid
 * date, shown with the payee account it was paid to. The isEdit extra decides what the
 * "serializable" extra holds. It is either a TransactionBean being edited or a TransAccountsBean
 * for the payee account, and that choice drives prefilling, which blocks show and which fields go
 * into the request. Saving builds a CreateTransBean and hands it to OrderViewModel. On a non-null
 * created or updated result, the activity opens the record screen and closes itself and the
 * related payment screens. A bottom-sheet date picker limited to the last month fills the date
 * field.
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
import com.telrerel.yxg.callback.LifecycleCallback;
import com.telrerel.yxg.databinding.BankFormBaseBinding;
import com.telrerel.yxg.viewmodel.OrderViewModel;
import com.telrerel.yxg.module.bean.BankInfoBean;
import com.telrerel.yxg.module.bean.CreateTransBean;
import com.telrerel.yxg.module.bean.TransactionBean;
import com.telrerel.yxg.utils.DataHandleUtils;
import com.telrerel.yxg.utils.DialogUtils;
import com.telrerel.yxg.utils.TextViewCheckUtil;
import com.telrerel.yxg.utils.TimeHandleUtils;
import com.telrerel.yxg.utils.Tool;
import com.telrerel.yxg.utils.TwoClickUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.Calendar;

public class CheckBankAccountActivity extends BaseActivity<BankFormBaseBinding> {
    /**
     * Payee account, read only when isEdit is false; while it stays null, setBankInfo hides the
     * bottom info block.
     */
    private BankInfoBean.TransAccountsBean accountsBean;
    /**
     * Built once in initTimePicker; the picker's own finish and cancel buttons call back into this
     * field.
     */
    private TimePickerView pvTime;
    private boolean isEdit;
    /**
     * Record being edited, read only when isEdit is true; its fields prefill the form and carry
     * the payment identifiers.
     */
    private TransactionBean transactionBean;
    private String orderNo, title_tv;
    private OrderViewModel transModel;

    @Override
    protected void initView(BankFormBaseBinding mBind) {
        transModel = new ViewModelProvider(this).get(OrderViewModel.class);
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        orderNo = getIntent().getStringExtra("orderNo");
        // The extras must be read before setBankInfo and setChangeInfo run, because both branch on
        // which bean is non-null.
        if (isEdit) {
            transactionBean = (TransactionBean) getIntent().getSerializableExtra("serializable");
        } else {
            accountsBean = (BankInfoBean.TransAccountsBean) getIntent().getSerializableExtra("serializable");
        }
        String title = getIntent().getStringExtra("title");
        // title_tv must be set here, before initTitleBar passes it to the title bar.
        title_tv = String.format(getApplicationContext().getString(R.string.str_payee_acc), title);
        initTitleBar();//title内容设置
        initTimePicker();
        setBankInfo();
        setChangeInfo();
        // Null results are ignored. A non-null order is passed on to CheckAccountRecordActivity,
        // then this screen and the listed payment screens are removed from the activity stack.
        transModel.getCreatedOrder().observe(this, bean -> {
            if (bean != null) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("serializable", bean);
                startActivity(new Intent(CheckBankAccountActivity.this, CheckAccountRecordActivity.class).putExtras(bundle));
                finish();
                ActivityStack.finishActivity(OrderPayActivity.class);
                ActivityStack.finishActivity(AllPayActivity.class);
                ActivityStack.finishActivity(SplitPayActivity.class);
                ActivityStack.finishActivity(CompanyAccountActivity.class);
                ActivityStack.finishActivity(CheckAccountRecordActivity.class);
            }
        });
        // Same handling as the created-order observer, applied to the update result.
        transModel.getUpdatedOrder().observe(this, bean -> {
            if (bean != null) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("serializable", bean);
                startActivity(new Intent(CheckBankAccountActivity.this, CheckAccountRecordActivity.class).putExtras(bundle));
                finish();
                ActivityStack.finishActivity(OrderPayActivity.class);
                ActivityStack.finishActivity(AllPayActivity.class);
                ActivityStack.finishActivity(SplitPayActivity.class);
                ActivityStack.finishActivity(CompanyAccountActivity.class);
                ActivityStack.finishActivity(CheckAccountRecordActivity.class);
            }
        });
        // Save starts disabled. Its enabled state and background are then switched only by the
        // state TextViewCheckUtil reports for the four watched fields.
        mbind.saveTv.setEnabled(false);
        new TextViewCheckUtil.textChangeListener(mbind.saveTv)
                .addAllEditText(mbind.bankNameEt, mbind.administratorEt, mbind.moneyEt, mbind.dateText);
        TextViewCheckUtil.setChangeListener(state -> {
            if (state) {
                mbind.saveTv.setEnabled(true);
                mbind.saveTv.setBackgroundResource(R.color.color_main_theme);
            } else {
                mbind.saveTv.setBackgroundResource(R.color.color_unable_bg);
                mbind.saveTv.setEnabled(false);
            }
        });
        // Restores the cursor that dataTv hides. Returning false lets the normal touch handling
        // (focus, keyboard) still run.
        mbind.administratorEt.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                mbind.administratorEt.setCursorVisible(true);
            }
            return false;
        });
        mbind.bankNameEt.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                mbind.bankNameEt.setCursorVisible(true);
            }
            return false;
        });
        mbind.moneyEt.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                mbind.moneyEt.setCursorVisible(true);
            }
            return false;
        });
    }

    /**
     * 显示修改信息
     */
    private void setChangeInfo() {
        // Prefill happens only in edit mode. The amount goes through DataHandleUtils.formatTwo and
        // the paid time through toYMD, the same format the picker writes.
        if (transactionBean != null) {
            mbind.bankNameEt.setText(transactionBean.getBank_name());
            mbind.administratorEt.setText(transactionBean.getBank_account_name());
            mbind.moneyEt.setText(DataHandleUtils.formatTwo(transactionBean.getAmount()));
            mbind.dateText.setText(TimeHandleUtils.toYMD(transactionBean.getPaid_time()));
        }
    }

    //银行信息设置
    private void setBankInfo() {
        // Without an account (edit mode), the payee rows have nothing to show, so the whole bottom
        // block is hidden.
        if (accountsBean != null) {
            mbind.accountNameTv.setText(accountsBean.getCompany_name());
            mbind.openBankNameTv.setText(accountsBean.getBank_address());
            mbind.accountNumberTv.setText(accountsBean.getBank_account());
        } else {
            mbind.bottomInfoRelative.setVisibility(View.GONE);
        }
    }

    //时间选择器初始化
    private void initTimePicker() {
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        // Selectable range runs from one month back to now, with today preselected. For example,
        // opened on 15 March, the picker allows 15 February to 15 March.
        startDate.add(Calendar.MONTH, -1);
        // The select callback writes the date through toYMD, and createTrans later sends that text
        // unchanged as paid_time.
        pvTime = new com.bigkoo.pickerview.builder.TimePickerBuilder(this, (date, v) -> mbind.dateText.setText(TimeHandleUtils.toYMD(date)))
                .setDate(selectedDate)
                .setRangDate(startDate, selectedDate)
                .setLayoutRes(R.layout.pickerview_custom_time, new com.bigkoo.pickerview.listener.CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView finish = v.findViewById(R.id.tv_finish);
                        TextView cancel = v.findViewById(R.id.tv_cancel);
                        finish.setOnClickListener(view -> {
                            // returnData fires the select callback above. Cancel only dismisses,
                            // so the date field keeps its previous value.
                            pvTime.returnData();
                            pvTime.dismiss();
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        });
                        cancel.setOnClickListener(v1 -> {
                            pvTime.dismiss();
                            SensorsDataAutoTrackHelper.trackViewOnClick(v1);
                        });
                    }
                })
                .setContentTextSize(18)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .setLineSpacingMultiplier(1.2f)
                .setTextXOffset(0, 0, 0, 40, 0, -40)
                .isCenterLabel(false)
                .setDividerColor(Color.parseColor("#e2e2e2"))
                .build();
        // If the picker supplies a dialog, its container is stretched full width and pinned to the
        // bottom, with a slide animation and a light 0.1 dim behind it.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);
                dialogWindow.setDimAmount(0.1f);//设置屏幕弹框背景透明度
            }
        }
    }

    /**
     * 打开复制弹框
     */
    private void showCopyDialog() {
        // The second argument is true unless the account's short_code is "ali_pay" or
        // "weixin_pay". Each of the three callback steps copies one account field to the clipboard
        // and skips empty values.
        DialogUtils.showCopyDialog(this, !accountsBean.getShort_code().equals("ali_pay") &&
                        !accountsBean.getShort_code().equals("weixin_pay"),
                new LifecycleCallback() {
                    @Override
                    public void onFirstStep() {
                        if (!StringUtils.isEmpty(accountsBean.getCompany_name())) {
                            Tool.copyToClipboard(getApplicationContext(), accountsBean.getCompany_name());
                        }
                    }

                    @Override
                    public void onSecondStep() {
                        if (!StringUtils.isEmpty(accountsBean.getBank_account())) {
                            Tool.copyToClipboard(getApplicationContext(), accountsBean.getBank_account());
                        }
                    }

                    @Override
                    public void onThirdStep() {
                        if (!StringUtils.isEmpty(accountsBean.getBank_address())) {
                            Tool.copyToClipboard(getApplicationContext(), accountsBean.getBank_address());
                        }
                    }
                });
    }

    /**
     * Toggles the bank details block and swaps the arrow icon to match its new visibility.
     */
    public void moreRelative(View view) {//更多按钮
        if (mbind.bankInfoLinear.getVisibility() == View.GONE) {
            mbind.bankInfoLinear.setVisibility(View.VISIBLE);
            mbind.moreImg.setImageResource(R.mipmap.fold_icon);
        } else {
            mbind.bankInfoLinear.setVisibility(View.GONE);
            mbind.moreImg.setImageResource(R.mipmap.unfold_icon);
        }
    }

    public void dataTv(View view) {//时间选择
        // Hides the keyboard before the picker appears. It also hides every edit cursor so no text
        // field looks active under the picker; the touch listeners bring the cursors back.
        KeyboardUtils.hideKeyboardForActivity(this);
        if (pvTime != null) {
            pvTime.show();
            mbind.bankNameEt.setCursorVisible(false);
            mbind.administratorEt.setCursorVisible(false);
            mbind.moneyEt.setCursorVisible(false);
        }
    }

    public void bankInfoLinear(View view) {//点击复制
        showCopyDialog();
    }

    public void saveTv(View view) {//保存记账信息
        // Drops a tap that follows too closely on the previous one, so one press cannot send two
        // requests.
        if (TwoClickUtil.isContinueClick()) {
            return;
        }
        createTrans();//新建打款记录
    }


    /**
     * 创建记录
     */
    private void createTrans() {
        // The four fields are checked again here even though the button is gated, and trimmed text
        // that is empty aborts with a toast.
        if (StringUtils.isEmpty(mbind.bankNameEt.getText().toString().trim())
                || StringUtils.isEmpty(mbind.administratorEt.getText().toString().trim())
                || StringUtils.isEmpty(mbind.moneyEt.getText().toString().trim())
                || StringUtils.isEmpty(mbind.dateText.getText().toString().trim())) {
            ToastUtils.showToast("请将信息填写完整");
            return;
        }
        CreateTransBean bean = new CreateTransBean();
        bean.setOrder_no(orderNo);
        double amount;
        // Text that is not a number, for example "12a", shows a toast and stops the save with no
        // request sent.
        try {
            amount = Double.parseDouble(mbind.moneyEt.getText().toString().trim());
        } catch (NumberFormatException e) {
            ToastUtils.showToast("请输入正确的金额");
            return;
        }
        // Rounds to two decimals: 12.5 becomes "12.50" and 3.456 becomes "3.46".
        bean.setAmount(String.valueOf(String.format("%.2f", amount)));
        bean.setPaid_time(mbind.dateText.getText().toString().trim());
        bean.setBank_name(mbind.bankNameEt.getText().toString().trim());
        bean.setBank_account_name(mbind.administratorEt.getText().toString().trim());
        // Payment channel and payee fields come from the edited record in edit mode, or from the
        // payee account otherwise; a null source leaves them unset.
        if (isEdit) {
            if (transactionBean != null) {
                bean.setCrm_pay_code(transactionBean.getCrm_pay_code());
                bean.setPayment_way(transactionBean.getPayment_way());
                bean.setHz_bank_account(transactionBean.getHz_bank_account());
                bean.setHz_bank_address(transactionBean.getHz_bank_address());
                // payment_id is set only in edit mode, where it identifies the existing record.
                bean.setPayment_id(transactionBean.getPayment_id());
            }
        } else {
            if (accountsBean != null) {
                bean.setCrm_pay_code(accountsBean.getShort_code());
                bean.setPayment_way(accountsBean.getShort_name());
                bean.setHz_bank_account(accountsBean.getBank_account());
                bean.setHz_bank_address(accountsBean.getBank_address());
            }
        }
        // Edit mode calls createTransactionChecked, otherwise createTransaction. Either way, the
        // outcome arrives through the observers registered in initView.
        if (isEdit) {
            transModel.createTransactionChecked(bean);
        } else {
            transModel.createTransaction(bean);
        }
    }

    /**
     * title设置
     */
    private void initTitleBar() {
        // The back icon just finishes the screen, sending no request.
        mbind.titleBar.setLeftIcon(R.mipmap.ic_back)
                .setTitle(title_tv)
                .setLeftClickListener(view -> {
                    finish();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                });
    }

    /**
     * 状态栏设置
     */
    @Override
    public void initStatusBar() {
        // titleBarMarginTop pushes rootLinear below the status bar, and dark font and icons keep
        // the bars readable on a light background.
        super.initStatusBar();
        //通过沉浸式设置状态栏
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .titleBarMarginTop(mbind.rootLinear)
                .init();
    }

    @Override
    public int getLayoutId() {
        // Layout inflated for this screen; it supplies the views reached through mbind.
        return R.layout.activity_check_bank_account;
    }
}
