/*
 * Defines a Serializable class with no fields, methods or nested types.
 */
package com.telrerel.yxg.module.bean;

import java.io.Serializable;

public class WarrantOption implements Serializable {

}
