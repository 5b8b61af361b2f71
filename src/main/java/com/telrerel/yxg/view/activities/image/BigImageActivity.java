/*
 * Shows one image full screen from a URL, given either as a string or as bytes turned into a
 * string. Glide first loads the image only to learn its intrinsic width and height. dealMsg then
 * loads it again into the photo view at that size. If that load fails and the URL holds
 * "/chat/images/", the image is retried under "/images/". Tapping the image closes the screen with
 * a fade.
 */
package com.telrerel.yxg.view.activities.image;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.telrerel.lib_common.util.text.StringUtils2;
import com.telrerel.lib_common.view.activity.BaseActivity;
import com.telrerel.yxg.R;
import com.telrerel.yxg.databinding.PhotoViewBinding;
import com.telrerel.yxg.network.net.glide.GlideRequestManager;
import com.telrerel.yxg.utils.GlideUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * 图片大图浏览
 */

public class BigImageActivity extends BaseActivity<PhotoViewBinding> {
	/**
	 * Set once in initView, then read by both loads and by the failure retry.
	 */
	private String imageUrl;
	private static final String URL = "url";
	private static final String IS_BYTE = "is_byte";

	public static void startBigImage(Activity activity, byte[] url) {
		if (activity == null || StringUtils2.isEmpty(url)) {
			return;
		}
		Intent intent = new Intent(activity, BigImageActivity.class);
		Bundle bundle = new Bundle();
		bundle.putByteArray(URL, url);
		bundle.putBoolean(IS_BYTE, true);
		intent.putExtras(bundle);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}

	public static void startBigImage(Activity activity, String url) {
		if (activity == null || StringUtils2.isEmpty(url)) {
			return;
		}
		Intent intent = new Intent(activity, BigImageActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString(URL, url);
		bundle.putBoolean(IS_BYTE, false);
		intent.putExtras(bundle);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}

	@Override
	protected void initView(PhotoViewBinding binding) {
		boolean isByte = getIntent().getBooleanExtra(IS_BYTE, false);
		if (isByte) {
			byte[] bytes = getIntent().getByteArrayExtra(URL);
			// The bytes are decoded as text with the platform default charset to form the URL.
			imageUrl = new String(bytes);
		} else {
			imageUrl = getIntent().getStringExtra(URL);
		}
        initData();
	}

	private void initData() {
        // An empty URL skips both loads, and the photo view gets no tap-to-close listener.
        if (StringUtils2.isEmpty(imageUrl)) {
            return;
        }
		Glide.with(BigImageActivity.this)
				.asDrawable()
				.load(imageUrl)
				.into(new SimpleTarget() {
					@Override
					public void onResourceReady(@NonNull Object o, @Nullable Transition transition) {
						// Only the drawable's size is used here; this drawable is never shown.
						Drawable drawable = (Drawable) o;
						int height = drawable.getIntrinsicHeight();
						int width = drawable.getIntrinsicWidth();
						// The Message only carries width in arg1 and height in arg2 into dealMsg;
						// it is never sent to a handler.
						Message msg = new Message();
						msg.arg1 = width;
						msg.arg2 = height;
						dealMsg(msg);
					}
				});

		mbind.photoView.setOnClickListener(view -> {
			finish();
			overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
			SensorsDataAutoTrackHelper.trackViewOnClick(view);
		});
	}

	/**
	 * 按图片原始宽高加载，失败时尝试备用地址
	 * @param msg arg1 为宽，arg2 为高
	 */
	private void dealMsg(Message msg) {
		((GlideRequestManager) Glide.with(BigImageActivity.this))
				.loadString(imageUrl)
				.override(msg.arg1,msg.arg2)
				.listener(new RequestListener() {
					@Override
					public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
						// The retry is posted instead of run inside the failure callback. For
						// example "/chat/images/a.png" becomes "/images/a.png", which is loaded
						// through GlideUtils and then again at the measured size into the same
						// view. URLs without that segment get no retry.
						new Handler().post(new Runnable() {
							@Override
							public void run() {
								if(!StringUtils2.isEmpty(imageUrl)){
									if(imageUrl.contains("/chat/images/")){
										String tempUrl = imageUrl.replace("/chat/images/", "/images/");
										GlideUtils.loadImageView(BigImageActivity.this, tempUrl, mbind.photoView);
										((GlideRequestManager) Glide.with(BigImageActivity.this))
												.loadString(tempUrl)
												.override(msg.arg1,msg.arg2)
												.into(mbind.photoView);
									}
								}
							}
						});
						// Returning false leaves Glide to carry on with its normal failure
						// handling for the target.
						return false;
					}

					@Override
					public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
						// Returning false lets Glide set the image on the photo view as usual.
						return false;
					}
				}).into(mbind.photoView);
	}

	@Override
    public int getLayoutId() {
        return R.layout.activity_big_image;
    }
}
