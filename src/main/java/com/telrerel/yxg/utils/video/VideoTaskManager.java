/*
 * Queues video owners and initialises their video data with PelvadorSDK one at a time through a
 * single shared instance. postTask queues an owner, at the front when isNext is set, and starts
 * work at once if nothing is in progress; handlerTask takes the first owner and calls initWatch,
 * whose callback either saves the result on the owner or re-queues it once on error. isInitIng
 * stays true until an INIT_VIDEO_DONE message, sent by dealNextTask, finds the queue empty, so
 * after a success the next owner starts only when dealNextTask is called. destroy clears the
 * queue, the failure set and pending messages.
 */
package com.telrerel.yxg.utils.video;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.yxg.view.fragment.shortvideo.ShortVideoListFragment;
import com.pelvador.business.PelvadorSDK;
import com.pelvador.business.data.WebinarInfo;
import com.pelvador.business.data.source.WebinarInfoDataSource;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.Random;

/**
 * @Description 视频播放任务管理
 */
public class VideoTaskManager implements Handler.Callback {
    /**
     * Message code that dealNextTask posts to advance the queue on the main thread.
     */
    private static final int INIT_VIDEO_DONE = 1;
    private Handler taskHandler;
    /**
     * Pending owners in run order; postTask keeps at most one entry per owner through its contains
     * check.
     */
    private LinkedList<VideoOwner> runTask = new LinkedList<>();
    /**
     * Owners whose last initialisation failed once; a second failure drops them from the queue.
     */
    private HashSet<VideoOwner> failedOnce = new HashSet<>();
    /**
     * True from the start of handlerTask until an advance message finds the queue empty or destroy
     * runs; while true, postTask only queues.
     */
    private volatile boolean isInitIng = false;

    public static VideoTaskManager getInstance() {
        return Holder.INSTANCE;
    }

    private VideoTaskManager() {
        // Bound to the main looper, so advances requested through dealNextTask run on the main
        // thread whichever thread calls it.
        taskHandler = new Handler(Looper.getMainLooper(), this);
    }

    /**
     * The JVM creates INSTANCE on first use of Holder, so getInstance is lazy without explicit
     * locking.
     */
    static class Holder {
        private static final VideoTaskManager INSTANCE = new VideoTaskManager();

        private Holder() {
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == INIT_VIDEO_DONE) {
            if (!runTask.isEmpty()) {
                handlerTask();
            } else {
                isInitIng = false;
            }
        }
        // Returning false lets the Handler also run its own handleMessage, which does nothing for
        // a plain Handler.
        return false;
    }

    /**
     * description: 处理下一个视频任务
     */
    public void dealNextTask() {
        taskHandler.sendMessage(Message.obtain(taskHandler, INIT_VIDEO_DONE));
    }

    /**
     * description: 移除任务
     */
    public void removeTask(VideoTaskManager.VideoOwner videoOwner) {
        // Removing the owner from failedOnce too means a later postTask gives it a fresh retry.
        runTask.remove(videoOwner);
        failedOnce.remove(videoOwner);
    }

    private void handlerTask() {
        isInitIng = true;
        // Both callers ensure the queue is non-empty: postTask has just added an owner and
        // handleMessage checks first.
        final VideoTaskManager.VideoOwner videoOwner = runTask.pollFirst();
        // This log cast requires every queued owner to be a ShortVideoListFragment.
        LogUtils.debug("shortVideofragment", "开始处理" + ((ShortVideoListFragment) videoOwner).title);
        String videoId = videoOwner.getVideoId();
        // nextInt gives 0 to 999999998; values under 100000000 are raised by that amount, so the
        // id always has nine digits, e.g. 42 becomes 100000042.
        int i = new Random().nextInt(999999999);
        if (i < 100000000) {
            i += 100000000;
        }
        PelvadorSDK.initWatch(videoId,
                i + "@qq.com",
                Build.BRAND + "手机用户",
                "",
                4,
                new WebinarInfoDataSource.LoadWebinarInfoCallback() {

                    @Override
                    public void onWebinarInfoLoaded(String inZoneId, WebinarInfo inWebinarInfo) {
                        LogUtils.debug("shortVideofragment", ((ShortVideoListFragment) videoOwner).title +
                                "信息加载完成，准备初始化callback");
                        // Success clears any earlier failure mark; this path does not advance the
                        // queue itself.
                        failedOnce.remove(videoOwner);
                        videoOwner.saveInfo(inWebinarInfo);
                    }

                    @Override
                    public void onError(int inErrorCode, String inErrorMsg) {
                        // The failed owner goes to the back after its first failure, so other
                        // queued owners run first; after a second failure it is not queued again.
                        if (failedOnce.add(videoOwner)) {
                            runTask.addLast(videoOwner);
                        } else {
                            failedOnce.remove(videoOwner);
                        }
                        // Advancing after an error keeps the queue moving even when this owner was
                        // dropped.
                        dealNextTask();
                        LogUtils.error("shortVideofragment", inErrorCode + ((ShortVideoListFragment) videoOwner).title + "错误信息" + inErrorMsg);
                    }
                });
    }

    /**
     * description: 添加视频任务
     */
    public void postTask(VideoTaskManager.VideoOwner videoOwner, boolean isNext) {
        // A duplicate post is ignored even with isNext, so an already queued owner is not moved
        // forward.
        if (runTask.contains(videoOwner)) {
            return;
        }
        if (isNext) {
            runTask.addFirst(videoOwner);
        } else {
            runTask.addLast(videoOwner);
        }
        if (!isInitIng) {
            handlerTask();
        }
    }

    /**
     * description: 销毁
     */
    public void destroy() {
        // removeCallbacksAndMessages(null) discards a pending advance message, so none runs after
        // the queue is cleared.
        isInitIng = false;
        taskHandler.removeCallbacksAndMessages(null);
        runTask.clear();
        failedOnce.clear();
    }

    /**
     * description: 实现此接口并添加到队列才有资格获取任务，具体实现可用fragment或activity等具备生命周期的对象
     */
    public interface VideoOwner {
        /**
         * description: 获取videoId
         */
        public String getVideoId();

        /**
         * description: 信息保存
         */
        public void saveInfo(WebinarInfo inWebinarInfo);

        /**
         * description: 更新数据
         */
        public void updateProgress();
    }

}
