/*
 * Inflates a layout and binds its views from the constructor, giving subclasses a root view tagged
 * with the holder itself and an optional clickable no-data message. The constructor calls
 * getLayoutId and then initViews before any subclass constructor body or field initializer runs.
 * Those hooks may create subclass state, but they must not depend on state set there. The list
 * callbacks do nothing by default, and updateQuote is left to each subclass.
 */
package com.telrerel.yxg.view.fragment.market.quotation.hk;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.telrerel.yxg.callback.IntStepCallback;
import com.telrerel.yxg.callback.ListUpdateCallback;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.utils.AvoidDoubleClickListener;

import java.util.List;

public abstract class BaseTeletextHolder<T> implements ListUpdateCallback<T> {
    protected Fragment fragment;
    public View rootView;
    protected TextView noDataView;
    public IntStepCallback listener;

    BaseTeletextHolder(Fragment fragment) {
        this.fragment = fragment;
        // With a null parent, the layout's root params are not applied, so whoever adds rootView
        // to a parent supplies the params.
        View rootView = LayoutInflater.from(fragment.getContext()).inflate(getLayoutId(), null);
        if (rootView != null) {
            initViews(rootView);
            // The tag lets code that holds only the view get this holder back, as the price rows
            // in TeletextTab1Holder do.
            rootView.setTag(this);
            this.rootView = rootView;
        }
    }

    abstract int getLayoutId();

    abstract void initViews(View rootView);

    public abstract void updateQuote(Symbol currentSymbol);

    @Override
    public void onUpdateDataList(List<T> dataList, int totalCounts, String clientRequestId) {
    }

    @Override
    public void onUpdateEmptyList(String clientRequestId) {
    }

    @Override
    public void onUpdateError(int error, String clientRequestId) {
    }

    /**
     * A resource id of zero or less hides the no-data text and removes its click handler. A
     * positive id shows that text, and a click sends step 0 and the text to listener if one is set.
     */
    public final void showNoDataMessage(int messageResId) {
        if (null != noDataView) {
            if (messageResId <= 0) {
                noDataView.setVisibility(View.GONE);
                noDataView.setOnClickListener(null);
            } else {
                noDataView.setText(messageResId);
                noDataView.setVisibility(View.VISIBLE);
                noDataView.setOnClickListener(new AvoidDoubleClickListener() {
                    @Override
                    public final void onAvoidDoubleClick(View v) {
                        if (listener != null) {
                            listener.nextStep(0, noDataView.getText().toString());
                        }
                    }
                });
            }
        }
    }

}
