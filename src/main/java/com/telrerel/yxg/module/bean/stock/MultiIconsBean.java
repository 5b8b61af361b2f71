/*
 * Read-only data for icons at one bar: colour, a single icon, an icon list, offset, tag, time and
 * value; its time is read through TimeProvider.
 */
package com.telrerel.yxg.module.bean.stock;

import com.telrerel.yxg.callback.TimeProvider;

import java.io.Serializable;
import java.util.List;

/** Several stacked icons of a custom indicator at one bar time and price. */
public class MultiIconsBean implements Serializable, TimeProvider {

    private String color;
    private String icon;
    /**
     * Both icon and icons are kept; this class does not choose between them.
     */
    private List<String> icons;
    private String offset;
    private String tag;
    private String time;
    /**
     * A float here, while IconBean stores the same kind of value as a double.
     */
    private float value;

    public String getColor() {
        return color;
    }

    public String getIcon() {
        return icon;
    }

    public List<String> getIcons() {
        return icons;
    }

    public String getOffset() {
        return offset;
    }

    public String getTag() {
        return tag;
    }

    public String getTime() {
        return time;
    }

    public float getValue() {
        return value;
    }
}
