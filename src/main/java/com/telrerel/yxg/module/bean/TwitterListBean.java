package com.telrerel.yxg.module.bean;

import java.io.Serializable;

public class TwitterListBean implements Serializable {

    private int access_deny;
    private String category_code;
    private String category_name;
    private int id;
    private int jump_type;

    public int getAccess_deny() {
        return access_deny;
    }

    public String getCategory_code() {
        return category_code;
    }

    public String getCategory_name() {
        return category_name;
    }

    public int getId() {
        return id;
    }

    public int getJump_type() {
        return jump_type;
    }
}
