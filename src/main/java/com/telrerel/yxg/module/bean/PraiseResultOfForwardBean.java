/*
 * Result of a like action on a forward: an int like flag and an int like total, both read-only.
 */
package com.telrerel.yxg.module.bean;

import java.io.Serializable;

public class PraiseResultOfForwardBean implements Serializable {

    private int is_like;
    private int like_sum;

    public int getIs_like() {
        return is_like;
    }

    public int getLike_sum() {
        return like_sum;
    }
}
