// Stand-in for DanmakuFlameMaster (not served): one comment, with its type, time on the timeline,
// text and style, and the size measured for drawing.
package master.flame.danmaku.danmaku.model;

public class BaseDanmaku {
    /** Scrolls from right to left. */
    public static final int TYPE_SCROLL_RL = 1;
    /** Stays at the bottom. */
    public static final int TYPE_FIX_BOTTOM = 4;
    /** Stays at the top. */
    public static final int TYPE_FIX_TOP = 5;
    /** Scrolls from left to right. */
    public static final int TYPE_SCROLL_LR = 6;
    public static final int TYPE_SPECIAL = 7;

    private final int type;
    private long time;
    public CharSequence text;
    public String[] lines;
    public int padding = 0;
    public float textSize = -1;
    public int textColor;
    public int textShadowColor;
    public byte priority = 0;
    public boolean isLive;
    public int userId = 0;
    public Object tag;
    public float paintWidth = -1;
    public float paintHeight = -1;
    public int index;
    /** How long the comment stays on screen, in ms. */
    public long duration = 3800;
    protected DanmakuTimer mTimer;

    public BaseDanmaku(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void setTimer(DanmakuTimer timer) {
        mTimer = timer;
    }

    public DanmakuTimer getTimer() {
        return mTimer;
    }

    public boolean isScroll() {
        return type == TYPE_SCROLL_RL || type == TYPE_SCROLL_LR;
    }
}
