/*
 * Empty serializable type with no fields or methods.
 */
package com.telrerel.yxg.module.bean.stock;

import java.io.Serializable;

public class StringsBean implements Serializable {
}
