/*
 * Names the watchlist group, by a string id, and the symbols to add to it; both fields can only be
 * written.
 */
package com.telrerel.yxg.module.form;

import com.telrerel.yxg.module.base.BaseApiForm;
import java.io.Serializable;
import java.util.List;

public class UserStockAddForm extends BaseApiForm implements Serializable {

    private String groupId;
    private List<String> symbols;

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setSymbols(List<String> symbols) {
        this.symbols = symbols;
    }
}
