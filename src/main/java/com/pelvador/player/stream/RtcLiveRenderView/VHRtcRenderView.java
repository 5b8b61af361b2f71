/*
 * A SurfaceViewRenderer that reports decoded frame size changes to a delegate set by its owner.
 * init replaces the caller's RendererEvents with a wrapper that forwards first-frame and
 * resolution callbacks to those events when they are not null. Resolution changes go to the
 * delegate first. The delegate is read on each callback, so it can be set before or after init.
 */
package com.pelvador.player.stream.RtcLiveRenderView;

import android.content.Context;
import android.util.AttributeSet;

import org.vhwebrtc.EglBase;
import org.vhwebrtc.RendererCommon;
import org.vhwebrtc.SurfaceViewRenderer;

/**
 * 低延迟直播的画面视图：画面尺寸变化时通知播放器
 */
public class VHRtcRenderView extends SurfaceViewRenderer {

    /**
     * 画面尺寸变化回调
     */
    public interface VHRtcRenderViewDelegate {
        void onFrameResolutionChanged(int width, int height, int rotation);
    }

    private VHRtcRenderViewDelegate mDelegate;

    public VHRtcRenderView(Context context) {
        super(context);
    }

    public VHRtcRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRenderViewDelegate(VHRtcRenderViewDelegate delegate) {
        mDelegate = delegate;
    }

    /**
     * Frame size changes from the renderer are passed on to the delegate, and to the events given
     * here.
     */
    @Override
    public void init(EglBase.Context sharedContext, final RendererCommon.RendererEvents events) {
        // A null events argument is allowed; the base renderer always gets a non-null wrapper.
        super.init(sharedContext, new RendererCommon.RendererEvents() {
            @Override
            public void onFirstFrameRendered() {
                if (events != null) {
                    events.onFirstFrameRendered();
                }
            }

            @Override
            public void onFrameResolutionChanged(int videoWidth, int videoHeight, int rotation) {
                // The delegate runs before the caller's events for each resolution change, and
                // either may be absent.
                if (mDelegate != null) {
                    mDelegate.onFrameResolutionChanged(videoWidth, videoHeight, rotation);
                }
                if (events != null) {
                    events.onFrameResolutionChanged(videoWidth, videoHeight, rotation);
                }
            }
        });
    }
}
