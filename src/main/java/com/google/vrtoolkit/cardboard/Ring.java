package com.google.vrtoolkit.cardboard;

import android.graphics.Color;
import android.opengl.GLES20;
import android.opengl.Matrix;

/**
 * A ring whose outer edge has six teeth, placed at the bottom center of the
 * screen.
 */
final class Ring extends Shape {
    /** The ring radius, in pixels. */
    private int radius;

    /** The ring color. */
    private int color = 0xffcccccc;

    /**
     * Instantiates a new ring.
     */
    Ring(GlState state, int radius) {
        super(state);
        this.radius = radius;
    }

    /**
     * Builds the ring's geometry buffer. Must be called once.
     */
    final void buildGeometry() {
        // Thirty samples, 12 degrees apart. The outer vertices fill verts[0..59] and the inner
        // ones verts[60..119], as x,y pairs.
        final int division = 30;
        float[] verts = new float[4 * division];
        for (int i = 0; i < division; ++i) {
            float angle = (float) i / division * 360;
            // Every 60-degree sector repeats one tooth profile, which gives six teeth. With
            // 12-degree steps, the sampled local angles are 0, 12, 24, 36 and 48, giving factors
            // 1, 1, 0.75, 0.75 and 1.
            float localAngle = angle % 60;
            float factor = 0.75f;
            if (localAngle <= 12) {
                factor = 1;
            } else if (localAngle <= 20) {
                float x = (localAngle - 12) / 8;
                factor = 1 * (1 - x) + 0.75f * x;
            } else if (localAngle <= 40) {
                factor = 0.75f;
            } else if (localAngle <= 48) {
                float x = (localAngle - 60 + 20) / 8;
                factor = 0.75f * (1 - x) + 1 * x;
            } else {
                factor = 1;
            }
            // Using 90 - angle starts at the top and walks clockwise.
            verts[i * 2 + 0] = (float) Math.cos(Math.toRadians(90 - angle)) * factor;
            verts[i * 2 + 1] = factor * (float) Math.sin(Math.toRadians(90 - angle));
        }
        // The inner radius is 0.3125 of the unit outer radius. Inner vertices use the same angles
        // as outer ones.
        float rInner = 0.3125f;
        for (int i = 0; i < division; ++i) {
            float angle = (float) i / division * 360;
            verts[2 * division + (i * 2 + 0)] = (float) Math.cos(Math.toRadians(90 - angle)) * rInner;
            verts[2 * division + (i * 2 + 1)] = (float) Math.sin(Math.toRadians(90 - angle)) * rInner;
        }

        // The inner ring has the same angles as the outer. So no need to generate new angle indices.
        short inds[] = new short[2 * division + 2];
        // Alternating outer and inner vertices makes the strip form one quad per 12-degree
        // segment.
        for (int i = 0; i < division; i++) {
            inds[i * 2] = (short) i;
            inds[i * 2 + 1] = (short) (division + i);
        }
        // Closure of the loop.
        inds[inds.length - 2] = 0;
        // Repeating the first pair closes the loop: 62 indices for 30 segments.
        inds[inds.length - 1] = (short) division;
        uploadBuffers(verts, inds);
    }

    /**
     * Sets the ring color.
     *
     * @param color the new color
     */
    final synchronized void setColor(int color) {
        this.color = color;
    }

    @Override
    final void updateMatrix(Viewport viewport) {
        Matrix.setIdentityM(matrix, 0);
        // The centre sits y above the bottom edge, so the ring's lowest point touches the screen
        // bottom. Example: radius 56 and height 1000 give y = 0.056 and a centre at clip y -0.944.
        float y = (float) radius / viewport.height;
        // This equals radius / width, so both axes get the same pixel scale and the ring stays
        // circular.
        float x = y * viewport.height / viewport.width;
        Matrix.translateM(matrix, 0, 0, y - 1, 0);
        Matrix.scaleM(matrix, 0, x, y, 1);
    }

    @Override
    final void draw() {
        GLES20.glUseProgram(state.program);
        // setColor writes color from the touch thread, so the color is read under the same lock.
        synchronized (this) {
            GLES20.glUniform4f(state.colorUniform,
                    Color.red(color) / 255f,
                    Color.green(color) / 255f,
                    Color.blue(color) / 255f,
                    Color.alpha(color) / 255f);
        }
        super.draw();
    }
}
