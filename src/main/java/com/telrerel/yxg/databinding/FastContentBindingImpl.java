/*
 * Binds a BannerBean to the fast-content item: setBanner stores the banner, marks a dirty bit and
 * schedules a rebind, and executeBindings later copies the banner's title and poster URL into the
 * views. The dirty bits are read and written under the object's lock, so a setter and the binding
 * pass never interleave on the flags field.
 */
package com.telrerel.yxg.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class FastContentBindingImpl extends FastContentBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public FastContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root LinearLayout, 1 the poster and 2 the title. Both tables are
        // null because no view needs an id entry.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FastContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (com.telrerel.yxg.view.widget.image.ZyImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            );
        this.poster.setTag(null);
        this.rootLayout.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the banner variable, the same id passed to notifyPropertyChanged. A value of
        // another type throws ClassCastException, and any other id returns false so the caller
        // knows it was not taken.
        if (1 == variableId) {
            setBanner((com.telrerel.yxg.module.bean.BannerBean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setBanner(@Nullable com.telrerel.yxg.module.bean.BannerBean Banner) {
        this.mBanner = Banner;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot, then clear: a setBanner arriving mid-pass raises a fresh bit for the next
            // pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String bannerTitle = null;
        java.lang.String bannerPosterUrl = null;
        com.telrerel.yxg.module.bean.BannerBean banner = mBanner;

        // Mask 0x3 covers both the banner bit and invalidate-all. For example, after construction
        // the flags are 0x2 and setBanner makes them 0x3; 0x3 & 0x3 is nonzero, so the banner is
        // read.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null banner leaves both values null, and those nulls are still written to the
                // poster and title below.
                if (banner != null) {
                    // read banner.title
                    bannerTitle = banner.getTitle();
                    // read banner.poster_url
                    bannerPosterUrl = banner.getPoster_url();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.telrerel.yxg.view.widget.image.ZyImageView.loadImage(this.poster, bannerPosterUrl, true);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, bannerTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): banner
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
