/*
 * Frame layout that hosts the video SurfaceView with an optional watermark image above it, and
 * implements IVHVideoPlayer so a player can draw into its surface. The player reports the video
 * size and the fill mode through setVideoSize and setDrawMode, which request a new layout.
 * onLayout then sizes and centres the SurfaceView to fit or fill the view. The view background
 * shows wherever the fitted picture leaves space.
 */
package com.pelvador.player.stream.play.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.pelvador.player.Constants;
import com.pelvador.player.stream.play.IVHVideoPlayer;

/**
 * 视频画面视图：SurfaceView 显示画面，按填充模式调整大小；可设置背景和水印。
 */
public class VHVideoPlayerView extends FrameLayout implements IVHVideoPlayer {

    private final SurfaceView mSurfaceView;
    private final ImageView mWaterMarkView;
    private Drawable mWaterMark;
    /**
     * Fit by default; DRAW_MODE_NONE leaves the surface stretched over the whole view.
     */
    private int mDrawMode = Constants.DRAW_MODE_ASPECTFIT;
    /**
     * Stays 0 until the player reports a size, and until then onLayout keeps the full-size layout.
     */
    private int mVideoWidth;
    private int mVideoHeight;

    public VHVideoPlayerView(Context context) {
        this(context, null);
    }

    public VHVideoPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VHVideoPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mSurfaceView = new SurfaceView(context);
        // The surface is added first, so the watermark added next draws on top of it.
        addView(mSurfaceView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        mWaterMarkView = new ImageView(context);
        mWaterMarkView.setVisibility(GONE);
        // Hidden until setWaterMark gives a drawable, and placed at the top left to start with.
        addView(mWaterMarkView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.LEFT | Gravity.TOP));
    }

    @Override
    public SurfaceHolder getHolder() {
        return mSurfaceView.getHolder();
    }

    public SurfaceView getSurfaceView() {
        return mSurfaceView;
    }

    @Override
    public void setVideoSize(int width, int height) {
        mVideoWidth = width;
        mVideoHeight = height;
        requestLayout();
    }

    @Override
    public void setDrawMode(int drawMode) {
        mDrawMode = drawMode;
        requestLayout();
    }

    public int getDrawMode() {
        return mDrawMode;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The base layout first gives the SurfaceView the whole view, and that layout remains when
        // the code below returns early.
        super.onLayout(changed, left, top, right, bottom);
        int width = right - left;
        int height = bottom - top;
        if (mVideoWidth <= 0 || mVideoHeight <= 0 || width <= 0 || height <= 0
                || mDrawMode == Constants.DRAW_MODE_NONE) {
            return;
        }
        float scaleX = width / (float) mVideoWidth;
        float scaleY = height / (float) mVideoHeight;
        // Fit keeps the whole picture inside the view; fill covers the view and crops the rest.
        float scale = mDrawMode == Constants.DRAW_MODE_ASPECTFILL ? Math.max(scaleX, scaleY) : Math.min(scaleX, scaleY);
        // For example, a 1080x1920 view with 1920x1080 video gives scaleX 0.5625 and scaleY
        // 1.7778; fit uses 0.5625 for a 1080x608 surface, while fill uses 1.7778 for a 3413x1920
        // surface.
        int w = Math.round(mVideoWidth * scale);
        int h = Math.round(mVideoHeight * scale);
        // Centring the example: fit gives left 0 and top (1920-608)/2 = 656, while fill gives left
        // (1080-3413)/2 = -1166, so the surface runs past both side edges.
        int l = (width - w) / 2;
        int t = (height - h) / 2;
        mSurfaceView.layout(l, t, l + w, t + h);
    }

    public void setVideoBackgroundColor(int color) {
        setBackgroundColor(color);
    }

    public void setVideoBackgroundImage(Bitmap bitmap) {
        // A null bitmap removes the background.
        setBackground(bitmap == null ? null : new BitmapDrawable(getResources(), bitmap));
    }

    public Drawable getWaterMark() {
        return mWaterMark;
    }

    public void setWaterMark(Drawable drawable) {
        mWaterMark = drawable;
        mWaterMarkView.setImageDrawable(drawable);
        // A null drawable hides the image view so it takes no space.
        mWaterMarkView.setVisibility(drawable == null ? GONE : VISIBLE);
    }

    public void setWaterMarkAlpha(float alpha) {
        mWaterMarkView.setAlpha(alpha);
    }

    public void setWaterMarkGravity(int gravity) {
        // The cast holds because the watermark was added with FrameLayout.LayoutParams in the
        // constructor.
        LayoutParams lp = (LayoutParams) mWaterMarkView.getLayoutParams();
        lp.gravity = gravity;
        mWaterMarkView.setLayoutParams(lp);
    }
}
