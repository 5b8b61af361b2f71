package com.google.vrtoolkit.cardboard;

import android.graphics.Color;
import android.opengl.GLES20;
import android.opengl.Matrix;

/**
 * A dark grey vertical bar, spanning the screen height minus an inset at the
 * top and the bottom.
 */
final class Backdrop extends Shape {
    private static final int backgroundColor = Color.argb(255, 50, 50, 50);

    /** The width of the bar, in pixels. */
    private float radius;

    /** The distance between the bar and the top and bottom screen edges, in pixels. */
    private float inset;

    /**
     * Instantiates a new backdrop.
     */
    Backdrop(GlState state, float inset, float radius) {
        super(state);
        this.inset = inset;
        this.radius = radius;
    }

    /**
     * Builds the backdrop's geometry buffer. Must be called once.
     */
    final void buildGeometry() {
        // A square from -1 to 1. In this order the two strip triangles cover it with no gap.
        float verts[] = {
                1f, 1f, -1f, 1f, 1f, -1f, -1f, -1f
        };
        short inds[] = new short[4];
        for (int i = 0; i < inds.length; i++) inds[i] = (short) i;
        uploadBuffers(verts, inds);
    }

    @Override
    final void updateMatrix(Viewport viewport) {
        Matrix.setIdentityM(matrix, 0);
        // The square spans 2 clip units, so the bar is radius pixels wide. Example: with height
        // 1000 and inset 84, scaleY is 0.832, leaving 84 pixels above and below.
        float scaleX = radius / viewport.width;
        float scaleY = 1 - 2 * inset / viewport.height;
        Matrix.scaleM(matrix, 0, scaleX, scaleY, 1);
    }

    @Override
    final void draw() {
        GLES20.glUseProgram(state.program);
        int c = backgroundColor;
        GLES20.glUniform4f(state.colorUniform,
                Color.red(c) / 255f,
                Color.green(c) / 255f,
                Color.blue(c) / 255f,
                Color.alpha(c) / 255f);
        super.draw();
    }
}
