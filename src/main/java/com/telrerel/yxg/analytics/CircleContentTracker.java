/*
 * Reports a content-publishing action as an operateContent event and adds only the optional
 * properties that contain text. The constructor refreshes the static content id, so creating a
 * tracker changes contentId for every other tracker as well.
 */
package com.telrerel.yxg.analytics;

import android.view.View;

import com.telrerel.lib_common.util.text.StringUtils;

public final class CircleContentTracker extends BaseTracker {

    public CircleContentTracker() {
        refreshContentId();
    }

    /**
     * 投顾圈发布内容事件
     *
     * @param contentId    内容id
     * @param operateType  内容发布方式
     * @param contentTitle 内容标题
     * @param circleName   所属圈子
     * @param talent       发文投顾
     * @param publishTime  发布时间
     * @param likeType     资讯标签
     * @param targetView   追踪控件
     */
    public final void trackPublishContent(final String contentId, final String operateType,
                                          final String contentTitle, final String circleName,
                                          final String talent, final String publishTime,
                                          final String likeType, final View targetView) {

        // Excluding the view from automatic click capture keeps one tap from being counted twice.
        if (targetView != null) {
            SensorsTracker.getInstance().setIgnoreViewClick(targetView);
        }
        // content_id is always sent, even when it is null or empty. Here the contentId parameter
        // shadows the shared static field.
        setProperty("content_id", contentId);
        if (!StringUtils.isEmpty(contentTitle)) {
            setProperty("content_title", contentTitle);
        }
        // No parameter has this name, so this is the shared static contentType. Its value is
        // whatever a caller last assigned.
        if (!StringUtils.isEmpty(contentType)) {
            setProperty("content_type", contentType);
        }
        if (!StringUtils.isEmpty(operateType)) {
            setProperty("operate_type", operateType);
        }
        if (!StringUtils.isEmpty(circleName)) {
            setProperty("circle_name", circleName);
        }
        if (!StringUtils.isEmpty(talent)) {
            setProperty("publish_teacher", talent);
        }
        if (!StringUtils.isEmpty(likeType)) {
            setProperty("like_type", likeType);
        }
        if (!StringUtils.isEmpty(publishTime)) {
            setProperty("publish_time", publishTime);
        }
        track("operateContent");
    }
}
