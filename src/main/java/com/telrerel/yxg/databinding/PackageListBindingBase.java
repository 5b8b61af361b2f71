package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.R;

/**
 * Views of activity_submit_order, bound by FragmentPackageListBinding (1 included layout held as
 * bindings).
 */
public abstract class PackageListBindingBase extends ViewDataBinding {
    @NonNull
    public final TextView amountPaidTv;

    @NonNull
    public final TextView buyNowTv;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final RecyclerView packageRecycler;

    @NonNull
    public final TextView packageTagTv;

    @NonNull
    public final CommonHeadLayoutBinding commonHeadBinding;

    protected PackageListBindingBase(Object _bindingComponent, View _root,
            TextView amountPaidTv,
            TextView buyNowTv,
            FrameLayout frameLayout,
            LinearLayout rootLayout,
            RecyclerView packageRecycler,
            TextView packageTagTv,
            CommonHeadLayoutBinding commonHeadBinding) {
        // 1 included binding observed as local field.
        super(_bindingComponent, _root, 1);
        this.amountPaidTv = amountPaidTv;
        this.buyNowTv = buyNowTv;
        this.frameLayout = frameLayout;
        this.rootLayout = rootLayout;
        this.packageRecycler = packageRecycler;
        this.packageTagTv = packageTagTv;
        this.commonHeadBinding = commonHeadBinding;
    }

    @NonNull
    public static PackageListBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<PackageListBindingBase>inflateInternal(inflater, R.layout.activity_submit_order, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PackageListBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    @NonNull
    public static PackageListBindingBase inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<PackageListBindingBase>inflateInternal(inflater, R.layout.activity_submit_order, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static PackageListBindingBase bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/activity_submit_order_0 root tag.
        return (PackageListBindingBase) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_submit_order);
    }
}
