/*
 * Batches vote events per sender name and reports them in bursts. showZanLogic counts each voted
 * event in collectMap and, if no batch is pending, schedules the runnable 2.5 seconds later. The
 * runnable sends one delayed Handler message per name with a positive count, then subtracts what
 * it sent and reopens batching. The Handler passes each name and its count to
 * ZanCallback.onZanLogicResult.
 */
package com.telrerel.yxg.utils.manager;

import android.os.Handler;
import android.os.Message;

import com.telrerel.yxg.callback.ZanCallback;
import com.telrerel.yxg.module.bean.SenderBean;
import com.telrerel.yxg.module.bean.VoteMessageResponse;

import java.util.HashMap;
import java.util.Map;

public class ZanLogicPresenter {

    private boolean isBlock;
    private Map<String, Integer> collectMap = new HashMap<>();
    private Map<String, Integer> cacheMap = new HashMap<>();
    private final int MSG_WHAT = 10;
    private Handler mHander;
    private ZanCallback listener;

    public ZanLogicPresenter(ZanCallback listener) {
        // Handler() binds to the looper of the constructing thread, so the presenter must be
        // created on a thread that has one.
        mHander = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == MSG_WHAT) {
                    if (ZanLogicPresenter.this.listener != null) {
                        ZanLogicPresenter.this.listener.onZanLogicResult((String) msg.obj, msg.arg1);
                    }
                }
            }
        };
        this.listener = listener;
    }

    public void showZanLogic(VoteMessageResponse.VoteBean voteBean) {

        if (voteBean == null) {
            return;
        }

        SenderBean senderBean = voteBean.getTarget();

        // Events that are not voted, or that have no target, are ignored.
        if (senderBean != null && voteBean.isVoted()) {
            if (collectMap.get(senderBean.getName()) == null) {
                collectMap.put("" + senderBean.getName(), 1);
            } else {
                collectMap.put("" + senderBean.getName(), collectMap.get(senderBean.getName()) + 1);
            }

            // isBlock is true while a batch is scheduled, so further votes only add to the counts.
            if (isBlock) {
                return;
            }
            isBlock = !isBlock;
            mHander.postDelayed(runnable, 2500);
        }
    }

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            int count = 0;
            cacheMap.putAll(collectMap);
            for (String key : cacheMap.keySet()) {
                Integer value = cacheMap.get(key);
                if (value != null && value > 0) {
                    Message message = new Message();
                    message.what = MSG_WHAT;
                    message.obj = key;
                    message.arg1 = value;
                    // Messages are spaced 200 ms apart. For example, counts A=3 and B=1 give (A,3)
                    // at 200 ms and (B,1) at 400 ms, in HashMap iteration order.
                    mHander.sendMessageDelayed(message, count += 200);
                }
            }
            deleteMapData(collectMap, cacheMap);
            isBlock = !isBlock;
        }
    };

    /**
     * Each key in to was copied from from, so from.get is non-null here. The sent counts are
     * subtracted, which leaves zeros, and the snapshot is then cleared.
     */
    void deleteMapData(Map<String, Integer> from, Map<String, Integer> to) {
        for (String key : to.keySet()) {
            from.put(key, from.get(key) - to.get(key));
        }
        to.clear();
    }

    /**
     * 销毁
     */
    public void unRegister() {
        mHander.removeCallbacks(runnable);
        mHander.removeMessages(MSG_WHAT);
    }

}
