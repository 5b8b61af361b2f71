/*
 * A plain holder of public news fields with no logic; every value is a String except the int id.
 */
package com.telrerel.yxg.module.bean.stock;

public class NewsContentBean {

    public int id;

    public String title;

    public String img;

    public String fontType;

    public String categoryId;

    public String type;

    public String content;

    public String readCount;

    public String time;

    public String categoryCode;

}
