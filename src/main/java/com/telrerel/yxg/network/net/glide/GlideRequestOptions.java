package com.telrerel.yxg.network.net.glide;

import com.bumptech.glide.e.h;

public final class GlideRequestOptions extends h implements Cloneable {
    @Override
    public final com.bumptech.glide.e.a_2 b(com.bumptech.glide.e.a_2 options) {
        return applyRequestOptions(options);
    }

    public final GlideRequestOptions applyRequestOptions(com.bumptech.glide.e.a_2<?> options) {
        return (GlideRequestOptions) super.b(options);
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        return (GlideRequestOptions) super.c();
    }
}
