/*
 * Abstract base that exposes a title TextView, a ConvenientBanner, a RecyclerView and a StatusView
 * to subclasses such as OpenAccountBinding. The subclass supplies the views it found in its
 * layout, and the constructor stores them unchanged. ViewDataBinding gets 0 local observable
 * fields, so nothing here is watched for changes.
 */
package com.telrerel.yxg.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.telrerel.yxg.view.widget.statusview.StatusView;

public abstract class BannerRecyclerStatusBinding extends ViewDataBinding {

    public final TextView titleView;

    public final ConvenientBanner banner;

    public final RecyclerView recyclerView;

    public final StatusView statusView;

    /**
     * Parameter order, title then banner then list then status, is the order subclasses must
     * follow when casting their slots.
     */
    protected BannerRecyclerStatusBinding(Object bindingComponent, View view, TextView titleView,
                                          ConvenientBanner banner, RecyclerView recyclerView,
                                          StatusView statusView) {
        super(bindingComponent, view, 0);
        this.titleView = titleView;
        this.banner = banner;
        this.recyclerView = recyclerView;
        this.statusView = statusView;
    }
}
