/*
 * Request form with an icon URL and a nickname; each has its own setter and stays null if not set.
 */
package com.telrerel.yxg.module.form;

import com.telrerel.yxg.module.base.BaseApiForm;
import java.io.Serializable;

public class ChangePersonInfoForm extends BaseApiForm implements Serializable {

    private String iconurl;
    private String nickname;

    public void setIconurl(String iconurl) {
        this.iconurl = iconurl;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
