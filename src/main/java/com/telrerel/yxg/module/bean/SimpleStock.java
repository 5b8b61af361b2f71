/*
 * SymbolMark subclass whose three constructors all end in the last one, so pushType always becomes
 * 1. For example, new SimpleStock(7, 2) gives code "" and idtype 2, while new SimpleStock(7, "X")
 * gives idtype 1.
 */
package com.telrerel.yxg.module.bean;

/**
 * 内容: 简单股票对象
 */
public class SimpleStock extends SymbolMark {

    public static SimpleStock EMPTY = new SimpleStock(-1, "");

    public SimpleStock(int id, String code) {
        this(id, code, 1);
    }

    public SimpleStock(int id, int idtype) {
        this(id, "", idtype);
    }

    public SimpleStock(int id, String code, int idtype) {
        super(id, code);
        this.idtype = idtype;
        this.pushType = 1;
    }
}
