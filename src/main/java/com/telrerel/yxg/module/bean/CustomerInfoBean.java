/*
 * Describes a customer ("客户信息") through identity and contact strings, risk and survey fields, the
 * active package, a nested StaffBean and a list of DikouBean entries, each with plain accessors.
 */
package com.telrerel.yxg.module.bean;

import java.math.BigDecimal;
import java.util.List;

/**
 * 客户信息
 */
public class CustomerInfoBean {

    private String customer_name;
    private String phone;
    private String status;
    private String customer_code;
    /**
     * real_name is typed Object, so callers must check its runtime type before casting; the getter
     * returns whatever was set, including null.
     */
    private Object real_name;
    private String qy_userid;
    /**
     * is_risk and active_product are ints that read 0 when never set.
     */
    private int is_risk;
    private String survey_rank;
    private String rank_title;
    private String active_package_name;
    private int active_product;
    private StaffBean staff;
    /**
     * This field has no initializer, so getDikou returns null until setDikou is called, and loops
     * over it need a null check.
     */
    private List<DikouBean> dikou;

    public String getCustomer_name() {
        return customer_name;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCustomer_code() {
        return customer_code;
    }

    public void setCustomer_code(String customer_code) {
        this.customer_code = customer_code;
    }

    public Object getReal_name() {
        return real_name;
    }

    public void setReal_name(Object real_name) {
        this.real_name = real_name;
    }

    public String getQy_userid() {
        return qy_userid;
    }

    public void setQy_userid(String qy_userid) {
        this.qy_userid = qy_userid;
    }

    public int getIs_risk() {
        return is_risk;
    }

    public void setIs_risk(int is_risk) {
        this.is_risk = is_risk;
    }

    public String getSurvey_rank() {
        return survey_rank;
    }

    public void setSurvey_rank(String survey_rank) {
        this.survey_rank = survey_rank;
    }

    public String getRank_title() {
        return rank_title;
    }

    public void setRank_title(String rank_title) {
        this.rank_title = rank_title;
    }

    public String getActive_package_name() {
        return active_package_name;
    }

    public void setActive_package_name(String active_package_name) {
        this.active_package_name = active_package_name;
    }

    public int getActive_product() {
        return active_product;
    }

    public void setActive_product(int active_product) {
        this.active_product = active_product;
    }

    public StaffBean getStaff() {
        return staff;
    }

    public void setStaff(StaffBean staff) {
        this.staff = staff;
    }

    public List<DikouBean> getDikou() {
        return dikou;
    }

    public void setDikou(List<DikouBean> dikou) {
        this.dikou = dikou;
    }

    /**
     * Nested record that pairs a product id and a package code with an amount and a need-to-pay
     * value.
     */
    public static class DikouBean {

        private String product_id;
        /**
         * BigDecimal keeps the amount exact. Compare amounts with compareTo, because equals also
         * compares scale, so 1.0 and 1.00 are not equal under equals.
         */
        private BigDecimal dikou_amount;
        private String package_code;
        /**
         * is_need_pay is a String, not an int flag like is_risk, so tests on it must compare text.
         */
        private String is_need_pay;

        public String getProduct_id() {
            return product_id;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public BigDecimal getDikou_amount() {
            return dikou_amount;
        }

        public void setDikou_amount(BigDecimal dikou_amount) {
            this.dikou_amount = dikou_amount;
        }

        public String getPackage_code() {
            return package_code;
        }

        public void setPackage_code(String package_code) {
            this.package_code = package_code;
        }

        public String getIs_need_pay() {
            return is_need_pay;
        }

        public void setIs_need_pay(String is_need_pay) {
            this.is_need_pay = is_need_pay;
        }
    }
}
