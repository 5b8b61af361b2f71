/*
 * Holds an integer total and a list of WebinarBaseInfoData entries.
 */
package com.pelvador.vhss.data;

import java.util.List;

/**
 * 活动列表
 */
public class WebinarinfoListData {
    public int total;
    public List<WebinarBaseInfoData> list;
}
