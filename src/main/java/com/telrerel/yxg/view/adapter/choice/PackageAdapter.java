/*
 * Lists purchasable packages with a single-choice marker and tracks the chosen row by its index in
 * selectedPosition. A full bind fills the name, the first price and the first service period, then
 * draws the marker from selectedPosition. It also wires two click targets: the marker frame
 * selects the package and the content area reports its detail URL. When the choice moves, the
 * previously chosen row is refreshed with payload 1. The three-argument onBindViewHolder turns
 * that payload into an icon-only update instead of a full rebind.
 */
package com.telrerel.yxg.view.adapter.choice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.yxg.R;
import com.telrerel.yxg.module.bean.PackagesBean;
import com.telrerel.yxg.utils.DataHandleUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public final class PackageAdapter extends RecyclerView.Adapter {

    private LayoutInflater inflater;
    private Context context;
    /**
     * Starts at 0, so the first row is drawn as chosen before any tap.
     */
    private int selectedPosition = 0;

    public OnPackageListener listener;
    public List<PackagesBean> packages = new ArrayList<>();

    public interface OnPackageListener {
        // 整个详情页面的点击
        void onDetailClick(String detailUrl);
        // 套餐点击
        void onPackageClick(PackagesBean packageBean);
    }

    public PackageAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PackageViewHolder(inflater.inflate(R.layout.item_package_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((PackageViewHolder) holder, position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        PackageViewHolder viewHolder = (PackageViewHolder) holder;
        PackagesBean bean = packages.get(position);

        // An empty payload list means a full bind. A first payload of 1 redraws only the marker,
        // taking its state from the bean's isSelected flag rather than from selectedPosition. Any
        // other first payload changes nothing. The cast unboxes an Integer and throws
        // ClassCastException for any other payload type.
        if (!payloads.isEmpty()) {
            int payload = (int) payloads.get(0);
            if (payload == 1) {
                if (bean.isSelected())
                    viewHolder.selectIcon.setImageResource(R.mipmap.package_selected_state_icon);
                else
                    viewHolder.selectIcon.setImageResource(R.mipmap.package_default_state_icon);
            }
        } else {
            bindItem(viewHolder, position);
        }
    }

    private void bindItem(PackageViewHolder holder, int position) {
        final PackagesBean item = packages.get(position);

        // Hides the divider only under the last row. With three packages, position 2 gets
        // INVISIBLE, which keeps its space in the layout.
        holder.cuttingLine.setVisibility(position == packages.size() - 1 ? View.INVISIBLE : View.VISIBLE);

        if (!StringUtils.isEmpty(item.getPackage_name()))
            holder.name.setText(item.getPackage_name());

        // Only the first entry of the price list is shown, formatted by DataHandleUtils.formatTwo
        // and prefixed with ¥. When the guard fails, the text keeps whatever the view last showed.
        if (!StringUtils.isEmpty(item.getSell_price()))
            holder.price.setText("¥" + DataHandleUtils.formatTwo(item.getSell_price().get(0)));

        if (!StringUtils.isEmpty(item.getSell_periods())) {
            // The first sell period fills the placeholder of the service_cycle string resource.
            String period = String.format(context.getString(R.string.service_cycle), item.getSell_periods().get(0));
            holder.cycle.setText(period);
        }

        // The row at selectedPosition is drawn selected; every other row gets the default icon.
        if (position == selectedPosition)
            holder.selectIcon.setImageResource(R.mipmap.package_selected_state_icon);
        else
            holder.selectIcon.setImageResource(R.mipmap.package_default_state_icon);

        holder.selectFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tapped row's marker is set at once rather than waiting for a rebind.
                holder.selectIcon.setImageResource(R.mipmap.package_selected_state_icon);

                // For example, with row 0 chosen, a tap on row 2 refreshes row 0 with payload 1,
                // then selectedPosition becomes 2. A second tap on row 2 skips the refresh.
                if (selectedPosition >= 0 && selectedPosition != position)
                    notifyItemChanged(selectedPosition, 1);

                selectedPosition = position;

                if (listener != null)
                    listener.onPackageClick(item);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        holder.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Passes the package's detail URL unchanged to the listener; the adapter does
                    // nothing else for this tap.
                    listener.onDetailClick(item.getDetail_url());
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public int getItemCount() {
        return packages == null ? 0 : packages.size();
    }

    final static class PackageViewHolder extends RecyclerView.ViewHolder {

        ImageView selectIcon;
        FrameLayout selectFrame;
        TextView name;
        TextView price;
        TextView cycle;
        View cuttingLine;
        LinearLayout contentLayout;

        public PackageViewHolder(View view) {
            super(view);

            selectIcon = view.findViewById(R.id.package_select_img);
            selectFrame = view.findViewById(R.id.package_select_frame);
            name = view.findViewById(R.id.package_name_tv);
            price = view.findViewById(R.id.current_price_tv);
            cycle = view.findViewById(R.id.service_cycle_tv);
            cuttingLine = view.findViewById(R.id.cutting_line_view);
            contentLayout = view.findViewById(R.id.content_linear);
        }
    }

}
