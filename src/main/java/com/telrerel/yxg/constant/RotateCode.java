package com.telrerel.yxg.constant;

/**
 * Sort codes of the plate rotation states (轮动), in the order a rotation runs through them.
 */
public final class RotateCode {

    public static final int START = 1;   //开始轮动
    public static final int ROTATING = 2; //轮动中
    public static final int IDLE = 3;    //轮空
    public static final int UNKNOWN = 0;

    private RotateCode() {
    }

    /**
     * "开始轮动" 1, "轮动中" 2, "轮空" 3; any other name (or null) 0.
     */
    public static int getCodeByName(String name) {
        if (name == null) {
            return UNKNOWN;
        }
        switch (name) {
            case "开始轮动":
                return START;
            case "轮动中":
                return ROTATING;
            case "轮空":
                return IDLE;
            default:
                return UNKNOWN;
        }
    }
}
