/*
 * Fills a RecyclerView with one item_more_vendors row per TradeAddressbBean in vendors. Each row
 * shows a logo, a name, a summary and remarks. A tap on the open-account button passes that row's
 * bean to the public listener. Callers set vendors and listener directly, and the adapter never
 * calls a notify method itself, so a caller that replaces or edits vendors must notify it.
 */
package com.telrerel.yxg.view.adapter.market.quotation;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.yxg.R;
import com.telrerel.yxg.module.bean.TradeAddressbBean;
import com.telrerel.yxg.utils.GlideUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 更多开户券商
 *
 */

public final class VendorAdapter extends RecyclerView.Adapter {


    private LayoutInflater inflater;
    /**
     * Starts as an empty list; getItemCount also accepts null and then reports zero rows.
     */
    public List<TradeAddressbBean> vendors = new ArrayList<>();
    private Context context;

    public interface OnVendorClickListener {
        void onVendorClick(TradeAddressbBean vendor);
    }

    /**
     * May stay null, in which case button taps are only reported to tracking.
     */
    public OnVendorClickListener listener;

    public VendorAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return vendors == null ? 0 : vendors.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets RecyclerView add the row itself while the parent's
        // layout params still apply.
        View view = inflater.inflate(R.layout.item_more_vendors, parent, false);
        return new VendorViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        VendorViewHolder viewHolder = (VendorViewHolder) holder;
        TradeAddressbBean vendor = vendors.get(position);

        // A non-empty icon URL is loaded through GlideUtils, with the default vendor drawable
        // passed in both image slots. A bundled logo is chosen from the vendor code only when
        // there is no URL.
        if (!TextUtils.isEmpty(vendor.getIcon_url())) {
            GlideUtils.loadImageView(context, vendor.getIcon_url(), viewHolder.logoView, R.drawable.vendor_logo_img_defail, R.drawable.vendor_logo_img_defail);
        } else {
            // Known codes map to their own mipmap with exact, case-sensitive equals matching. An
            // unknown code, for example "abc", or an empty code falls back to the default mipmap
            // logo.
            if (!StringUtils.isEmpty(vendor.getCode())) {
                if (vendor.getCode().equals("xsd")) {
                    viewHolder.logoView.setImageResource(R.mipmap.deal_logo_xsd);
                } else if (vendor.getCode().equals("dgzq")) {
                    viewHolder.logoView.setImageResource(R.mipmap.deal_logo_dgzq);
                } else if (vendor.getCode().equals("dycy")) {
                    viewHolder.logoView.setImageResource(R.mipmap.deal_logo_dycy);
                } else if (vendor.getCode().equals("jzzq")) {
                    viewHolder.logoView.setImageResource(R.mipmap.deal_logo_jzzq);
                } else if (vendor.getCode().equals("rfzq")) {
                    viewHolder.logoView.setImageResource(R.mipmap.deal_logo_rfzq);
                } else if (vendor.getCode().equals("cczq")) {
                    viewHolder.logoView.setImageResource(R.mipmap.cczq_ic_trade);
                }else {
                    viewHolder.logoView.setImageResource(R.mipmap.vendor_logo_img_defail);
                }
            } else {
                viewHolder.logoView.setImageResource(R.mipmap.vendor_logo_img_defail);
            }
        }

        // Empty name and summary are written as "" explicitly, so a reused holder never keeps text
        // from the vendor it showed before.
        if (!StringUtils.isEmpty(vendor.getName())) {
            viewHolder.nameView.setText(vendor.getName());
        } else {
            viewHolder.nameView.setText("");
        }
        if (!StringUtils.isEmpty(vendor.getOpen_summary())) {
            viewHolder.tipView.setText(vendor.getOpen_summary());
        } else {
            viewHolder.tipView.setText("");
        }
        // A new listener is attached on every bind and captures this position's bean, so a
        // recycled button never reports an earlier vendor. The listener field is read at click
        // time, so setting it after binding still takes effect.
        viewHolder.openAccountButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onVendorClick(vendor);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        viewHolder.remarksView.setText(vendor.getPro_name());
    }

    /**
     * Holds the five child views, found once per inflated row, so binding does not repeat the
     * findViewById lookups.
     */
    static final class VendorViewHolder extends RecyclerView.ViewHolder {
        //券商logo
        ImageView logoView;
        //券商名称
        TextView nameView;
        //券商提示
        TextView tipView;
        //开户按钮
        FrameLayout openAccountButton;
        //券商备注
        TextView remarksView;


        public VendorViewHolder(View itemView) {
            super(itemView);
            logoView = itemView.findViewById(R.id.vendor_logo_img);
            nameView = itemView.findViewById(R.id.more_vendor_name_tv);
            tipView = itemView.findViewById(R.id.more_vendor_tip_tv);
            remarksView = itemView.findViewById(R.id.vendor_remarks);
            openAccountButton = itemView.findViewById(R.id.open_account_bt);
        }
    }

}
