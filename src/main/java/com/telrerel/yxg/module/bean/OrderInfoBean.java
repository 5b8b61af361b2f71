/*
 * A read-only record of one order. It holds customer details, package and product ids, staff,
 * payment state, prices and survey data. Money values are BigDecimal, so amounts keep exact
 * decimal digits instead of binary floating-point approximations. Every field has only a getter,
 * and OrderNewInfoBean reuses all of them by extending this class.
 */
package com.telrerel.yxg.module.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class OrderInfoBean implements Serializable {

    private String customer_code;
    private String customer_name;
    private String customer_phone;
    /**
     * A primitive boolean, so it reads false when never set, the same as has_survey and opened.
     */
    private boolean has_paid;
    private boolean has_survey;
    private String name;
    private String navi_code;
    private boolean opened;
    private String order_no;
    /**
     * Null when absent: unlike the int and boolean fields, the BigDecimal amounts have no zero
     * default, so callers must null-check before arithmetic.
     */
    private BigDecimal order_price;
    private String package_code;
    private String package_name;
    private BigDecimal paid_price;
    private String payBody;
    private BigDecimal pay_price;
    /**
     * A BigDecimal like the other amounts; nothing in this class applies it to pay_price.
     */
    private BigDecimal pay_price_step_size;
    /**
     * A raw int status with 0 as the default when unset; its values are not defined in this class.
     */
    private int pay_status;
    private String product_id;
    private String routeCode;
    private String service_time;
    private String sign_url;
    /**
     * A nested StaffBean object, null when none was assigned.
     */
    private StaffBean staff;
    private String survey_template_id;
    private String title;
    private BigDecimal to_pay_amount;

    public String getCustomer_code() {
        return customer_code;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public String getCustomer_phone() {
        return customer_phone;
    }

    public boolean isHas_paid() {
        return has_paid;
    }

    public boolean isHas_survey() {
        return has_survey;
    }

    public String getName() {
        return name;
    }

    public String getNavi_code() {
        return navi_code;
    }

    public boolean isOpened() {
        return opened;
    }

    public String getOrder_no() {
        return order_no;
    }

    public BigDecimal getOrder_price() {
        return order_price;
    }

    public String getPackage_code() {
        return package_code;
    }

    public String getPackage_name() {
        return package_name;
    }

    public BigDecimal getPaid_price() {
        return paid_price;
    }

    public String getPayBody() {
        return payBody;
    }

    public BigDecimal getPay_price() {
        return pay_price;
    }

    public BigDecimal getPay_price_step_size() {
        return pay_price_step_size;
    }

    public int getPay_status() {
        return pay_status;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getRouteCode() {
        return routeCode;
    }

    public String getService_time() {
        return service_time;
    }

    public String getSign_url() {
        return sign_url;
    }

    public StaffBean getStaff() {
        return staff;
    }

    public String getSurvey_template_id() {
        return survey_template_id;
    }

    public String getTitle() {
        return title;
    }

    public BigDecimal getTo_pay_amount() {
        return to_pay_amount;
    }
}
