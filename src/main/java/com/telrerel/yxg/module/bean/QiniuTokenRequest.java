/*
 * A write-only request for a token, carrying an image flag and a scene string.
 */
package com.telrerel.yxg.module.bean;

import java.io.Serializable;

public class QiniuTokenRequest implements Serializable {

    private boolean image;
    private String scene;

    public void setImage(boolean image) {
        this.image = image;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }
}
