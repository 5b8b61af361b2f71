/*
 * Holds a read-only list of ColumnsBean entries that stays null until it is filled.
 */
package com.telrerel.yxg.module.bean;

import java.io.Serializable;
import java.util.List;

public class VideoCollectionBean implements Serializable {

    private List<ColumnsBean> columns;

    public List<ColumnsBean> getColumns() {
        return columns;
    }
}
