/*
 * Delivers the loaded list of teacher kits list beans in one call.
 */
package com.telrerel.yxg.callback;

import com.telrerel.yxg.module.bean.TeacherKitsListBean;

import java.util.List;

public interface TeacherKitsCallback {

    void onTeacherKits(List<TeacherKitsListBean> objects);
}
