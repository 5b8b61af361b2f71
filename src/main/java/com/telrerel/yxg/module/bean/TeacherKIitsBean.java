/*
 * Holds the kits list of TeacherKitsListBean items, returned and replaced as one reference.
 */
package com.telrerel.yxg.module.bean;

import java.util.List;

public class TeacherKIitsBean {

    private List<TeacherKitsListBean> kits;

    public List<TeacherKitsListBean> getKits() {
        return kits;
    }

    public void setKits(List<TeacherKitsListBean> kits) {
        this.kits = kits;
    }

}
