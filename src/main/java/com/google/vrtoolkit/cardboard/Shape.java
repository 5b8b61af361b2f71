package com.google.vrtoolkit.cardboard;

import android.opengl.GLES20;
import android.opengl.Matrix;
import android.util.Log;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

/**
 * Represents a filled 2D shape drawn as a triangle strip from a vertex and an
 * index buffer.
 */
class Shape {
    /** The vertex buffers of the shape. */
    protected int vertexBuffer = -1;
    /** The index list of the shape. */
    protected int indexBuffer = -1;
    /** The number of indices in the index list. */
    private int indexCount;

    /**
     * The matrix transform for this shape, applied to the geometry data.
     */
    protected float[] matrix = new float[16];

    /**
     * The state of the shapes.
     */
    protected GlState state;

    /**
     * Instantiates a new shape.
     */
    Shape(GlState state) {
        this.state = state;
    }

    /**
     * Computes the transformation matrix used by the shape for the given
     * viewport. The default implementation sets the identity matrix.
     *
     * @param viewport
     *            the viewport
     */
    void updateMatrix(Viewport viewport) {
        Matrix.setIdentityM(matrix, 0);
    }

    /**
     * Generates and binds the GL buffers for a shape.
     *
     * @param vertices vertex buffer
     * @param indices index buffer
     * @throws RuntimeException on OpenGL errors
     */
    final void uploadBuffers(float[] vertices, short[] indices) {
        // The vertex buffer.
        FloatBuffer vertexBuffers = ByteBuffer.allocateDirect(vertices.length * 4)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        ((Buffer) vertexBuffers.put(vertices)).position(0);

        // The index buffer.
        ShortBuffer bufs = ByteBuffer.allocateDirect(
                (indexCount = indices.length) * 4).order(ByteOrder.nativeOrder()).asShortBuffer();
        ((Buffer) bufs.put(indices)).position(0);

        // Generate the two buffers.
        int[] bffs = new int[2];
        // Each call replaces the stored buffer names with newly generated ones.
        GLES20.glGenBuffers(2, bffs, 0);
        vertexBuffer = bffs[0];
        indexBuffer = bffs[1];

        // Nuke previous errors.
        while (GLES20.glGetError() != 0) { }

        // Earlier errors were drained above, so the check below reports only these two uploads.
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, vertexBuffer);
        GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER,
                vertices.length * 4, vertexBuffers, GLES20.GL_STATIC_DRAW);

        GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, indexBuffer);
        GLES20.glBufferData(GLES20.GL_ELEMENT_ARRAY_BUFFER,
                indices.length * 4, bufs, GLES20.GL_STATIC_DRAW);

        int error = GLES20.glGetError();
        if (error != GLES20.GL_NO_ERROR) {
            String op = "genAndBindBuffers";
            Log.e(SettingsButton.tag, op + ": glError " + error);
            throw new RuntimeException(op + ": glError " + error);
        }
    }

    /**
     * Draws the shape. This method is called per-frame.
     */
    void draw() {
        // Depth testing and culling are off, so the 2D overlay draws regardless of depth or
        // triangle winding.
        GLES20.glDisable(GLES20.GL_DEPTH_TEST);
        GLES20.glDisable(GLES20.GL_CULL_FACE);

        GLES20.glUseProgram(state.program);
        // OpenGL ES 2.0 requires transpose to be false. android.opengl.Matrix is already
        // column-major, as GL expects.
        GLES20.glUniformMatrix4fv(state.matrixUniform, 1, false, matrix, 0);

        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER,
                vertexBuffer);
        // Each vertex is two floats, an 8-byte stride starting at offset 0 of the bound array
        // buffer.
        GLES20.glVertexAttribPointer(state.positionAttrib, 2, GLES20.GL_FLOAT,
                false, 8, 0);
        GLES20.glEnableVertexAttribArray(state.positionAttrib);

        GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, indexBuffer);
        // With an element buffer bound, the last argument is a byte offset into it.
        GLES20.glDrawElements(GLES20.GL_TRIANGLE_STRIP, indexCount, GLES20.GL_UNSIGNED_SHORT,
                0);
    }
}
