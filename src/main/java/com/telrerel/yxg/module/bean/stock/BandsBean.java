/*
 * Empty serializable type with no fields or methods, so its instances carry no data.
 */
package com.telrerel.yxg.module.bean.stock;

import java.io.Serializable;

public class BandsBean implements Serializable {

}
