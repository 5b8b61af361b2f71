/*
 * Label list with a total count; each label has an id and a name.
 */
package com.pelvador.vhss.data;

import java.util.List;

/**
 * 标签列表
 */
public class LabelListInfoData {
    public int total;
    public List<Label> list;

    public static class Label {
        public String label_id;
        public String name;
    }
}
