/*
 * Receives a Result wrapping the video collection bean from a load.
 */
package com.telrerel.yxg.callback;

import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.VideoCollectionBean;

public interface VideoCollectionCallback {
    void setData(Result<VideoCollectionBean> result);
}
