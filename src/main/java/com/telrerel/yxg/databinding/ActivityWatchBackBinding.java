package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.telrerel.yxg.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Views of activity_watch_back, bound by ActivityWatchBackBindingImpl.
 */
public abstract class ActivityWatchBackBinding extends ViewDataBinding {
    @NonNull
    public final MagicIndicator a;

    @NonNull
    public final ViewPager c;

    @NonNull
    public final View d;

    @NonNull
    public final ImageView e;

    @NonNull
    public final ImageView f;

    @NonNull
    public final View g;

    @NonNull
    public final SeekBar j;

    @NonNull
    public final View k;

    @NonNull
    public final View l;

    @NonNull
    public final View m;

    @NonNull
    public final TextView o;

    @NonNull
    public final TextView p;

    @NonNull
    public final TextView q;

    @NonNull
    public final View r;

    @NonNull
    public final TextView t;

    @NonNull
    public final View u;

    @NonNull
    public final View v;

    @NonNull
    public final View w;

    @NonNull
    public final View x;

    @NonNull
    public final TextView y;

    @NonNull
    public final SurfaceView z;

    protected ActivityWatchBackBinding(Object _bindingComponent, View _root,
            MagicIndicator a,
            ViewPager c,
            View d,
            ImageView e,
            ImageView f,
            View g,
            SeekBar j,
            View k,
            View l,
            View m,
            TextView o,
            TextView p,
            TextView q,
            View r,
            TextView t,
            View u,
            View v,
            View w,
            View x,
            TextView y,
            SurfaceView z) {
        // No included layouts, so there are no local fields to observe.
        super(_bindingComponent, _root, 0);
        this.a = a;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.j = j;
        this.k = k;
        this.l = l;
        this.m = m;
        this.o = o;
        this.p = p;
        this.q = q;
        this.r = r;
        this.t = t;
        this.u = u;
        this.v = v;
        this.w = w;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @NonNull
    public static ActivityWatchBackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<ActivityWatchBackBinding>inflateInternal(inflater, R.layout.activity_watch_back, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWatchBackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    @NonNull
    public static ActivityWatchBackBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<ActivityWatchBackBinding>inflateInternal(inflater, R.layout.activity_watch_back, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static ActivityWatchBackBinding bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/activity_watch_back_0 root tag.
        return (ActivityWatchBackBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_watch_back);
    }
}
