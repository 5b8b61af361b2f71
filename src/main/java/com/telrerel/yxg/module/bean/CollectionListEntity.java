/*
 * Wraps a list of CollectionListBean entries on top of EntityBase and defines six shared string
 * labels.
 */
package com.telrerel.yxg.module.bean;

import com.telrerel.yxg.module.base.EntityBase;

import java.util.ArrayList;
import java.util.List;

public class CollectionListEntity extends EntityBase {

    /**
     * Starting with an empty ArrayList means getData returns an empty list rather than null,
     * unless setData is given null.
     */
    private List<CollectionListBean> data = new ArrayList<>();

    public List<CollectionListBean> getData() {
        return data;
    }

    public void setData(List<CollectionListBean> data) {
        this.data = data;
    }

    /**
     * No code in this class reads these constants; they give callers one shared spelling for each
     * label.
     */
    public static final String TEXT = "text";
    public static final String PDF = "pdf";
    public static final String IMAGE = "image";
    public static final String VIDEO = "video";
    public static final String NEWS = "news";
    public static final String MODULE = "module";
}
