package com.telrerel.yxg.view.fragment.market.quotation;

import android.os.Bundle;

import com.telrerel.yxg.module.bean.BaseStock;

public abstract class AbsCommonStockFragment extends DzBaseFragment {

    public BaseStock mStock;

    /**
     * true if need to get data after view created.
     */
    protected boolean needGetDataCreating;
    protected int mPosition;

    protected String mPageFrom;

    /**
     * get data may need these data.
     * here will get them Inherit to bundle.
     */
    @Override
    protected void readBundle(Bundle bundle) {
        BaseStock stock = null;
        if (null != bundle) {
            stock = (BaseStock) bundle.getSerializable("object");

            mPosition = bundle.getInt("arg", 0);

            needGetDataCreating = bundle.getBoolean("what", false);
            mPageFrom = bundle.getString("from", null);
        }

        // mStock is never null after this: a missing bundle or "object" entry leaves an empty
        // BaseStock, so later code can use it without a null check.
        mStock = (null == stock) ? new BaseStock() : stock;
    }

    public void updateStock(BaseStock stock) {
        // A null stock is ignored; otherwise its fields are copied into the existing mStock
        // object.
        if (null != stock && null != mStock) {
            mStock.copy(stock);
        }
    }
}
