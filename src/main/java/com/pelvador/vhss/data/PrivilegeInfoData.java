/*
 * Privilege flag plus the names used for the host, guest and assist roles.
 */
package com.pelvador.vhss.data;

/**
 * 特权配置
 */
public class PrivilegeInfoData {
    public int is_privilege;
    public String host_name;
    public String guest_name;
    public String assist_name;
}
