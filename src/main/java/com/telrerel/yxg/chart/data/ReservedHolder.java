/*
 * Declares a final class with no members.
 */
package com.telrerel.yxg.chart.data;

public final class ReservedHolder {
}
