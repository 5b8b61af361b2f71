/*
 * Holds the scan page settings as public fields with chained setters, and remembers the activity
 * or fragment that will start the page. buidler wraps the model in a ScanConfig, which reads the
 * launcher fields at that moment. The model is serializable so it can travel as an extra, while
 * the launchers are transient and are not carried with it.
 */
package com.telrerel.lib_common.ui.scan;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import java.io.Serializable;

// 描述：扫码页面的设置，链式设置后由 buidler() 生成 ScanConfig；作为 "model" extra 传给扫码页面。

public final class ScanCodeModel implements Serializable {

    private static final long serialVersionUID = 1L;

    /** Not sent to the scan page; only used to start it. */
    transient Activity activity;
    transient Fragment fragment;

    /**
     * playAudio, showFrame and showShadow default to true and scanDuration to 3000 ms; every other
     * setting starts at 0 until it is set.
     */
    public boolean playAudio = true;
    /** raw 资源 id，识别成功时播放 */
    public int audioId;
    /** 扫描框边长（px） */
    public int scanSize;
    /** 扫描框相对居中位置的横向、纵向偏移（px） */
    public int offsetX;
    public int offsetY;
    public boolean showFrame = true;
    /** 颜色资源 id */
    public int frameColor;
    public int frameRadius;
    public int frameWidth;
    public int frameLength;
    public boolean showShadow = true;
    /** 颜色资源 id */
    public int shadowColor;
    /** 0：扫描线往返移动；其它值：扫描线从上到下重复 */
    public int scanMode;
    /** 扫描线走完一次的时长（毫秒） */
    public int scanDuration = 3000;
    /** 扫描线图片资源 id */
    public int scanBitmapId;

    public ScanCodeModel(Activity activity) {
        this.activity = activity;
    }

    public ScanCodeModel(Fragment fragment) {
        this.fragment = fragment;
        // The activity is taken from the fragment at this point, so the fragment should already be
        // attached when the model is made.
        this.activity = fragment.getActivity();
    }

    public ScanCodeModel setPlayAudio(boolean playAudio) {
        this.playAudio = playAudio;
        return this;
    }

    public ScanCodeModel setAudioId(int audioId) {
        this.audioId = audioId;
        return this;
    }

    /**
     * The size and both offsets are set together, so each call replaces all three.
     */
    public ScanCodeModel setScanSize(int scanSize, int offsetX, int offsetY) {
        this.scanSize = scanSize;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        return this;
    }

    public ScanCodeModel setShowFrame(boolean showFrame) {
        this.showFrame = showFrame;
        return this;
    }

    public ScanCodeModel setFrameColor(int frameColor) {
        this.frameColor = frameColor;
        return this;
    }

    public ScanCodeModel setFrameRaduis(int frameRadius) {
        this.frameRadius = frameRadius;
        return this;
    }

    public ScanCodeModel setFrameWith(int frameWidth) {
        this.frameWidth = frameWidth;
        return this;
    }

    public ScanCodeModel setFrameLenth(int frameLength) {
        this.frameLength = frameLength;
        return this;
    }

    public ScanCodeModel setShowShadow(boolean showShadow) {
        this.showShadow = showShadow;
        return this;
    }

    public ScanCodeModel setShaowColor(int shadowColor) {
        this.shadowColor = shadowColor;
        return this;
    }

    public ScanCodeModel setScanMode(int scanMode) {
        this.scanMode = scanMode;
        return this;
    }

    public ScanCodeModel setScanDuration(int scanDuration) {
        this.scanDuration = scanDuration;
        return this;
    }

    public ScanCodeModel setScanBitmapId(int scanBitmapId) {
        this.scanBitmapId = scanBitmapId;
        return this;
    }

    /**
     * Each call returns a new ScanConfig over this same model object, so setter calls made
     * afterwards still change the settings it carries.
     */
    public ScanConfig buidler() {
        return new ScanConfig(this);
    }
}
