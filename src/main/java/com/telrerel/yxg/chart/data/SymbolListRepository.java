package com.telrerel.yxg.chart.data;

/**
 * Holds no state. Its callbacks only keep a reference to it.
 */
public final class SymbolListRepository {
}
