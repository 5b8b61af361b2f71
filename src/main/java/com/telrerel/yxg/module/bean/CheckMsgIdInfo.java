/*
 * Sorts message ids into three lists: passed, failed and deleted. Each is a List<Integer> that
 * stays null until it is set.
 */
package com.telrerel.yxg.module.bean;

import java.util.List;

public class CheckMsgIdInfo {
    /**
     * The elements are boxed Integers, so == only matches reliably inside the cached range
     * -128..127. Compare ids with equals.
     */
    private List<Integer> passMsgIdList;
    private List<Integer> failMsgIdList;
    private List<Integer> delMsgIdList;

    public List<Integer> getPassMsgIdList() {
        return passMsgIdList;
    }

    public void setPassMsgIdList(List<Integer> passMsgIdList) {
        this.passMsgIdList = passMsgIdList;
    }

    public List<Integer> getFailMsgIdList() {
        return failMsgIdList;
    }

    public void setFailMsgIdList(List<Integer> failMsgIdList) {
        this.failMsgIdList = failMsgIdList;
    }

    public List<Integer> getDelMsgIdList() {
        return delMsgIdList;
    }

    public void setDelMsgIdList(List<Integer> delMsgIdList) {
        this.delMsgIdList = delMsgIdList;
    }
}
