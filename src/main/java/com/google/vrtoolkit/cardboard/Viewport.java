package com.google.vrtoolkit.cardboard;

/**
 * A rectangle of the GL surface, in pixels.
 */
final class Viewport {
    int x;

    int y;

    int width;

    int height;

    /**
     * Sets the rectangle.
     */
    void setViewport(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}
