/*
 * Holds a code and name pair plus two lists of XueGuanBean.XueguanListBean.Tab entries, each
 * reached through a getter and setter with no checks.
 */
package com.telrerel.yxg.module.bean;

import java.util.ArrayList;

public class BindXueGuanBean {
    private String xueguanCode;

    private String xueguanName;

    /**
     * Neither list is created here, so both stay null until set; the setters keep the passed
     * reference, so later changes by a caller show in this bean.
     */
    private ArrayList<XueGuanBean.XueguanListBean.Tab> index_tab_list;

    private ArrayList<XueGuanBean.XueguanListBean.Tab> collection_tab_list;

    public String getXueguanCode() {
        return xueguanCode;
    }

    public void setXueguanCode(String xueguanCode) {
        this.xueguanCode = xueguanCode;
    }

    public String getXueguanName() {
        return xueguanName;
    }

    public void setXueguanName(String xueguanName) {
        this.xueguanName = xueguanName;
    }

    public ArrayList<XueGuanBean.XueguanListBean.Tab> getIndex_tab_list() {
        return index_tab_list;
    }

    public void setIndex_tab_list(ArrayList<XueGuanBean.XueguanListBean.Tab> index_tab_list) {
        this.index_tab_list = index_tab_list;
    }

    public ArrayList<XueGuanBean.XueguanListBean.Tab> getCollection_tab_list() {
        return collection_tab_list;
    }

    public void setCollection_tab_list(ArrayList<XueGuanBean.XueguanListBean.Tab> collection_tab_list) {
        this.collection_tab_list = collection_tab_list;
    }
}
