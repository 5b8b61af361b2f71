package com.telrerel.yxg.network.net.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.e.h;
import com.bumptech.glide.i;
import com.bumptech.glide.j;
import com.bumptech.glide.manager.m;

public final class GlideRequestManager extends j {

    @Override
    public final i a(Integer resourceId) {
        return loadResourceId(resourceId);
    }

    @Override
    public final i a(String s) {
        return loadString(s);
    }

    @Override
    public final j b(h options) {
        return setDefaultRequestOptions(options);
    }

    public GlideRequestManager(com.bumptech.glide.c_2 glide, com.bumptech.glide.manager.h requestTracker, m lifecycle, Context context) {
        super(glide, requestTracker, lifecycle, context);
    }

    public final synchronized GlideRequestManager setDefaultRequestOptions(h options) {
        return (GlideRequestManager) super.b(options);
    }

    public final GlideRequestBuilder<Bitmap> asBitmap() {
        return (GlideRequestBuilder<Bitmap>) super.a();
    }

    public final GlideRequestBuilder<Drawable> loadString(String s) {
        return (GlideRequestBuilder<Drawable>) super.a(s);
    }

    public final GlideRequestBuilder<Drawable> loadResourceId(Integer resourceId) {
        return (GlideRequestBuilder<Drawable>) super.a(resourceId);
    }

    @Override
    public final void a(h options) {
        if (options instanceof GlideRequestOptions) {
            super.a(options);
        } else {
            super.a(new GlideRequestOptions().applyRequestOptions(options));
        }
    }

    @Override
    public final i a(Class resourceClass) {
        return new GlideRequestBuilder<>(this.a, this, resourceClass, this.b);
    }
}
