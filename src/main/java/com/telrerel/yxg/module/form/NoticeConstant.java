/*
 * String constants used as keys for two kinds of notice.
 */
package com.telrerel.yxg.module.form;

public class NoticeConstant {

    public static final String VISIT_CALL_NOTICE = "visitCallNotice";

    //首页公告
    public static final String INDEX_BOTTOM_NOTICE = "indexBottomNotice";

}
