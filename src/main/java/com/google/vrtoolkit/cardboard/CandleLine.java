package com.google.vrtoolkit.cardboard;

import android.opengl.GLSurfaceView;

/**
 * The renderer RendererFactory hands out: draws the overlay of a GLSurfaceView.
 */
public interface CandleLine extends GLSurfaceView.Renderer {
}
