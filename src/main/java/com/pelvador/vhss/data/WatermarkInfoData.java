/*
 * Watermark settings: on/off, image URL, position and alpha.
 */
package com.pelvador.vhss.data;

/**
 * 水印配置
 */
public class WatermarkInfoData {
    public int watermark_open;
    public String img_url;
    public int img_position;
    /**
     * 透明度，百分比
     */
    public int img_alpha;
}
