package com.telrerel.yxg.module.form;

import com.telrerel.yxg.module.base.BaseApiForm;

import java.util.List;

/**
 * 获取权限查询调用接口的权限代码
 */
public class AccessPermissionForm extends BaseApiForm {
    /**
     * 权限代码
     */
    public List<String> accessCodes;
}
