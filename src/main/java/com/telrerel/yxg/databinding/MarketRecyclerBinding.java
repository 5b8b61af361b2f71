/*
 * Exposes a custom recycler view, a RelativeLayout and a text view to the code that inflates the
 * layout, each assigned once by the subclass.
 */
package com.telrerel.yxg.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.view.widget.market.AppBarBanRecyclerView;

public abstract class MarketRecyclerBinding extends ViewDataBinding {

    // bindings
    public final AppBarBanRecyclerView recycler;
    public final RelativeLayout rl;
    public final TextView transactionNumTv;

    protected  MarketRecyclerBinding(Object _bindingComponent, View _root, AppBarBanRecyclerView recycler, RelativeLayout rl, TextView transactionNumTv) {
        // Passing 0 observed fields means the binding reacts to no model changes.
        super(_bindingComponent, _root, 0);
                this.recycler = recycler;
                this.rl = rl;
                this.transactionNumTv = transactionNumTv;
    }
}
