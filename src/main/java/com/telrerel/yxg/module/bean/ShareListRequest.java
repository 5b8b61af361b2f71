/*
 * Request form that extends BaseApiForm with one extra string field, xueguanCode, set and read
 * through plain accessors.
 */
package com.telrerel.yxg.module.bean;

import com.telrerel.yxg.module.base.BaseApiForm;

public class ShareListRequest extends BaseApiForm {

    private String xueguanCode;

    public String getXueguanCode() {
        return xueguanCode;
    }

    public void setXueguanCode(String xueguanCode) {
        this.xueguanCode = xueguanCode;
    }
}
