/*
 * Extends ExoPlayer's DefaultRenderersFactory so that video renderers are built with
 * VHMediaCodecSelector.DEFAULT, plus a VP9 software renderer loaded by reflection when that
 * extension class is present. The constructors forward context, extension mode and joining time to
 * the parent, and the DrmSessionManager arguments are accepted but not kept. createRenderers adds
 * nothing beyond the parent's behaviour.
 */
package com.pelvador.player.vod;

import android.content.Context;
import android.os.Handler;

import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.Renderer;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector;
import com.google.android.exoplayer2.metadata.MetadataOutput;
import com.google.android.exoplayer2.text.TextOutput;
import com.google.android.exoplayer2.util.Log;
import com.google.android.exoplayer2.video.MediaCodecVideoRenderer;
import com.google.android.exoplayer2.video.VideoRendererEventListener;

import java.lang.reflect.Constructor;
import java.util.ArrayList;

public class VHRenderersFactory extends DefaultRenderersFactory{
  private static final String TAG = "VHRenderersFactory";
  public VHRenderersFactory(Context context) {
    super(context);
  }

  // The DRM session manager belongs to the media source in this ExoPlayer version, so the
  // renderers factory no longer takes it.
  public VHRenderersFactory(Context context, DrmSessionManager drmSessionManager) {
    super(context);
  }

  public VHRenderersFactory(Context context, int extensionRendererMode) {
    super(context, extensionRendererMode);
  }

  public VHRenderersFactory(Context context, DrmSessionManager drmSessionManager, int extensionRendererMode) {
    super(context, extensionRendererMode);
  }

  public VHRenderersFactory(Context context, int extensionRendererMode, long allowedVideoJoiningTimeMs) {
    super(context, extensionRendererMode, allowedVideoJoiningTimeMs);
  }

  public VHRenderersFactory(Context context, DrmSessionManager drmSessionManager, int extensionRendererMode, long allowedVideoJoiningTimeMs) {
    super(context, extensionRendererMode, allowedVideoJoiningTimeMs);
  }

  @Override
  public Renderer[] createRenderers(Handler eventHandler, VideoRendererEventListener videoRendererEventListener, AudioRendererEventListener audioRendererEventListener, TextOutput textRendererOutput, MetadataOutput metadataRendererOutput) {
    return super.createRenderers(eventHandler, videoRendererEventListener, audioRendererEventListener, textRendererOutput, metadataRendererOutput);
  }

  /**
   * The mediaCodecSelector argument is not used. Entries already in out are left in place and new
   * renderers are added after or among them.
   */
  @Override
  public void buildVideoRenderers(Context context, int extensionRendererMode, MediaCodecSelector mediaCodecSelector, boolean enableDecoderFallback, Handler eventHandler, VideoRendererEventListener eventListener, long allowedVideoJoiningTimeMs, ArrayList<Renderer> out) {
    // The MediaCodec renderer is always added, using VHMediaCodecSelector.DEFAULT.
    out.add(new MediaCodecVideoRenderer(
            context,
            VHMediaCodecSelector.DEFAULT,
            allowedVideoJoiningTimeMs,
            enableDecoderFallback,
            eventHandler,
            eventListener,
            MAX_DROPPED_VIDEO_FRAME_COUNT_TO_NOTIFY));

    // With extensions off, only the MediaCodec renderer is added.
    if (extensionRendererMode == EXTENSION_RENDERER_MODE_OFF) {
      return;
    }
    // The index is taken after the MediaCodec renderer is added, so by default the extension lands
    // behind it. PREFER steps back one so the extension takes the MediaCodec renderer's slot and
    // pushes it later. For an empty list the size is 1, giving index 1 normally and 0 with PREFER.
    int extensionRendererIndex = out.size();
    if (extensionRendererMode == EXTENSION_RENDERER_MODE_PREFER) {
      extensionRendererIndex--;
    }

    try {
      // Reflection lets this compile and run without the VP9 extension present. The constructor
      // must match (boolean, long, Handler, VideoRendererEventListener, int) exactly, otherwise
      // getConstructor throws and the general catch rethrows it.
      Class<?> clazz =
              Class.forName("com.google.android.exoplayer2.ext.vp9.LibvpxVideoRenderer");
      Constructor<?> constructor =
              clazz.getConstructor(
                      boolean.class,
                      long.class,
                      Handler.class,
                      VideoRendererEventListener.class,
                      int.class);
      Renderer renderer =
              (Renderer)
                      constructor.newInstance(
                              /* enableOutputExtensions= */ true,
                              allowedVideoJoiningTimeMs,
                              eventHandler,
                              eventListener,
                              MAX_DROPPED_VIDEO_FRAME_COUNT_TO_NOTIFY);
      out.add(extensionRendererIndex, renderer);
      Log.i(TAG, "Loaded LibvpxVideoRenderer.");
    } catch (ClassNotFoundException e) {
      // Expected if the app was built without the extension.
    } catch (Exception e) {
      // The extension is present, but instantiation failed.
      throw new RuntimeException("Error instantiating VP9 extension", e);
    }

  }
}
