/*
 * Holds a success flag, an error message and a table of strings as rows of columns, plus public
 * key and value strings with no accessors.
 */
package com.telrerel.yxg.module.bean;

import java.util.List;

public class ProfileBean {

    private String ErrorMessage;
    private List<List<String>> Data;
    private boolean IsSuccess;
    public String key;
    public String value;
    /**
     * The getter is named isIsSuccess because the field itself is IsSuccess.
     */
    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public void setIsSuccess(boolean IsSuccess) {
        this.IsSuccess = IsSuccess;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public void setErrorMessage(String ErrorMessage) {
        this.ErrorMessage = ErrorMessage;
    }

    public List<List<String>> getData() {
        return Data;
    }

    public void setData(List<List<String>> Data) {
        this.Data = Data;
    }
}
