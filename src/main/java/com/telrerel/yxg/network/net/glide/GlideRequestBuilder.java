package com.telrerel.yxg.network.net.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.e.g;
import com.bumptech.glide.g_2;
import com.bumptech.glide.i;
import com.bumptech.glide.load.b.j;
import com.bumptech.glide.load.h;
import com.bumptech.glide.load.m;

public final class GlideRequestBuilder<TranscodeType> extends i<TranscodeType> implements Cloneable {

    @Override
    public final com.bumptech.glide.e.a_2 a(int resId) {
        return placeholderResId(resId);
    }

    @Override
    public final com.bumptech.glide.e.a_2 a(int width, int height) {
        return overrideSize(width, height);
    }

    @Override
    public final com.bumptech.glide.e.a_2 a(j strategy) {
        return diskCacheStrategy(strategy);
    }

    @Override
    public final com.bumptech.glide.e.a_2 a(m transformation) {
        return transformBitmap(transformation);
    }

    @Override
    public final i a(com.bumptech.glide.e.a_2 options) {
        return applyOptions(options);
    }

    @Override
    public final i a(g target) {
        return intoTarget(target);
    }

    @Override
    public final i a(String url) {
        return loadFromString(url);
    }

    @Override
    public final com.bumptech.glide.e.a_2 b(int resId) {
        return errorResId(resId);
    }

    @Override
    public final com.bumptech.glide.e.a_2 b(com.bumptech.glide.e.a_2 options) {
        return applyOptions(options);
    }

    GlideRequestBuilder(com.bumptech.glide.c_2 glide, com.bumptech.glide.j requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    public final GlideRequestBuilder<TranscodeType> diskCacheStrategy(j strategy) {
        return (GlideRequestBuilder<TranscodeType>) super.a(strategy);
    }

    public final GlideRequestBuilder<TranscodeType> placeholderResId(int resId) {
        return (GlideRequestBuilder<TranscodeType>) super.a(resId);
    }

    public final GlideRequestBuilder<TranscodeType> errorResId(int resId) {
        return (GlideRequestBuilder<TranscodeType>) super.b(resId);
    }

    public final GlideRequestBuilder<TranscodeType> overrideSize(int width, int height) {
        return (GlideRequestBuilder<TranscodeType>) super.a(width, height);
    }

    public final GlideRequestBuilder<TranscodeType> dontTransition() {
        return (GlideRequestBuilder<TranscodeType>) super.e();
    }

    public final GlideRequestBuilder<TranscodeType> transformBitmap(m<Bitmap> transformation) {
        return (GlideRequestBuilder<TranscodeType>) super.a(transformation);
    }

    public final GlideRequestBuilder<TranscodeType> crossFade() {
        return (GlideRequestBuilder<TranscodeType>) super.i();
    }

    private GlideRequestBuilder<TranscodeType> applyOptions(com.bumptech.glide.e.a_2<?> options) {
        return (GlideRequestBuilder<TranscodeType>) super.a(options);
    }

    public final GlideRequestBuilder<TranscodeType> intoTarget(g<TranscodeType> target) {
        return (GlideRequestBuilder<TranscodeType>) super.a(target);
    }

    public final GlideRequestBuilder<TranscodeType> loadFromString(String url) {
        return (GlideRequestBuilder<TranscodeType>) super.a(url);
    }

    @Override
    public final i<TranscodeType> a() {
        return (GlideRequestBuilder<TranscodeType>) super.a();
    }

    @Override
    public final i<TranscodeType> a(Integer resourceId) {
        return (GlideRequestBuilder<TranscodeType>) super.a(resourceId);
    }

    @Override
    public final i<TranscodeType> a(Uri uri) {
        return (GlideRequestBuilder<TranscodeType>) super.a(uri);
    }

    @Override
    public final i<TranscodeType> a(Object model) {
        return (GlideRequestBuilder<TranscodeType>) super.a(model);
    }

    @Override
    public final i<TranscodeType> b(g target) {
        return (GlideRequestBuilder<TranscodeType>) super.b(target);
    }

    @Override
    public final com.bumptech.glide.e.a_2 i() {
        return (GlideRequestBuilder<TranscodeType>) super.i();
    }

    @Override
    public final com.bumptech.glide.e.a_2 h() {
        return (GlideRequestBuilder<TranscodeType>) super.h();
    }

    @Override
    public final com.bumptech.glide.e.a_2 g() {
        return (GlideRequestBuilder<TranscodeType>) super.g();
    }

    @Override
    public final com.bumptech.glide.e.a_2 f() {
        return (GlideRequestBuilder<TranscodeType>) super.f();
    }

    @Override
    public final com.bumptech.glide.e.a_2 e() {
        return (GlideRequestBuilder<TranscodeType>) super.e();
    }

    @Override
    public final com.bumptech.glide.e.a_2 d() {
        return (GlideRequestBuilder<TranscodeType>) super.d();
    }

    @Override
    public final com.bumptech.glide.e.a_2 a(com.bumptech.glide.load.d.a.m strategy) {
        return (GlideRequestBuilder<TranscodeType>) super.a(strategy);
    }

    @Override
    public final com.bumptech.glide.e.a_2 a(com.bumptech.glide.load.b_2 option) {
        return (GlideRequestBuilder<TranscodeType>) super.a(option);
    }

    @Override
    public final com.bumptech.glide.e.a_2 a(Class resourceClass) {
        return (GlideRequestBuilder<TranscodeType>) super.a(resourceClass);
    }

    @Override
    public final com.bumptech.glide.e.a_2 a(h option, Object value) {
        return (GlideRequestBuilder<TranscodeType>) super.a(option, value);
    }

    @Override
    public final com.bumptech.glide.e.a_2 c() {
        return (GlideRequestBuilder<TranscodeType>) super.a();
    }

    @Override
    public final com.bumptech.glide.e.a_2 a(com.bumptech.glide.load.g transformation) {
        return (GlideRequestBuilder<TranscodeType>) super.a(transformation);
    }

    @Override
    public final com.bumptech.glide.e.a_2 b(boolean flag) {
        return (GlideRequestBuilder<TranscodeType>) super.b(flag);
    }

    @Override
    public final com.bumptech.glide.e.a_2 a(Drawable drawable) {
        return (GlideRequestBuilder<TranscodeType>) super.a(drawable);
    }

    @Override
    public final com.bumptech.glide.e.a_2 a(g_2 thumbnail) {
        return (GlideRequestBuilder<TranscodeType>) super.a(thumbnail);
    }

    @Override
    public final com.bumptech.glide.e.a_2 a(boolean flag) {
        return (GlideRequestBuilder<TranscodeType>) super.a(flag);
    }

    @Override
    public final com.bumptech.glide.e.a_2 a(float sizeMultiplier) {
        return (GlideRequestBuilder<TranscodeType>) super.a(sizeMultiplier);
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        return (GlideRequestBuilder<TranscodeType>) super.a();
    }
}
