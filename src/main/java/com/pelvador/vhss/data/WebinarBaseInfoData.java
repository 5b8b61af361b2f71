/*
 * Summary of one webinar as listed in WebinarinfoListData: id, subject, status, type and mode
 * flags.
 */
package com.pelvador.vhss.data;

/**
 * 活动基础信息
 */
public class WebinarBaseInfoData {
    public String id;
    public String subject;
    public int status;
    public int webinar_show_type;
    public String webinar_type;
    public int inav_num;
    public int is_director;
    public int no_delay_webinar;
}
