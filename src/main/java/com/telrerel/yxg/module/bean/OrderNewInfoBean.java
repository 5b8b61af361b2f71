package com.telrerel.yxg.module.bean;

/**
 * An order as returned by create/update calls: the same fields as OrderInfoBean, so the record
 * screen can read it as one.
 */
public class OrderNewInfoBean extends OrderInfoBean {

}
