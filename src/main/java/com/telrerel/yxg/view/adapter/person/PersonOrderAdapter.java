/*
 * Lists a person card's orders in a RecyclerView, one item_dialog_person row per order. Each row
 * shows the package name and a status label: "服务中" when the order's end time is empty or still in
 * the future, otherwise "已过期" in a grey tone. Orders are replaced as a whole through setOrders,
 * which triggers a full rebind; until it runs the list shows no rows.
 */
package com.telrerel.yxg.view.adapter.person;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.util.collection.CollectionUtils;
import com.telrerel.yxg.R;
import com.telrerel.yxg.module.bean.PersonCardInfoHBean;
import com.telrerel.yxg.utils.DateTimeUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;

/**
 * 个人卡订单列表适配器
 */
public final class PersonOrderAdapter extends RecyclerView.Adapter {

    /**
     * Null until setOrders is called; getItemCount reports zero rows while it is empty.
     */
    private ArrayList<PersonCardInfoHBean.OrdersBean> orders;

    private Context context;

    public PersonOrderAdapter(Context ctx) {
        this.context = ctx;
    }

    /**
     * Keeps the caller's list reference and calls notifyDataSetChanged so every visible row
     * rebinds; later edits to that same list show only after another notify.
     */
    public void setOrders(ArrayList<PersonCardInfoHBean.OrdersBean> orders) {
        this.orders = orders;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (CollectionUtils.isEmpty(orders)) {
            return 0;
        }
        return orders.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, while the parent
        // still supplies layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_dialog_person, parent, false);
        return new OrderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        OrderViewHolder orderViewHolder = (OrderViewHolder) holder;
        PersonCardInfoHBean.OrdersBean determinate = orders.get(position);
        String endTime = determinate.getEndTime();
        orderViewHolder.productsView.setText(determinate.getPackageName());
        try {
            long endTimeLong;
            if (TextUtils.isEmpty(endTime)) {
                endTimeLong = 0;
            } else {
                // endTime must match DateTimeUtils.formatSimpleFullDate; on ParseException the
                // status text is cleared and both views use the title color.
                Date parse = DateTimeUtils.formatSimpleFullDate.parse(endTime);
                endTimeLong = parse.getTime();
            }
            // An end time of 0 counts as open-ended. Examples: an empty endTime gives 0 and shows
            // in service; an end time one hour ahead is greater than now and also shows in
            // service; one a minute ago shows expired in the grey color.
            if (endTimeLong == 0 || endTimeLong > System.currentTimeMillis()) {
                orderViewHolder.dateView.setText("服务中");
                orderViewHolder.dateView.setTextColor(context.getResources().getColor(R.color.color_title_text));
                orderViewHolder.productsView.setTextColor(context.getResources().getColor(R.color.color_title_text));
            } else {
                orderViewHolder.dateView.setText("已过期");
                orderViewHolder.dateView.setTextColor(context.getResources().getColor(R.color.color_7a8297));
                orderViewHolder.productsView.setTextColor(context.getResources().getColor(R.color.color_7a8297));
            }
        } catch (ParseException e) {
            e.printStackTrace();
            orderViewHolder.dateView.setText("");
            orderViewHolder.dateView.setTextColor(context.getResources().getColor(R.color.color_title_text));
            orderViewHolder.productsView.setTextColor(context.getResources().getColor(R.color.color_title_text));
        }

    }

    /**
     * Caches the two text views of item_dialog_person so each bind avoids findViewById.
     */
    public static final class OrderViewHolder extends RecyclerView.ViewHolder {

        private TextView dateView;

        private TextView productsView;

        public OrderViewHolder(View itemView) {
            super(itemView);
            dateView = itemView.findViewById(R.id.tv_date);
            productsView = itemView.findViewById(R.id.tv_products);
        }
    }
}
