/*
 * Describes one top tab: its title, a numeric symbol and three boolean states for activity,
 * selection and a second selection flag, all of which start false.
 */
package com.telrerel.yxg.module.bean;

import java.io.Serializable;

public class TopTabsBean implements Serializable {

    private boolean activity;
    private boolean select;
    private boolean selectTrue;
    /**
     * Has no setter, so it keeps its default 0 unless it is filled another way, such as by
     * reflection.
     */
    private int symbol;
    private String topTabsTitle;

    public boolean isActivity() {
        return activity;
    }

    public void setActivity(boolean activity) {
        this.activity = activity;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isSelectTrue() {
        return selectTrue;
    }

    public void setSelectTrue(boolean selectTrue) {
        this.selectTrue = selectTrue;
    }

    public int getSymbol() {
        return symbol;
    }

    public String getTopTabsTitle() {
        return topTabsTitle;
    }

    public void setTopTabsTitle(String topTabsTitle) {
        this.topTabsTitle = topTabsTitle;
    }
}
