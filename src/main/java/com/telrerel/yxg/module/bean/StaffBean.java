/*
 * Plain serializable record of one staff member's identity, contact, manager and branch fields,
 * each exposed through a getter and setter that store and return the value unchanged.
 */
package com.telrerel.yxg.module.bean;

import java.io.Serializable;

/**
* 功能: 员工类
*/
public class StaffBean implements Serializable {

    /**
     * No serialVersionUID is declared, so adding, removing or retyping a field changes the default
     * serialized form, and earlier serialized copies no longer read back.
     */
    private String staff_no;
    private String staff_id;
    private String staff_name;
    private String staff_phone;
    /**
     * The manager is kept as a String and, separately, as an int id; nothing here keeps the two in
     * step.
     */
    private String staff_manager;
    private int staff_manager_id;
    /**
     * Stored as an int, not a boolean, so any value that is set is kept as given.
     */
    private int staff_is_fake;
    /**
     * Kept apart from staff_id and staff_no; the three ids are independent strings.
     */
    private String qy_userid;
    //归属分公司
    private String staff_subcompany;
    //归属分公司ID
    private String staff_subcompany_id;

    public String getStaff_no() {
        return staff_no;
    }

    public void setStaff_no(String staff_no) {
        this.staff_no = staff_no;
    }

    public String getStaff_id() {
        return staff_id;
    }

    public void setStaff_id(String staff_id) {
        this.staff_id = staff_id;
    }

    public String getStaff_name() {
        return staff_name;
    }

    public void setStaff_name(String staff_name) {
        this.staff_name = staff_name;
    }

    public String getStaff_phone() {
        return staff_phone;
    }

    public void setStaff_phone(String staff_phone) {
        this.staff_phone = staff_phone;
    }

    public String getStaff_manager() {
        return staff_manager;
    }

    public void setStaff_manager(String staff_manager) {
        this.staff_manager = staff_manager;
    }

    public int getStaff_manager_id() {
        return staff_manager_id;
    }

    public void setStaff_manager_id(int staff_manager_id) {
        this.staff_manager_id = staff_manager_id;
    }

    public int getStaff_is_fake() {
        return staff_is_fake;
    }

    public void setStaff_is_fake(int staff_is_fake) {
        this.staff_is_fake = staff_is_fake;
    }

    public String getQy_userid() {
        return qy_userid;
    }

    public void setQy_userid(String qy_userid) {
        this.qy_userid = qy_userid;
    }

    public String getStaff_subcompany() {
        return staff_subcompany;
    }

    public void setStaff_subcompany(String staff_subcompany) {
        this.staff_subcompany = staff_subcompany;
    }

    public String getStaff_subcompany_id() {
        return staff_subcompany_id;
    }

    public void setStaff_subcompany_id(String staff_subcompany_id) {
        this.staff_subcompany_id = staff_subcompany_id;
    }
}
