// Stand-in for DanmakuFlameMaster (not served): holds the drawing callback of DanmakuView.
package master.flame.danmaku.controller;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;

public class DrawHandler {
    public interface Callback {
        /** The parser's comments are loaded; start() may be called. */
        void prepared();

        /** Called on each frame with the current timeline. */
        void updateTimer(DanmakuTimer timer);

        /** A comment has just come on screen. */
        void danmakuShown(BaseDanmaku danmaku);

        /** Every comment added so far has left the screen. */
        void drawingFinished();
    }

    private DrawHandler() {
    }
}
