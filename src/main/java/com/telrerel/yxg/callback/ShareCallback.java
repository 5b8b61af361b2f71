package com.telrerel.yxg.callback;

import android.content.Context;

/**
 * 分享回调接口
 * 用于处理分享相关的回调操作
 * 
 */
public interface ShareCallback {
    /**
     * 分享内容
     * 
     * @param title 标题
     * @param content 内容
     */
    void shareContent(String title, String content);

    /**
     * 打开分享对话框
     * 
     * @param context 上下文
     * @param content 内容
     */
    void openShareDialog(Context context, String content);

    /**
     * 打开分享对话框
     * 
     * @param context 上下文
     * @param title 标题
     * @param content 内容
     */
    void openShareDialogWithTitle(Context context, String title, String content);
}
