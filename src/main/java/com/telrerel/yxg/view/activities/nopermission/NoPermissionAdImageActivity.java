/*
 * Shows an image, loaded from a URL taken from a CommonJumpBean, scaled to the screen width under
 * a title bar with a contact button. start puts a title, the bean and the bean's image URL into
 * the Intent. initView reads them back, sets up the title bar and button, then has Glide decode
 * the image as a Bitmap. When the bitmap arrives it is rescaled to the screen width with its
 * aspect ratio kept and shown, and the contact button opens PrivateWorkChatActivity.
 */
package com.telrerel.yxg.view.activities.nopermission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.gyf.immersionbar.ImmersionBar;
import com.telrerel.lib_common.view.activity.BaseActivity;
import com.telrerel.yxg.databinding.NoPermissionAdImageBinding;
import com.telrerel.yxg.module.bean.CommonJumpBean;
import com.telrerel.yxg.view.activities.topiccircle.PrivateWorkChatActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.yxg.zms.prod.R;

public class NoPermissionAdImageActivity extends BaseActivity<NoPermissionAdImageBinding> {

    /**
     * Intent extra keys written by start and read back in initView.
     */
    public static final String NO_TITLE = "no_title";
    public static final String NO_TITLE_BEAN = "no_title_bean";
    public static final String AD_IMAGE = "ad_image";

    private CommonJumpBean dataBean;
    /**
     * Default title, overwritten in initView by the NO_TITLE extra, which is null if the extra is
     * absent.
     */
    private String title = "无权限";
    private String adImageUrl = "";

    /**
     * detailsBean must be non-null, since its image URL is read here; the whole bean also travels
     * as a Serializable extra for the title fallback.
     */
    public static void start(Context context, String s, CommonJumpBean detailsBean) {
        Intent intent = new Intent(context, NoPermissionAdImageActivity.class);
        intent.putExtra(NO_TITLE, s);
        intent.putExtra(NO_TITLE_BEAN, detailsBean);
        intent.putExtra(AD_IMAGE, detailsBean.getAdImageUrl());
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_no_permission_image;
    }

    @Override
    protected void initView(NoPermissionAdImageBinding binding) {
        title = getIntent().getStringExtra(NO_TITLE);
        dataBean = (CommonJumpBean) getIntent().getSerializableExtra(NO_TITLE_BEAN);
        adImageUrl = getIntent().getStringExtra(AD_IMAGE);
        initTitleBar();
        initData();
    }

    private void initData() {
        // asBitmap hands a decoded Bitmap to the CustomTarget instead of setting it on a view, so
        // the scaling step runs before display.
        Glide.with(this)
                .asBitmap()
                .load(adImageUrl)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        showScaledBitmap(resource, transition);
                    }

                    public void showScaledBitmap(Bitmap resource, Transition<? super Bitmap> transition) {
                        Bitmap scaledBitmap = scaleBitmapToScreenWidth(resource, NoPermissionAdImageActivity.this);
                        mbind.ivAdImage.setImageBitmap(scaledBitmap);
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {

                    }
                });
    }

    /**
     * Width becomes the screen width in pixels and height keeps the aspect ratio, truncated to an
     * int; a 540x300 bitmap on a 1080-pixel-wide screen gives ratio 2.0 and a 1080x600 result.
     * Returns null for a null bitmap or activity.
     */
    public Bitmap scaleBitmapToScreenWidth(Bitmap bitmap, Activity context) {
      if (null == bitmap || null == context){
          return null;
      }
        DisplayMetrics metrics = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(metrics);

        int screenWidth = metrics.widthPixels;
        float scaleRatio = (float) screenWidth / bitmap.getWidth();
        int newHeight = (int) (bitmap.getHeight() * scaleRatio);

        return Bitmap.createScaledBitmap(bitmap, screenWidth, newHeight, true);
    }

    private void initTitleBar() {
        // The category name replaces the title only when the passed title is exactly empty; a null
        // title stays null.
        if (title != null && title.equals("")) {
            if (dataBean != null && dataBean.getCategoryName() != null) {
                title = dataBean.getCategoryName();
            }
        }
        mbind.titleBar.setLeftIcon(R.mipmap.ic_back)
                .setTitle(title)
                .setLeftClickListener(v -> {
                    finish();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });

        mbind.btnContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the chat with -1, null and 10, the same arguments whatever bean this
                // screen was given.
                PrivateWorkChatActivity.startPrivateWorkChat(NoPermissionAdImageActivity.this, -1, null, 10);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this)
                .titleBar(mbind.titleBar)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .init();
    }
}
