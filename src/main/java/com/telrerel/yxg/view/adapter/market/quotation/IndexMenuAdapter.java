/*
 * RecyclerView adapter listing chart-indicator menu entries, colored by highlight and permission
 * state, that forward taps as indicator names. Items are appended through addItems and highlighted
 * through updateLightState, and both refresh the whole list. Permission checks go to the
 * IndicatorPermissions singleton: an indicator listed there but not granted is drawn in the assist
 * color, and updateLightState never lights it. A tap hands the indicator name to the listener.
 * When stockSummary is also set, a titled click event naming the stock is tracked first.
 */
package com.telrerel.yxg.view.adapter.market.quotation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.util.Consumer;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.R;
import com.telrerel.yxg.analytics.SensorsTracker;
import com.telrerel.yxg.module.bean.MenuBean;
import com.telrerel.yxg.module.bean.StockSummaryBean;
import com.telrerel.yxg.view.widget.kchart.indicator2.IndicatorPermissions;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public final class IndexMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Public and mutable. Callers that edit it directly must refresh the adapter themselves.
     */
    public ArrayList<MenuBean> menuItems = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    public Consumer<String> indicatorSelectListener;
    /**
     * Package-private. When it is set, taps are tracked with a title built from the stock's name
     * and code.
     */
    StockSummaryBean stockSummary;

    public IndexMenuAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Appends rather than replaces, so passing the same list twice duplicates every entry.
     */
    public final void addItems(ArrayList<MenuBean> items) {
        menuItems.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_index_right_chooes, parent, false);
        return new MenuViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MenuViewHolder) {
            final MenuViewHolder viewHolder = (MenuViewHolder) holder;
            final MenuBean bean = menuItems.get(position);
            viewHolder.contentText.setText(bean.getShowName());
            // Colors are chosen in order: lit entries are red, listed-but-not-granted entries take
            // the assist color, and all others take the title color.
            if (bean.isLight()) {
                viewHolder.contentText.setTextColor(context.getResources().getColor(R.color.color_red));
            } else if (IndicatorPermissions.SingletonHolder.instance.isListed(bean.getIndicatorName()) &&
                    !IndicatorPermissions.SingletonHolder.instance.isGranted(bean.getIndicatorName())) {
                viewHolder.contentText.setTextColor(context.getResources().getColor(R.color.color_assist));
            } else {
                viewHolder.contentText.setTextColor(context.getResources().getColor(R.color.color_title_text));
            }
            viewHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (indicatorSelectListener != null) {
                        // Tracking only runs when a listener is set. The title is name, dash,
                        // code, so a stock named ABC with code 001 gives "ABC-001".
                        if (stockSummary != null) {
                            SensorsTracker.getInstance().trackClickWithTitle(v, stockSummary.getName() + "-" + stockSummary.getCode(), bean.getShowName());
                        }
                        indicatorSelectListener.accept(bean.getIndicatorName());
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    @Override
    public final int getItemCount() {
        return menuItems.size();
    }

    public final void updateLightState(List<String> indicatorCodes) {
        // Every entry is unlit first, so afterwards only entries matching the given codes can be
        // lit.
        for (MenuBean b : menuItems) {
            b.setLight(false);
        }
        // indicatorCodes must not be null, or the loop throws after the entries were already
        // unlit. Each code is compared with every entry's indicator name, so all entries sharing a
        // name light together. A match lights only if the code is unlisted with the permission
        // singleton or is granted there.
        for (String code : indicatorCodes) {
            for (MenuBean b : menuItems) {
                if (b.getIndicatorName().equals(code)) {
                    if (!IndicatorPermissions.SingletonHolder.instance.isListed(code) || IndicatorPermissions.SingletonHolder.instance.isGranted(code)) {
                        b.setLight(true);
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    static final class MenuViewHolder extends RecyclerView.ViewHolder {
        TextView contentText;
        RelativeLayout rootLayout;

        public MenuViewHolder(View itemView) {
            super(itemView);
            contentText = itemView.findViewById(R.id.content_tv);
            rootLayout = itemView.findViewById(R.id.root_rl);
        }
    }
}
