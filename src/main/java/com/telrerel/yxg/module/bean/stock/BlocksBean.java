/*
 * Read-only holder for one block entry: colour hex, dzCode, dzMarketId, flash, tag and title, with
 * no setters.
 */
package com.telrerel.yxg.module.bean.stock;

import java.io.Serializable;

public class BlocksBean implements Serializable {

    private String colorHex;
    private String dzCode;
    /**
     * Primitive int, so it reads 0 when absent rather than null.
     */
    private int dzMarketId;
    private String flash;
    private String tag;
    private String title;

    public String getColorHex() {
        return colorHex;
    }

    public String getDzCode() {
        return dzCode;
    }

    public int getDzMarketId() {
        return dzMarketId;
    }

    public String getFlash() {
        return flash;
    }

    public String getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }
}
