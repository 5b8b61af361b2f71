// Stand-in for Matisse 0.5 (not served): the image loader the picker would use for thumbnails. The
// stand-in uses the system picker, which loads its own.
package com.zhihu.matisse.engine;

public interface ImageEngine {
}
