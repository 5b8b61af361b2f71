/*
 * Pages zoomable full-size images from a URL list. Each page first loads the bitmap to check its
 * allocation size. If that size is above a byte threshold, the URL is swapped for a reduced-size
 * path from GlideUtils. The image is then loaded again at original size in RGB_565 through a
 * TransformationUtils target on the PhotoView. Taps go to the optional OnItemClickListener2 along
 * with the page index.
 */
package com.telrerel.yxg.view.adapter.photo;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.github.chrisbanes.photoview.PhotoView;
import com.telrerel.yxg.R;
import com.telrerel.yxg.network.net.glide.GlideRequestManager;
import com.telrerel.yxg.utils.GlideUtils;
import com.telrerel.yxg.utils.TransformationUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

public final class BigImagePagerAdapter extends PagerAdapter {
    private List<String> imageUrls;
    private Activity activity;

    public BigImagePagerAdapter(List<String> url, Activity activity) {
        this.imageUrls = url;
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        // A null URL list counts as zero pages.
        return null != imageUrls ? imageUrls.size() : 0;
    }


    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        // instantiateItem returns the PhotoView itself, so identity comparison matches a page to
        // its view.
        return (view == obj);
    }

    @Override
    public final Object instantiateItem(ViewGroup container, final int position) {
        LayoutInflater mInflater = LayoutInflater.from(activity);
        View view = mInflater.inflate(R.layout.big_image_layout, null);
        PhotoView imageView = view.findViewById(R.id.image_view);

        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // A one-element array lets the anonymous callback replace the URL, because captured locals
        // cannot be reassigned.
        final String[] urls = {imageUrls.get(position)};
        ((GlideRequestManager) Glide.with(activity)).asBitmap().loadString(urls[0]).into(new SimpleTarget<Bitmap>() {

            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                // Null or recycled bitmaps end the callback without starting the second load.
                if (bitmap != null) {
                    if (bitmap.isRecycled()) {
                        return;
                    }
                } else {
                    return;
                }

                // 图片过大时改用缩小尺寸的地址
                if (bitmap.getAllocationByteCount() > 39923712) {
                    urls[0] = GlideUtils.changeSizePath(urls[0]);
                }
                // SIZE_ORIGINAL keeps the full resolution for zooming, and RGB_565 uses 2 bytes
                // per pixel instead of ARGB_8888's 4.
                RequestOptions mRequestOptions = new RequestOptions()
                        .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .format(DecodeFormat.PREFER_RGB_565)
                        .placeholder(R.mipmap.ic_image_placeholder)
                        .error(R.mipmap.ic_error_img);
                ((GlideRequestManager) Glide.with(activity)).asBitmap().loadString(urls[0]).apply(mRequestOptions)
                        .into(new TransformationUtils(imageView));
            }
        });

        // The view is added before either load finishes, so the image appears later,
        // asynchronously.
        container.addView(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read at tap time, so one assigned after the page was created
                // still receives clicks.
                if (listener != null) {
                    listener.onItemClick(imageView, position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        return imageView;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view that instantiateItem returned for this page.
        container.removeView((View) object);
    }

    /**
     * item点击事件的接口
     */
    public interface OnItemClickListener2 {

        /**
         * Receives the tapped PhotoView and its page index.
         */
        void onItemClick(View view, int position);
    }

    /**
     * item点击事件监听
     */
    public OnItemClickListener2 listener;

}
