/*
 * Queues vote messages for animation as groups, matched by the emoji name and target name of each
 * group's first bean. setAnimatorMsg merges a new batch into the first group whose head matches,
 * or adds it as a new group, and getAnimatorMsg reads the front group without removing it. In
 * landscape mode a match with the front group does not end the scan, and a batch matching nothing
 * goes to the front instead of the back.
 */
package com.telrerel.yxg.utils;

import com.telrerel.lib_common.util.check.EmptyCheckUtil;
import com.telrerel.yxg.module.bean.VoteMessageResponse;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AnimatorQueueUtils {

    /**
     * Each inner list is the caller's own list, stored as is; later matching batches are added
     * into that same list.
     */
    public List<List<VoteMessageResponse.VoteBean>> voteList = new CopyOnWriteArrayList<>();

    public void setAnimatorMsg(List<VoteMessageResponse.VoteBean> dataList, boolean isLandscape) {
        if (EmptyCheckUtil.isEmpty(dataList)) {
            return;
        }
        VoteMessageResponse.VoteBean voteBean = dataList.get(0);
        if (EmptyCheckUtil.isEmpty(voteBean) ||
                EmptyCheckUtil.isEmpty(voteBean.getCurrEmoji()) ||
                EmptyCheckUtil.isEmpty(voteBean.getCurrEmoji().getEmojiName()) ||
                EmptyCheckUtil.isEmpty(voteBean.getTarget())) {
            return;
        }
        boolean isAdd = false;
        // true only when the message was merged into a matching group and the scan stopped there
        boolean isCon = false;
        for (int i = 0; i < voteList.size(); i++) {
            // An empty group ends the scan, so groups after it are never compared and the batch is
            // added as a new group.
            if (EmptyCheckUtil.isEmpty(voteList.get(i))) {
                break;
            }
            VoteMessageResponse.VoteBean voteBean1 = voteList.get(i).get(0);
            if (EmptyCheckUtil.isEmpty(voteBean1) ||
                    EmptyCheckUtil.isEmpty(voteBean1.getCurrEmoji()) ||
                    EmptyCheckUtil.isEmpty(voteBean1.getCurrEmoji().getEmojiName()) ||
                    EmptyCheckUtil.isEmpty(voteBean1.getTarget())) {
                continue;
            }
            // A landscape merge into the front group sets isAdd but lets the scan go on.
            if (isLandscape && i == 0 &&
                    voteBean1.getCurrEmoji().getEmojiName().equals(voteBean.getCurrEmoji().getEmojiName()) &&
                    voteBean1.getTarget().getName().equals(voteBean.getTarget().getName())) {
                voteList.get(i).addAll(dataList);
                isAdd = true;
            } else if (voteBean1.getCurrEmoji().getEmojiName().equals(voteBean.getCurrEmoji().getEmojiName()) &&
                    voteBean1.getTarget().getName().equals(voteBean.getTarget().getName())) {
                // In portrait, a queue of [[A→x]] and a batch [A→x] give [[A→x, A→x]]; a batch
                // [B→x] becomes a second group instead.
                voteList.get(i).addAll(dataList);
                isCon = true;
                break;
            }
        }
        if (isLandscape && !isAdd && !isCon) {
            voteList.add(0, dataList);
            return;
        }
        if (!isCon) {
            voteList.add(dataList);
        }
    }

    /**
     * Returns null when the queue is empty; the front group stays queued after being read.
     */
    public List<VoteMessageResponse.VoteBean> getAnimatorMsg() {
        if (EmptyCheckUtil.isEmpty(voteList)) {
            return null;
        }
        return voteList.get(0);
    }



}
