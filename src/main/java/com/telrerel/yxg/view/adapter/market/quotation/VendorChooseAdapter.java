/*
 * Lists trade vendors in a RecyclerView. setItems swaps in the list, and each bound row shows a
 * logo, name, summary and remark. The logo comes from the bean's icon URL through Glide, or else
 * from a bundled image chosen by the vendor code. A tap on the row is tracked with SensorsTracker
 * and then passed to the public listener.
 */
package com.telrerel.yxg.view.adapter.market.quotation;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.yxg.R;
import com.telrerel.yxg.analytics.SensorsTracker;
import com.telrerel.yxg.module.bean.TradeAddressbBean;
import com.telrerel.yxg.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 交易-选择券商适配器
 */
public final class VendorChooseAdapter extends RecyclerView.Adapter<VendorChooseAdapter.VendorViewHolder> {

    /**
     * Looks up the row's views once per inflated layout so that binding does no view lookups.
     */
    final static class VendorViewHolder extends RecyclerView.ViewHolder {

        ImageView logoView;
        TextView nameView;
        TextView tipView;
        ConstraintLayout rootView;
        TextView remarksView;//备注

        public VendorViewHolder(View itemView) {
            super(itemView);
            logoView = itemView.findViewById(R.id.vendor_logo_img);
            nameView = itemView.findViewById(R.id.vendor_name_tv);
            tipView = itemView.findViewById(R.id.vendor_tip_tv);
            remarksView = itemView.findViewById(R.id.vendor_remarks);
            rootView = itemView.findViewById(R.id.vendor_choose_root);
        }
    }

    private Context context;

    private LayoutInflater inflater;

    /**
     * Starts empty. setItems may also set it to null, which getItemCount reports as zero rows.
     */
    private List<TradeAddressbBean> items = new ArrayList<>();

    public interface OnVendorClickListener {

        void onVendorClick(TradeAddressbBean bean);
    }

    /**
     * While this is null, clicks do nothing at all, and no tracking call is made either.
     */
    public OnVendorClickListener listener;

    public VendorChooseAdapter(Context context) {
        super();
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    public void setItems(List<TradeAddressbBean> items) {
        // Keeps the caller's list itself rather than a copy. Later changes the caller makes to it
        // show only after another notify.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public VendorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false keeps the row's layout params and leaves
        // attaching to RecyclerView.
        View view = inflater.inflate(R.layout.item_vendor_choose, parent, false);
        return new VendorViewHolder(view);
    }

    @Override
    public void onBindViewHolder(VendorViewHolder holder, int position) {
        final TradeAddressbBean bean = items.get(position);
        //logo
        if (!TextUtils.isEmpty(bean.getIcon_url())) {
            GlideUtils.loadImageView(context,
                    bean.getIcon_url(), holder.logoView, R.drawable.vendor_logo_img_defail, R.drawable.vendor_logo_img_defail);
        } else {
            if (!StringUtils.isEmpty(bean.getCode())) {
                // Codes are matched by exact, case-sensitive equality. An unknown code, like an
                // empty one, gets the default vendor image.
                if (bean.getCode().equals("xsd")) {
                    holder.logoView.setImageResource(R.mipmap.deal_logo_xsd);
                } else if (bean.getCode().equals("dgzq")) {
                    holder.logoView.setImageResource(R.mipmap.deal_logo_dgzq);
                } else if (bean.getCode().equals("dycy")) {
                    holder.logoView.setImageResource(R.mipmap.deal_logo_dycy);
                } else if (bean.getCode().equals("jzzq")) {
                    holder.logoView.setImageResource(R.mipmap.deal_logo_jzzq);
                } else if (bean.getCode().equals("rfzq")) {
                    holder.logoView.setImageResource(R.mipmap.deal_logo_rfzq);
                } else if (bean.getCode().equals("cczq")) {
                    holder.logoView.setImageResource(R.mipmap.cczq_ic_trade);
                } else {
                    holder.logoView.setImageResource(R.mipmap.vendor_logo_img_defail);
                }
            } else {
                holder.logoView.setImageResource(R.mipmap.vendor_logo_img_defail);
            }
        }
        //名称
        if (!StringUtils.isEmpty(bean.getName())) {
            holder.nameView.setText(bean.getName());
        }
        //摘要
        if (!StringUtils.isEmpty(bean.getTrade_summary())) {
            holder.tipView.setText(bean.getTrade_summary());
        } else {
            holder.tipView.setText("");
        }
        //点击
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    //神策上报券商点击
                    SensorsTracker.getInstance().trackClickWithTitle(v, "交易", bean.getName());
                    listener.onVendorClick(bean);
                }
            }
        });
        // The remark is set on every bind, whether or not pro_name is empty.
        holder.remarksView.setText(bean.getPro_name());
    }
}
