// Stand-in for DanmakuFlameMaster (not served): sets a comment's text.
package master.flame.danmaku.danmaku.util;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public class DanmakuUtils {
    /** Sets the text; text written with "/n" is split into lines there. */
    public static void fillText(BaseDanmaku danmaku, CharSequence text) {
        danmaku.text = text;
        if (text != null && text.toString().contains("/n")) {
            String[] lines = text.toString().split("/n", -1);
            if (lines.length > 1) {
                danmaku.lines = lines;
            }
        }
    }
}
