/*
 * Static factory that returns a new GlRenderer, typed as CandleLine, for the given context and
 * surface view.
 */
package com.google.vrtoolkit.cardboard;

import android.content.Context;
import android.opengl.GLSurfaceView;

public final class RendererFactory {
    public static CandleLine create(final Context context,
            final GLSurfaceView glSurfaceView) {
        return new GlRenderer(context, glSurfaceView);
    }
}
