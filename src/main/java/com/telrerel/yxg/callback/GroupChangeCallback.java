package com.telrerel.yxg.callback;

import com.telrerel.yxg.module.bean.MyGroupsBean;

/**
 * 组更改回调接口
 * 用于管理组的添加、移除和变更操作
 * 
 */
public interface GroupChangeCallback {
    /**
     * 添加新组
     * 
     * @param mMyGroupsBean 组Bean
     */
    void addGroup(MyGroupsBean mMyGroupsBean);

    /**
     * 移除指定组
     * 
     * @param groupId 组ID
     */
    void removeGroup(Integer groupId);

    /**
     * 变更组信息
     * 
     * @param changeGroup 组Bean
     */
    void changeGroup(MyGroupsBean changeGroup);
}
