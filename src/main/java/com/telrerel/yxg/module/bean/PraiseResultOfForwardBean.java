package com.telrerel.yxg.module.bean;

import java.io.Serializable;

public class PraiseResultOfForwardBean implements Serializable {

    private String is_like;
    private String like_sum;

    public String getIs_like() {
        return is_like;
    }

    public String getLike_sum() {
        return like_sum;
    }
}
