/*
 * Notice page with a total; each notice keeps its text one level down, in content.content, beside
 * its creation time.
 */
package com.pelvador.vhss.data;

import java.util.List;

/**
 * 公告列表
 */
public class NoticeListInfoData {
    public int total;
    public List<Notice> list;

    public static class Notice {
        public Content content;
        public String created_at;
    }

    public static class Content {
        public String content;
    }
}
