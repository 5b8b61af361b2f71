/*
 * Inflates an index row and binds a BaseStock to it: name, price, signed change and change
 * percent. The price and change texts are colored, and the row background is set, by whether the
 * change is up, down or flat/unknown. Color fields use Integer.MAX_VALUE to mean unset, and
 * setTextColorIfSet skips them. initView fills the colors once. setBackgroundResource is
 * overridden to record one drawable for all three states, which is applied to rootView on the next
 * bind.
 */
package com.telrerel.yxg.view.widget.market;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrerel.yxg.R;
import com.telrerel.yxg.module.bean.BaseStock;
import com.telrerel.yxg.utils.market.ArithmeticUtil;
import com.telrerel.yxg.utils.market.BUtils;
import com.telrerel.yxg.utils.market.NumberUtils;
import com.telrerel.yxg.utils.market.QuoteUtils;
import com.telrerel.yxg.utils.market.UIUtils;

/**
 * 行情指数列表Item
 */
public class MarketIndexItem extends LinearLayout {

    private TextView nameView;
    private TextView valueView;
    private TextView changeView;
    private TextView changePctView;
    private View rootView;

    //colors
    private int upNameColor = Integer.MAX_VALUE;
    private int downNameColor = Integer.MAX_VALUE;
    private int flatNameColor = Integer.MAX_VALUE;

    /**
     * Integer.MAX_VALUE marks a color as unset. setTextColorIfSet then leaves the view's current
     * color.
     */
    private int upValueColor = Integer.MAX_VALUE;
    private int downValueColor = Integer.MAX_VALUE;
    private int flatValueColor = Integer.MAX_VALUE;

    /**
     * Background drawable ids for the three states. After initView all three hold the same white
     * selector.
     */
    private int upBackground = Integer.MAX_VALUE;
    private int downBackground = Integer.MAX_VALUE;
    private int flatBackground = Integer.MAX_VALUE;

    //Display settings
    private float fitNameTextSize = 0f;

    public MarketIndexItem(Context context) {
        super(context);
        this.initView(context);
    }
    public MarketIndexItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView(context);
    }

    public final void bindStock(BaseStock stock) {
        // A null stock changes nothing, not even the tag.
        if(stock != null){
            setTag(stock);
            final String name = stock.name;
            final double cur 	= stock.price;
            final double dif 	= stock.getChange();
            final double dif_pct = stock.getChangePct();
            final int dic = stock.dec;

            // A nonzero fitNameTextSize resets the name size before auto-fitting, so each bind
            // starts again from that size.
            if(fitNameTextSize != 0){
                nameView.setTextSize(fitNameTextSize);
                UIUtils.autoFitTextSize(nameView);
            }
            nameView.setText(name);
            valueView.setText(QuoteUtils.getPrice(cur,dic) );
            changePctView.setText(QuoteUtils.getPercentWithSign(dif_pct,dic));
            // State codes for setNewColors are 0 up, 1 down and 2 flat. NaN, zero and -999999.99
            // all count as flat; NaN and -999999.99 show "--" as the change.
            if(Double.isNaN(dif)){
                changeView.setText("--");
                setNewColors(2);
            }else {
                if(ArithmeticUtil.isPositive(dif)){
                    // Only positive changes get an explicit plus sign added here.
                    String difStr = "+" +  NumberUtils.format(dif, dic, true);
                    changeView.setText(difStr);
                    setNewColors(0);
                } else if(ArithmeticUtil.isEqual(dif,0.0)){
                    String difStr = NumberUtils.format(dif, dic, true);
                    changeView.setText(difStr);
                    setNewColors(2);
                } else if(ArithmeticUtil.isEqual(dif, -999999.99)){
                    changeView.setText("--");
                    setNewColors(2);
                } else {
                    String difStr = NumberUtils.format(dif, dic, true);
                    changeView.setText(difStr);
                    setNewColors(1);
                }
            }
        }
    }

    private void setNewColors(int changePctState) {
        final int valueColor = this.upValueColor;
        final int downValueColor = this.downValueColor;
        final int flatValueColor = this.flatValueColor;
        // Any code other than 0 or 1 lands in the default branch, which applies the flat colors
        // and background.
        switch (changePctState) {
            default:
                setTextColorIfSet(changeView,      flatValueColor);
                setTextColorIfSet(changePctView,    flatValueColor);
                setTextColorIfSet(valueView,        flatValueColor);
                rootView.setBackgroundResource(this.flatBackground);
                break;

            case 0:
                setTextColorIfSet(changeView,      valueColor);
                setTextColorIfSet(changePctView,    valueColor);
                setTextColorIfSet(valueView,        valueColor);
                rootView.setBackgroundResource(this.upBackground);
                break;
            case 1:
                setTextColorIfSet(changeView,      downValueColor);
                setTextColorIfSet(changePctView,    downValueColor);
                setTextColorIfSet(valueView,        downValueColor);
                rootView.setBackgroundResource(this.downBackground);
                break;
        }
    }

    /**
     * 给View对象设置指定的文字颜色
     * @param view TextView对象
     * @param colorValue int 文字颜色
     */
    private static void setTextColorIfSet(TextView view, int colorValue) {

        if (colorValue != Integer.MAX_VALUE) {
            view.setTextColor(colorValue);
        }

    }


    private void initView(Context context) {
        this.setBackgroundColor(Color.TRANSPARENT);
        View v = LayoutInflater.from(context).inflate(R.layout.item_market_index,this);
        nameView = v.findViewById(R.id.name);
        valueView = v.findViewById(R.id.mkt_value);
        changeView = v.findViewById(R.id.mkt_change);
        changePctView = v.findViewById(R.id.mkt_change_pct);
        rootView = v.findViewById(R.id.root_layout_id);

        // Value colors come out as new_COLOR_UP for up, new_COLORUP for down and new_COLOR_DOWN
        // for flat. Every state gets new_COLOR_DOWN as its name color. The two numeric arguments
        // are passed to BUtils.getColor as they stand.
        final int new_COLORUP =  BUtils.getColor(R.color.color_green);
        final int new_COLOR_UP =  BUtils.getColor(getContext(),2.131099778E09);
        final int new_COLOR_DOWN =  BUtils.getColor(getContext(),2.131099782E09);

        setUpColors(new_COLOR_DOWN, new_COLOR_UP);
        setDownColors(new_COLOR_DOWN, new_COLORUP);
        setFlatColors(new_COLOR_DOWN, new_COLOR_DOWN);

        valueView.getPaint().setFakeBoldText(true);
    }

    public void setValueTextSize(float size){
        if(valueView != null){
            valueView.setTextSize(size);
        }
    }

    private void setUpColors(int nameColor, int valueColor) {

        this.upNameColor = nameColor;
        this.upValueColor = valueColor;
        this.upBackground = R.drawable.bg_shape_white_selector;

    }


    private void setDownColors(int nameColor, int valueColor) {

        this.downNameColor = nameColor;
        this.downValueColor = valueColor;
        this.downBackground = R.drawable.bg_shape_white_selector;

    }

    private void setFlatColors(int nameColor, int valueColor) {

        this.flatNameColor = nameColor;
        this.flatValueColor = valueColor;
        this.flatBackground = R.drawable.bg_shape_white_selector;

    }

    /**
     * Super is not called, so this never changes the item's own background. It only records the
     * drawable for all three states, and setNewColors applies it to rootView on the next bind.
     */
    @Override
    public void setBackgroundResource(int resid) {
        this.upBackground = resid;
        this.downBackground = resid;
        this.flatBackground = resid;
    }

    /**
     * Zero, the default, turns off the resize-and-fit step in bindStock.
     */
    public void setFitNameTextSize(float fitNameTextSize) {
        this.fitNameTextSize = fitNameTextSize;
    }

}
