/*
 * Serializable snapshot of short video page state: the bean list, a ShortVideoActivity.ListType
 * value and a position index, all public fields set by the constructor.
 */
package com.telrerel.yxg.module.bean;

import com.telrerel.yxg.view.activities.video.ShortVideoActivity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 内容: 短视频页状态bean
 */
public class ShortVideoState implements Serializable {
    /**
     * bean列表
     */
    public ArrayList<ShortVideoBean> beans;
    /**
     * 列表类型
     */
    public ShortVideoActivity.ListType status;
    /**
     * 短视频item索引值
     */
    public int position;

    /**
     * Stores the given list reference as is, without copying, so later changes to that list show
     * up here, and nothing checks position against the list size.
     */
    public ShortVideoState(ShortVideoActivity.ListType status, int position, ArrayList<ShortVideoBean> beans) {
        this.position = position;
        this.beans = beans;
        this.status = status;
    }
}
