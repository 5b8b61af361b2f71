/*
 * Keeps final references to a banner carousel and an entry button, handed in once by a subclass
 * constructor so callers skip lookups by id.
 */
package com.telrerel.yxg.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.google.android.material.button.MaterialButton;

public abstract class BannerEntryBinding extends ViewDataBinding {
    @NonNull
    public final ConvenientBanner banner;
    @NonNull
    public final MaterialButton entryButton;
    protected BannerEntryBinding(Object _bindingComponent, View _root
        , ConvenientBanner banner, MaterialButton entryButton) {
        // The 0 registers no observable fields, so no data listener is attached through this
        // binding.
        super(_bindingComponent, _root, 0);
        this.banner = banner;
        this.entryButton = entryButton;
    }
}
