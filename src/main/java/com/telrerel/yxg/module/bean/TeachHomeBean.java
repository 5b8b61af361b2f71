/*
 * Pairs a TeacherBean with a XueGuanBean.XueguanListBean; the accessors for xueguan_info carry a
 * different name, so field-based binding sees xueguan_info.
 */
package com.telrerel.yxg.module.bean;

public class TeachHomeBean {

    private TeacherBean teacher;
    private XueGuanBean.XueguanListBean xueguan_info;

    public TeacherBean getTeacher() {
        return teacher;
    }

    public void setTeacher(TeacherBean teacher) {
        this.teacher = teacher;
    }

    public XueGuanBean.XueguanListBean getXueguanListBean() {
        return xueguan_info;
    }

    public void setXueguanListBean(XueGuanBean.XueguanListBean xueguan_info) {
        this.xueguan_info = xueguan_info;
    }

}
