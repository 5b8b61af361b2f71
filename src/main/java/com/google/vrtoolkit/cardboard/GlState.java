package com.google.vrtoolkit.cardboard;

import android.opengl.GLES20;
import android.util.Log;

/**
 * The flat-color shader program the overlay shapes share, with its attribute and uniform
 * locations.
 */
final class GlState {
    private static final String VERTEX_SHADER =
            "uniform mat4 uMVPMatrix;\n"
                    + "attribute vec2 aPosition;\n"
                    + "void main() {\n"
                    + "  gl_Position = uMVPMatrix * vec4(aPosition, 0.0, 1.0);\n"
                    + "}\n";

    private static final String FRAGMENT_SHADER =
            "precision mediump float;\n"
                    + "uniform vec4 uColor;\n"
                    + "void main() {\n"
                    + "  gl_FragColor = uColor;\n"
                    + "}\n";

    /** The program, 0 until reset() has run. */
    int program;

    int positionAttrib = -1;

    int matrixUniform = -1;

    int colorUniform = -1;

    /**
     * Builds a new program and looks up its locations. Must be called on the GL thread, after the
     * context was (re)created.
     *
     * @throws RuntimeException when a shader does not compile or the program does not link
     */
    void reset() {
        int vertex = loadShader(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER);
        int fragment = loadShader(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER);
        program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vertex);
        GLES20.glAttachShader(program, fragment);
        GLES20.glLinkProgram(program);
        int[] status = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0);
        if (status[0] != GLES20.GL_TRUE) {
            String log = GLES20.glGetProgramInfoLog(program);
            GLES20.glDeleteProgram(program);
            program = 0;
            Log.e(SettingsButton.tag, "link: " + log);
            throw new RuntimeException("Could not link program: " + log);
        }
        positionAttrib = GLES20.glGetAttribLocation(program, "aPosition");
        matrixUniform = GLES20.glGetUniformLocation(program, "uMVPMatrix");
        colorUniform = GLES20.glGetUniformLocation(program, "uColor");
    }

    private static int loadShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] status = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
        if (status[0] == 0) {
            String log = GLES20.glGetShaderInfoLog(shader);
            GLES20.glDeleteShader(shader);
            Log.e(SettingsButton.tag, "compile: " + log);
            throw new RuntimeException("Could not compile shader " + type + ": " + log);
        }
        return shader;
    }
}
