/*
 * Holds the TextViews of the fragment_five_range_landscape layout in four groups of ten. The
 * groups are buy amount and price, sell amount and price, ask price and volume, and bid price and
 * volume, each numbered 1 to 5. In total, 4 groups times 10 views give 40 TextView fields, all
 * final. The inflate overloads create the layout through ViewDataBinding with DataBindingUtil's
 * default component, and bind wraps an existing view. A concrete subclass finds all 40 views and
 * passes them, in the constructor's order, to the protected constructor.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;

/**
 * Views of fragment_five_range_landscape, bound by OrderBookBinding.
 */
public abstract class FiveRangeLandscapeBinding extends ViewDataBinding {
    /**
     * The buy group is ten fields: amount 1 to 5, then price 1 to 5. Index n of an amount pairs
     * with index n of a price only by name, because no code here links them.
     */
    @NonNull
    public final TextView buyAmount1Tv;

    @NonNull
    public final TextView buyAmount2Tv;

    @NonNull
    public final TextView buyAmount3Tv;

    @NonNull
    public final TextView buyAmount4Tv;

    @NonNull
    public final TextView buyAmount5Tv;

    @NonNull
    public final TextView buyPrice1Tv;

    @NonNull
    public final TextView buyPrice2Tv;

    @NonNull
    public final TextView buyPrice3Tv;

    @NonNull
    public final TextView buyPrice4Tv;

    @NonNull
    public final TextView buyPrice5Tv;

    /**
     * The sell group mirrors the buy group: ten fields, amounts 1 to 5 followed by prices 1 to 5,
     * all with the Tv suffix.
     */
    @NonNull
    public final TextView sellAmount1Tv;

    @NonNull
    public final TextView sellAmount2Tv;

    @NonNull
    public final TextView sellAmount3Tv;

    @NonNull
    public final TextView sellAmount4Tv;

    @NonNull
    public final TextView sellAmount5Tv;

    @NonNull
    public final TextView sellPrice1Tv;

    @NonNull
    public final TextView sellPrice2Tv;

    @NonNull
    public final TextView sellPrice3Tv;

    @NonNull
    public final TextView sellPrice4Tv;

    @NonNull
    public final TextView sellPrice5Tv;

    /**
     * The ask group has no Tv suffix, so askPrice1 and sellPrice1Tv are different fields holding
     * different views, even though both show a price at level 1.
     */
    @NonNull
    public final TextView askPrice1;

    @NonNull
    public final TextView askPrice2;

    @NonNull
    public final TextView askPrice3;

    @NonNull
    public final TextView askPrice4;

    @NonNull
    public final TextView askPrice5;

    @NonNull
    public final TextView askVolume1;

    @NonNull
    public final TextView askVolume2;

    @NonNull
    public final TextView askVolume3;

    @NonNull
    public final TextView askVolume4;

    @NonNull
    public final TextView askVolume5;

    /**
     * The bid group is the last ten: bidPrice1 to bidPrice5, then bidVolume1 to bidVolume5.
     * Together with the three groups above, this gives 40 fields.
     */
    @NonNull
    public final TextView bidPrice1;

    @NonNull
    public final TextView bidPrice2;

    @NonNull
    public final TextView bidPrice3;

    @NonNull
    public final TextView bidPrice4;

    @NonNull
    public final TextView bidPrice5;

    @NonNull
    public final TextView bidVolume1;

    @NonNull
    public final TextView bidVolume2;

    @NonNull
    public final TextView bidVolume3;

    @NonNull
    public final TextView bidVolume4;

    @NonNull
    public final TextView bidVolume5;

    /**
     * All 40 parameters are TextViews, so the compiler cannot detect a misordered argument. The
     * order is buy amounts, buy prices, sell amounts, sell prices, ask prices, ask volumes, bid
     * prices, bid volumes, five each. Shifting one argument by a place moves every later field
     * onto the wrong view.
     */
    protected FiveRangeLandscapeBinding(Object _bindingComponent, View _root,
            TextView buyAmount1Tv,
            TextView buyAmount2Tv,
            TextView buyAmount3Tv,
            TextView buyAmount4Tv,
            TextView buyAmount5Tv,
            TextView buyPrice1Tv,
            TextView buyPrice2Tv,
            TextView buyPrice3Tv,
            TextView buyPrice4Tv,
            TextView buyPrice5Tv,
            TextView sellAmount1Tv,
            TextView sellAmount2Tv,
            TextView sellAmount3Tv,
            TextView sellAmount4Tv,
            TextView sellAmount5Tv,
            TextView sellPrice1Tv,
            TextView sellPrice2Tv,
            TextView sellPrice3Tv,
            TextView sellPrice4Tv,
            TextView sellPrice5Tv,
            TextView askPrice1,
            TextView askPrice2,
            TextView askPrice3,
            TextView askPrice4,
            TextView askPrice5,
            TextView askVolume1,
            TextView askVolume2,
            TextView askVolume3,
            TextView askVolume4,
            TextView askVolume5,
            TextView bidPrice1,
            TextView bidPrice2,
            TextView bidPrice3,
            TextView bidPrice4,
            TextView bidPrice5,
            TextView bidVolume1,
            TextView bidVolume2,
            TextView bidVolume3,
            TextView bidVolume4,
            TextView bidVolume5) {
        // No included layouts, so there are no local fields to observe.
        super(_bindingComponent, _root, 0);
        // Assignments follow the parameter order one for one; adding a level means adding a
        // parameter, a field and an assignment in the same place within each group.
        this.buyAmount1Tv = buyAmount1Tv;
        this.buyAmount2Tv = buyAmount2Tv;
        this.buyAmount3Tv = buyAmount3Tv;
        this.buyAmount4Tv = buyAmount4Tv;
        this.buyAmount5Tv = buyAmount5Tv;
        this.buyPrice1Tv = buyPrice1Tv;
        this.buyPrice2Tv = buyPrice2Tv;
        this.buyPrice3Tv = buyPrice3Tv;
        this.buyPrice4Tv = buyPrice4Tv;
        this.buyPrice5Tv = buyPrice5Tv;
        this.sellAmount1Tv = sellAmount1Tv;
        this.sellAmount2Tv = sellAmount2Tv;
        this.sellAmount3Tv = sellAmount3Tv;
        this.sellAmount4Tv = sellAmount4Tv;
        this.sellAmount5Tv = sellAmount5Tv;
        this.sellPrice1Tv = sellPrice1Tv;
        this.sellPrice2Tv = sellPrice2Tv;
        this.sellPrice3Tv = sellPrice3Tv;
        this.sellPrice4Tv = sellPrice4Tv;
        this.sellPrice5Tv = sellPrice5Tv;
        this.askPrice1 = askPrice1;
        this.askPrice2 = askPrice2;
        this.askPrice3 = askPrice3;
        this.askPrice4 = askPrice4;
        this.askPrice5 = askPrice5;
        this.askVolume1 = askVolume1;
        this.askVolume2 = askVolume2;
        this.askVolume3 = askVolume3;
        this.askVolume4 = askVolume4;
        this.askVolume5 = askVolume5;
        this.bidPrice1 = bidPrice1;
        this.bidPrice2 = bidPrice2;
        this.bidPrice3 = bidPrice3;
        this.bidPrice4 = bidPrice4;
        this.bidPrice5 = bidPrice5;
        this.bidVolume1 = bidVolume1;
        this.bidVolume2 = bidVolume2;
        this.bidVolume3 = bidVolume3;
        this.bidVolume4 = bidVolume4;
        this.bidVolume5 = bidVolume5;
    }

    @NonNull
    public static FiveRangeLandscapeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Inflates fragment_five_range_landscape with the default component; when attachToRoot is
        // true and root is non-null, the tree is added to root.
        return ViewDataBinding.<FiveRangeLandscapeBinding>inflateInternal(inflater, R.layout.fragment_five_range_landscape, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FiveRangeLandscapeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    @NonNull
    public static FiveRangeLandscapeBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes null as parent, so the layout root's layout_ attributes are not resolved and the
        // result stands alone.
        return ViewDataBinding.<FiveRangeLandscapeBinding>inflateInternal(inflater, R.layout.fragment_five_range_landscape, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Casting the mapper's result makes a wrong binding type fail with ClassCastException, while a
     * null result is passed back unchanged.
     */
    public static FiveRangeLandscapeBinding bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/fragment_five_range_landscape_0 root tag.
        return (FiveRangeLandscapeBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_five_range_landscape);
    }
}
