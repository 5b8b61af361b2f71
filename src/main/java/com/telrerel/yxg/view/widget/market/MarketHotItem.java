/*
 * Inflates a hot-sector row and fills it from a HotStock. The row shows the sector's name and
 * signed change percent, then the first constituent stock's name, change and change percent. Each
 * color comes from BUtils.getColor for the change value, with the title text color passed as the
 * default. Every number uses the HotStock's decimal count.
 */
package com.telrerel.yxg.view.widget.market;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrerel.yxg.R;
import com.telrerel.yxg.module.bean.BaseStock;
import com.telrerel.yxg.module.bean.HotStock;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.utils.market.BUtils;
import com.telrerel.yxg.utils.market.QuoteUtils;
import com.telrerel.yxg.utils.market.TransferUtils;
import com.telrerel.yxg.utils.market.UIUtils;

/**
 * 热门板块条目
 */
public class MarketHotItem extends LinearLayout {
    private TextView cctName;
    private TextView cctChangePct;
    private TextView stkName;
    private TextView stkChange;
    private TextView stkChangePct;

    public MarketHotItem(Context context) {
        super(context);
        init(context);
    }

    public MarketHotItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MarketHotItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setBackgroundResource(R.drawable.layer_market_hot_item);

        View root = LayoutInflater.from(context).inflate(R.layout.item_market_hot, this);
        cctName = root.findViewById(R.id.cct_name);
        cctChangePct = root.findViewById(R.id.cct_change_pct);
        stkName = root.findViewById(R.id.stk_name);
        stkChange = root.findViewById(R.id.stk_change);
        stkChangePct = root.findViewById(R.id.stk_change_pct);
    }

    public final void bindStock(HotStock stk) {
        // The tag is set before the null check, so binding null also clears it.
        this.setTag(stk);
        if (stk != null) {
            Symbol cct = stk.hotStock;
            // A missing sector symbol is replaced by an empty Symbol that is stored back on the
            // HotStock, so later binds reuse it.
            if(cct == null){
                cct = new Symbol();
                stk.hotStock = cct;
            }

            BaseStock s = null;
            int dec = stk.getDec();
            String cctNameStr = TransferUtils.transferName(getContext(),cct);
            String cctChangePct = QuoteUtils.getPercentWithSign(cct.getChangePct(getContext()), dec);
            int cctChangeColor = BUtils.getColor(getContext(), cct.getChangePct(getContext()), R.color.color_title_text);
            // The name is reset to 14sp on each bind before fitting, so a size shrunk for a long
            // name doesn't carry over to a shorter one.
            this.cctName.setTextSize(14);
            this.cctName.setText(cctNameStr);
            this.cctChangePct.setText(cctChangePct);
            this.cctChangePct.setTextColor(cctChangeColor);
            UIUtils.autoFitTextSize(cctName);

            // Only the first stock is shown. With no stocks, or a null first entry, the stock
            // views keep whatever the previous bind left.
            if(stk.stocks != null && stk.stocks.size() > 0){
                s = stk.stocks.get(0);
                if(s != null){
                    String stkName = TextUtils.isEmpty(s.name) ? "--" : s.name;
                    double stkChange = s.getChange();
                    double stkChangePct = s.getChangePct();
                    // Both change texts share one color, chosen from the absolute change rather
                    // than the percentage.
                    int stkChangeColor = BUtils.getColor(getContext(), stkChange, R.color.color_title_text);
                    this.stkName.setText(stkName);
                    this.stkChange.setText(QuoteUtils.getPrice(stkChange, dec));
                    this.stkChangePct.setText(QuoteUtils.getPercentWithSign(stkChangePct, dec));
                    this.stkChange.setTextColor(stkChangeColor);
                    this.stkChangePct.setTextColor(stkChangeColor);
                }
            }
        }
    }

}
