/*
 * Delivers the loaded list of course video entries in a single call.
 */
package com.telrerel.yxg.callback;

import com.telrerel.yxg.module.bean.CourseVideoListBean;

import java.util.List;

/**
 * 获取视频内容回调监听
 */
public interface CourseContentCallback {

    void getCourseVideoContentResult(List<CourseVideoListBean> beanList);

}
