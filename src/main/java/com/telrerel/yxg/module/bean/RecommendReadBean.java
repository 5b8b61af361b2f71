package com.telrerel.yxg.module.bean;

import java.io.Serializable;

public class RecommendReadBean implements Serializable {

    public static class GroupArticle implements Serializable {
    }
}
