/*
 * Shows a list of payment accounts in a RecyclerView, one row per entry of the public accounts
 * list. Each row gets an icon picked from the account's short code, a name, an opening-bank line
 * and an account number. Callers fill accounts, set the listeners through the public fields and
 * notify the adapter themselves. The selectable flag, fixed at construction, decides how a row
 * reacts: selectable rows show a trailing icon and report taps, while other rows report long
 * presses. onCreateViewHolder inflates one layout, and its holder caches the child views that
 * onBindViewHolder fills for each position.
 */
package com.telrerel.yxg.view.adapter.choice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.yxg.R;
import com.telrerel.yxg.module.bean.BankInfoBean;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public final class BankAccountAdapter extends RecyclerView.Adapter {

    /**
     * Set only in the constructor. onBindViewHolder reads it to choose tap handling (true) or
     * long-press handling (false) for every row.
     */
    private boolean selectable = false;
    private LayoutInflater inflater;
    private Context context;

    public OnAccountClickListener clickListener;
    public OnAccountLongClickListener longClickListener;
    /**
     * Callers can replace this list. getItemCount treats null as empty, but onBindViewHolder
     * indexes it directly, so it must hold an entry for every position being bound.
     */
    public List<BankInfoBean.TransAccountsBean> accounts = new ArrayList<>();

    /**
     * 账户点击监听
     */
    public interface OnAccountClickListener {
        void onAccountClick(BankInfoBean.TransAccountsBean account);
    }

    public interface OnAccountLongClickListener {
        void onAccountLongClick(BankInfoBean.TransAccountsBean account);
    }

    public BankAccountAdapter(Context context, boolean selectable) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.selectable = selectable;
    }

    @Override
    public int getItemCount() {
        return accounts == null ? 0 : accounts.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BankAccountViewHolder(inflater.inflate(R.layout.item_company_account_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BankAccountViewHolder viewHolder = (BankAccountViewHolder) holder;
        final BankInfoBean.TransAccountsBean bean = accounts.get(position);

        // Maps the short code to an icon. Several codes can share one icon, and any unlisted code
        // gets the default icon. Switching on a String calls hashCode on it, so a null short code
        // throws NullPointerException here.
        switch (bean.getShort_code()) {
            case "ali_pay":
                viewHolder.icon.setImageResource(R.mipmap.bank_ali_icon);
                break;
            case "weixin_pay":
                viewHolder.icon.setImageResource(R.mipmap.bank_weixin_icon);
                break;
            case "bj_icbc":
            case "icbc":
                viewHolder.icon.setImageResource(R.mipmap.bank_gs_icon);
                break;
            case "bj_ccb":
            case "ccb_pay":
                viewHolder.icon.setImageResource(R.mipmap.bank_js_icon);
                break;
            case "cmb":
                viewHolder.icon.setImageResource(R.mipmap.bank_zs_icon);
                break;
            case "cmbc":
                viewHolder.icon.setImageResource(R.mipmap.bank_ms_icon);
                break;
            case "bj_abc":
                viewHolder.icon.setImageResource(R.mipmap.bank_ny_icon);
                break;
            default:
                viewHolder.icon.setImageResource(R.mipmap.bank_default_icon);
        }

        // A missing or empty value is written as empty text so a recycled row does not keep the
        // previous account's text. The account number below follows the same rule.
        if (!StringUtils.isEmpty(bean.getCompany_name()))
            viewHolder.name.setText(bean.getCompany_name());
        else
            viewHolder.name.setText("");
        if (!StringUtils.isEmpty(bean.getBank_address()))
            viewHolder.openBank.setText(bean.getBank_address());

        // The two wallet codes hide the opening-bank line. Every other code shows it, filled from
        // the bank address or cleared when the address is empty. These equals calls also need a
        // non-null short code.
        if (bean.getShort_code().equals("ali_pay") || bean.getShort_code().equals("weixin_pay")) {
            viewHolder.openBank.setVisibility(View.GONE);
        } else {
            viewHolder.openBank.setVisibility(View.VISIBLE);
            if (!StringUtils.isEmpty(bean.getBank_address()))
                viewHolder.openBank.setText(bean.getBank_address());
            else
                viewHolder.openBank.setText("");
        }

        if (!StringUtils.isEmpty(bean.getBank_account()))
            viewHolder.number.setText(bean.getBank_account());
        else
            viewHolder.number.setText("");

        // A new listener is attached on every bind and captures this position's bean, so a
        // recycled row reports the account it currently shows.
        if (selectable) {
            viewHolder.moreIcon.setVisibility(View.VISIBLE);
            viewHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The callback is optional. The tap is passed to the analytics helper whether
                    // or not a listener is set.
                    if (clickListener != null)
                        clickListener.onAccountClick(bean);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } else {
            viewHolder.rootLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (longClickListener != null)
                        longClickListener.onAccountLongClick(bean);
                    // Returning false tells the view system the long press was not consumed.
                    return false;
                }
            });
        }
    }

    /**
     * Looks up the row's child views by id once per inflated row, so later binds do not search the
     * layout again.
     */
    final static class BankAccountViewHolder extends RecyclerView.ViewHolder {
        ImageView icon, moreIcon;
        TextView name;
        TextView openBank;
        TextView number;
        RelativeLayout rootLayout;

        public BankAccountViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.account_icon_img);
            name = view.findViewById(R.id.account_name_tv);
            number = view.findViewById(R.id.account_number_tv);
            rootLayout = view.findViewById(R.id.item_root_linear);
            moreIcon = view.findViewById(R.id.more_icon_img);
            openBank = view.findViewById(R.id.open_bank_tv);
        }
    }

}
