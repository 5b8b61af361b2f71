/*
 * Declares a final class with no fields, constructors or methods.
 */
package com.telrerel.yxg.chart.data;

public final class StockConstants {
}
