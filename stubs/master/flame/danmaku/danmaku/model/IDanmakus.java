// Stand-in for DanmakuFlameMaster (not served): a time-ordered set of comments.
package master.flame.danmaku.danmaku.model;

import java.util.Collection;

public interface IDanmakus {
    boolean addItem(BaseDanmaku item);

    boolean removeItem(BaseDanmaku item);

    BaseDanmaku first();

    BaseDanmaku last();

    Collection<BaseDanmaku> getCollection();

    int size();

    boolean isEmpty();

    void clear();
}
