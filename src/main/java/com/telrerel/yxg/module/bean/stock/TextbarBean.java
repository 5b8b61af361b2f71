/*
 * Empty serializable type that declares no fields or methods.
 */
package com.telrerel.yxg.module.bean.stock;

import java.io.Serializable;

public class TextbarBean implements Serializable {
}
