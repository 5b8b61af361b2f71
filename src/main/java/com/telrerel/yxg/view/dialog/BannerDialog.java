/*
 * Shows a full-screen promotional image dialog for one banner. When the image is tapped, it opens
 * the banner's jump URL either in a file viewer or as a web page. The caller sets the public
 * banner and imageDrawable fields, then shows the dialog. onCreate sizes the window, applies the
 * drawable, wires the close and image clicks and blocks the back key. The context is cast to
 * Activity both in onCreate and when a page is launched, so it must be an Activity.
 */
package com.telrerel.yxg.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.yxg.R;
import com.telrerel.yxg.module.bean.BannerBean;
import com.telrerel.yxg.view.activities.file.FileBrowserActivity;
import com.telrerel.yxg.view.widget.topiccircle.RoundImageView;
import com.telrerel.yxg.web.WebActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * Banner弹窗
 *
 */

public final class BannerDialog extends Dialog implements View.OnClickListener {
    private Context context;
    public BannerBean banner;
    /**
     * Only onCreate reads this, and onCreate runs on the first show, so it has to be assigned
     * before then; a null value leaves the layout's own image in place.
     */
    public Drawable imageDrawable;

    //-------------------------------------  View  -------------------------------------------//
    RoundImageView bannerImage;
    private ImageView closeView;

    public BannerDialog(Context context) {
        super(context, R.style.banner_popup_bg_dialog);
        this.context = context;
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = this.getWindow();
        window.setGravity(Gravity.CENTER);
        setContentView(R.layout.dialog_popup_banner);

        //设置显示宽高
        ((Activity)context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp=getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);

        //---------------------------------------  View  -----------------------------------------//
        closeView = findViewById(R.id.close_relative);
        bannerImage = findViewById(R.id.banner_img);

        // The image width is only known after layout, so the height is set once, in the first
        // global layout pass. The listener removes itself so the image isn't resized on every
        // pass; a width of 800 px gives a height of 800 * 5 / 4 = 1000 px.
        bannerImage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                bannerImage.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                ViewGroup.LayoutParams Params = bannerImage.getLayoutParams();
                Params.height = bannerImage.getWidth() * 5 / 4;
                bannerImage.setLayoutParams(Params);
            }
        });

        closeView.setOnClickListener(this);
        bannerImage.setOnClickListener(this);

        this.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes the back key event, so back can't close the dialog; only
                // the close view or a handled image tap dismisses it.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    return true;
                } else {
                    return false;
                }
            }
        });

        if (imageDrawable != null) {
            bannerImage.setImageDrawable(imageDrawable);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.close_relative) {
            dismiss();
        } else if (id == R.id.banner_img) {
            // banner must be set before the image is tapped. An empty jump URL leaves the dialog
            // open and nothing happens.
            if (!StringUtils.isEmpty(banner.getJump_url())) {
                // 页面跳转
                if (banner.getJump_url().endsWith(".pdf")||banner.getJump_url().contains(".pdf")){
                    FileBrowserActivity.start((Activity)context,banner.getJump_url(),banner.getTitle());
                }else{
                    WebActivity.start((Activity)context, banner.getJump_url(),
                            banner.getTitle(),"");
                }
                dismiss();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
