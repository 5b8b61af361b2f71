// Stand-in for DanmakuFlameMaster (not served): the comment view's interface and click listener.
package master.flame.danmaku.controller;

import master.flame.danmaku.danmaku.model.IDanmakus;

public interface IDanmakuView {
    interface OnDanmakuClickListener {
        /** Comments under the tap; return true if handled. */
        boolean onDanmakuClick(IDanmakus danmakus);

        boolean onDanmakuLongClick(IDanmakus danmakus);

        /** A tap that hit no comment. */
        boolean onViewClick(IDanmakuView view);
    }

    IDanmakus getCurrentVisibleDanmakus();

    void setOnDanmakuClickListener(OnDanmakuClickListener listener);
}
