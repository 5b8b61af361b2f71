/*
 * Holds dialog settings: a cancelable flag, a message string and the final Context given to the
 * constructor, but it builds no dialog itself.
 */
package com.telrerel.yxg.view.dialog;

import android.content.Context;

/**
 * 封装dialog 配置
 */
public final class DialogConfig {

    public static final class DialogConfigBuilder {
        /**
         * 设置不能取消
         */
        public boolean cancelable;
        /**
         * 内容
         */
        public String message;
        public final Context context;

        public DialogConfigBuilder(Context context) {
            this.context = context;
        }
    }
}
