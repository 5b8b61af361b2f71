/*
 * One row of h5_cache: a string key, string data, and two long time values.
 */
package com.telrerel.yxg.db.h5;

import java.io.Serializable;

public class H5Cache implements Serializable {
    public String key;
    public String data;
    public long time;
    public long expirationTime;
}
