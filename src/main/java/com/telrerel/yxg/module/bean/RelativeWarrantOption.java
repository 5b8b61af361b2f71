/*
 * Tags a group of WarrantOption symbols with one of three key strings and two counters. The
 * is-methods compare the key against the constants.
 */
package com.telrerel.yxg.module.bean;

import java.io.Serializable;
import java.util.List;

public class RelativeWarrantOption implements Serializable {
    public static final String OPTION = "Option";
    public static final String TURBINE = "Turbine";
    public static final String USHIKUMA = "Ushikuma";

    private String key;
    public int validCount;
    public int actionCount;
    public List<WarrantOption> symbols;

    public RelativeWarrantOption(String key) {
        this.key = key;
    }

    /**
     * Because equals is called on the constant, a null key gives false instead of throwing.
     */
    public boolean isOption() {
        return OPTION.equals(key);
    }

    /**
     * The result depends only on actionCount. For example, actionCount 0 gives false even when
     * validCount is positive or symbols holds entries.
     */
    public boolean hasRelativeSymbol() {
        return actionCount > 0;
    }

    public boolean isTurbine() {
        return TURBINE.equals(key);
    }

    public boolean isUshikuma() {
        return USHIKUMA.equals(key);
    }

    public String getKey() {
        return key;
    }
}
