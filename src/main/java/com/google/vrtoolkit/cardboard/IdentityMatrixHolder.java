/*
 * Owns a 16-float OpenGL matrix that is set to identity once, at construction.
 */
package com.google.vrtoolkit.cardboard;

import android.opengl.Matrix;

public final class IdentityMatrixHolder {
    final float[] matrix = new float[16];

    public IdentityMatrixHolder() {
        Matrix.setIdentityM(matrix, 0);
    }
}
