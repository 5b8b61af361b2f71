/*
 * Holds the fields for starting a transfer ("发起转账"): payment and order ids, route and vendor
 * labels, the amount, the payment channel, and bank or Alipay details, each with a plain getter
 * and setter.
 */
package com.telrerel.yxg.module.bean;

/**
 * 发起转账
 */
public class CreateTransBean {
    /**
     * payment_id is an int that reads 0 until set, and order_no stays null, while every other
     * String starts non-null.
     */
    private int payment_id;
    private String order_no;
    /**
     * route_code and vendor_title start with fixed non-empty values, so a bean used without
     * calling their setters still carries them.
     */
    private String route_code = "P0000";
    private String vendor_title = "转账";

    /**
     * amount is kept as a String, so no numeric check or rounding happens here, and any parsing is
     * left to the reader.
     */
    private String amount = "";
    private String paid_time = "";
    private String crm_pay_code = "";
    private String payment_way = "";

    /**
     * The bank and Alipay fields all start as empty strings, so a channel that is not filled in
     * reads "" rather than null.
     */
    private String bank_name = "";
    private String bank_account_name = "";
    private String alipay_id = "";
    private String hz_bank_account = "";
    private String hz_bank_address = "";
    /**
     * trade_no starts empty like its neighbours and is set independently of order_no; nothing here
     * links the two.
     */
    private String trade_no = "";

    public int getPayment_id() {
        return payment_id;
    }

    public void setPayment_id(int payment_id) {
        this.payment_id = payment_id;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getRoute_code() {
        return route_code;
    }

    public void setRoute_code(String route_code) {
        this.route_code = route_code;
    }

    public String getVendor_title() {
        return vendor_title;
    }

    public void setVendor_title(String vendor_title) {
        this.vendor_title = vendor_title;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getPaid_time() {
        return paid_time;
    }

    public void setPaid_time(String paid_time) {
        this.paid_time = paid_time;
    }

    public String getCrm_pay_code() {
        return crm_pay_code;
    }

    public void setCrm_pay_code(String crm_pay_code) {
        this.crm_pay_code = crm_pay_code;
    }

    public String getPayment_way() {
        return payment_way;
    }

    public void setPayment_way(String payment_way) {
        this.payment_way = payment_way;
    }

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public String getBank_account_name() {
        return bank_account_name;
    }

    public void setBank_account_name(String bank_account_name) {
        this.bank_account_name = bank_account_name;
    }

    public String getAlipay_id() {
        return alipay_id;
    }

    public void setAlipay_id(String alipay_id) {
        this.alipay_id = alipay_id;
    }

    public String getHz_bank_account() {
        return hz_bank_account;
    }

    public void setHz_bank_account(String hz_bank_account) {
        this.hz_bank_account = hz_bank_account;
    }

    public String getHz_bank_address() {
        return hz_bank_address;
    }

    public void setHz_bank_address(String hz_bank_address) {
        this.hz_bank_address = hz_bank_address;
    }

    public String getTrade_no() {
        return trade_no;
    }

    public void setTrade_no(String trade_no) {
        this.trade_no = trade_no;
    }
}
