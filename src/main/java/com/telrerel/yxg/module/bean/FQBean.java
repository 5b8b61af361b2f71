package com.telrerel.yxg.module.bean;

public class FQBean {
    //分笔图 点的值
    public double cashY;
    //分笔图 圆点x坐标
    public double circleX;
    //分笔图 缓存时间
    public long cacheTime;

    /**
     * The explicit false equals the default, so every new FQBean starts unchecked.
     */
    public boolean isChecked = false;
}
