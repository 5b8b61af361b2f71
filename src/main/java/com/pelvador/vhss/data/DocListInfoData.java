/*
 * Document page that Gson fills: a total plus each document's id, file name, extension, page
 * count, status and creation time.
 */
package com.pelvador.vhss.data;

import java.util.List;

/**
 * 文档列表
 */
public class DocListInfoData {
    public int total;
    public List<Doc> list;

    public static class Doc {
        public String document_id;
        public String file_name;
        public String ext;
        public int page;
        public int status;
        public String created_at;
    }
}
