package com.telrerel.yxg.constant;

/**
 * Sort codes of the indicator score tips shown in the plate and radar lists: the position
 * decision (持仓 before 空仓) and the rotation states of RotateCode.
 */
public final class IndicatorCodeUtil {

    public static final int HOLD = 1;  //持仓
    public static final int EMPTY = 2; //空仓

    private IndicatorCodeUtil() {
    }

    /**
     * "持仓" 1, "空仓" 2, a rotation state its RotateCode; any other name (or null) 0.
     */
    public static int getCodeByName(String name) {
        if ("持仓".equals(name)) {
            return HOLD;
        }
        if ("空仓".equals(name)) {
            return EMPTY;
        }
        return RotateCode.getCodeByName(name);
    }
}
