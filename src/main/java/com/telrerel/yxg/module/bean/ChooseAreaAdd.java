/*
 * Mutable pair of a name and an int position, both readable and writable. Until they are set, name
 * is null and position is 0.
 */
package com.telrerel.yxg.module.bean;

import java.io.Serializable;

public class ChooseAreaAdd implements Serializable {

    private String name;
    private int position;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
