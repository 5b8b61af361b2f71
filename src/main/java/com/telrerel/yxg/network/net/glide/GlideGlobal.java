/*
 * Configures Glide for the app: its disk cache prefers external storage, and URL loads are fetched
 * through an OkHttp client from OkHttpClientFactory instead of Glide's default network stack.
 */
package com.telrerel.yxg.network.net.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.engine.cache.ExternalPreferredCacheDiskCacheFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;

import java.io.InputStream;

import okhttp3.OkHttpClient;

public final class GlideGlobal extends AppGlideModule {

    @Override
    public final void applyOptions(Context context, GlideBuilder builder) {
        super.applyOptions(context, builder);
        builder.setDiskCache(new ExternalPreferredCacheDiskCacheFactory(context));
    }

    @Override
    public final void registerComponents(Context context, Glide glide, Registry registry) {
        OkHttpClient client = OkHttpClientFactory.buildClient();
        // replace drops the registered GlideUrl-to-InputStream loaders, so only this client serves
        // URL loads.
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(client));
    }

    @Override
    public final boolean isManifestParsingEnabled() {
        return false;
    }
}
