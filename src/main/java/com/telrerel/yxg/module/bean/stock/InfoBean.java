/*
 * Holds one title string with a getter and no setter.
 */
package com.telrerel.yxg.module.bean.stock;

import java.io.Serializable;

public class InfoBean implements Serializable {

    private String title;

    public String getTitle() {
        return title;
    }
}
