/*
 * Converts a Date to its epoch-millisecond Long, and back, using Date.getTime and new Date(long).
 */
package com.telrerel.yxg.db.converter;

import java.util.Date;

public class DateConverter {

    public static Long date2Long(Date date){
        return date.getTime();
    }

    public static Date long2Date(Long dateLong){
        return new Date(dateLong);
    }
}
