package com.telrerel.yxg.callback;

import com.telrerel.yxg.module.bean.CourseVideoListBean;

import java.util.List;

/**
 * 获取视频目录回调监听
 */
public interface CourseFoldCallback {

    /**
     * 获取回调数据接口
     */
    void getCourseVideoFoldResult(List<CourseVideoListBean> beanList, int position, String foldId);
}
