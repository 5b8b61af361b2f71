package com.telrerel.yxg.network.net.glide;

import android.content.Context;

import com.bumptech.glide.d_2;
import com.bumptech.glide.h;
import com.bumptech.glide.load.b.b.f;
import com.bumptech.glide.load.c.g;

import java.io.InputStream;

import okhttp3.x;

public final class GlideGlobal extends com.bumptech.glide.c.a_2 {

    @Override
    public final void a(Context context, d_2 builder) {
        super.a(context, builder);
        builder.h = new f(context);
    }

    @Override
    public final void a(Context context, com.bumptech.glide.c_2 glide, h registry) {
        x client = OkHttpClientFactory.buildClient();
        registry.b(g.class, InputStream.class, new com.bumptech.glide.integration.okhttp3.c_2.a_2(client));
    }

    @Override
    public final boolean c() {
        return false;
    }
}
