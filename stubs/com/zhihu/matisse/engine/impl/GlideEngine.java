// Stand-in for Matisse 0.5 (not served): the Glide image loader choice for the picker.
package com.zhihu.matisse.engine.impl;

import com.zhihu.matisse.engine.ImageEngine;

public class GlideEngine implements ImageEngine {
}
