/*
 * Declares four views, a plain view, an indicator, a pager and a text, as public final fields. A
 * binding subclass assigns them once from its constructor, and callers then reach the views
 * directly.
 */
package com.telrerel.yxg.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.telrerel.lib_common.ui.viewpage.NoScrollViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class QuotationOptionalBase extends ViewDataBinding {
    @NonNull
    public final View cuttingView;
    @NonNull
    public final MagicIndicator quotationIndicator;
    @NonNull
    public final NoScrollViewPager quotationViewPager;
    @NonNull
    public final TextView tipsText;

    protected QuotationOptionalBase(Object bindingComponent, View root, View cuttingView, MagicIndicator quotationIndicator, NoScrollViewPager quotationViewPager, TextView tipsText) {
        // Passes 0 local fields, so no observable object is tracked for change notifications.
        super(bindingComponent, root, 0);
        this.cuttingView = cuttingView;
        this.quotationIndicator = quotationIndicator;
        this.quotationViewPager = quotationViewPager;
        this.tipsText = tipsText;
    }
}
