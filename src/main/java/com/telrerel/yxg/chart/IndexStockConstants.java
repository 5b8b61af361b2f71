package com.telrerel.yxg.chart;

import com.telrerel.yxg.module.bean.SimpleStock;

/**
 * 指数股票常量接口
 * 定义常用指数和股票的基本信息
 * 
 */
public interface IndexStockConstants {

    /**
     * 上证指数
     */
    SimpleStock shanghaiIndex = new SimpleStock(0, "000001");

    /**
     * 深圳指数
     */
    SimpleStock shenzhenIndex = new SimpleStock(1000, "399001");

    /**
     * 创业板指数
     */
    SimpleStock chiNextIndex = new SimpleStock(1000, "399006");

    /**
     * 深圳395003指数
     */
    SimpleStock sz395003Index = new SimpleStock(1000, "395003");

    /**
     * 恒生指数
     */
    SimpleStock hangSengIndex = new SimpleStock(2005, "HSI");

    /**
     * 恒生中国企业指数
     */
    SimpleStock hsceiIndex = new SimpleStock(2005, "HSCEI");

    /**
     * 港股创业板指数
     */
    SimpleStock gemIndex = new SimpleStock(2005, "GEM");

    /**
     * 港股00388
     */
    SimpleStock hkStock00388 = new SimpleStock(2002, "00388");

    /**
     * 港股00700，窝轮筛选的默认正股
     */
    SimpleStock tencentStock = new SimpleStock(2002, "00700");

    /**
     * 恒生期货
     */
    SimpleStock hsiFutures = new SimpleStock(2006, "HSI");

    /**
     * INDI指数
     */
    SimpleStock indiIndex = new SimpleStock(30000, "INDI");

    /**
     * 标准普尔指数
     */
    SimpleStock spiIndex = new SimpleStock(30000, "SPI");

    /**
     * VIX恐慌指数
     */
    SimpleStock vixIndex = new SimpleStock(30000, "VIXI");

    /**
     * 沪港通04
     */
    SimpleStock shHkStock04 = new SimpleStock(2017, "SHHK04", 3);

    /**
     * 沪港通04空值
     */
    SimpleStock shHkStock04Empty = new SimpleStock(8300, "", 3);

    /**
     * 深港通04
     */
    SimpleStock szHkStock04 = new SimpleStock(2017, "SZHK04", 3);

    /**
     * 深港通04空值
     */
    SimpleStock szHkStock04Empty = new SimpleStock(8600, "", 3);

    /**
     * 沪港通05
     */
    SimpleStock shHkStock05 = new SimpleStock(2017, "SHHK05", 1);

    /**
     * 沪港通05空值
     */
    SimpleStock shHkStock05Empty = new SimpleStock(8400, "", 3);

    /**
     * 深港通05
     */
    SimpleStock szHkStock05 = new SimpleStock(2017, "SZHK05", 1);

    /**
     * 深港通05空值
     */
    SimpleStock szHkStock05Empty = new SimpleStock(8500, "", 3);
}
