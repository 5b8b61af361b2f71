/*
 * Loads images into views through Glide. Every public entry first returns silently for a null
 * context, a call off the main thread, or a finishing or destroyed Activity. URLs on two image
 * hosts are rewritten before loading, either to ask for a 50% thumbnail or for WebP, and other
 * URLs pass through unchanged. Most methods cast Glide.with to GlideRequestManager to reach its
 * loadString and loadResourceId calls. Two loadImageView variants load twice: once to measure the
 * decoded bitmap's memory, then again from a URL chosen by that size.
 */
package com.telrerel.yxg.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.telrerel.lib_common.util.check.EmptyUtils;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.yxg.R;
import com.telrerel.yxg.network.net.glide.GlideRequestManager;
import com.telrerel.yxg.utils.glidetransform.GlideCircleTransform;
import com.telrerel.yxg.utils.glidetransform.GlideRoundTransform;

public class GlideUtils
{
    public static final String TAG = "GlideUtils";
    /**
     * Built lazily by loadImageViewContent and reused by every later call to it.
     */
    private static RequestOptions loadDrawableOptions;
    private static RequestOptions loadImageViewContentOptions;


    /**
     * 判断Context是否可用
     *
     * @return true 不可用；
     * false 可用；
     */
    private static boolean contextUnUsable(Context context)
    {
        // Non-Activity contexts, such as an Application context, count as usable once the null and
        // thread checks pass.
        boolean isUnUseAble = false;
        // 如果Context为null或者销毁了，都不应该加载图片
        if (context == null || !Util.isOnMainThread())
        {
            // Requiring the main thread here means every loader below, including the lazy field
            // set-up, only proceeds on that thread.
            return true;
        }
        if (context instanceof Activity)
        {
            Activity activity = (Activity) context;

            // isDestroyed exists only from API 17, so older devices rely on isFinishing alone.
            isUnUseAble = activity == null ||
                                  activity
                                          .isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                                                                     && activity.isDestroyed());
        }
        return isUnUseAble;
    }

    /**
     * 加载网络图片
     */
    public static void loadImageView(final Context mContext, final String imageUrl,
            ImageView mImageView)
    {
        if (contextUnUsable(mContext))
        {
            return;
        }

        final String[] url = {imageUrl};
        GlideRequestManager requestManager = (GlideRequestManager) Glide.with(mContext);
        // The first load goes to a bare SimpleTarget with no size, so the bitmap is decoded at
        // full size only to be measured.
        requestManager
                .asBitmap()
                .loadString(imageUrl)
                .into(new SimpleTarget<Bitmap>()
                {
                    @Override
                    public final void onResourceReady(Bitmap resource,
                            Transition<? super Bitmap> transition)
                    {
                        //Bitmap过大时用50%
                        String realUrl;
                        // A bitmap occupying more than 39923712 bytes is reloaded from the
                        // thumbnail URL, and anything smaller from the WebP URL. URLs off the two
                        // hosts come back unchanged from both helpers, so they are simply fetched
                        // again as they are.
                        if (resource.getAllocationByteCount() > 39923712)
                        {
                            realUrl = changeSizePath(url[0]);
                        }
                        else
                        {
                            realUrl = changeWebp(url[0]);
                        }
                        // Integer.MIN_VALUE is Glide's SIZE_ORIGINAL, so the second load keeps the
                        // source dimensions instead of fitting the view; RGB_565 uses two bytes
                        // per pixel and drops alpha.
                        RequestOptions options =
                                new RequestOptions()
                                        .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                                        .format(DecodeFormat.PREFER_RGB_565)
                                        .placeholder(R.mipmap.ic_image_placeholder);
                        GlideRequestManager secondRequestManager = (GlideRequestManager) Glide.with(mContext);
                        // setDefaultRequestOptions changes the defaults held by the manager
                        // itself, not only those of this one request.
                        secondRequestManager
                                .setDefaultRequestOptions(options)
                                .asBitmap()
                                .loadString(realUrl)
                                .into(mImageView);
                    }
                });

    }

    /**
     * 加载图片
     *
     * @param mTextView  *:ImageView加载的宽高取决于该TextView的宽度
     */
    public static void loadImageViewHeight(final Context mContext, final String imageUrl,
            final ImageView mImageView, final TextView mTextView)
    {
        if (contextUnUsable(mContext))
        {
            return;
        }

        // The thumbnail URL is used for every image here, whatever its size.
        final String finalUrl = changeSizePath(imageUrl);
        // Posting to the TextView defers the load until after its pending layout, so
        // getMeasuredWidth below returns a real width rather than zero.
        mTextView.post(new Runnable()
        {
            @Override
            public void run()
            {
                GlideRequestManager requestManager = (GlideRequestManager) Glide.with(mContext);
                requestManager
                        .asBitmap()
                        .loadString(finalUrl)
                        .placeholder(R.mipmap.ic_image_placeholder)
                        .error(R.mipmap.ic_error_img)
                        .into(new SimpleTarget<Bitmap>()
                        {
                            @Override
                            public void onResourceReady(Bitmap resource,
                                    Transition<? super Bitmap> transition)
                            {
                                int width = resource.getWidth();
                                int height = resource.getHeight();
                                int textWidth = mTextView.getMeasuredWidth();
                                // Only a strictly wider bitmap counts as landscape, so square
                                // images take the portrait branch. With a TextView width of 600, a
                                // landscape image gets width 300 and a wrapped height, and a
                                // portrait one gets height 300 and a wrapped width.
                                if (width > height)
                                {
                                    //横图：宽度为TextView宽度的一半
                                    ViewGroup.LayoutParams params = mImageView.getLayoutParams();
                                    params.width = (int) (textWidth / 2);
                                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                                    mImageView.setLayoutParams(params);
                                }
                                //竖图：高度为TextView宽度的一半
                                else
                                {
                                    ViewGroup.LayoutParams params = mImageView.getLayoutParams();
                                    params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                                    params.height = (int) (textWidth / 2);
                                    mImageView.setLayoutParams(params);
                                }
                                // The bitmap is set by hand because the target is a SimpleTarget
                                // and not the ImageView; the layout params are changed first so
                                // the view is sized before it draws.
                                mImageView.setImageBitmap(resource);
                            }
                        });
            }
        });
    }


    /**
     * 带有边框的ImageView
     */
    public static void loadImageViewWithBorder(Context mContext, String finalUrl,
            ImageView mImageView, int color)
    {
        if (contextUnUsable(mContext))
        {
            return;
        }
        // changeSizePath turns an empty URL into null.
        finalUrl = changeSizePath(finalUrl);

        GlideRequestManager requestManager = (GlideRequestManager) Glide.with(mContext);
        // color is a colour resource id resolved through getResources, and the border width is 1;
        // DiskCacheStrategy.ALL keeps both the fetched data and the transformed result on disk.
        requestManager
                .loadString(finalUrl).centerCrop()
                .placeholder(R.mipmap.ic_image_placeholder_round)
                .error(R.mipmap.ic_error_img_round)
                .transform(new GlideCircleTransform(mContext, 1, mContext.getResources().getColor(color)))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(mImageView);

    }

    /**
     * 加载网络图片
     */
    public static void loadImageView(final Context mContext, final String url,
            ImageView mImageView, final int errorImageViewId)
    {
        if (contextUnUsable(mContext))
        {
            return;
        }
        final String[] imageUrlReal = {url};
        GlideRequestManager requestManager = (GlideRequestManager) Glide.with(mContext);

        requestManager
                .asBitmap()
                .loadString(url)
                .into(new SimpleTarget<Bitmap>()
                {
                    @Override
                    public final void onResourceReady(Bitmap resource,
                            Transition<? super Bitmap> transition)
                    {
                        //Bitmap过大时用50%
                        String realUrl;
                        // Same size-based choice as the first loadImageView, but the second load
                        // shows errorImageViewId on failure and sets no placeholder.
                        if (resource.getAllocationByteCount() > 39923712)
                        {
                            realUrl = changeSizePath(imageUrlReal[0]);
                        }
                        else
                        {
                            realUrl = changeWebp(imageUrlReal[0]);
                        }
                        RequestOptions options =
                                new RequestOptions()
                                        .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                                        .format(DecodeFormat.PREFER_RGB_565)
                                        .error(errorImageViewId);
                        GlideRequestManager secondRequestManager =
                                (GlideRequestManager) Glide.with(mContext);
                        secondRequestManager
                                .setDefaultRequestOptions(options)
                                .asBitmap()
                                .loadString(realUrl)
                                .into(mImageView);
                    }
                });
    }

    /**
     * 加载网络图片
     */
    public static void loadImageView(
            Context mContext,
            String url,
            ImageView mImageView,
            int loadImageViewId,
            int errorImageViewId)
    {
        if (contextUnUsable(mContext))
        {
            return;
        }

        // Single pass: the thumbnail URL is loaded straight into the view with the caller's
        // placeholder and error images.
        url = changeSizePath(url);
        GlideRequestManager requestManager = (GlideRequestManager) Glide.with(mContext);
        requestManager
                .loadString(url)
                .placeholder(loadImageViewId)
                .error(errorImageViewId)
                .into(mImageView);
    }

    //圆形图片
    public static void loadCircleImage(Context mContext, String url,
            ImageView imageView, int errorImageId)
    {
        if (contextUnUsable(mContext))
        {
            return;
        }

        url = changeSizePath(url);

        GlideRequestManager requestManager = (GlideRequestManager) Glide.with(mContext);
        // Uses the default GlideCircleTransform constructor and the shared round placeholder; only
        // the error image comes from the caller.
        requestManager
                .loadString(url)
                .placeholder(R.mipmap.ic_image_placeholder_round)
                .error(errorImageId)
                .transform(new GlideCircleTransform(mContext))
                .into(imageView);
    }

    //#用户头像的圆角图标
    public static void loadPeopleCircleImage(Context mContext, String url, ImageView imageView)
    {
        if (contextUnUsable(mContext))
        {
            return;
        }
        url = changeSizePath(url);
        GlideRequestManager requestManager = (GlideRequestManager) Glide.with(mContext);
        // Fixed to a border of 2 in the R.color.color_line colour, with the default user icon on
        // error.
        requestManager
                .loadString(url)
                .placeholder(R.mipmap.ic_image_placeholder_round)
                .error(R.mipmap.icon_user_default)
                .transform(new GlideCircleTransform(mContext, 2, mContext.getResources().getColor(R.color.color_line)))
                .into(imageView);
    }

    //圆角
    public static void loadRoundedImage(Context mContext, String url,
            ImageView imageView, int radus, int resUd)
    {
        if (contextUnUsable(mContext))
        {
            return;
        }
        url = changeSizePath(url);
        GlideRequestManager requestManager = (GlideRequestManager) Glide.with(mContext);
        // radus is passed unchanged to GlideRoundTransform, and no placeholder is set for this
        // load.
        requestManager
                .loadString(url)
                .error(resUd)
                .transform(new GlideRoundTransform(mContext, radus))
                .into(imageView);
    }


    //圆形图片
    public static void loadCircleImageView(Context mContext, int imageId, ImageView imageView,
            int circlrWidth, int circleColor)
    {
        if (contextUnUsable(mContext))
        {
            return;
        }

        GlideRequestManager requestManager = (GlideRequestManager) Glide.with(mContext);
        // Loads a local resource id, so no URL rewriting applies. circleColor goes to the
        // transform as a colour value, whereas loadImageViewWithBorder resolves a resource id.
        // dontAnimate skips the cross-fade.
        requestManager
                .loadResourceId(imageId).dontAnimate().centerCrop()
                .transform(new GlideCircleTransform(mContext, circlrWidth, circleColor))
                .into(imageView);
    }

    /**
     * 改变分辨率
     */
    public static String changeSizePath(String url)
    {
        // Null or empty input returns null rather than the original value.
        if (EmptyUtils.isEmpty(url))
        {
            return null;
        }
        // The host test is a substring match anywhere in the URL. For example, a URL ending in
        // a.jpg becomes a.jpg?imageMogr2/thumbnail/!50p, and one ending in a.jpg?v=1 becomes
        // a.jpg?v=1&imageMogr2/thumbnail/!50p.
        if (url.contains("qn-image.imagecdn.example")
                    || url.contains("res.imagecdn.example"))
        {
            //改变分辨率后缀
            if (url.contains("?"))
            {
                url = url + "&imageMogr2/thumbnail/!50p";
            }
            else
            {
                url = url + "?imageMogr2/thumbnail/!50p";
            }
        }

        return url;
    }

    /**
     * Same rules as changeSizePath, but appends the WebP format parameter instead; a URL that
     * already holds a query gets it after '&'.
     */
    public static String changeWebp(String url)
    {
        if (StringUtils.isEmpty(url))
        {
            return null;
        }
        if (url.contains("qn-image.imagecdn.example")
                    || url.contains("res.imagecdn.example"))
        {
            //改变后缀
            if (url.contains("?"))
            {
                url = url + "&imageMogr2/format/webp";
            }
            else
            {
                url = url + "?imageMogr2/format/webp";
            }
        }

        return url;
    }

    public static void loadImageViewContent(Context mContext, String url, SimpleTarget<Drawable> drawableTarget)
    {
        if (contextUnUsable(mContext))
        {
            return;
        }
        // This unsynchronized lazy set-up is reached only on the main thread, because
        // contextUnUsable rejects every other thread.
        if (loadDrawableOptions == null)
        {
            loadDrawableOptions = new RequestOptions().dontAnimate();
        }

        url = changeSizePath(url);
        // Unlike the other loaders, this uses Glide.with directly and delivers a Drawable to the
        // caller's target instead of filling an ImageView.
        Glide.with(mContext).load(url).apply(loadDrawableOptions).into(drawableTarget);
    }
}
