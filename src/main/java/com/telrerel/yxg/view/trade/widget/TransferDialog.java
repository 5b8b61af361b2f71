/*
 * Shows a transfer confirmation with the outgoing account, incoming account, currency type and
 * amount, using BaseDialog's layout and initView hooks. The constructor and the setters only store
 * values; initView finds the views and setData copies the stored strings into them, so setter
 * calls made after initView do not change what is shown. Cancel only dismisses, while confirm runs
 * OnConfirmListener.onConfirm and then dismisses.
 */
package com.telrerel.yxg.view.trade.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.telrerel.yxg.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class TransferDialog extends BaseDialog {
    private TextView confirm;
    private TextView cancel;
    private OnConfirmListener onItemClickListerner;
    private TextView mOutAccountView;
    private TextView mInAccountView;
    private TextView mMoneytypeView;
    private TextView mTransferMoneyView;
    private CharSequence mContent;
    private String outAccount;
    private String inAccount;
    private String transerMoney;
    private String moneyType;

    /**
     * Note the parameter order: inAccount comes before outAccount.
     */
    public TransferDialog(Context context, OnConfirmListener onConfirmListener, String inAccount,
                          String outAccount, String moneyType, String transerMoney) {
        super(context);
        this.onItemClickListerner = onConfirmListener;
        this.inAccount = inAccount;
        this.outAccount = outAccount;
        this.moneyType = moneyType;
        this.transerMoney = transerMoney;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.transfer_pop_window;
    }

    @Override
    protected void initView() {
        mInAccountView = this.findViewById(R.id.in_account);
        mOutAccountView = this.findViewById(R.id.out_account);
        mMoneytypeView = this.findViewById(R.id.money_type);
        mTransferMoneyView = this.findViewById(R.id.transfer_money);
        cancel = this.findViewById(R.id.cancel);
        confirm = this.findViewById(R.id.confirm);
        setData();
        setOnClickListener();
    }

    private void setData() {
        // Each value is written only if its view exists in the layout and the value is non-empty,
        // so null or empty strings leave the layout's existing text in place.
        if (mOutAccountView != null && !TextUtils.isEmpty(outAccount)) {
            mOutAccountView.setText(outAccount);
        }
        if (mMoneytypeView != null && !TextUtils.isEmpty(moneyType)) {
            mMoneytypeView.setText(moneyType);
        }
        if (mInAccountView != null && !TextUtils.isEmpty(inAccount)) {
            mInAccountView.setText(inAccount);
        }
        if (mTransferMoneyView != null && !TextUtils.isEmpty(transerMoney)) {
            mTransferMoneyView.setText(transerMoney);
        }
    }

    /**
     * The setters update only the stored value; it is displayed only if the setter is called
     * before initView runs setData.
     */
    public void setOutAccount(String outAccount) {
        this.outAccount = outAccount;
    }

    public void setMoneyType(String moneyType) {
        this.moneyType = moneyType;
    }

    public void setTranserMoney(String transerMoney) {
        this.transerMoney = transerMoney;
    }

    public void setInAccount(String inAccount) {
        this.inAccount = inAccount;
    }

    /**
     * Gives BaseDialog a width scale of 0.85.
     */
    @Override
    protected float getWidthScale() {
        return 0.85f;
    }

    private void setOnClickListener() {
        if (cancel != null) {
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
        if (confirm != null) {
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener runs before dismiss, so it is called while the dialog is still
                    // showing.
                    if (onItemClickListerner != null) {
                        onItemClickListerner.onConfirm();
                    }
                    dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}
