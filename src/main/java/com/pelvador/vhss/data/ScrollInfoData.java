/*
 * Scrolling-text settings: on/off, the text and its type, alpha, size, colour, speed, position and
 * interval.
 */
package com.pelvador.vhss.data;

/**
 * 跑马灯配置
 */
public class ScrollInfoData {
    public int scrolling_open;
    public String text;
    public int text_type;
    public int alpha;
    public int size;
    public String color;
    public int speed;
    public int position;
    public int interval;
}
