/*
 * Write-only pair of id and op, set field by field, with no getters.
 */
package com.telrerel.yxg.module.bean;

import java.io.Serializable;

public class SurveyFormBean implements Serializable {

    private int id;
    private String op;

    public void setId(int id) {
        this.id = id;
    }

    public void setOp(String op) {
        this.op = op;
    }
}
