package com.google.vrtoolkit.cardboard;

import android.opengl.GLES20;

import java.util.ArrayList;
import java.util.List;

/**
 * Shapes drawn together in one pass, sharing one position attribute.
 */
final class Batch {
    /** The shapes, drawn in list order. */
    final List<Shape> items = new ArrayList<>();

    private int positionAttrib = -1;

    private boolean built;

    void setPositionAttribute(int positionAttrib) {
        this.positionAttrib = positionAttrib;
    }

    /**
     * Enables the position attribute for the shapes. Must be called on the GL thread.
     */
    void build() {
        if (positionAttrib >= 0) {
            GLES20.glEnableVertexAttribArray(positionAttrib);
        }
        built = true;
    }

    /**
     * Draws every shape. Does nothing before build().
     */
    void draw() {
        if (!built) {
            return;
        }
        for (Shape shape : items) {
            shape.draw();
        }
    }
}
