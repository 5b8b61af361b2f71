/*
 * Mutable record of one payment entry: money amounts as BigDecimal, ids and status codes as int or
 * String, three Date timestamps, payee bank and Alipay details, three boolean switches and two
 * company bank fields. Every field has a plain getter and setter that pass values through
 * unchanged. Nothing checks that paid_amount stays within amount or that pay_status and
 * pay_status_title agree. Every field type is a primitive, String, BigDecimal or Date, so the
 * whole object can be written by Java serialization.
 */
package com.telrerel.yxg.module.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

//果仁交易
public class TransactionBean implements Serializable {


    /**
     * payment_id : 2476527
     * route_code :
     * vendor_title :
     * amount : 10000
     * paid_amount : 0
     * coupon_no :
     * coupon_kind : 0
     * trade_no : hzd_s202007071020404132
     * trace_no :
     * payment_way : 0
     * crm_pay_code :
     * payment_kind : 1
     * pay_status : 3
     * pay_status_title : 待入账
     * invalid_reason :
     * create_time : 2020-07-07 10:20:40
     * paid_time : 0000-00-00 00:00:00
     * finish_time : 0000-00-00 00:00:00
     */

    private BigDecimal amount;
    /**
     * BigDecimal keeps decimal amounts exact, unlike double. Compare two values with compareTo
     * rather than equals, because equals also compares scale: 10000 and 10000.00 are unequal under
     * equals but compareTo returns 0.
     */
    private BigDecimal paid_amount;
    /**
     * payment_id is an int, so it holds values only up to 2147483647.
     */
    private int payment_id;
    private String route_code;
    private String vendor_title;
    private String coupon_no;
    private String crm_pay_code;
    private int coupon_kind;
    private String trade_no;
    private String trace_no;
    /**
     * payment_way is stored as text although the sample above gives a number for it, while
     * payment_kind and pay_status are int. Parse payment_way before any numeric comparison.
     */
    private String payment_way;
    private int payment_kind;
    /**
     * pay_status carries the numeric state and pay_status_title its display text. Each is set on
     * its own, so updating one does not change the other.
     */
    private int pay_status;
    private String pay_status_title;
    private String invalid_reason;
    /**
     * The sample gives these times as text, but the fields are Date, so turning the text into a
     * Date depends on the date format the deserializer is set up with. A field never set stays
     * null.
     */
    private Date create_time;
    private Date paid_time;
    private Date finish_time;
    /**
     * Payee details for a transfer: bank_name, bank_account_name and alipay_id are all free text
     * and null until set.
     */
    private String bank_name;
    private String bank_account_name;
    private String alipay_id;
    /**
     * Boolean fields default to false. An object built without setting them therefore reports bank
     * remittance, transfer closed and account not editable.
     */
    private boolean is_online; //判断充值方式，true为在线支付，false为银行汇款
    private boolean is_trans;  //判断是否开通转账功能,true为开通，false为关闭
    private boolean is_edit;   //判断可否修改转账账号,true可修改,false不可
    private String hz_bank_account; //公司银行账号
    private String hz_bank_address; //公司银行地址

    public int getPayment_id() {
        return payment_id;
    }

    public void setPayment_id(int payment_id) {
        this.payment_id = payment_id;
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

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public BigDecimal getPaid_amount() {
        return paid_amount;
    }

    public void setPaid_amount(BigDecimal paid_amount) {
        this.paid_amount = paid_amount;
    }

    public String getCoupon_no() {
        return coupon_no;
    }

    public void setCoupon_no(String coupon_no) {
        this.coupon_no = coupon_no;
    }

    public int getCoupon_kind() {
        return coupon_kind;
    }

    public void setCoupon_kind(int coupon_kind) {
        this.coupon_kind = coupon_kind;
    }

    public String getTrade_no() {
        return trade_no;
    }

    public void setTrade_no(String trade_no) {
        this.trade_no = trade_no;
    }

    public String getTrace_no() {
        return trace_no;
    }

    public void setTrace_no(String trace_no) {
        this.trace_no = trace_no;
    }

    public String getPayment_way() {
        return payment_way;
    }

    public void setPayment_way(String payment_way) {
        this.payment_way = payment_way;
    }

    public String getCrm_pay_code() {
        return crm_pay_code;
    }

    public void setCrm_pay_code(String crm_pay_code) {
        this.crm_pay_code = crm_pay_code;
    }

    public int getPayment_kind() {
        return payment_kind;
    }

    public void setPayment_kind(int payment_kind) {
        this.payment_kind = payment_kind;
    }

    public int getPay_status() {
        return pay_status;
    }

    public void setPay_status(int pay_status) {
        this.pay_status = pay_status;
    }

    public String getPay_status_title() {
        return pay_status_title;
    }

    public void setPay_status_title(String pay_status_title) {
        this.pay_status_title = pay_status_title;
    }

    public String getInvalid_reason() {
        return invalid_reason;
    }

    public void setInvalid_reason(String invalid_reason) {
        this.invalid_reason = invalid_reason;
    }

    public Date getCreate_time() {
        return create_time;
    }

    public void setCreate_time(Date create_time) {
        this.create_time = create_time;
    }

    public Date getPaid_time() {
        return paid_time;
    }

    public void setPaid_time(Date paid_time) {
        this.paid_time = paid_time;
    }

    public Date getFinish_time() {
        return finish_time;
    }

    public void setFinish_time(Date finish_time) {
        this.finish_time = finish_time;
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

    /**
     * The getter is named isIs_online because the JavaBean boolean prefix is added in front of a
     * field name that already begins with is_. isIs_trans and isIs_edit follow the same pattern.
     */
    public boolean isIs_online() {
        return is_online;
    }

    public void setIs_online(boolean is_online) {
        this.is_online = is_online;
    }

    public boolean isIs_trans() {
        return is_trans;
    }

    public void setIs_trans(boolean is_trans) {
        this.is_trans = is_trans;
    }

    public boolean isIs_edit() {
        return is_edit;
    }

    public void setIs_edit(boolean is_edit) {
        this.is_edit = is_edit;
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
}
