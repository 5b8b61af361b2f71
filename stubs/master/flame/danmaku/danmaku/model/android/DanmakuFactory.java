// Stand-in for DanmakuFlameMaster (not served): makes comments of a type for a DanmakuContext.
package master.flame.danmaku.danmaku.model.android;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public class DanmakuFactory {
    private final DanmakuContext context;

    DanmakuFactory(DanmakuContext context) {
        this.context = context;
    }

    public BaseDanmaku createDanmaku(int type) {
        return createDanmaku(type, context);
    }

    /** A new comment of this type, or null for a type that is not supported. */
    public BaseDanmaku createDanmaku(int type, DanmakuContext config) {
        switch (type) {
            case BaseDanmaku.TYPE_SCROLL_RL:
            case BaseDanmaku.TYPE_SCROLL_LR:
            case BaseDanmaku.TYPE_FIX_TOP:
            case BaseDanmaku.TYPE_FIX_BOTTOM:
                BaseDanmaku danmaku = new BaseDanmaku(type);
                DanmakuContext c = config != null ? config : context;
                danmaku.duration = (long) (3800 / c.scrollSpeedFactor);
                return danmaku;
            default:
                return null;
        }
    }
}
