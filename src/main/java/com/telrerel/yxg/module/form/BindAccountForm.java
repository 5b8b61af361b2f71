/*
 * Adds a write-only trade code to the fields BaseApiForm provides.
 */
package com.telrerel.yxg.module.form;

import com.telrerel.yxg.module.base.BaseApiForm;
import java.io.Serializable;

public class BindAccountForm extends BaseApiForm implements Serializable {

    private String tradeCode;

    public void setTradeCode(String tradeCode) {
        this.tradeCode = tradeCode;
    }
}
