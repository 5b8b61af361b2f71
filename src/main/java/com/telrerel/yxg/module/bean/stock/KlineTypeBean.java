/*
 * Pairs a name with an int paraType, both set by the only constructor.
 */
package com.telrerel.yxg.module.bean.stock;

import java.io.Serializable;

/**
 * k线类型数据
 */
public class KlineTypeBean implements Serializable{

    public String name;
    public int paraType;

    public KlineTypeBean(String name, int paraType) {
        this.name = name;
        this.paraType = paraType;
    }
}
