/*
 * A read-only view of a service: its name, navi code, route code, title, pay body and opened flag.
 * No setters exist, so the strings stay null and the flag stays false unless assigned outside
 * these methods.
 */
package com.telrerel.yxg.module.bean;

import java.io.Serializable;

public class OpenServiceBean implements Serializable {

    private String name;
    private String navi_code;
    private boolean opened;
    private String payBody;
    private String routeCode;
    private String title;

    public String getName() {
        return name;
    }

    public String getNavi_code() {
        return navi_code;
    }

    public boolean isOpened() {
        return opened;
    }

    public String getPayBody() {
        return payBody;
    }

    public String getRouteCode() {
        return routeCode;
    }

    public String getTitle() {
        return title;
    }
}
