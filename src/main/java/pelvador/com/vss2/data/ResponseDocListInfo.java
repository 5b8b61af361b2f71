/*
 * Document-list reply: a total and the entries, with public fields named after the JSON keys so
 * Gson can fill them.
 */
package pelvador.com.vss2.data;

import java.util.List;

/**
 * 文档列表
 */
public class ResponseDocListInfo {
    public int total;
    public List<Doc> list;

    public static class Doc {
        public String paas_document_id;
        public String file_name;
        public String ext;
        public int page;
        public String created_at;
    }
}
