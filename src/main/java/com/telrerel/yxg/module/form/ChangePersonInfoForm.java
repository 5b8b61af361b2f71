package com.telrerel.yxg.module.form;

import java.io.Serializable;

public class ChangePersonInfoForm implements Serializable {

    private String iconurl;
    private String nickname;

    public void setIconurl(String iconurl) {
        this.iconurl = iconurl;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
