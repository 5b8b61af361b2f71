/*
 * Lists the company's transfer accounts for one order and routes a chosen account to the matching
 * check screen. The showMore extra picks the title and tag text and is passed to
 * BankAccountAdapter. The list is requested from BankInfoViewModel with orderNo, and the observed
 * result replaces the adapter's accounts. A tap opens CheckOtherAccountActivity for "ali_pay" and
 * "weixin_pay" and CheckBankAccountActivity for every other code, always in new-record mode. A
 * long press opens a dialog that copies account details to the clipboard.
 */
package com.telrerel.yxg.view.activities.order;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.gyf.immersionbar.ImmersionBar;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_common.view.activity.BaseActivity;
import com.telrerel.yxg.R;
import com.telrerel.yxg.callback.LifecycleCallback;
import com.telrerel.yxg.databinding.ActivityCompanyAccountBinding;
import com.telrerel.yxg.module.bean.BankInfoBean;
import com.telrerel.yxg.utils.DialogUtils;
import com.telrerel.yxg.utils.Tool;
import com.telrerel.yxg.view.adapter.choice.BankAccountAdapter;
import com.telrerel.yxg.viewmodel.BankInfoViewModel;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class CompanyAccountActivity extends BaseActivity<ActivityCompanyAccountBinding> {

    private BankAccountAdapter companyAccountAdapter;
    private BankInfoViewModel bankInfoModel;
    private String orderNo;
    private boolean showMore;
    private String title;

    @Override
    public int getLayoutId() {
        return R.layout.activity_company_account;
    }

    @Override
    protected void initView(ActivityCompanyAccountBinding binding) {
        bankInfoModel = new ViewModelProvider(this).get(BankInfoViewModel.class);
        showMore = getIntent().getBooleanExtra("showMore", false);
        // showMore true uses the record-check title and the second tag text; false uses the
        // company-account title and the first tag text.
        if (showMore) {
            title = getResources().getString(R.string.str_record_check_account_info);
            mbind.tagText.setText(R.string.str_company_account_list_tag2);
        } else {
            title = getResources().getString(R.string.str_company_account);
            mbind.tagText.setText(R.string.str_company_account_list_tag1);
        }
        initTitleBar();
        // Read before initRecycler and getBankList, which pass it on to the next screen and to the
        // account request.
        orderNo = getIntent().getStringExtra("orderNo");
        initRecycler();
        getBankList();
    }

    private void initRecycler() {
        mbind.accountRecycler.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        companyAccountAdapter = new BankAccountAdapter(this, showMore);
        mbind.accountRecycler.setAdapter(companyAccountAdapter);
        companyAccountAdapter.longClickListener = this::showCopyDialog;
        // Sends isEdit false, so the next screen reads "serializable" as this TransAccountsBean.
        // The account's short name becomes that screen's title.
        companyAccountAdapter.clickListener = account -> {
            if (account == null) return;
            Bundle bundle = new Bundle();
            bundle.putBoolean("isEdit", false);
            bundle.putString("orderNo", orderNo);
            bundle.putString("title", account.getShort_name());
            bundle.putSerializable("serializable", account);
            // Only the Alipay and WeChat codes use the wallet screen; any other code is treated as
            // a bank account.
            if (account.getShort_code().equals("ali_pay") || account.getShort_code().equals("weixin_pay"))
                startActivity(new Intent(CompanyAccountActivity.this, CheckOtherAccountActivity.class).putExtras(bundle));
            else
                startActivity(new Intent(CompanyAccountActivity.this, CheckBankAccountActivity.class).putExtras(bundle));
        };
    }

    private void showCopyDialog(BankInfoBean.TransAccountsBean account) {
        // The flag is true for every account that is neither "ali_pay" nor "weixin_pay". Each of
        // the three steps copies one field: company name, account number, then bank address. An
        // empty field is skipped and the clipboard keeps what it held.
        DialogUtils.showCopyDialog(this, !(
                        account.getShort_code().equals("ali_pay") ||
                        account.getShort_code().equals("weixin_pay")),
                new LifecycleCallback() {
                    @Override
                    public void onFirstStep() {
                        if (!StringUtils.isEmpty(account.getCompany_name()))
                            Tool.copyToClipboard(getApplicationContext(), account.getCompany_name());
                    }

                    @Override
                    public void onSecondStep() {
                        if (!StringUtils.isEmpty(account.getBank_account()))
                            Tool.copyToClipboard(getApplicationContext(), account.getBank_account());
                    }

                    @Override
                    public void onThirdStep() {
                        if (!StringUtils.isEmpty(account.getBank_address()))
                            Tool.copyToClipboard(getApplicationContext(), account.getBank_address());
                    }
                });
    }

    private void getBankList() {
        // The request is sent before observing. LiveData gives a new observer its latest value, so
        // a reply that arrives first is not lost.
        bankInfoModel.transAccount(orderNo);
        bankInfoModel.getTransAccounts().observe(this, transAccounts -> {
            if (companyAccountAdapter != null) {
                // Replaces the whole list and redraws every row.
                companyAccountAdapter.accounts = transAccounts;
                companyAccountAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initTitleBar() {
        mbind.titleBar.setLeftIcon(R.mipmap.ic_back)
                .setTitle(title)
                .setLeftClickListener(v -> {
                    // Closes only this screen and reports the back tap to Sensors analytics.
                    finish();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
    }

    @Override
    public void initStatusBar() {
        // Same status-bar setup as the other order screens: dark text and icons, with
        // statusBarView spacing the title bar.
        super.initStatusBar();
        ImmersionBar.with(this).statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .titleBarMarginTop(mbind.statusBarView)
                .init();
    }

}
