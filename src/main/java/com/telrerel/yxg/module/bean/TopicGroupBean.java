/*
 * Holds a topic group's int id and name, both read-only; an unset id reads as 0.
 */
package com.telrerel.yxg.module.bean;

import java.io.Serializable;

public class TopicGroupBean implements Serializable {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
