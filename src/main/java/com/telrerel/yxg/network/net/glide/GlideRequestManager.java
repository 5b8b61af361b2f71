/*
 * Makes Glide hand out GlideRequestBuilder and GlideRequestOptions: as() builds typed builders as
 * GlideRequestBuilder, and the load and asBitmap overrides cast the base results to that type.
 * Default options stored on the manager are kept as GlideRequestOptions, copying a plain
 * RequestOptions into a new instance first.
 */
package com.telrerel.yxg.network.net.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public final class GlideRequestManager extends RequestManager {

    @Override
    public final RequestBuilder<Drawable> load(Integer resourceId) {
        // Routes through loadResourceId, whose cast assumes super.load builds its request through
        // as() below.
        return loadResourceId(resourceId);
    }

    @Override
    public final RequestBuilder<Drawable> load(String s) {
        return loadString(s);
    }

    public GlideRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public final synchronized GlideRequestManager setDefaultRequestOptions(RequestOptions options) {
        return (GlideRequestManager) super.setDefaultRequestOptions(options);
    }

    @Override
    public final GlideRequestBuilder<Bitmap> asBitmap() {
        return (GlideRequestBuilder<Bitmap>) super.asBitmap();
    }

    public final GlideRequestBuilder<Drawable> loadString(String s) {
        return (GlideRequestBuilder<Drawable>) super.load(s);
    }

    public final GlideRequestBuilder<Drawable> loadResourceId(Integer resourceId) {
        return (GlideRequestBuilder<Drawable>) super.load(resourceId);
    }

    @Override
    protected final synchronized void setRequestOptions(RequestOptions options) {
        if (options instanceof GlideRequestOptions) {
            super.setRequestOptions(options);
        } else {
            // A plain RequestOptions is copied into a fresh GlideRequestOptions, so the stored
            // options are always the subtype; a GlideRequestOptions is stored as given.
            super.setRequestOptions(new GlideRequestOptions().applyRequestOptions(options));
        }
    }

    @Override
    public final <ResourceType> GlideRequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
        // Passes the manager's own glide and context fields and itself as the request manager.
        return new GlideRequestBuilder<>(this.glide, this, resourceClass, this.context);
    }
}
