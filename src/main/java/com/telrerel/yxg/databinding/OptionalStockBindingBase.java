/*
 * Holds the optional stock screen's views and the included head layout's binding as final fields,
 * filled once by a subclass. The local field count of 1 passed to ViewDataBinding reserves one
 * observed field, which the subclass's onFieldChange reads as id 0.
 */
package com.telrerel.yxg.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class OptionalStockBindingBase extends ViewDataBinding {
    @NonNull
    public final FrameLayout editContainer;
    @NonNull
    public final FrameLayout helperFrame;
    @NonNull
    public final IndexBoardBindingBase indexHeadBinding;
    @NonNull
    public final MagicIndicator stockIndicator;
    @NonNull
    public final ViewPager stockViewPager;

    /**
     * Parameters are matched by position. The subclass must pass slot 4 (edit_iv) as editContainer
     * and slot 2 (helper_frame) as helperFrame.
     */
    protected OptionalStockBindingBase(Object _bindingComponent, View _root,
                                       FrameLayout editContainer, FrameLayout helperFrame, IndexBoardBindingBase indexHeadBinding,
                                       MagicIndicator stockIndicator, ViewPager stockViewPager) {
        super(_bindingComponent, _root, 1);
        this.editContainer = editContainer;
        this.helperFrame = helperFrame;
        this.indexHeadBinding = indexHeadBinding;
        this.stockIndicator = stockIndicator;
        this.stockViewPager = stockViewPager;
    }

}
