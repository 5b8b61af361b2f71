/*
 * Names for the host, guest and assist roles; toString gives their JSON through Gson.
 */
package com.pelvador.vhss.data;

import com.google.gson.Gson;

/**
 * 特权角色名称
 */
public class RoleNameData {
    public String host_name;
    public String guest_name;
    public String assist_name;

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
