package com.telrerel.yxg.module.bean;

import java.io.Serializable;

public class TopicCircleShareListBean implements Serializable {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {
    }
}
