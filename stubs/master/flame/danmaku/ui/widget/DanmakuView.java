// Stand-in for DanmakuFlameMaster (not served): a transparent view that shows the comments added to
// it at their time on its own timeline, scrolling them across (or holding them at the top/bottom)
// in free rows, and reports taps on a shown comment.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.IDisplayer;
import master.flame.danmaku.danmaku.model.android.BaseCacheStuffer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DanmakuView extends View implements IDanmakuView {

    /** A comment on screen: its row and where it is drawn. */
    private static final class Shown {
        final BaseDanmaku danmaku;
        int row;
        float x;
        float y;

        Shown(BaseDanmaku danmaku) {
            this.danmaku = danmaku;
        }
    }

    private final TextPaint mPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private final DanmakuTimer mTimer = new DanmakuTimer();
    private final Danmakus mPending = new Danmakus();
    private final List<Shown> mShown = new ArrayList<>();
    private final GestureDetector mGestureDetector;
    private DanmakuContext mContext;
    private DrawHandler.Callback mCallback;
    private OnDanmakuClickListener mClickListener;
    private boolean mPrepared;
    private boolean mStarted;
    private boolean mPaused;
    private boolean mDanmakusVisible = true;
    private boolean mDrawingCache;
    private boolean mAnyShown;
    private long mBaseUptime;

    private final IDisplayer mDisplayer = new IDisplayer() {
        @Override
        public float getDensity() {
            return getResources().getDisplayMetrics().density;
        }

        @Override
        public int getWidth() {
            return DanmakuView.this.getWidth();
        }

        @Override
        public int getHeight() {
            return DanmakuView.this.getHeight();
        }
    };

    public DanmakuView(Context context) {
        this(context, null);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (mClickListener == null) {
                    return false;
                }
                IDanmakus hits = hitTest(e.getX(), e.getY());
                if (!hits.isEmpty() && mClickListener.onDanmakuClick(hits)) {
                    return true;
                }
                return mClickListener.onViewClick(DanmakuView.this);
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (mClickListener != null) {
                    IDanmakus hits = hitTest(e.getX(), e.getY());
                    if (!hits.isEmpty()) {
                        mClickListener.onDanmakuLongClick(hits);
                    }
                }
            }
        });
    }

    // ---- setup ----

    /** Parses the parser's comments with this context, then calls Callback.prepared(). */
    public void prepare(BaseDanmakuParser parser, DanmakuContext config) {
        mContext = config != null ? config : DanmakuContext.create();
        // The parser runs here on the calling thread and only prepared() is posted; the library's
        // DanmakuView parses on its drawing handler's thread.
        if (parser != null) {
            parser.setConfig(mContext).setDisplayer(mDisplayer).setTimer(mTimer);
            IDanmakus parsed = parser.getDanmakus();
            if (parsed != null) {
                for (BaseDanmaku d : parsed.getCollection()) {
                    mPending.addItem(d);
                }
            }
        }
        post(() -> {
            mPrepared = true;
            if (mCallback != null) {
                mCallback.prepared();
            }
        });
    }

    public boolean isPrepared() {
        return mPrepared;
    }

    public void enableDanmakuDrawingCache(boolean enable) {
        // Only recorded: drawing here never uses a bitmap cache, whereas the library draws
        // comments from cached bitmaps when this is enabled.
        mDrawingCache = enable;
    }

    public void setCallback(DrawHandler.Callback callback) {
        mCallback = callback;
    }

    @Override
    public void setOnDanmakuClickListener(OnDanmakuClickListener listener) {
        mClickListener = listener;
        setClickable(listener != null);
    }

    // ---- timeline ----

    public void start() {
        start(0);
    }

    public void start(long position) {
        mBaseUptime = SystemClock.uptimeMillis() - position;
        mTimer.update(position);
        mStarted = true;
        mPaused = false;
        postInvalidateOnAnimation();
    }

    public void pause() {
        if (mStarted && !mPaused) {
            mTimer.update(SystemClock.uptimeMillis() - mBaseUptime);
            mPaused = true;
        }
    }

    public void resume() {
        if (mStarted && mPaused) {
            mBaseUptime = SystemClock.uptimeMillis() - mTimer.currMillisecond;
            mPaused = false;
            postInvalidateOnAnimation();
        }
    }

    public boolean isPaused() {
        return mPaused;
    }

    public void stop() {
        mStarted = false;
        removeAllDanmakus(true);
    }

    public void release() {
        stop();
    }

    /** The current timeline position in ms. */
    public long getCurrentTime() {
        if (mStarted && !mPaused) {
            mTimer.update(SystemClock.uptimeMillis() - mBaseUptime);
        }
        return mTimer.currMillisecond;
    }

    // ---- comments ----

    public void addDanmaku(BaseDanmaku item) {
        mPending.addItem(item);
        postInvalidateOnAnimation();
    }

    public void removeAllDanmakus(boolean isClearDanmakusOnScreen) {
        mPending.clear();
        if (isClearDanmakusOnScreen) {
            for (Shown s : mShown) {
                stuffer().releaseResource(s.danmaku);
            }
            mShown.clear();
        }
        invalidate();
    }

    /** Comments keep moving while hidden; show() makes them visible again. */
    public void show() {
        mDanmakusVisible = true;
        invalidate();
    }

    public void hide() {
        mDanmakusVisible = false;
        invalidate();
    }

    @Override
    public IDanmakus getCurrentVisibleDanmakus() {
        Danmakus result = new Danmakus();
        for (Shown s : mShown) {
            result.addItem(s.danmaku);
        }
        return result;
    }

    private IDanmakus hitTest(float x, float y) {
        Danmakus result = new Danmakus();
        if (!mDanmakusVisible) {
            return result;
        }
        for (Shown s : mShown) {
            if (x >= s.x && x <= s.x + s.danmaku.paintWidth && y >= s.y && y <= s.y + s.danmaku.paintHeight) {
                result.addItem(s.danmaku);
            }
        }
        return result;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mClickListener == null) {
            return super.onTouchEvent(event);
        }
        return mGestureDetector.onTouchEvent(event);
    }

    // ---- drawing ----

    private BaseCacheStuffer stuffer() {
        return mContext != null ? mContext.cacheStuffer : DanmakuContext.create().cacheStuffer;
    }

    private float scale() {
        return mContext != null ? mContext.scaleTextSize : 1f;
    }

    private void measure(BaseDanmaku d) {
        mPaint.setTextSize((d.textSize > 0 ? d.textSize : 25 * mDisplayer.getDensity()) * scale());
        mPaint.setColor(d.textColor);
        stuffer().prepare(d, false);
        stuffer().measure(d, mPaint, false);
    }

    /** The first row in which the new comment won't run into the comment ahead of it. */
    private int pickRow(BaseDanmaku d, float rowHeight) {
        int maxRows = Math.max(1, (int) (getHeight() / Math.max(1f, rowHeight)));
        Integer limit = mContext != null ? mContext.maximumLines.get(d.getType()) : null;
        if (limit != null && limit > 0) {
            maxRows = Math.min(maxRows, limit);
        }
        for (int row = 0; row < maxRows; row++) {
            boolean free = true;
            for (Shown s : mShown) {
                if (s.row == row && s.danmaku.getType() == d.getType()
                        && (!d.isScroll() || s.x + s.danmaku.paintWidth > getWidth())) {
                    free = false;
                    break;
                }
            }
            if (free) {
                return row;
            }
        }
        return -1;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!mStarted) {
            return;
        }
        long now = getCurrentTime();
        int width = getWidth();
        // comments whose time has come
        while (!mPending.isEmpty() && mPending.first().getTime() <= now) {
            BaseDanmaku d = mPending.first();
            if (now - d.getTime() > d.duration) {
                mPending.removeItem(d);
                continue;
            }
            measure(d);
            int row = pickRow(d, d.paintHeight);
            if (row < 0) {
                break;
            }
            mPending.removeItem(d);
            Shown s = new Shown(d);
            s.row = row;
            mShown.add(s);
            mAnyShown = true;
            if (mCallback != null) {
                mCallback.danmakuShown(d);
            }
        }
        Iterator<Shown> it = mShown.iterator();
        // Only the stroke style is drawn, with the paint's current stroke width since
        // danmakuStyleValues is never read; shadow and projection styles, which the library draws,
        // show plain text here.
        boolean stroke = mContext != null && mContext.danmakuStyle == IDisplayer.DANMAKU_STYLE_STROKEN;
        while (it.hasNext()) {
            Shown s = it.next();
            BaseDanmaku d = s.danmaku;
            float progress = (now - d.getTime()) / (float) d.duration;
            if (progress > 1f) {
                it.remove();
                stuffer().releaseResource(d);
                continue;
            }
            float travel = (width + d.paintWidth) * progress;
            if (d.getType() == BaseDanmaku.TYPE_SCROLL_RL) {
                s.x = width - travel;
            } else if (d.getType() == BaseDanmaku.TYPE_SCROLL_LR) {
                s.x = travel - d.paintWidth;
            } else {
                s.x = (width - d.paintWidth) / 2;
            }
            s.y = d.getType() == BaseDanmaku.TYPE_FIX_BOTTOM
                    ? getHeight() - (s.row + 1) * d.paintHeight : s.row * d.paintHeight;
            if (mDanmakusVisible) {
                mPaint.setTextSize((d.textSize > 0 ? d.textSize : 25 * mDisplayer.getDensity()) * scale());
                mPaint.setColor(d.textColor);
                canvas.save();
                canvas.translate(s.x, s.y);
                stuffer().drawDanmaku(d, canvas, 0, 0, mPaint, stroke);
                canvas.restore();
            }
        }
        if (mCallback != null) {
            mCallback.updateTimer(mTimer);
            if (mAnyShown && mShown.isEmpty() && mPending.isEmpty()) {
                mAnyShown = false;
                mCallback.drawingFinished();
            }
        }
        if (!mPaused && (!mShown.isEmpty() || !mPending.isEmpty())) {
            postInvalidateOnAnimation();
        }
    }
}
