/*
 * Draws the settings-button overlay on a GLSurfaceView and forwards that view's touches to the
 * button. Surface creation rebuilds the button's shape batch, a size change places its bounds, and
 * both mark the matrices dirty; each frame clears to transparent and draws only while the button
 * is ready and visible.
 */
package com.google.vrtoolkit.cardboard;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Renders the settings-button overlay (backdrop and ring at the bottom centre) on a GLSurfaceView
 * and passes the view's touches to the button.
 */
final class GlRenderer implements CandleLine {
    private final SettingsButton button;

    GlRenderer(Context context, GLSurfaceView glSurfaceView) {
        button = new SettingsButton(context);
        // Replaces any touch listener already on the view; the button's return value decides
        // whether the touch is consumed.
        glSurfaceView.setOnTouchListener((v, event) -> button.onTouchEvent(event));
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // A new GL context invalidates the old program and buffers.
        button.ready = false;
        button.initialize();
        // Cleared first so a recreated surface does not stack duplicate shapes; the backdrop is
        // added before the ring, so the ring is drawn after it.
        button.batch.items.clear();
        button.batch.items.add(button.backdrop);
        button.batch.items.add(button.ring);
        button.dirty = true;
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
        button.screen.setViewport(0, 0, width, height);
        int half = button.outerSize / 2;
        synchronized (button) {
            // Centred at the bottom edge: width 1080, height 1920 and outerSize 200 give left 440,
            // top 1720, right 640, bottom 1920.
            button.bounds.set(width / 2 - half, height - button.outerSize, width / 2 + half, height);
        }
        button.dirty = true;
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        GLES20.glClearColor(0f, 0f, 0f, 0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        if (!button.ready || !button.isVisible()) {
            return;
        }
        // Matrices are recomputed only after a surface or size change, not on every frame.
        if (button.dirty) {
            button.backdrop.updateMatrix(button.screen);
            button.ring.updateMatrix(button.screen);
            button.dirty = false;
        }
        button.batch.draw();
    }
}
