/*
 * Abstract binding base that exposes a single PhotoView to subclasses, with no observable fields
 * tracked.
 */
package com.telrerel.yxg.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.github.chrisbanes.photoview.PhotoView;

public abstract class PhotoViewBinding extends ViewDataBinding {

    public final PhotoView photoView;

    /**
     * The PhotoView is stored as given; subclasses find it in their layout.
     */
    protected PhotoViewBinding(Object bindingComponent, View view, PhotoView photoView) {
        super(bindingComponent, view, 0);
        this.photoView = photoView;
    }
}
