/*
 * A public-field holder of a buffer time in seconds, size strings and identifier keys, with no
 * behaviour.
 */
package com.telrerel.yxg.module.bean;

import java.io.Serializable;

public class ParamBean implements Serializable {

    public int bufferSecond;
    public String customeId;
    public String height;
    public String key;
    public String watchId;
    public String width;
}
