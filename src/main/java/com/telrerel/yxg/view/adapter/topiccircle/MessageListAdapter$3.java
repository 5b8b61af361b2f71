package com.telrerel.yxg.view.adapter.topiccircle;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.lib_common.util.text.StringUtils2;
import com.telrerel.yxg.network.net.glide.GlideRequestManager;
import com.telrerel.yxg.utils.GlideUtils;
import com.telrerel.yxg.utils.glidetransform.GlideRoundTransform;

/**
 * Listener for a video thumbnail load. The video icon is set on both success and failure.
 */
final class MessageListAdapter$3 implements RequestListener {

    final MessageListAdapter adapter;
    final String url;
    final ImageView thumbView;
    final ImageView videoIconView;

    MessageListAdapter$3(final MessageListAdapter adapter, final String url, final ImageView thumbView, final ImageView videoIconView) {
        this.adapter = adapter;
        this.url = url;
        this.thumbView = thumbView;
        this.videoIconView = videoIconView;
    }

    @Override
    public final boolean onLoadFailed(final GlideException e, final Object model, final Target target, final boolean isFirstResource) {
        (new Handler()).post(new Runnable() {
            @Override
            public final void run() {
                LogUtils.log("正在加载原图中。。。。");
                // On failure, a /chat/images/ URL is retried as its /images/ variant with 4px
                // rounded corners. Any other URL shows the rounded error placeholder.
                if (!StringUtils2.isEmpty(url) && url.contains("/chat/images/")) {
                    String format = url.replace("/chat/images/", "/images/");
                    GlideUtils.loadRoundedImage(adapter.activity, format, thumbView, 4, com.telrerel.yxg.R.mipmap.ic_error_rect);
                } else {
                    ((GlideRequestManager) Glide.with(adapter.activity))
                            .load(com.telrerel.yxg.R.mipmap.ic_error_rect)
                            .transform(new GlideRoundTransform(adapter.activity, 4))
                            .error(com.telrerel.yxg.R.mipmap.ic_error_rect)
                            .into(thumbView);
                }
            }
        });
        videoIconView.setImageResource(com.telrerel.yxg.R.mipmap.ic_chat_video);
        // Returning false lets Glide still apply its own error handling to the target.
        return false;
    }

    @Override
    public final boolean onResourceReady(final Object resource, final Object model, final Target target,
                                         final DataSource dataSource, final boolean isFirstResource) {
        // The thumbnail is made visible only once an image is ready.
        thumbView.setVisibility(View.VISIBLE);
        videoIconView.setImageResource(com.telrerel.yxg.R.mipmap.ic_chat_video);
        // False lets Glide set the resource on the target as usual.
        return false;
    }
}
