/*
 * Narrows Glide's RequestBuilder so each chained call returns GlideRequestBuilder instead of the
 * base type, letting callers keep the subtype across a chain. Each override either casts the
 * result of the matching superclass call or forwards to a named public helper (placeholderResId,
 * overrideSize, loadString and the like) that makes that call. Two extra helpers set transitions:
 * crossFade fades in with the platform fade_in animation and dontTransition turns transitions off.
 * The constructor is package-private; in this package GlideRequestManager.as creates instances.
 */
package com.telrerel.yxg.network.net.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

/**
 * Every cast to GlideRequestBuilder in this class relies on the superclass returning an object
 * whose runtime class is this one.
 */
public final class GlideRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    @Override
    public final GlideRequestBuilder<TranscodeType> placeholder(int resId) {
        // Forwards to placeholderResId, which calls super.placeholder, so the call does not loop
        // back into this override.
        return placeholderResId(resId);
    }

    @Override
    public final GlideRequestBuilder<TranscodeType> override(int width, int height) {
        return overrideSize(width, height);
    }

    @Override
    public final GlideRequestBuilder<TranscodeType> transform(Transformation<Bitmap> transformation) {
        return transformBitmap(transformation);
    }

    @Override
    public final GlideRequestBuilder<TranscodeType> apply(BaseRequestOptions<?> options) {
        return applyOptions(options);
    }

    @Override
    public final GlideRequestBuilder<TranscodeType> listener(RequestListener<TranscodeType> target) {
        // Forwards to intoTarget, which calls super.listener; in Glide that replaces listeners set
        // earlier, while addListener below keeps them and adds one.
        return intoTarget(target);
    }

    @Override
    public final GlideRequestBuilder<TranscodeType> load(String url) {
        return loadString(url);
    }

    @Override
    public final GlideRequestBuilder<TranscodeType> error(int resId) {
        return errorResId(resId);
    }

    /**
     * Package-private, so builders are made from this package, as GlideRequestManager.as does with
     * its Glide, manager, resource class and context.
     */
    GlideRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public final GlideRequestBuilder<TranscodeType> diskCacheStrategy(DiskCacheStrategy strategy) {
        return (GlideRequestBuilder<TranscodeType>) super.diskCacheStrategy(strategy);
    }

    public final GlideRequestBuilder<TranscodeType> placeholderResId(int resId) {
        return (GlideRequestBuilder<TranscodeType>) super.placeholder(resId);
    }

    public final GlideRequestBuilder<TranscodeType> errorResId(int resId) {
        return (GlideRequestBuilder<TranscodeType>) super.error(resId);
    }

    public final GlideRequestBuilder<TranscodeType> overrideSize(int width, int height) {
        return (GlideRequestBuilder<TranscodeType>) super.override(width, height);
    }

    public final GlideRequestBuilder<TranscodeType> dontTransition() {
        // withNoTransition shows the loaded resource without animation and takes the place of any
        // transition set earlier on this builder.
        return (GlideRequestBuilder<TranscodeType>) super.transition(GenericTransitionOptions.<TranscodeType>withNoTransition());
    }

    public final GlideRequestBuilder<TranscodeType> transformBitmap(Transformation<Bitmap> transformation) {
        return (GlideRequestBuilder<TranscodeType>) super.transform(transformation);
    }

    public final GlideRequestBuilder<TranscodeType> crossFade() {
        // Uses the platform fade_in animation resource as the transition when the resource is
        // shown.
        return (GlideRequestBuilder<TranscodeType>) super.transition(GenericTransitionOptions.<TranscodeType>with(android.R.anim.fade_in));
    }

    /**
     * Private, so callers reach it only through apply; it merges the given options into this
     * builder's options.
     */
    private GlideRequestBuilder<TranscodeType> applyOptions(BaseRequestOptions<?> options) {
        return (GlideRequestBuilder<TranscodeType>) super.apply(options);
    }

    public final GlideRequestBuilder<TranscodeType> intoTarget(RequestListener<TranscodeType> target) {
        return (GlideRequestBuilder<TranscodeType>) super.listener(target);
    }

    public final GlideRequestBuilder<TranscodeType> loadString(String url) {
        return (GlideRequestBuilder<TranscodeType>) super.load(url);
    }

    @Override
    public final GlideRequestBuilder<TranscodeType> load(Integer resourceId) {
        return (GlideRequestBuilder<TranscodeType>) super.load(resourceId);
    }

    @Override
    public final GlideRequestBuilder<TranscodeType> load(Uri uri) {
        return (GlideRequestBuilder<TranscodeType>) super.load(uri);
    }

    /**
     * Catch-all model overload; for String, Integer and Uri arguments the compiler picks the typed
     * overloads above instead.
     */
    @Override
    public final GlideRequestBuilder<TranscodeType> load(Object model) {
        return (GlideRequestBuilder<TranscodeType>) super.load(model);
    }

    @Override
    public final GlideRequestBuilder<TranscodeType> addListener(RequestListener<TranscodeType> target) {
        return (GlideRequestBuilder<TranscodeType>) super.addListener(target);
    }

    @Override
    public final GlideRequestBuilder<TranscodeType> downsample(DownsampleStrategy strategy) {
        return (GlideRequestBuilder<TranscodeType>) super.downsample(strategy);
    }

    @Override
    public final GlideRequestBuilder<TranscodeType> format(DecodeFormat option) {
        return (GlideRequestBuilder<TranscodeType>) super.format(option);
    }

    @Override
    public final GlideRequestBuilder<TranscodeType> decode(Class<?> resourceClass) {
        return (GlideRequestBuilder<TranscodeType>) super.decode(resourceClass);
    }

    @Override
    public final <Y> GlideRequestBuilder<TranscodeType> set(Option<Y> option, Y value) {
        return (GlideRequestBuilder<TranscodeType>) super.set(option, value);
    }

    @Override
    public final GlideRequestBuilder<TranscodeType> signature(Key transformation) {
        return (GlideRequestBuilder<TranscodeType>) super.signature(transformation);
    }

    @Override
    public final GlideRequestBuilder<TranscodeType> priority(Priority thumbnail) {
        return (GlideRequestBuilder<TranscodeType>) super.priority(thumbnail);
    }

    @Override
    public final GlideRequestBuilder<TranscodeType> clone() {
        // The cast assumes the superclass clone keeps this builder's runtime class.
        return (GlideRequestBuilder<TranscodeType>) super.clone();
    }
}
