package com.telrerel.yxg.module.bean;

import java.io.Serializable;

public class MessageTipsBean implements Serializable {

    public String messageDialog;
    public String time;
}
