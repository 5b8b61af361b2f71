/*
 * Resolves the text views of a five-level order book layout into a 41-slot array and passes them
 * to the base class, keeping the linear-layout root privately. The views cover buy and sell price
 * and amount, plus ask and bid price and volume. The public constructor builds the array with
 * mapBindings, and the private one casts each slot and hands it on. No values are bound:
 * invalidateAll sets a dirty bit, hasPendingBindings reports it and executeBindings clears it.
 */
package com.telrerel.yxg.databinding;

public final class OrderBookBinding extends FiveRangeLandscapeBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 20 run from sell level 5 down to sell level 1, then from buy level 1 up to
        // buy level 5, with price before amount at each level. So sell price k sits in slot 11 -
        // 2k and buy price k in slot 9 + 2k; for example, sell price 1 is slot 9 and buy price 5
        // is slot 19.
        sViewsWithIds.put(com.telrerel.yxg.R.id.sell_price5_tv, 1);
        sViewsWithIds.put(com.telrerel.yxg.R.id.sell_amount5_tv, 2);
        sViewsWithIds.put(com.telrerel.yxg.R.id.sell_price4_tv, 3);
        sViewsWithIds.put(com.telrerel.yxg.R.id.sell_amount4_tv, 4);
        sViewsWithIds.put(com.telrerel.yxg.R.id.sell_price3_tv, 5);
        sViewsWithIds.put(com.telrerel.yxg.R.id.sell_amount3_tv, 6);
        sViewsWithIds.put(com.telrerel.yxg.R.id.sell_price2_tv, 7);
        sViewsWithIds.put(com.telrerel.yxg.R.id.sell_amount2_tv, 8);
        sViewsWithIds.put(com.telrerel.yxg.R.id.sell_price1_tv, 9);
        sViewsWithIds.put(com.telrerel.yxg.R.id.sell_amount1_tv, 10);
        sViewsWithIds.put(com.telrerel.yxg.R.id.buy_price1_tv, 11);
        sViewsWithIds.put(com.telrerel.yxg.R.id.buy_amount1_tv, 12);
        sViewsWithIds.put(com.telrerel.yxg.R.id.buy_price2_tv, 13);
        sViewsWithIds.put(com.telrerel.yxg.R.id.buy_amount2_tv, 14);
        sViewsWithIds.put(com.telrerel.yxg.R.id.buy_price3_tv, 15);
        sViewsWithIds.put(com.telrerel.yxg.R.id.buy_amount3_tv, 16);
        sViewsWithIds.put(com.telrerel.yxg.R.id.buy_price4_tv, 17);
        sViewsWithIds.put(com.telrerel.yxg.R.id.buy_amount4_tv, 18);
        sViewsWithIds.put(com.telrerel.yxg.R.id.buy_price5_tv, 19);
        sViewsWithIds.put(com.telrerel.yxg.R.id.buy_amount5_tv, 20);
        // Slots 21 to 40 hold views under the names the screens use.
        sViewsWithIds.put(com.telrerel.yxg.R.id.ask_price1, 21);
        sViewsWithIds.put(com.telrerel.yxg.R.id.ask_price2, 22);
        sViewsWithIds.put(com.telrerel.yxg.R.id.ask_price3, 23);
        sViewsWithIds.put(com.telrerel.yxg.R.id.ask_price4, 24);
        sViewsWithIds.put(com.telrerel.yxg.R.id.ask_price5, 25);
        // Volumes follow the prices level by level: ask volume k is slot 25 + k, bid price k is
        // slot 30 + k and bid volume k is slot 35 + k.
        sViewsWithIds.put(com.telrerel.yxg.R.id.ask_volume1, 26);
        sViewsWithIds.put(com.telrerel.yxg.R.id.ask_volume2, 27);
        sViewsWithIds.put(com.telrerel.yxg.R.id.ask_volume3, 28);
        sViewsWithIds.put(com.telrerel.yxg.R.id.ask_volume4, 29);
        sViewsWithIds.put(com.telrerel.yxg.R.id.ask_volume5, 30);
        sViewsWithIds.put(com.telrerel.yxg.R.id.bid_price1, 31);
        sViewsWithIds.put(com.telrerel.yxg.R.id.bid_price2, 32);
        sViewsWithIds.put(com.telrerel.yxg.R.id.bid_price3, 33);
        sViewsWithIds.put(com.telrerel.yxg.R.id.bid_price4, 34);
        sViewsWithIds.put(com.telrerel.yxg.R.id.bid_price5, 35);
        sViewsWithIds.put(com.telrerel.yxg.R.id.bid_volume1, 36);
        sViewsWithIds.put(com.telrerel.yxg.R.id.bid_volume2, 37);
        sViewsWithIds.put(com.telrerel.yxg.R.id.bid_volume3, 38);
        sViewsWithIds.put(com.telrerel.yxg.R.id.bid_volume4, 39);
        sViewsWithIds.put(com.telrerel.yxg.R.id.bid_volume5, 40);
    }

    private long mDirtyFlags = -1L;

    private final android.widget.LinearLayout mboundView0;

    public OrderBookBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // 41 is one more than the highest slot, 40, and the count must rise with any new slot.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds));
    }

    private OrderBookBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The first twenty arguments do not follow slot order, but id name order. They are buy
        // amounts 1 to 5 (even slots 12 to 20), buy prices 1 to 5 (odd slots 11 to 19), sell
        // amounts 1 to 5 (slots 10 down to 2) and sell prices 1 to 5 (slots 9 down to 1). Slots 21
        // to 40 then follow in order. For example, the level 3 sell amount, sell_amount3_tv, is
        // slot 6 and the thirteenth argument.
        super(bindingComponent, root, (android.widget.TextView) bindings[12], (android.widget.TextView) bindings[14], (android.widget.TextView) bindings[16], (android.widget.TextView) bindings[18], (android.widget.TextView) bindings[20], (android.widget.TextView) bindings[11], (android.widget.TextView) bindings[13], (android.widget.TextView) bindings[15], (android.widget.TextView) bindings[17], (android.widget.TextView) bindings[19], (android.widget.TextView) bindings[10], (android.widget.TextView) bindings[8], (android.widget.TextView) bindings[6], (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[9], (android.widget.TextView) bindings[7], (android.widget.TextView) bindings[5], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[21], (android.widget.TextView) bindings[22], (android.widget.TextView) bindings[23], (android.widget.TextView) bindings[24], (android.widget.TextView) bindings[25], (android.widget.TextView) bindings[26], (android.widget.TextView) bindings[27], (android.widget.TextView) bindings[28], (android.widget.TextView) bindings[29], (android.widget.TextView) bindings[30], (android.widget.TextView) bindings[31], (android.widget.TextView) bindings[32], (android.widget.TextView) bindings[33], (android.widget.TextView) bindings[34], (android.widget.TextView) bindings[35], (android.widget.TextView) bindings[36], (android.widget.TextView) bindings[37], (android.widget.TextView) bindings[38], (android.widget.TextView) bindings[39], (android.widget.TextView) bindings[40]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag; setRootTag then tags the root with this binding.
        this.mboundView0.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 marks the whole binding dirty; executeBindings resets it to 0 without writing to
            // any view, since nothing is bound.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Reports true for any variable id and value, though nothing is stored.
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
