/*
 * Plain holder for one string key and its string value.
 */
package com.telrerel.yxg.module.bean;

public class KeyValueBean {

   public String key;
   public String value;
}
