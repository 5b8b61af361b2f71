/*
 * Binds a list of sector rows, each showing the block name and its average rise as a coloured
 * percentage, and passes row taps to an optional listener. convert casts every item to
 * PlateRankEntity, so the list must hold only that type. Rows are created as MultipleViewHolder so
 * that the holder cast in convert succeeds.
 */
package com.telrerel.yxg.view.adapter.market.quotation;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telrerel.lib_common.app.AppContext;
import com.telrerel.lib_common.ui.recycler.MultipleViewHolder;
import com.telrerel.yxg.R;
import com.telrerel.yxg.module.bean.PlateRankEntity;
import com.telrerel.yxg.utils.market.QuoteUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class BlacksAdapter extends BaseQuickAdapter {
    public BlockClickListener listener;

    public BlacksAdapter() {
        super(R.layout.item_stock_details_blacks);
    }

    /** convert reads its rows through MultipleViewHolder. */
    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        return new MultipleViewHolder(view);
    }

    @Override
    public void convert(BaseViewHolder holder, Object item) {
        MultipleViewHolder helper = (MultipleViewHolder) holder;
        final PlateRankEntity entity = (PlateRankEntity) item;
        helper.setText(R.id.blacks_title, entity.getBlockName());
        // The average rise is multiplied by 100 before formatting. For example, 0.0123 becomes
        // 1.23 and is then formatted by QuoteUtils.getPrice with 2 digits.
        String riserate = String.valueOf(QuoteUtils.getPrice(entity.getAvgRise() * 100.0, 2));
        // The sign is tested on the formatted text parsed back to a double, so the colour follows
        // the value shown rather than the raw rise. Positive values get red and a "+" prefix,
        // negative values green, and zero the black6 colour with no prefix.
        if (Double.parseDouble(riserate) > 0) {
            helper.setTextColor(R.id.blacks_text, AppContext.getContext().getResources()
                    .getColor(R.color.color_red));
            helper.setText(R.id.blacks_text, "+" + riserate + "%");
        } else if (Double.parseDouble(riserate) < 0) {
            helper.setTextColor(R.id.blacks_text, AppContext.getContext().getResources()
                    .getColor(R.color.color_green));
            helper.setText(R.id.blacks_text, riserate + "%");
        } else {
            helper.setTextColor(R.id.blacks_text, AppContext.getContext().getResources()
                    .getColor(R.color.black6));
            helper.setText(R.id.blacks_text, riserate + "%");
        }
        // listener is read when the tap happens, so a listener set after binding still receives
        // clicks.
        helper.getView(R.id.itme_blacks).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onBlockClick(entity);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

   /**
    * Receives the tapped PlateRankEntity, typed as Object.
    */
   public interface BlockClickListener {
        void onBlockClick(Object bean);
    }
}
