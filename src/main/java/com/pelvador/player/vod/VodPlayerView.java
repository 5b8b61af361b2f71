/*
 * Gives VodPlayer.setDisplay its own view type; the three constructors only forward to
 * VHVideoPlayerView, covering creation from code and from layout XML with or without a style
 * attribute.
 */
package com.pelvador.player.vod;

import android.content.Context;
import android.util.AttributeSet;

import com.pelvador.player.stream.play.impl.VHVideoPlayerView;

/**
 * 点播画面视图，交给 {@link VodPlayer#setDisplay(VodPlayerView)} 使用
 */
public class VodPlayerView extends VHVideoPlayerView {

    public VodPlayerView(Context context) {
        super(context);
    }

    public VodPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VodPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
