/*
 * Lists payment records from the transactions list in a RecyclerView, one row per TransactionBean.
 * Each row shows a title, amount, payment date, status, account and a number whose label depends
 * on the payment code. An edit control is shown only for editable records, and tapping it passes
 * that row's bean to editListener.
 */
package com.telrerel.yxg.view.adapter.choice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.yxg.R;
import com.telrerel.yxg.module.bean.TransactionBean;
import com.telrerel.yxg.utils.DataHandleUtils;
import com.telrerel.yxg.utils.TimeHandleUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public final class TransactionAdapter extends RecyclerView.Adapter {
    /**
     * Public and filled by the caller, who must notify the adapter after changing it.
     */
    public List<TransactionBean> transactions = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    /**
     * May be null; edit taps are then only tracked by the analytics helper.
     */
    public OnEditClickListener editListener;

    public interface OnEditClickListener{
        void onEditClick(final TransactionBean transaction);
    }

    /**
     * The inflater comes from this context and is reused for every row.
     */
    public TransactionAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return transactions == null ? 0 : transactions.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TransactionViewHolder(inflater.inflate(R.layout.item_check_account_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TransactionViewHolder viewHolder = (TransactionViewHolder) holder;
        final TransactionBean transaction = transactions.get(position);

        // Empty or null fields clear their text views, so a recycled row shows no stale text.
        if (!StringUtils.isEmpty(transaction.getVendor_title())) {
            viewHolder.titleText.setText(transaction.getVendor_title());
        } else {
            viewHolder.titleText.setText("");
        }
        if (transaction.getAmount() != null) {
            // The amount is formatted by formatTwo and suffixed with the yuan unit 元.
            viewHolder.sumText.setText(DataHandleUtils.formatTwo(transaction.getAmount()) + "元");
        } else {
            viewHolder.sumText.setText("");
        }
        if (transaction.getPaid_time() != null) {
            // Paid time is shown as a date through TimeHandleUtils.toYMD.
            viewHolder.dateText.setText(TimeHandleUtils.toYMD(transaction.getPaid_time()));
        } else {
            viewHolder.dateText.setText("");
        }
        if (!StringUtils.isEmpty(transaction.getPay_status_title())) {
            viewHolder.statusText.setText(transaction.getPay_status_title());
        } else {
            viewHolder.statusText.setText("");
        }

        if (!StringUtils.isEmpty(transaction.getPayment_way())) {
            viewHolder.accountText.setText(transaction.getPayment_way());
        } else {
            viewHolder.accountText.setText("");
        }
        // Cleared first because the branches below set it only when their field is non-empty;
        // without this, a recycled row would keep the previous row's number.
        viewHolder.numberText.setText("");

        // The ali_pay and weixin_pay codes label the number as a payment order number and show
        // trade_no; every other code labels it as the paying bank and shows bank_name.
        if (transaction.getCrm_pay_code().equals("ali_pay") || transaction.getCrm_pay_code().equals("weixin_pay")) {
            viewHolder.payNoText.setText("付款单号");
            if (!StringUtils.isEmpty(transaction.getTrade_no())) {
                viewHolder.numberText.setText(transaction.getTrade_no());
            }
        } else {
            viewHolder.payNoText.setText("付款银行");
            if (!StringUtils.isEmpty(transaction.getBank_name())) {
                viewHolder.numberText.setText(transaction.getBank_name());
            }
        }
        // GONE rather than INVISIBLE, so a non-editable row gives up the edit control's space.
        viewHolder.editLayout.setVisibility(transaction.isIs_edit() ? View.VISIBLE : View.GONE);

        // A fresh listener on each bind captures this row's transaction, so a recycled holder
        // never reports the bean it showed before.
        viewHolder.editLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != editListener){
                    editListener.onEditClick(transaction);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    /**
     * Caches the eight views of item_check_account_layout, looked up once when the row is
     * inflated.
     */
    static final class TransactionViewHolder extends RecyclerView.ViewHolder {

         TextView titleText;
         TextView sumText;
         TextView dateText;
         TextView statusText;
         TextView accountText;
         TextView numberText;
         TextView payNoText;
         RelativeLayout editLayout;


        public TransactionViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.pay_way_tv);
            editLayout = itemView.findViewById(R.id.edit_relative);
            sumText = itemView.findViewById(R.id.pay_sum_tv);
            dateText = itemView.findViewById(R.id.pay_date_tv);
            statusText = itemView.findViewById(R.id.pay_state_tv);
            accountText = itemView.findViewById(R.id.pay_account_tv);
            numberText = itemView.findViewById(R.id.pay_number_tv);
            payNoText = itemView.findViewById(R.id.pay_no);
        }
    }
}
